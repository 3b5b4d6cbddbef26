package com.ixmero.android.application.mvp.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivityTest;
import com.ixmero.android.application.mvp.group.base.GroupFragment;
import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService;
import com.ixmero.android.application.mvp.group.feed.helper.VotedPeoplesAdapter;
import com.ixmero.android.application.mvp.group.feed.impl.FeedDetailInteractorImpl_;
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteInterfacesImpl;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * In-app notification inbox: the group tab's alarm button opens it; it lists the like a member gave the user's post,
 * and tapping it opens that post; "all read" in its menu marks the rest read.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void likeAlarmOpensThePost() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The returned users keep the emails and tokens that are used below to switch the API
        // login back and forth.
        User friend = SignedIn.user(context, "Friend");
        User reader = SignedIn.user(context, "Reader");
        APIManager.Companion.getV2Client().getWelcomeNotification().blockingAwait(); // an older alarm, left unread
        GroupDTO group = new GroupDTO();
        group.setName("Inbox group");
        APIManager.Companion.getV2Client().postGroup(group).blockingGet();
        AtomicReference<Object> posted = new AtomicReference<>();
        // Either the posted feed or the error lands in posted; SignedIn.await returns it, and the
        // cast to FeedJson fails if an error came back.
        new PostWriteInterfacesImpl.Interactor(context).postGroupPosts(new GroupPostData(-1, -1, "", "[]", "Chapter one done", false, -1),
                feed -> set(posted, feed), e -> set(posted, e));
        long feedId = ((FeedJson) SignedIn.await(posted)).id;

        // The friend likes the post; the server puts the alarm into the reader's inbox.
        APIManager.Companion.login(friend.getEmail(), friend.getAuthToken());
        AtomicReference<Object> liked = new AtomicReference<>();
        // The same capture pattern is used here: the voter or the exception goes into liked.
        FeedDetailInteractorImpl_.getInstance_(context).postLike(feedId, new FeedDataService.OnUpdateLikeListener() {
            @Override public void onSuccess(VotedPeoplesAdapter.VotedUser voter) { liked.set(voter); }
            @Override public void onFailed(Exception e) { liked.set(e); }
        });
        SignedIn.await(liked);
        APIManager.Companion.login(reader.getEmail(), reader.getAuthToken());
        // The campaigns shown above the alarms: none.
        StandInServer.addContent("advertisements", "{\"uuid\":\"TOP_OF_ALARM_LIST\",\"ad_type\":\"banner\",\"ad_campaigns\":[]}");

        // The group tab's alarm button opens the inbox.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab layout appears only once the first migration is done, so its presence is polled
        // before any tab is selected.
        GroupSettingActivityTest.waitFor(() -> main.findViewById(R.id.tabLayout_main) != null); // once the first migration is done
        ((TabLayout) main.findViewById(R.id.tabLayout_main)).getTabAt(3).select();
        GroupFragment tab = (GroupFragment) main.getMainFragment().getCurrentFragment();
        Toolbar toolbar = null;
        // The fragment's view and toolbar appear only after layout, so groupToolbar is polled. If
        // it never appears, toolbar stays null and the click fails.
        for (int i = 0; i < 400 && (toolbar = groupToolbar(tab)) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        toolbar.getMenu().findItem(R.id.menuItem_alarmList).getActionView().performClick();
        // The intent the button started is reused to build the inbox, so the activity receives the
        // same extras.
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmListActivity.class.getName(), start.getComponent().getClassName());
        AlarmListActivity inbox = Robolectric.buildActivity(AlarmListActivity.class, start).setup().get();
        RecyclerView list = inbox.findViewById(R.id.recyclerView_alarmList);
        // Rows are bound asynchronously after the server answers, so the child count is polled.
        for (int i = 0; i < 400 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The two rows are the like alarm and the welcome alarm fetched earlier.
        assertEquals(2, list.getChildCount());
        // A row is coloured whole by its read state; the sender's picture sits small at its start.
        View row = list.getChildAt(0);
        // Equal heights show that the item layout fills the whole row, so its read-state
        // background colours all of it.
        assertEquals(row.getHeight(), row.findViewById(R.id.relativeLayout_alarmItem).getHeight());
        // The profile picture has to end within the row's first quarter of width.
        assertTrue(row.findViewById(R.id.imageView_profile).getRight() < row.getWidth() / 4);
        // A full inbox says neither "no notifications" nor offers the refresh of a failed load.
        assertFalse(inbox.findViewById(R.id.textView_noReceiveAlarm).isShown());
        assertFalse(inbox.findViewById(R.id.button_refresh).isShown());
        TextView content = list.getChildAt(0).findViewById(R.id.textView_alarmContent);
        assertEquals("Friend liked your post", content.getText().toString().trim());

        Finger.tap(list.getChildAt(0));
        Intent opened = null;
        // The detail screen starts after asynchronous work, so the started-activity queue is
        // polled together with the looper.
        for (int i = 0; i < 400 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(inbox).getNextStartedActivity();
            if (opened == null) Thread.sleep(25);
        }
        assertNotNull("the tap opened nothing", opened);
        assertEquals(GroupFeedDetailActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(feedId, opened.getLongExtra("feedId", -1));
        // Opening the like alarm marks it read, while the welcome alarm stays unread, so the
        // server's count is 1.
        assertEquals(1, unread());

        // "All read" is the button in the menu item's action view.
        Toolbar bar = inbox.findViewById(R.id.toolbar);
        // The real button sits inside the menu item's action view, so the test finds it there and
        // taps it rather than the menu item.
        View allRead = bar.getMenu().findItem(R.id.menuItem_allAlarmRead).getActionView();
        assertNotNull("the all-read menu item has no action view", allRead);
        Finger.tap(allRead.findViewById(R.id.button_allAlarmRead));
        // The server's count is polled until the all-read request has been processed.
        for (int i = 0; i < 400 && unread() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(0, unread());
    }

    private static int unread() {
        // The reply goes through Number, so the count reads the same whatever numeric type the
        // client returns.
        return ((Number) APIManager.Companion.getV2Client().getAlarmUnReadCount().blockingGet()).intValue();
    }

    private static Toolbar groupToolbar(GroupFragment tab) {
        // Returns null until the fragment has a view; the toolbar is looked up inside
        // appBarLayout, so another view with the toolbar id elsewhere in the fragment is not
        // picked.
        return tab.getView() == null ? null : tab.getView().findViewById(R.id.appBarLayout).findViewById(R.id.toolbar);
    }

    /**
     * Adapts Java lambdas to the Kotlin callbacks of postGroupPosts, which must return Unit.
     */
    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
