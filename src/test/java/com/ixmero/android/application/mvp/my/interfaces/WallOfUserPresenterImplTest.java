/*
 * Checks that a member's wall, opened with another member's server id, loads that member's feeds,
 * and that a wall opened for the signed-in user closes itself. The author signs in, creates a task
 * and posts a plan-finish stamp through the interactor. Its callbacks write into an
 * AtomicReference that SignedIn.await blocks on. The reader then signs in and the wall activity is
 * built with the author's id. A loop pumps the main looper until the presenter publishes a view
 * model, and the assertions read the toolbar title, the single feed item and the adapter's count.
 */
package com.ixmero.android.application.mvp.my.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater;
import com.ixmero.android.application.mvp.group.feed.view.WallOfUserActivity;
import com.ixmero.android.application.mvp.group.planfinish.create.PlanFinishCreateInterfaceImpl;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** A member's wall: opened from a feed's author, it shows that member's name and feeds. */
@RunWith(RobolectricTestRunner.class)
public class WallOfUserPresenterImplTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void wallShowsAuthorsFeeds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long authorId = SignedIn.user(context, "Author").getServerId();
        TestPlanner.createTask(context, new TaskCreateViewData(1).setName("Read chapter 4"));
        PlanFinishStampDTO stamp = new PlanFinishStampDTO();
        stamp.setBody("A good day");
        stamp.setDate(DateUtil.getIntTodayDate());
        // Holds whichever callback fires first, either the new feed id or the error.
        AtomicReference<Object> done = new AtomicReference<>();
        new PlanFinishCreateInterfaceImpl.Interactor(context).createPlanFinishStamp(stamp, (feedId, stampId) -> set(done, feedId), e -> set(done, e));
        Object feedId = SignedIn.await(done);
        // Success requires a Long above zero; an exception delivered by the error callback fails
        // here with its text as the message.
        assertTrue(String.valueOf(feedId), feedId instanceof Long && (Long) feedId > 0);

        // Another member taps the author of that feed (GroupFeedDetailActivity.goWallOfUserActivity).
        long readerId = SignedIn.user(context, "Reader").getServerId();
        WallOfUserActivity wall = Robolectric.buildActivity(WallOfUserActivity.class,
                new Intent(context, WallOfUserActivity.class).putExtra("userId", authorId)).setup().get();
        ViewModel vm = null;
        // Up to 500 rounds, each idling the main looper and sleeping 20 ms, which gives the load
        // roughly 10 seconds; on timeout vm stays null and the next assertion reports it.
        for (int i = 0; i < 500 && (vm = wall.getPresenter().getViewModel()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the wall did not load", vm);
        assertFalse("the wall closed", wall.isFinishing());
        assertEquals("Author", String.valueOf(wall.getSupportActionBar().getTitle()));
        assertEquals(1, vm.getFeedListItemList().size());
        FeedListAdpater.FeedListItem item = vm.getFeedListItemList().get(0);
        assertEquals(authorId, item.userId);
        assertEquals(FeedJson.FeedAbleType.STUDY_PLAN_FINISH, item.feedAbleType);
        assertEquals("A good day", item.planFinishConfirmationBody);
        assertEquals(1, item.totalTask);
        // The list holds the author's header and the feed.
        assertEquals(2, ((WallOfUserPresenterImpl) wall.getPresenter()).getAdapter().getItemCount());

        // One's own wall is my page, not this screen: opened for the reader, it closes.
        assertTrue(Robolectric.buildActivity(WallOfUserActivity.class,
                new Intent(context, WallOfUserActivity.class).putExtra("userId", readerId)).setup().get().isFinishing());
    }

    /**
     * Bridges to the Kotlin callbacks: it stores the value and returns Unit.INSTANCE, because
     * those lambdas must return Unit.
     */
    private static Unit set(AtomicReference<Object> ref, Object value) {
        ref.set(value);
        return Unit.INSTANCE;
    }
}
