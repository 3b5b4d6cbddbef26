/*
 * Supplies the four main tabs to a ViewPager and keeps a map from page position to the fragment
 * most recently created or restored for it.
 */
package com.ixmero.android.application.mvp.main.view

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvc.controller.calendar.CalendarFragment_
import com.ixmero.android.application.mvc.controller.statistics.StatisticsFragment_
import com.ixmero.android.application.mvp.group.base.GroupFragment

class MainFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    val map = hashMapOf<Int, Fragment>()

    /**
     * Positions 0 to 3 give the list, calendar, statistics and group fragments. Any other position
     * also gives a GroupFragment, though getCount limits the pager to four pages.
     */
    override fun getItem(p0: Int): Fragment {
        val fragment: BaseFragment = when (p0) {
            0 -> {
                MainListfragment()
            }
            1 -> {
                CalendarFragment_.builder().build()
            }
            2 -> {
                StatisticsFragment_.builder().build()
            }
            3 -> {
                GroupFragment()
            }
            else -> {
                GroupFragment()
            }
        }
        map.put(p0, fragment)
        return fragment
    }

    /**
     * super.instantiateItem can return a fragment already held by the FragmentManager without
     * calling getItem, so recording it here keeps map pointing at the fragment actually shown.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if(fragment is Fragment){
            map.put(position, fragment)
        }
        return fragment
    }

    override fun getCount(): Int {
        return 4
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged destroy every page and instantiate it
     * again.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
