/*
 * Checks the routing screen a tapped plain push starts. Each tap builds a raw OneSignal payload
 * whose "custom" JSON text carries the click action and its data. It starts the routing activity
 * with that payload, then reads the screen it started from the application's record of started
 * activities. A "url" action must open a view intent for the link, and an "activity" action must
 * open the named class.
 */
package com.ixmero.android.application.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvp.report.list.DailyReportListActivity_;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push notifications: a tap on a plain push opens what it names, a page or a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void tapOpensWhatThePushNames() {
        Application app = RuntimeEnvironment.getApplication();
        // A signed-in user is set up first so that routing has an account to run under.
        SignedIn.user(app, "Tapper");

        // A "url" action must come back as ACTION_VIEW with the URL as its data, not as an app
        // screen.
        tap(app, "url", "https://example.com/promo");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://example.com/promo"), page.getData());

        // An "activity" action carries a fully qualified class name, which must become the started
        // component.
        tap(app, "activity", DailyReportListActivity_.class.getName());
        assertEquals(DailyReportListActivity_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the routing screen as the app's OneSignal opened handler does, with the tapped push's raw payload. */
    private static void tap(Application app, String action, String data) {
        // "a" holds the additional data: the push type marks this as a plain notification, and the
        // click action and its data sit beside it.
        JsonObject a = new JsonObject();
        a.addProperty("push_type", "notification");
        a.addProperty("noti_action_click", action);
        a.addProperty("noti_action_click_data", data);
        JsonObject custom = new JsonObject();
        custom.addProperty("i", "push-tap");
        custom.add("a", a);
        JsonObject payload = new JsonObject();
        payload.addProperty("from", "1234567890");
        payload.addProperty("title", "Study group");
        payload.addProperty("alert", "Have a look");
        payload.addProperty("custom", custom.toString());
        // The payload goes in under "onesignal_data"; the new-task flag matches a start from
        // outside an activity. setup() runs the routing to completion, so the next started
        // activity is ready to read.
        Robolectric.buildActivity(PushRoutingActivity_.class, PushRoutingActivity_.intent(app)
                .extra("onesignal_data", payload.toString()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).get()).setup();
    }
}
