/*
 * Shared helpers for the welcome-step tests. One stores the study-mate approval in Realm the way
 * the sync does. One delivers the welcome push to an open main screen and picks out the screen it
 * starts. Two read the server's view of the signed-in user over HTTP, and two pump the main looper
 * until a condition holds or a pager stops sliding. All of them need a signed-in user, and the
 * HTTP ones a running StandInServer.
 */
package com.ixmero.android.application.mvp.welcome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.android.application.server.json.sync.StudymateApprovalDTO;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.server.StandInServer;

import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Test support for the study-mate welcome steps: the approval as the sync brings it, the welcome push, the stand-in's state. */
public final class WelcomeSteps {

    /**
     * Private, since the class holds only static helpers.
     */
    private WelcomeSteps() {
    }

    /**
     * The study mate's running approval with the welcome steps the server counts as done, stored as the sync stores
     * what the server sends (the stand-in grants no approval).
     */
    public static void approvalSynced(Context context, boolean welcomeDone, boolean pledgeDone) {
        // try-with-resources closes the Realm instance after the write.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            long userId = AccountHelper.from(context).getSignedUser(realm).getServerId();
            JsonObject approval = new JsonObject();
            // The approval id is ten times the user's server id, e.g. user 7 gives 70.
            approval.addProperty("id", userId * 10);
            approval.addProperty("user_id", userId);
            approval.addProperty("is_welcome_completed", welcomeDone);
            approval.addProperty("is_welcome_step2_completed", pledgeDone);
            // Step 3 is always false here, whatever the arguments.
            approval.addProperty("is_welcome_step3_completed", false);
            // The DTO's sync writes into Realm, which needs an open transaction; the commit makes
            // the approval visible to the screens.
            realm.beginTransaction();
            new Gson().fromJson(approval, StudymateApprovalDTO.class).sync(realm, ConflictParam.None);
            realm.commitTransaction();
        }
    }

    /**
     * Delivers the RESUME.WELCOME_PROCESS push, hands its notification's intent to the main screen already open
     * (single task), and returns the screen of that class the main screen starts then, or null if it starts none.
     */
    public static Intent welcomeStep(Context context, ActivityController<MainActivity> main, Class<? extends Activity> screen)
            throws Exception {
        Pushes.deliver(context, Pushes.payload("RESUME.WELCOME_PROCESS", null));
        // The notification's intent is handed to the main screen as a new intent, the way a
        // single-task screen that is already open receives it.
        main.newIntent(Pushes.opened(context, MainActivity.class));
        AtomicReference<Intent> opened = new AtomicReference<>();
        BooleanSupplier found = () -> {
            // Each poll drains every intent started so far and keeps the last one naming the
            // wanted screen, so other screens started along the way are skipped.
            for (Intent i; (i = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(i.getComponent().getClassName())) opened.set(i);
            }
            return opened.get() != null;
        };
        // Up to 120 rounds of idling plus a 25 ms sleep, about three seconds, before returning
        // null.
        for (int i = 0; i < 120 && !found.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return opened.get();
    }

    /** The stand-in's answer to a GET made as the signed-in user. */
    public static JsonObject server(Context context, String path) throws Exception {
        AccountHelper account = AccountHelper.from(context);
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.getUrl().replaceAll("/$", "") + path).openConnection();
        // The email and token headers make the request as the signed-in user.
        c.setRequestProperty("X-User-Email", account.getEmail());
        c.setRequestProperty("X-User-Token", account.getAuthenticationToken());
        // getInputStream throws on an error status, so a failing request fails the test instead of
        // yielding empty JSON.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Whether the stand-in has the user's flag set (a welcome step it was told is finished). */
    public static boolean serverFlag(Context context, String flag) throws Exception {
        JsonObject user = server(context, "/get_user").getAsJsonObject("user");
        // A flag the user object lacks counts as false.
        return user.has(flag) && user.get(flag).getAsBoolean();
    }

    /**
     * Up to 400 rounds, each idling the looper and sleeping 25 ms only if still not done, then
     * fails with "timed out"; a condition already true returns at once.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Draws the screen's frames, as the phone does, until the pager has slid to its current page. */
    public static void settle(ViewPager pages) {
        View root = pages.getRootView();
        // The bitmap is sized to the root view, so the root must already be laid out; a zero width
        // or height makes createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The pager rests when its scroll equals the current page times width plus margin, e.g.
        // page 2, width 480, margin 0 gives 960; at most 200 frames are drawn.
        for (int i = 0; i < 200 && pages.getScrollX() != pages.getCurrentItem() * (pages.getWidth() + pages.getPageMargin()); i++) {
            // Advances looper time by 16 ms, one frame, before each draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Drawing runs the pager's computeScroll, which moves it along its scroller; idling
            // without drawing would leave the slide where it is.
            root.draw(new Canvas(frame));
        }
    }
}
