/*
 * Supplies the six pages of the plan-finish pager and keeps a position-keyed record of the page
 * fragments currently attached, so callers can reach live instances through typed getters.
 * instantiateItem adds to that record and destroyItem removes from it, so a getter returns null
 * for a page that is not yet built or has been torn down. Returning POSITION_NONE from
 * getItemPosition makes every page rebuild after a data change, and instantiateItem then replaces
 * the recorded entries.
 */
package com.ixmero.android.application.mvp.group.planfinish.create

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.draradex.proto.R
import com.ixmero.android.application.mvp.group.planfinish.view.BrifeTodayFragment
import com.ixmero.android.application.mvp.group.planfinish.view.ContentWriteFragment
import com.ixmero.android.application.mvp.group.planfinish.view.concentrationrate.SelectConcentrationRateFragment
import com.ixmero.android.application.mvp.group.planfinish.view.emotionstate.SelectEmotionStateFragment
import com.ixmero.android.application.mvp.group.planfinish.view.healthstate.SelectHealthStateFragment
import com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail.PlanFinishDetailFragment
import java.util.HashMap

/**
 * The fragment manager is handed to FragmentStatePagerAdapter, which saves and restores page state
 * through it.
 */
class PlanFinishCreateFragmentPagerAdapter(val context: Context?, var fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Keyed by page position; it holds only pages attached to the pager, and which pages those are
     * depends on the offscreen page limit.
     */
    val map = HashMap<Int, Fragment>()
    /**
     * Fixed at 6 pages; position 5 falls through to the detail page in getItem.
     */
    override fun getCount(): Int = 6
    /**
     * Called only when the pager needs a new fragment for a position; any index other than 0 to 4
     * gives the detail page.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return BrifeTodayFragment()
            1 -> return SelectConcentrationRateFragment()
            2 -> return SelectHealthStateFragment()
            3 -> return SelectEmotionStateFragment()
            4 -> {
                val fragment = ContentWriteFragment()
                // The strings come from context; when context is null, each text argument passed
                // is null.
                fragment.arguments = ContentWriteFragment.buildArgment(
                        title = context?.getString(R.string.message_body_text_fragment_title),
                        subTitle = context?.getString(R.string.message_body_text_fragment_sub_title),
                        hintText = context?.getString(R.string.message_body_text_fragment_hint_text),
                        type = ContentWriteFragment.ContentType.BODY
                )
                return fragment
            }
            else -> {
                return PlanFinishDetailFragment()
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Super returns either a fragment already held for that position or a new one from
        // getItem; either way it is recorded.
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            map.put(position, fragment)
        }
        return fragment
    }

    /**
     * The type check returns null both when page 0 is not attached and when its entry is of
     * another type.
     */
    fun getBrifeTodayFragment(): BrifeTodayFragment? {
        val fragment = map[0]
        if (fragment is BrifeTodayFragment) {
            return fragment
        }
        return null
    }

    fun getSelectConcentrationRateFragment(): SelectConcentrationRateFragment? {
        val fragment = map[1]
        if (fragment is SelectConcentrationRateFragment) {
            return fragment
        }
        return null
    }

    fun getSelectHealthStateFragment(): SelectHealthStateFragment? {
        val fragment = map[2]
        if (fragment is SelectHealthStateFragment) {
            return fragment
        }
        return null
    }


    fun getSelectEmotionStateFragment(): SelectEmotionStateFragment? {
        val fragment = map[3]
        if (fragment is SelectEmotionStateFragment) {
            return fragment
        }
        return null
    }

    /**
     * Reads key 4, the same entry as getBodyWriteFragment, so both return the same instance.
     */
    fun getGoodThingWriteFragment(): ContentWriteFragment? {
        val fragment = map[4]
        if (fragment is ContentWriteFragment) {
            return fragment
        }
        return null
    }

    fun getBadThingWriteFragment(): ContentWriteFragment? {
        val fragment = map[5]
        if (fragment is ContentWriteFragment) {
            return fragment
        }
        return null
    }

    /**
     * Position 6 is beyond getCount, so no page is attached there and this returns null.
     */
    fun getImprovementWriteFragment(): ContentWriteFragment? {
        val fragment = map[6]
        if (fragment is ContentWriteFragment) {
            return fragment
        }
        return null
    }

    /**
     * Key 5 is filled by getItem's else branch, so this returns the detail page once it is
     * attached.
     */
    fun getPlanFinishDetailFragment(): PlanFinishDetailFragment? {
        val fragment = map[5]
        if (fragment is PlanFinishDetailFragment) {
            return fragment
        }
        return null
    }

    fun getBodyWriteFragment(): ContentWriteFragment? {
        val fragment = map[4]
        if (fragment is ContentWriteFragment) {
            return fragment
        }
        return null
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // Dropping the entry after super detaches the page keeps the getters from returning a
        // fragment that has been destroyed.
        if (map.containsKey(position)) {
            map.remove(position)
        }
    }

    // Makes the pager recreate its pages whenever the data set changes.
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

}
