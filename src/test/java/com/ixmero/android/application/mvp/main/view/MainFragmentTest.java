package com.ixmero.android.application.mvp.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.google.android.material.tabs.TabLayout;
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
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** Job 3, the other tabs of the main page: choosing a tab shows the calendar, statistics or group page. */
    @Test
    public void tabsShowTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivityTest.plannerWithTask(app, "Reading");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment page = main.getMainFragment();
        assertNotNull(page);
        TabLayout tabs = page.getView().findViewById(R.id.tabLayout_main);

        Class<?>[] pages = {MainListfragment.class, CalendarFragment_.class, StatisticsFragment_.class, GroupFragment.class};
        for (int tab : new int[] {1, 2, 3, 0}) {
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = page.getCurrentFragment();
            assertEquals(tab, page.getCurrentItemPosition());
            assertTrue(shown.getClass().getSimpleName(), pages[tab].isInstance(shown));
            assertTrue(shown.getUserVisibleHint());
            assertNotNull(shown.getView());
        }
    }
}
