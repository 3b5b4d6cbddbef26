/*
 * Supplies ViewPager pages that each show one image named by a string in datas. Pages are created
 * lazily in instantiateItem, cached per position in views, and removed from both the container and
 * the cache in destroyItem. bindData runs on every instantiate, fetching the file through
 * ImageFetcher and drawing it with Glide. A touch-down on a page's image calls toucheListener with
 * true.
 */
package com.ixmero.android.application.mvp.trial.intro.helper

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.RequestManager
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.application.aws.s3.download.ImageFetcher
import java.io.File

class TrialIntroViewPagerAdapter(var datas: List<String>, val requestManager : RequestManager?) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
        views.remove(position)
    }

    /**
     * POSITION_NONE for every object makes notifyDataSetChanged destroy and re-create all pages,
     * so a replaced datas list shows up; destroyItem clears the cached views for those positions.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    var views: SparseArray<TrialIntroViewPagerItemView> = SparseArray<TrialIntroViewPagerItemView>()


    override fun getCount(): Int {
        return datas.size
    }

    /**
     * Read at each touch, so reassigning it also affects pages that already exist; the default
     * ignores its argument.
     */
    var toucheListener: (Boolean) -> Unit = { true }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: TrialIntroViewPagerItemView? = views[position]
        if (view == null) {
            view = TrialIntroViewPagerItemView(container.context)
            view?.let {
                val imageView: ImageView? = it.findViewById(R.id.imageView_studymateIntroPictures) as ImageView?
                if(imageView!=null) {
                    imageView.setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                            if (event?.action == MotionEvent.ACTION_DOWN) {
                                toucheListener(true)
                            }
                            // Returning false leaves the event unconsumed, so the normal touch
                            // handling of the ImageView and its parents continues.
                            return false
                        }
                    })
                }
            }
            views.put(position, view)
            container.addView(view)
        }
        // Runs for cached views too, so each instantiate starts a new image fetch.
        view.bindData(datas[position],requestManager)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj;
    }


    class TrialIntroViewPagerItemView @JvmOverloads constructor(context: Context?,
                                      attrs: AttributeSet? = null,
                                      defStyleAttr: Int = 0) : FrameLayout(context!!, attrs, defStyleAttr) {
        init {
            inflate(R.layout.view_trial_intro_view_pager_item)
        }

        fun bindData(item: String, requestManager : RequestManager?) {
            // An empty item skips the fetch, leaving whatever image the view already shows.
            if(!TextUtils.isEmpty(item)) {
                ImageFetcher.getInstance(context).fetchImage("base", item, object : ImageFetcher.OnImageFetchedListener<File> {
                    override fun onImageDownloaded(file: File?) {
                        try {
                            // The Glide call is skipped when requestManager is null; exceptions
                            // thrown while building or starting the load are printed and
                            // swallowed.
                            requestManager?.load(file)?.asBitmap()?.centerCrop()?.into(findViewById(R.id.imageView_studymateIntroPictures) as ImageView)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        }

    }
}
