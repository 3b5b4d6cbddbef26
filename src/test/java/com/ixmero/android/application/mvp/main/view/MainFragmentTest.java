/*
 * Drives the main screen's tab bar under Robolectric and checks that each tap swaps in the
 * fragment for that position. A class-level hook starts the local StandInServer once, unless an
 * endpoint is already configured. The test seeds a planner task, builds MainActivity and taps tabs
 * 1, 2, 3 and then 0. After each tap it checks the pager position, the fragment type, the
 * user-visible hint and that a view exists. On the statistics tab a helper compares window
 * coordinates to prove the toolbar controls sit above the chart container.
 */
package com.ixmero.android.application.mvp.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.google.android.material.tabs.TabLayout;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.mvc.controller.calendar.CalendarFragment_;
import com.ixmero.android.application.mvc.controller.statistics.StatisticsFragment_;
import com.ixmero.android.application.mvp.group.base.GroupFragment;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @BeforeClass
    public static void server() {
        // Skipped when the endpoint system property is already set, so a run aimed at another
        // server does not start a second local one.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** The other tabs of the main page: tapping a tab shows the calendar, statistics or group page. */
    @Test
    public void tabsShowTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivityTest.plannerWithTask(app, "Reading");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment page = main.getMainFragment();
        assertNotNull(page);
        TabLayout tabs = page.getView().findViewById(R.id.tabLayout_main);

        // Indexed by tab position, so pages[tab] is the fragment type that tab must show; the
        // order has to match the tab layout.
        Class<?>[] pages = {MainListfragment.class, CalendarFragment_.class, StatisticsFragment_.class, GroupFragment.class};
        // Tab 0 comes last, so it is checked after a real switch back rather than only in its
        // initial state.
        for (int tab : new int[] {1, 2, 3, 0}) {
            Finger.tap(tabs.getTabAt(tab).view);
            Fragment shown = page.getCurrentFragment();
            assertEquals(tab, page.getCurrentItemPosition());
            assertTrue(shown.getClass().getSimpleName(), pages[tab].isInstance(shown));
            assertTrue(shown.getUserVisibleHint());
            assertNotNull(shown.getView());
            if (tab == 2) statisticsControlsHeadTheTab(shown.getView());
        }
    }

    /** The statistics tab: its period picker and by-task/by-category item head the tab, above the chart. */
    private static void statisticsControlsHeadTheTab(View page) {
        View cards = page.findViewById(R.id.frameLayout_fragmentContainer);
        for (int control : new int[] {R.id.spinner_toolbar, R.id.periodNavigationBar, R.id.menuItem_toggleDateCriterion}) {
            View shown = page.findViewById(control);
            // A control passes only if it is shown, has a nonzero laid-out height and its bottom
            // is at or above the container's top. For example, a spinner at y 100 with height 48
            // ends at 148 and passes against a container starting at 160.
            assertTrue(page.getResources().getResourceEntryName(control) + " is not above the chart",
                    shown.isShown() && shown.getHeight() > 0 && bottom(shown) <= top(cards));
        }
        TextView range = page.findViewById(R.id.textView_currentPeriod);
        assertTrue(range.getText().length() > 0);
    }

    /**
     * Returns the second slot of getLocationInWindow, the y in window coordinates, so views under
     * different parents compare on one axis.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }
}
