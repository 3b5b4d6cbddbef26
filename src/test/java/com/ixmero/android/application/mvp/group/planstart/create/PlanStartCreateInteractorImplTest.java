/*
 * Tests the plan start confirmation against the backend server. It signs in, creates one
 * amount-based task, posts the stamp through PlanStartCreateInteractorImpl_, and then checks the
 * same stamp in three places: the Realm account, the group feed fetched by the returned id, and
 * PlanStartCreateActivity_ reopened with that feed id. The screen's row must show the amount that
 * Realm planned for today.
 */
package com.ixmero.android.application.mvp.group.planstart.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.PlanStartStamp;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** Plan start confirmation: today's plan is stamped, synced and posted as a feed the screen reopens with the day's plan. */
@RunWith(RobolectricTestRunner.class)
public class PlanStartCreateInteractorImplTest {

    /**
     * Starts the server once per class, unless its endpoint property is already set.
     */
    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void postedPlanStartBecomesFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Starter");
        SignedIn.storageKeys(context);
        // A total-by-amount task of 600 pages ending 29 days from today. The test reads today's
        // share back from Realm rather than computing it.
        TestPlanner.createTask(context, new TaskCreateViewData(30).setName("Grammar book")
                .setTypeIndex(TaskCreateViewData.TYPE_TOTAL_BY_AMOUNT).setAmount(600).setUnit("pages")
                .setEndDate(DateUtil.getIntDiffDateFromToday(29)));

        AtomicReference<Object> posted = new AtomicReference<>();
        // The listener stores either the feed id as a Long or the Throwable, so the instanceof
        // check below separates success from failure.
        PlanStartCreateInteractorImpl_.getInstance_(context).postPlanStartConfirmation("Math first, then English",
                new PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener() {
                    @Override public void onFailed(Throwable e) { posted.set(e); }
                    @Override public void onSuccess(long feedId) { posted.set(feedId); }
                });
        Object result = SignedIn.await(posted);
        assertTrue(String.valueOf(result), result instanceof Long);
        long feedId = (Long) result;
        assertTrue("no feed was found for the stamp", feedId > 0);

        int planned;
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            User user = AccountHelper.from(context).getSignedUser(realm);
            // Today's expected amount is kept to compare with the text the reopened screen shows.
            planned = user.getTasks().first().getToday().getExpectAmount();
            // One stamp a day: the account holds just today's, uploaded with the server's id.
            assertEquals(1, user.getPlanStartStamps().size());
            PlanStartStamp stamp = user.getPlanStartStamps().first();
            assertEquals("Math first, then English", stamp.getBody());
            // A server id on the stamp shows that the sync uploaded it before the feed id was
            // returned.
            assertNotNull("the stamp got no server id", stamp.getServerId());
        }

        // The group feed holds the stamp under the id the screen was handed.
        FeedJson feed = APIManager.Companion.getV1Client().getFeedByFeedId(String.valueOf(feedId), true, true).blockingGet().feedJson;
        // The raw feedable type string is mapped through FeedAbleType.from before it is compared.
        assertEquals(FeedJson.FeedAbleType.STUDY_PLAN_START, FeedJson.FeedAbleType.from(feed.feedableType));
        assertEquals("Math first, then English", feed.feedDatasJson.getPlanStartStampDTO().getBody());

        // Reopened from the feed, the screen shows the day's plan as the server holds it.
        PlanStartCreateActivity_ screen = Robolectric.buildActivity(PlanStartCreateActivity_.class,
                PlanStartCreateActivity_.intent(context).feedId(feedId).get()).setup().get();
        RecyclerView tasks = screen.findViewById(R.id.recyclerView_taskList);
        // The rows appear once the feed loads; this polls for up to 400 rounds of 25 ms, about 10
        // s.
        for (int i = 0; i < 400 && tasks.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, tasks.getChildCount());
        assertEquals("Grammar book", ((TextView) tasks.getChildAt(0).findViewById(R.id.textView_taskName)).getText().toString());
        // The content reads the planned amount, then a space, then the unit; a planned 20 would
        // read "20 pages".
        assertEquals(planned + " pages", ((TextView) tasks.getChildAt(0).findViewById(R.id.textView_taskContent)).getText().toString());
    }
}
