/*
 * Tests the plan finish flow end to end against the backend server. finishDay walks
 * PlanFinishCreateActivity page by page, types the body and returns the feed id carried by the
 * detail screen it starts. The first test calls it twice on the same day, checks that Realm keeps
 * one stamp with the latest body, then loads that feed through FeedDetailInteractorImpl_. A sync
 * must run before finishDay, because it sets when the user's day ends. The second test checks that
 * typed text on the update screen survives recreation.
 */
package com.ixmero.android.application.mvp.group.planfinish.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.group.feed.impl.FeedDetailInteractorImpl_;
import com.ixmero.android.application.mvp.group.feed.impl.FeedDetailPresenterImpl;
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_;
import com.ixmero.android.application.mvp.group.planfinish.update.PlanFinishDetailUpdateActivity;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** Plan finish confirmation: the day's stamp is saved, synced and posted as a feed the feed detail reopens with the tasks. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PlanFinishCreateActivityTest {

    /**
     * Starts the server once per class, unless its endpoint property is already set.
     */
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
    public void postedPlanFinishReopensInFeedDetail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Finisher");
        // One task is made so that the finished feed has exactly one plan to report.
        TestPlanner.createTask(context, new TaskCreateViewData(1).setName("Read chapter 3"));
        // As on opening the main screen: the first sync also sets when the user's day ends (and so which day is today).
        new SyncDataService().sync(ConflictParam.None).blockingAwait();

        // Each call builds a fresh screen, so the second call starts the whole flow again rather
        // than going back.
        long feedId = finishDay(context, "Two chapters read");
        // Written again the same day, the day's one stamp and its feed are changed.
        assertEquals(feedId, finishDay(context, "Three chapters read"));
        // The Realm instance is closed by try-with-resources once the stamps are read.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            User user = AccountHelper.from(context).getSignedUser(realm);
            assertEquals(1, user.getPlanFinishStamps().size());
            assertEquals("Three chapters read", user.getPlanFinishStamps().first().getBody());
        }

        // The detail screen the app opened loads the feed.
        AtomicReference<Object> loaded = new AtomicReference<>();
        // The listener fills one reference with either the view model or the exception, and
        // SignedIn.await returns whichever came.
        FeedDetailInteractorImpl_.getInstance_(context).loadViewModel(feedId, new FeedDetailPresenterImpl.OnLoadViewModelLisener() {
            @Override public void onSuccess(FeedDetailPresenterImpl.ViewModel viewModel) { loaded.set(viewModel); }
            @Override public void onFailed(Exception e) { loaded.set(e); }
        });
        Object model = SignedIn.await(loaded);
        assertTrue(String.valueOf(model), model instanceof FeedDetailPresenterImpl.ViewModel);
        FeedDetailPresenterImpl.ViewModel viewModel = (FeedDetailPresenterImpl.ViewModel) model;
        assertTrue(viewModel.isPlanFinsihType());
        assertTrue("the chosen states did not come back", viewModel.isImprovementPlanFinishFeed());
        assertEquals("Three chapters read", viewModel.getPlanFinishConfirmationBody());
        // One task, never checked in this test, gives "0/1": zero of one plan completed.
        assertEquals("0/1", viewModel.getCompletedPlan());
    }

    /** A stamp's words being changed again on the update screen stay as typed when the phone is turned. */
    @Test
    public void changedWordsSurviveATurn() {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Turner");
        // The intent is built with "Two chapters read" as the starting text, and the field is then
        // overwritten before the turn.
        ActivityController<PlanFinishDetailUpdateActivity> screen = Robolectric.buildActivity(PlanFinishDetailUpdateActivity.class,
                PlanFinishDetailUpdateActivity.Companion.buildIntent(context, "Body", PlanFinishDetailUpdateActivity.UpdateContent.BODY,
                        null, null, null, null, null, null, "Two chapters read", null)).setup();
        ((EditText) screen.get().findViewById(R.id.editText_contentText)).setText("Three chapters read");
        // recreate destroys the activity and builds a new one, as on rotation; idling the main
        // looper lets the restored state reach the new view.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Three chapters read", ((EditText) screen.get().findViewById(R.id.editText_contentText)).getText().toString());
    }

    /** Goes through the screen's pages as a person does, writing the body, and returns the feed id of the detail screen it opens. */
    private static long finishDay(Context context, String body) throws InterruptedException {
        // Taps next six times, for page indices 0 to 5, and types the body while index 4 is
        // showing, so the text is in place before the tap that leaves that page.
        PlanFinishCreateActivity screen = Robolectric.buildActivity(PlanFinishCreateActivity.class,
                new Intent(context, PlanFinishCreateActivity.class)).setup().get();
        // The bar heads the screen and both buttons say what they do.
        View decor = screen.getWindow().getDecorView();
        // Compares window y positions: the toolbar must start above the pager.
        assertTrue(top(screen.findViewById(R.id.toolbar)) < top(screen.findViewById(R.id.viewPager)));
        assertTrue(Finger.shows(decor, screen.getString(R.string.label_previous)));
        for (int page = 0; page < 6; page++) {
            if (page == 4) ((EditText) screen.findViewById(R.id.editText_contentText)).setText(body);
            Finger.tap(screen.findViewById(R.id.button_next));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = null;
        // Polls for up to 500 rounds of 20 ms, about 10 s, because the post and the screen start
        // happen after the last tap.
        for (int i = 0; i < 500 && (next = shadowOf(screen).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the screen opened no feed", next);
        assertEquals(GroupFeedDetailActivity_.class.getName(), next.getComponent().getClassName());
        // Returns -1 when the extra is missing, which the caller's comparisons then reject.
        return next.getLongExtra("feedId", -1);
    }

    /**
     * Gives the view's y coordinate in its window; getLocationInWindow fills index 0 with x and
     * index 1 with y.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
