package com.ixmero.android.application.mvp.group.planstart.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.PlanStartStamp;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** Job 18, plan start confirmation: today's plan is stamped, synced and posted as a feed the screen can reopen. */
@RunWith(RobolectricTestRunner.class)
public class PlanStartCreateInteractorImplTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void postedPlanStartBecomesFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Starter");
        SignedIn.storageKeys(context);

        AtomicReference<Object> posted = new AtomicReference<>();
        PlanStartCreateInteractorImpl_.getInstance_(context).postPlanStartConfirmation("Math first, then English",
                new PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener() {
                    @Override public void onFailed(Throwable e) { posted.set(e); }
                    @Override public void onSuccess(long feedId) { posted.set(feedId); }
                });
        Object result = SignedIn.await(posted);
        assertTrue(String.valueOf(result), result instanceof Long);
        long feedId = (Long) result;
        assertTrue("no feed was found for the stamp", feedId > 0);

        try (Realm realm = IxmeroRealm.get().ixmero()) {
            User user = AccountHelper.from(context).getSignedUser(realm);
            // One stamp a day: the account holds just today's, uploaded with the server's id.
            assertEquals(1, user.getPlanStartStamps().size());
            PlanStartStamp stamp = user.getPlanStartStamps().first();
            assertEquals("Math first, then English", stamp.getBody());
            assertNotNull("the stamp got no server id", stamp.getServerId());
        }

        // The group feed holds the stamp under the id the screen was handed.
        FeedJson feed = APIManager.Companion.getV1Client().getFeedByFeedId(String.valueOf(feedId), true, true).blockingGet().feedJson;
        assertEquals(FeedJson.FeedAbleType.STUDY_PLAN_START, FeedJson.FeedAbleType.from(feed.feedableType));
        assertEquals("Math first, then English", feed.feedDatasJson.getPlanStartStampDTO().getBody());
    }
}
