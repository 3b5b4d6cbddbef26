/*
 * Delivers three web push payloads to one signed-in user and checks the intent each one opens. An
 * internal page goes to WebViewActivity with the URL extra, and an external page becomes a plain
 * view intent. A web-app page also goes to WebViewActivity and adds an authentication map. The
 * user's email is read up front so the last check can match the header value.
 */
package com.ixmero.android.application.push.command;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Push commands: a page push opens the page, in the app's browser or outside it; a web-app push signs the user in there. */
@RunWith(RobolectricTestRunner.class)
public class WebPushTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void pagePushesOpenThePage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = Pushes.studyMate(context, "Surfer");
        String email = user.getEmail();

        // target_view internal keeps the page inside WebViewActivity, and the URL is carried
        // unchanged in KEY_URL.
        Pushes.deliver(context, Pushes.payload("OPEN.URL", "{\"url\": \"https://example.com/news\", \"target_view\": \"internal\"}"));
        assertEquals("https://example.com/news", Pushes.opened(context, WebViewActivity.class).getStringExtra(WebViewActivity.KEY_URL));

        Pushes.deliver(context, Pushes.payload("OPEN.URL", "{\"url\": \"https://example.com/event\", \"target_view\": \"external\"}"));
        // The external case is looked up with no activity class and is identified by its action
        // and data URI instead of a component.
        Intent outside = Pushes.opened(context, null);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://example.com/event"), outside.getData());

        Pushes.deliver(context, Pushes.payload("OPEN.WEB_APP", "{\"url\": \"https://example.com/app\"}"));
        Intent app = Pushes.opened(context, WebViewActivity.class);
        assertEquals("https://example.com/app", app.getStringExtra(WebViewActivity.KEY_URL));
        // The auth map is read back as a Serializable Map, and its X-User-Email entry must equal
        // the email of the study mate made above.
        assertEquals(email, ((Map<?, ?>) app.getSerializableExtra(WebViewActivity.AUTH_MAP)).get("X-User-Email"));
    }
}
