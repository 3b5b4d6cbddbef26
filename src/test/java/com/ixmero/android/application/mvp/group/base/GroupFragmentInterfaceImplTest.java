package com.ixmero.android.application.mvp.group.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.google.android.material.tabs.TabLayout;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest;
import com.ixmero.android.application.mvp.group.create.GroupCreateActivity;
import com.ixmero.android.application.mvp.group.create.GroupCreateInterfaces;
import com.ixmero.android.application.mvp.group.create.GroupCreateInterfacesImpl;
import com.ixmero.android.application.mvp.group.view.GroupStateFragment;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Job 14, group home: the group tab's interactor opens the group and feed view (members' daily status) of the signed user's group; the tab draws the members' rows, and shows a user without a group its worded buttons. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GroupFragmentInterfaceImplTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** Each test has its own application: the sign-in helper made for the one before is dropped. */
    @Before
    public void application() throws Exception {
        TestPlanner.application();
    }

    @Test
    public void opensTheUsersGroup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Leader");
        long groupId = createGroup(context);

        AtomicReference<Object> shown = new AtomicReference<>();
        new GroupFragmentInterfaceImpl.Interactor(context).loadData(
                (id, position, unread, banner, infoComplete, role) -> set(shown, new Object[] {id, role}),
                (position, banner, freeJoin, items, next) -> set(shown, "recommendations"),
                (position, banner, freeJoin) -> set(shown, "not joined"),
                e -> set(shown, e));
        Object result = SignedIn.await(shown);
        if (!(result instanceof Object[])) throw new AssertionError("group view expected, got " + result);
        Object[] group = (Object[]) result;
        assertEquals(groupId, ((Long) group[0]).longValue());
    }

    @Test
    public void notJoinedViewWordsItsButtons() throws Exception {
        SignedIn.user(RuntimeEnvironment.getApplication(), "Newcomer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout_main)).getTabAt(3).select();
        GroupFragment tab = (GroupFragment) main.getMainFragment().getCurrentFragment();
        View notJoined = tab.getView().findViewById(R.id.groupNotJoinedView);
        GroupSettingActivityTest.waitFor(notJoined::isShown);
        assertTrue(notJoined.isShown());
        for (int id : new int[] {R.id.button_createGroup, R.id.textView_joinCode, R.id.button_findGroupMember}) {
            assertTrue(((TextView) notJoined.findViewById(id)).getText().length() > 0);
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own first-run screens
        }
        notJoined.findViewById(R.id.button_createGroup).performClick();
        assertEquals(GroupCreateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void membersStatusRowsOnTheGroupTab() throws Exception {
        GroupSettingActivityTest.groupWithMember();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout_main)).getTabAt(3).select();
        GroupFragment tab = (GroupFragment) main.getMainFragment().getCurrentFragment();
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        GroupSettingActivityTest.waitFor(() -> {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof GroupStateFragment && page.getView() != null) list.set(page.getView().findViewById(R.id.recyclerView));
            }
            return list.get() != null && list.get().getAdapter() != null && list.get().getAdapter().getItemCount() == 2;
        });
        // The group tab's second page holds the members' status.
        ((TabLayout) tab.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView rows = list.get();
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 480);
        assertEquals(2, rows.getChildCount());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) names.add(((TextView) rows.getChildAt(i).findViewById(R.id.textView_friendName)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Leader", "Mate")), names);
    }

    /** Makes a group through the create screen's interactor (as GroupCreateInterfacesImplTest does); gives its id. */
    private static long createGroup(Context context) throws Exception {
        GroupCreateInterfacesImpl.Interactor interactor = new GroupCreateInterfacesImpl.Interactor(context);
        AtomicReference<Object> loaded = new AtomicReference<>();
        interactor.loadData(-1L, data -> set(loaded, data), e -> set(loaded, e));
        GroupCreateInterfaces.ViewModel viewModel = new GroupCreateInterfaces.ViewModel();
        viewModel.setViewModel((GroupCreateInterfaces.ResponseLoadData) SignedIn.await(loaded));
        viewModel.setName("Morning readers");
        viewModel.setDescription("Read before nine");
        viewModel.clickMemberCountItem(0, null);
        viewModel.clickStudyDayTypeItem(2);
        viewModel.clickStudyHourItem(1);
        AtomicReference<Object> posted = new AtomicReference<>();
        interactor.postGroup(viewModel.createGroupDTO(), (code, id) -> set(posted, id), e -> set(posted, e));
        Object id = SignedIn.await(posted);
        if (!(id instanceof Long)) throw new AssertionError("group not created: " + id);
        return (Long) id;
    }

    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
