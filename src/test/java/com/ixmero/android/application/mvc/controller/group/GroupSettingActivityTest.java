/*
 * Tests that the group master can edit a group from its settings, and provides public static
 * helpers that GroupLeaveTest reuses. groupWithMember and groupOfSignedUser build a group through
 * the create screen's interactor and have a freshly registered mate join it. They record the
 * accounts in static fields that later callers read. openSettings walks the main screen to the
 * group tab's settings menu and builds the started settings screen. The test then edits the name
 * in the create screen and checks the name on both the server and the settings screen.
 */
package com.ixmero.android.application.mvc.controller.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.google.android.material.tabs.TabLayout;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvp.group.base.GroupFragmentInterfaceImplTest;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.group.base.GroupFragment;
import com.ixmero.android.application.mvp.group.create.GroupCreateActivity;
import com.ixmero.android.application.mvp.group.create.GroupCreateInterfaces;
import com.ixmero.android.application.mvp.group.create.GroupCreateInterfacesImpl;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/** Group settings: the master opens them from the group tab's menu and edits the group's name. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingActivityTest {

    @BeforeClass
    public static void server() {
        // The server is started only when no endpoint property is already set.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void masterEditsTheGroup() throws Exception {
        // groupOfSignedUser names the group Morning readers, which the settings screen must show
        // once it is open.
        long groupId = groupWithMember();
        GroupSettingActivity settings = openSettings();
        assertEquals("Morning readers", ((TextView) settings.findViewById(R.id.textView_groupName)).getText().toString());
        // The bar heads the screen with its title from the start; its edit entry is drawn in full.
        Toolbar bar = settings.findViewById(R.id.view);
        assertTrue(Finger.shows(bar, settings.getString(R.string.label_setting_of_group)));
        // Window tops: the bar must start above the fragment container.
        assertTrue(top(bar) < top(settings.findViewById(R.id.frameLayout_fragmentContainer)));
        TextView editEntry = Finger.text(bar, settings.getString(R.string.label_group_info_edit));
        GroupFragmentInterfaceImplTest.assertOnScreen(editEntry);

        Finger.tap(editEntry);
        // Robolectric records the intent rather than starting the editor, so the editor activity
        // is built by hand from that intent.
        Intent edit = shadowOf(settings).getNextStartedActivity();
        assertEquals(GroupCreateActivity.class.getName(), edit.getComponent().getClassName());
        GroupCreateActivity editor = Robolectric.buildActivity(GroupCreateActivity.class, edit).setup().get();
        EditText name = editor.findViewById(R.id.editText_name);
        // Waits until the editor has filled the name field from the group, so that the new text
        // replaces the loaded name instead of being entered before it.
        waitFor(() -> name.getText().length() > 0);
        name.setText("Evening readers");
        // The tap goes to the item's action view text, because that view takes the item's clicks.
        Finger.tap(menuText(editor.findViewById(R.id.toolbar), R.id.menuItem_group_create));
        waitFor(editor::isFinishing);

        assertEquals("Evening readers", APIManager.Companion.getV2Client().getGroups(groupId).blockingGet().getGroup().getName());
        // The settings screen updates its name asynchronously after the editor finishes, so its
        // text is polled.
        waitFor(() -> "Evening readers".equals(((TextView) settings.findViewById(R.id.textView_groupName)).getText().toString()));
        assertEquals("Evening readers", ((TextView) settings.findViewById(R.id.textView_groupName)).getText().toString());
    }

    /** The accounts of the last group made by groupWithMember. */
    public static UserDTO mate;
    /**
     * Both are set at the end of groupOfSignedUser, and each new group overwrites them;
     * GroupLeaveTest uses them to log back in as the leader.
     */
    public static String leaderEmail, leaderToken;

    /** A group made by the signed-in "Leader" through the create screen's interactor, joined by "Mate"; gives its id. */
    public static long groupWithMember() throws Exception {
        // Signs in as "Leader" before the group is built, so the group's creator is the signed-in
        // user.
        SignedIn.user(RuntimeEnvironment.getApplication(), "Leader");
        return groupOfSignedUser();
    }

    /** A group made by the signed-in user through the create screen's interactor, joined by "Mate"; gives its id. */
    public static long groupOfSignedUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID is written to the secure settings before any API call is made.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        // System.nanoTime in the address gives each registration a new email, so repeated runs do
        // not reuse an account.
        mate = APIManager.Companion.getV1Client()
                .register("mate" + System.nanoTime() + "@example.com", "secret123", "Mate", null, "", new PreferenceDTO()).blockingGet();
        GroupCreateInterfacesImpl.Interactor interactor = new GroupCreateInterfacesImpl.Interactor(context);
        AtomicReference<Object> loaded = new AtomicReference<>();
        // Whichever callback fires, data or error, goes into the same reference, which
        // SignedIn.await then reads; the cast on the next line expects load data.
        interactor.loadData(-1L, data -> set(loaded, data), e -> set(loaded, e));
        GroupCreateInterfaces.ViewModel viewModel = new GroupCreateInterfaces.ViewModel();
        viewModel.setViewModel((GroupCreateInterfaces.ResponseLoadData) SignedIn.await(loaded));
        viewModel.setName("Morning readers");
        viewModel.setDescription("Read before nine");
        // The index arguments pick items as the create screen's taps would.
        viewModel.clickMemberCountItem(0, null);
        viewModel.clickStudyDayTypeItem(2);
        viewModel.clickStudyHourItem(1);
        AtomicReference<Object> posted = new AtomicReference<>();
        // Only the id from the success callback is kept; the error callback stores the exception
        // instead, and the Long cast below expects the id.
        interactor.postGroup(viewModel.createGroupDTO(), (code, id) -> set(posted, id), e -> set(posted, e));
        long groupId = (Long) SignedIn.await(posted);

        AccountHelper leader = AccountHelper.from(context);
        // The API is logged in as the mate only for the join, then switched back to the leader's
        // stored credentials, so that later calls act as the leader.
        APIManager.Companion.login(mate.getEmail(), mate.getAuthToken());
        APIManager.Companion.getV2Client().joinGroup(groupId).blockingAwait();
        APIManager.Companion.login(leader.getEmail(), leader.getAuthenticationToken());
        leaderEmail = leader.getEmail();
        leaderToken = leader.getAuthenticationToken();
        return groupId;
    }

    /** Main screen, group tab, the tab's settings menu: the settings screen it starts, with its rows filled. */
    public static GroupSettingActivity openSettings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab layout exists only after the first-run migration, and this wait does not assert,
        // so a lookup failure surfaces on the next line.
        waitFor(() -> main.findViewById(R.id.tabLayout_main) != null); // after a new sign-in, once the migration is done
        ((TabLayout) main.findViewById(R.id.tabLayout_main)).getTabAt(3).select();
        GroupFragment tab = (GroupFragment) main.getMainFragment().getCurrentFragment();
        ViewPager pages = tab.getView().findViewById(R.id.viewPager);
        // The tab's two pages must exist before the menu can be used.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        Toolbar toolbar = tab.getView().findViewById(R.id.appBarLayout).findViewById(R.id.toolbar);
        // Drains the intents the main screen queued on its own, so that the next started activity
        // read below is the one the settings menu starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own first-run screens
        }
        toolbar.getMenu().performIdentifierAction(R.id.menuItem_group_setting, 0);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertNotNull("the settings menu started nothing", settings);
        assertEquals(GroupSettingActivity_.class.getName(), settings.getComponent().getClassName());
        GroupSettingActivity activity = Robolectric.buildActivity(GroupSettingActivity_.class, settings).setup().get();
        // Both the view and its nonempty text are checked, so callers get a screen whose group
        // rows are already filled.
        waitFor(() -> ((TextView) activity.findViewById(R.id.textView_groupName)) != null
                && ((TextView) activity.findViewById(R.id.textView_groupName)).getText().length() > 0);
        return activity;
    }

    /** The text of a menu item's action view, which takes the item's clicks. */
    private static TextView menuText(Toolbar toolbar, int itemId) {
        return toolbar.getMenu().findItem(itemId).getActionView().findViewById(R.id.textView_text);
    }

    /**
     * Advances the looper clock by 10 ms each round so that delayed posts run, and finishes with a
     * full idle; there is no assertion, so callers check the condition themselves.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Returns Unit so that it can end a Kotlin callback lambda.
     */
    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
