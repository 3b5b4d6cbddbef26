/*
 * Supplies the three pages of the main view pager: the sort settings at position 0, MainFragment
 * at position 1 and MyPageFragment at any other position. It keeps a map from position to the
 * fragment instance currently in use, so other code can reach a page's fragment.
 */
package com.ixmero.android.application.mvp.main.view

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.my.view.MyPageFragment

class MainViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Filled both by getItem, when a fragment is newly made, and by instantiateItem, when an
     * existing one is reused.
     */
    val map = HashMap<Int, Fragment>()

    override fun getItem(position: Int): Fragment {
        val fragment: BaseFragment = when (position) {
            0 -> {
                MainListSortFragment()
            }
            1 -> {
                MainFragment()

            }
            else -> {
                MyPageFragment()
            }
        }

        map[position] = fragment

        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val postion = super.instantiateItem(container, position)
        // keep the map in sync with fragments the adapter reuses instead of creating via getItem
        (postion as? Fragment)?.let { map[position] = it }
        return postion
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the pager treat every page as changed whenever
        // notifyDataSetChanged is called, so each position goes through instantiateItem again.
        return PagerAdapter.POSITION_NONE
    }

}
