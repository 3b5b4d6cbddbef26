/*
 * Tests the group tab through its interactor and through the main screen. One test signs in a
 * leader, creates a group with the create screen's interactor and checks that loadData takes the
 * group-view branch with that group's id. The others build MainActivity, tap the group tab and
 * check what the tab shows on drawn frames. A user without a group must see groups to join and a
 * create entry. A group with a member must show the toolbar, the tabs and the members' status
 * rows. Frames are drawn into bitmaps under native graphics, and the on-screen checks wait for
 * pager scrolls to settle.
 */
package com.ixmero.android.application.mvp.group.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.google.android.material.tabs.TabLayout;
import com.ixmero.android.application.Finger;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** Group home: the group tab's interactor opens the group and feed view (members' daily status) of the signed user's group; the tab draws the members' rows under its toolbar and tabs, and shows a user without a group the groups to join and the create entry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GroupFragmentInterfaceImplTest {

    @BeforeClass
    public static void server() {
        // Starts the StandInServer only when its endpoint property is unset.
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
        // Every callback writes into the same reference, and only the group-view callback stores
        // an Object[]; the result's type tells which branch loadData took, and an error is stored
        // as itself.
        new GroupFragmentInterfaceImpl.Interactor(context).loadData(
                (id, position, unread, banner, infoComplete, role) -> set(shown, new Object[] {id, role}),
                (position, banner, freeJoin, items, next) -> set(shown, "recommendations"),
                (position, banner, freeJoin) -> set(shown, "not joined"),
                e -> set(shown, e));
        Object result = SignedIn.await(shown);
        // Any other outcome, a marker string or an error, is shown in the failure message.
        if (!(result instanceof Object[])) throw new AssertionError("group view expected, got " + result);
        Object[] group = (Object[]) result;
        // Element 0 is the id handed to the group-view callback.
        assertEquals(groupId, ((Long) group[0]).longValue());
    }

    @Test
    public void recommendationViewOffersGroupsAndCreate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Leader");
        // A group made by another user gives the newcomer something to be recommended.
        createGroup(context);
        // Switches to a user with no group, who gets the recommendation view instead of a group.
        SignedIn.user(context, "Newcomer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupFragment tab = openGroupTab(main);
        View recommended = tab.getView().findViewById(R.id.groupRecommandationView);
        GroupSettingActivityTest.waitFor(recommended::isShown);
        assertTrue(recommended.isShown());
        // The app bar is hidden while recommendations are shown.
        assertFalse(tab.getView().findViewById(R.id.appBarLayout).isShown());
        RecyclerView groups = recommended.findViewById(R.id.groupRecommandationListView);
        GroupSettingActivityTest.waitFor(() -> groups.getChildCount() > 0);
        assertOnScreen(groups.getChildAt(0));
        // Drains every activity the main screen started, so the next one read is the one the
        // create tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own first-run screens
        }
        // The join and create entries say what they do.
        assertTrue(Finger.shows(recommended, main.getString(R.string.label_join_code)));
        Finger.tap(Finger.text(recommended, main.getString(R.string.label_create_group)));
        assertEquals(GroupCreateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void membersStatusRowsOnTheGroupTab() throws Exception {
        // The names asserted below are Leader and Mate, the two members this set-up gives the
        // group.
        GroupSettingActivityTest.groupWithMember();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupFragment tab = openGroupTab(main);
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        // Searches the tab's child fragments on each poll, since the GroupStateFragment and its
        // view may not exist yet; its adapter must hold both members.
        GroupSettingActivityTest.waitFor(() -> {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof GroupStateFragment && page.getView() != null) list.set(page.getView().findViewById(R.id.recyclerView));
            }
            return list.get() != null && list.get().getAdapter() != null && list.get().getAdapter().getItemCount() == 2;
        });
        // The toolbar heads the tab with its tabs under it; the pages fill the room below.
        View toolbar = tab.getView().findViewById(R.id.toolbar);
        TabLayout tabs = tab.getView().findViewById(R.id.tabLayout);
        View pager = tab.getView().findViewById(R.id.viewPager);
        assertTrue(toolbar.isShown() && tabs.isShown() && pager.isShown());
        // Compares top edges in window coordinates: toolbar, then tabs, then pager, from top to
        // bottom.
        assertTrue(top(toolbar) < top(tabs) && top(tabs) < top(pager));
        // The overflow holds only the rows its code handles, each with its words.
        Menu menu = ((Toolbar) toolbar).getMenu();
        // The group state title item is not in the overflow.
        assertNull(menu.findItem(R.id.menu_group_state_title));
        assertEquals(main.getString(R.string.label_setting_of_group), menu.findItem(R.id.menuItem_group_setting).getTitle().toString());
        // The group tab's second page holds the members' status.
        tabs.getTabAt(1).select();
        // The reference is cleared on each poll so that only a fragment found now counts; child
        // count, not adapter count, shows that both rows have been laid out.
        GroupSettingActivityTest.waitFor(() -> {
            list.set(null);
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof GroupStateFragment && page.getView() != null) list.set(page.getView().findViewById(R.id.recyclerView));
            }
            return list.get() != null && list.get().getChildCount() == 2;
        });
        RecyclerView rows = list.get();
        assertEquals(2, rows.getChildCount());
        // Collected into a set, since the order of the rows is not checked.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) names.add(((TextView) rows.getChildAt(i).findViewById(R.id.textView_friendName)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Leader", "Mate")), names);
        // With their avatars drawn, both members' rows are on one screen.
        GroupSettingActivityTest.waitFor(() -> pictured(rows.getChildAt(0), R.id.imageView_profile) && pictured(rows.getChildAt(1), R.id.imageView_profile));
        assertOnScreen(rows.getChildAt(0));
        assertOnScreen(rows.getChildAt(1));
    }

    /** Whether the picture view of this id below parent has its picture. */
    public static boolean pictured(View parent, int id) {
        // False when the id is not found below parent, is not an ImageView, or has no drawable
        // yet.
        View picture = parent.findViewById(id);
        return picture instanceof ImageView && ((ImageView) picture).getDrawable() != null;
    }

    /** Taps the main screen's group tab; gives the tab's fragment once its page is on screen. */
    public static GroupFragment openGroupTab(MainActivity main) throws InterruptedException {
        GroupSettingActivityTest.waitFor(() -> main.findViewById(R.id.tabLayout_main) != null); // once the first migration is done
        // The tab strip is the TabLayout's first child, and its fourth child is the tab tapped
        // here.
        Finger.tap(((ViewGroup) ((TabLayout) main.findViewById(R.id.tabLayout_main)).getChildAt(0)).getChildAt(3));
        // The current fragment is cast straight to GroupFragment; any other fragment there throws
        // a ClassCastException.
        GroupFragment tab = (GroupFragment) main.getMainFragment().getCurrentFragment();
        // The pager's page scroll moves on as the phone draws its frames.
        View window = main.getWindow().getDecorView();
        // One bitmap the size of the decor view is reused; each poll draws the whole window into
        // it so the pager's scroll moves on.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        GroupSettingActivityTest.waitFor(() -> {
            window.draw(new Canvas(frame));
            return onScreen(tab.getView());
        });
        return tab;
    }

    /** The view is drawn in full inside the window (waiting for a page scroll to settle as frames are drawn). */
    public static void assertOnScreen(View view) throws InterruptedException {
        // The view's root is drawn, not the view alone, so the frame of the whole window advances.
        View window = view.getRootView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        GroupSettingActivityTest.waitFor(() -> {
            window.draw(new Canvas(frame));
            return onScreen(view);
        });
        // waitFor does not fail on a timeout, so the check is asserted again here.
        assertTrue(view + " is not on screen", onScreen(view));
    }

    /**
     * True only when the view is shown, has a size and lies wholly inside its root; for example, a
     * 100-high view at y 400 in a 480-high window ends at 500 and fails.
     */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight();
    }

    /**
     * Top edge of the view in window coordinates.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Makes a group through the create screen's interactor (as GroupCreateInterfacesImplTest does); gives its id. */
    private static long createGroup(Context context) throws Exception {
        // Loads the create screen's data, fills a view model from the response, sets name and
        // description and picks member count, study days and study hours by index.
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
        // The success callback gets a code and the new id, and only the id is kept; on failure the
        // error is stored instead.
        interactor.postGroup(viewModel.createGroupDTO(), (code, id) -> set(posted, id), e -> set(posted, e));
        Object id = SignedIn.await(posted);
        // Anything but a Long means the post failed or gave no id.
        if (!(id instanceof Long)) throw new AssertionError("group not created: " + id);
        return (Long) id;
    }

    /**
     * Returns Unit.INSTANCE so it fits the Kotlin callbacks, which return Unit; the stored value
     * is what SignedIn.await reads.
     */
    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
