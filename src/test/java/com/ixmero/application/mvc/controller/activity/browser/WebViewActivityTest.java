/*
 * Starts WebViewActivity with a URL and an auth map in its intent. Through Robolectric's WebView
 * shadow, it checks that the page was loaded with exactly that URL and those headers. A plain
 * Application is configured, so the app's own application class is not used in this test.
 */
package com.ixmero.application.mvc.controller.activity.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The in-app web page loads the address it is given, with the signed-in user's headers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheGivenPageWithItsHeaders() {
        HashMap<String, String> auth = new HashMap<>();
        auth.put("X-User-Email", "reader@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.KEY_URL, "http://127.0.0.1/notice/1")
                .putExtra(WebViewActivity.AUTH_MAP, auth);

        // setup() takes the activity through create, start and resume, so the load must happen
        // somewhere on that path for the shadow to have recorded it.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("http://127.0.0.1/notice/1", shadowOf(activity.getWebView()).getLastLoadedUrl());
        // The whole header map is compared, so any header beyond X-User-Email would also fail this
        // check.
        assertEquals(auth, shadowOf(activity.getWebView()).getLastAdditionalHttpHeaders());
    }
}
