/*
 * The tab bar and the pager are linked both ways: selecting a tab sets the pager's page, and a
 * page change selects the tab. Tab titles are added in the adapter's page order, task list first
 * and group fourth. Several members index pages by that order, with 3 meaning the group page.
 */
package com.ixmero.android.application.mvp.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.draradex.proto.R
import com.google.android.material.tabs.TabLayout
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.event.OnClickGroupFragmemtEvent
import com.ixmero.android.application.mvp.group.base.GroupFragment
import kotlinx.android.synthetic.main.fragment_main.*

/**
 * Page 1 of MainActivity: hosts the task list, calendar, statistics and group tabs
 * (MainFragmentPagerAdapter) under a tab bar.
 */
class MainFragment : BaseFragment() {
    // Uses childFragmentManager, so the tab fragments belong to this fragment.
    private val pagerAdapter: MainFragmentPagerAdapter by lazy { MainFragmentPagerAdapter(childFragmentManager) }

    /** The tab shown now; 0 (the task list) before the view exists. */
    val currentItemPosition: Int get() = viewPager_main?.currentItem ?: 0

    /** The fragment of the tab shown now, or null before the pager made it. */
    val currentFragment: Fragment? get() = pagerAdapter.map[currentItemPosition]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One shown page plus three kept off screen keeps all four pages alive once they are
        // created.
        viewPager_main.offscreenPageLimit = 3
        viewPager_main.adapter = pagerAdapter
        viewPager_main.setLocked(true)
        // The title order must match the adapter's page positions, since tab.position is used as
        // the page index.
        for (title in arrayOf(R.string.label_main_tab_task, R.string.label_main_tab_calendar, R.string.label_main_tab_statistics, R.string.label_group)) {
            tabLayout_main.addTab(tabLayout_main.newTab().setText(title))
        }
        tabLayout_main.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager_main.currentItem = tab.position
                // The group tab loads its group the first time it is chosen.
                if (tab.position == 3) OttoUtil.getInstance().post(OnClickGroupFragmemtEvent())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewPager_main.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout_main))
    }

    fun onTabChange(position: Int) {
        // Safe call: does nothing when the view is not created.
        viewPager_main?.currentItem = position
    }

    /** Called by the old group page when the user has no group: the group tab shows its not-joined view. */
    fun showNotInGroupView() {
        (pagerAdapter.map[3] as? GroupFragment)?.showGroupNotJoinedView(true)
    }

    /** Back from another tab returns to the task list; from the task list it leaves the app. */
    fun onBackPressed() {
        if (currentItemPosition != 0) onTabChange(0)
        else (activity as? MainActivity)?.onFinish()
    }
}
