/*
 * Supplies the pages of a ViewPager, one PledgePagerItemView per entry in datas. Views are cached
 * by position in viewHash and dropped from it in destroyItem. Each instantiateItem call binds that
 * position's data and routes the view's prev and next clicks to the adapter's callbacks with the
 * page index.
 */
package com.ixmero.android.application.mvp.welcome.pledge

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class PledgePagerItemAdapter(var datas : List<PledgePagerItemData>, var activityContext : Context) : PagerAdapter() {

    /**
     * Keyed by page position; destroyItem removes the entry, so a page that scrolls back into
     * range gets a fresh view.
     */
    var viewHash = SparseArray<PledgePagerItemView>()
    var dataHash = HashMap<Int, PledgePagerItemData>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
        viewHash.remove(position)
    }

    override fun getCount(): Int {
        return datas.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached view is reused without being added again; only a newly built view is added to
        // the container.
        val pagerItemView: PledgePagerItemView = viewHash.get(position) ?: {
            val v = PledgePagerItemView(activityContext)
            viewHash.put(position,  v)
            container.addView(v)
            v
        }()
        dataHash.put(position, datas[position])
        pagerItemView.bindData(datas[position])
        // Each closure captures its page's position and reads the adapter callback at click time,
        // so reassigning onClickNext or onClickPrev later still takes effect.
        pagerItemView.onClickNext = {
            onClickNext(position)
        }
        pagerItemView.onClickPrev = {
            onClickPrev(position)
        }
        return pagerItemView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }


    var onClickPrev : (Int) -> Unit = {}
    var onClickNext : (Int) -> Unit = {}

    override fun getItemPosition(obj: Any): Int {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every
        // page, so changed datas are rebound.
        return POSITION_NONE
    }
}
