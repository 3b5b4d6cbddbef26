/*
 * Pages through a chain of counseling views in a ViewPager, where each page shows one
 * CounselingPackageJson.View with a title, a description, optional prev/next buttons and a
 * RecyclerView list. Page 0 is the view whose id matches startViewId. Each later page is found by
 * following the previous page's nextViewId through dataHash. Page views are cached by position in
 * viewHash until destroyItem drops them. Button taps and the list's onNext go to ItemView
 * callbacks, which instantiateItem forwards to the adapter's onClickNext and onClickPrev along
 * with the page position.
 */
package com.ixmero.android.application.mvp.counseling.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show
import com.ixmero.android.application.toDp
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ViewPagerAdapter(data: CounselingPackageJson, context: Context?): PagerAdapter() {
    val data = data
    val context = context
    /**
     * Set by the owner and called with the position of the page whose next or previous action
     * fired, not with the view data.
     */
    var onClickNext : (Int) -> Unit = {}
    var onClickPrev : (Int) -> Unit = {}

    /**
     * Page views keyed by position. instantiateItem reuses an entry until destroyItem removes it,
     * and only newly built views are added to the container.
     */
    var viewHash = SparseArray<ItemView>()
    /**
     * Resolved view data keyed by position. Each entry feeds the nextViewId lookup for the
     * following position, and entries are kept after their page is destroyed.
     */
    var dataHash = HashMap<Int, CounselingPackageJson.View?>()

    /**
     * A null context throws here because of the non-null assertion. The layout is inflated into
     * this FrameLayout, and the callbacks receive the bound view data.
     */
    class ItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context!!, attrs, defStyleAttr) {
        var onClickNext : (CounselingPackageJson.View) -> Unit = {}
        var onClickPrev : (CounselingPackageJson.View) -> Unit = {}

        init {
            inflate(R.layout.view_counseling_pager_item)
        }

        // Does nothing when item is null. A button is shown only when its message is non-null and
        // non-empty. For next_by_click_one_from_api, the list is set up only once the apiEndPoint
        // request answers on the main thread, after listItems has been replaced. A failed request
        // only prints the stack trace and leaves the list unset.
        fun bindData(item : CounselingPackageJson.View?, context: Context?) = item?.let {
            findViewById<TextView>(R.id.textView_title).text = item.title
            findViewById<TextView>(R.id.textView_description).text = item.subtitle

            if(item.prevBtnMessage.isNullOrEmpty() == false) {
                findViewById<Button>(R.id.button_prev).show(true)
                findViewById<Button>(R.id.button_prev).text = item.prevBtnMessage
            } else {
                findViewById<Button>(R.id.button_prev).show(false)
            }

            if(item.nextBtnMessage.isNullOrEmpty() == false) {
                findViewById<Button>(R.id.button_next).show(true)
                findViewById<Button>(R.id.button_next).text = item.nextBtnMessage
            } else {
                findViewById<Button>(R.id.button_next).show(false)
            }

            if(item.type == CounselingPackageJson.View.Type.next_by_click_one_from_api) {
                APIManager.v2Client.getCounselingListItem(item.apiEndPoint)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( { list ->
                            item.listItems.clear()
                            item.listItems.addAll(list.orEmpty())
                            recyclerViewInit(item, context)
                        }, { it.printStackTrace() })
            } else {
                recyclerViewInit(item, context)
            }

            findViewById<Button>(R.id.button_next).setOnClickListener {
                onClickNext(item)
            }

            findViewById<Button>(R.id.button_prev).setOnClickListener {
                onClickPrev(item)
            }

            // This is only the starting state; onChangeSomeThing below refreshes it whenever the
            // list adapter reports a change.
            findViewById<Button>(R.id.button_next).isEnabled = item.isEnableNext

        }


        // item.type must be non-null, or the assertion throws.
        fun recyclerViewInit(item: CounselingPackageJson.View, context: Context?) {
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = RecyclerAdpater(item.type!!, context).apply {
                datas = item.listItems
                // it is the adapter position of the expanded row. After 100 ms the
                // NestedScrollView scrolls to that row's top plus 30.toDp(). If the row has no
                // laid-out view, the target is just the 30.toDp() offset.
                onExpandItem = {
                    findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
                        findViewById<NestedScrollView>(R.id.nestedScrollView)
                                .smoothScrollTo(0, (findViewById<RecyclerView>(R.id.recyclerView).run {
                                    val layoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager
                                    layoutManager.findViewByPosition(it)
                                }?.top ?: 0) + 30.toDp().toInt())

                    }, 100)
                }
                onChangeSomeThing = {
                    findViewById<Button>(R.id.button_next).isEnabled = item.isEnableNext
                }
                // Advancing from inside the list uses the same callback as the next button.
                onNext = {
                    onClickNext(item)
                }
            }
        }

    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * There is one page per entry in data.views, even though pages follow the nextViewId chain
     * rather than list order.
     */
    override fun getCount() = data.views.size

    /**
     * POSITION_NONE makes notifyDataSetChanged drop and re-create every page.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item : CounselingPackageJson.View?
        val view = viewHash.get(position) ?: ItemView(container.context?.applicationContext).also {
            viewHash.put(position, it)
            container.addView(it)
        }

        if(position == 0) {
            // startViewId must be non-null. If no view matches, null is bound (nothing changes)
            // and null is stored.
            item = data.views.find { it.id == data.startViewId!! }
            view.bindData(item, context)
            dataHash.put(position, data.views.find { it.id == data.startViewId!! })
        } else { // 나머지
            // For example, with startViewId 5 and the chain 5→7→9, page 1 finds 7 through
            // dataHash[0] and page 2 finds 9. If the previous position was never resolved, the
            // else branch binds whatever is stored for this position, possibly null.
            if(dataHash.get(position -1)?.nextViewId != null) { // 다음 뷰 Id가 있으면 Id를 찾아야 한다.
                item = data.views.find { it.id == dataHash.get(position -1)?.nextViewId }
                dataHash.put(position, data.views.find { it.id == dataHash.get(position -1)?.nextViewId })
                view.bindData(item , context)
            } else { // 이미 저장된 현재 위치의 뷰 데이터를 사용한다.
                view.bindData(dataHash.get(position), context)
            }
        }

        view.onClickNext = {
            onClickNext(position) // 현재 페이지 위치를 알려준다.
        }

        view.onClickPrev = {
            onClickPrev(position) // 현재 페이지 위치를 알려준다.
        }

        return view
    }


    /**
     * Only the view and its cache entry are removed; dataHash is kept, so a re-created page
     * resolves again from the previous position's stored data.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
        viewHash.remove(position)
    }
}
