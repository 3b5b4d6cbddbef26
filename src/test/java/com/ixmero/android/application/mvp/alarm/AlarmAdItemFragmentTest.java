package com.ixmero.android.application.mvp.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.server.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Advertisements: the inbox shows the server's campaign on top, and clicking it opens its page and records the click. */
@RunWith(RobolectricTestRunner.class)
public class AlarmAdItemFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** The server's ad at the top of the inbox: one campaign that opens a web page. */
    private static final String SPRING_COURSE_AD = "{\"uuid\":\"TOP_OF_ALARM_LIST\",\"ad_type\":\"native\",\"ad_campaigns\":[{\"id\":7001,"
            + "\"ad_title\":{\"text\":\"Spring exam course\"},\"ad_body\":{\"text\":\"Twelve weeks\"},\"action_button\":{\"text\":\"Look\"},"
            + "\"action\":{\"action_type\":\"web-internal\",\"action_url\":\"https://ads.example/spring\"}}]}";

    /** Robolectric makes a new application for each test: undo its once-a-process set-up. */
    @After
    public void forgetProcessState() {
        TestPlanner.forgetProcessState();
    }

    @Test
    public void clickOnTheInboxAdIsRecorded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Reader");
        StandInServer.addContent("advertisements", SPRING_COURSE_AD);
        // The server's welcome notification puts one alarm into the user's inbox.
        APIManager.Companion.getV2Client().getWelcomeNotification().blockingAwait();

        AlarmListActivity inbox = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        // The ad card is present only once the campaign has loaded, so its presence is the signal
        // to read the title.
        waitFor(() -> inbox.findViewById(R.id.cardView_ad) != null);
        assertEquals("Spring exam course", ((TextView) inbox.findViewById(R.id.textView_adTitle)).getText().toString());

        inbox.findViewById(R.id.cardView_ad).performClick();
        // getNextStartedActivity takes the intent that the click started from the application's
        // queue.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://ads.example/spring", page.getStringExtra("WebViewActivity.KEY_URL"));
        // The click is reported by a separate server call, so the count is polled until it reaches
        // exactly 1; a second report would fail the assert below.
        waitFor(() -> StandInServer.adEvents("click", 7001) == 1);
        assertEquals(1, StandInServer.adEvents("click", 7001));
    }

    @Test
    public void adShowsAboveAnEmptyInbox() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Newcomer");
        StandInServer.addContent("advertisements", SPRING_COURSE_AD);

        // No alarm yet: the inbox still opens and shows the campaign.
        AlarmListActivity inbox = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        // The wait also ends if the activity finishes, so a closing inbox fails on the isFinishing
        // assert instead of timing out.
        waitFor(() -> inbox.findViewById(R.id.cardView_ad) != null || inbox.isFinishing());
        assertFalse(inbox.isFinishing());
        assertEquals("Spring exam course", ((TextView) inbox.findViewById(R.id.textView_adTitle)).getText().toString());
    }

    /**
     * Unlike the fake-time variant, this one only runs due main-looper work and sleeps 25 ms per
     * round, for up to 400 rounds (about 10 s). It fails with "timed out" if the condition never
     * holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
