/*
 * Checks the counseling list's first-run path and its paging against the server. When nothing has
 * been posted yet, opening the list starts the counseling screen for result. The test walks that
 * screen's two pages from the package registered in server(), returns the result to the list, then
 * opens a fresh list, which must read the question back and stay on the list. The second test
 * posts ten counselings and scrolls to the end of that first page, checking that an empty older
 * page ends loading without any error reaching RxJava's global handler. signIn and waitFor are
 * helpers shared by both tests.
 */
package com.ixmero.android.application.mvp.consulting.view.counselinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.Finger;
import com.google.gson.Gson;
import com.ixmero.android.application.mvp.welcome.WelcomeSteps;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.counseling.view.CounselingActivity;
import com.ixmero.android.application.mvp.counseling.view.ViewPagerAdapter;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl;
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.server.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Counseling: with no counseling yet the list opens the package from the server; sending it lists the question. */
@RunWith(RobolectricTestRunner.class)
public class CounselingListActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
        // Registers one package holder whose two free views are linked v1 to v2 by next_view_vid;
        // v2 is the end view and its button reads Send.
        StandInServer.addContent("counseling_package_holders", "{\"id\": 7, \"counseling_branch_tag_name\": \"man_to_man\","
                + " \"counseling_branch_title\": \"Study counseling\", \"counseling_package\": {\"start_view_vid\": \"v1\", \"views\": ["
                + "{\"vid\": \"v1\", \"view_type\": \"free\", \"title\": \"What worries you?\", \"next_view_vid\": \"v2\", \"next_btn_message\": \"Next\"},"
                + "{\"vid\": \"v2\", \"view_type\": \"free\", \"title\": \"Send your question\", \"is_end_view\": true, \"next_btn_message\": \"Send\"}]}}");
    }

    /** Robolectric makes a new application for each test: undo the once-only set-ups of the previous one. */
    @After
    public void forgetProcessState() {
        TestPlanner.forgetProcessState();
        // Clears the error handler that emptyOlderPageDoesNotCrash installs, so it cannot swallow
        // errors in a later test.
        RxJavaPlugins.reset();
    }

    @Test
    public void packageIsAnsweredAndListed() throws Exception {
        signIn(RuntimeEnvironment.getApplication());
        // The list is opened for the counseling type; the same intent is reused later for the
        // second list screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CounselingListActivity.class)
                .putExtra(CounselingActivity.EXTRA_TYPE, CounselingActivity.TYPE_COUNSELING);

        CounselingListActivity list = Robolectric.buildActivity(CounselingListActivity.class, open).setup().get();
        ShadowActivity.IntentForResult[] create = new ShadowActivity.IntentForResult[1];
        // A lambda may only capture effectively final locals, so the started intent is written
        // into a one-slot array. The wait also ends if the list finishes without starting
        // anything, and the assertion below then reports it.
        waitFor(() -> (create[0] = shadowOf(list).getNextStartedActivityForResult()) != null || list.isFinishing());
        assertNotNull("an empty list does not open a new counseling", create[0]);
        assertEquals(CounselingActivity.class.getName(), create[0].intent.getComponent().getClassName());

        // Built from the recorded intent, since Robolectric does not start it on its own.
        CounselingActivity counseling = Robolectric.buildActivity(CounselingActivity.class, create[0].intent).setup().get();
        ViewPager pager = counseling.findViewById(R.id.viewPager);
        // The adapter is set only once the package has loaded from the server.
        waitFor(() -> pager.getAdapter() != null);
        assertNotNull("the package did not load", pager.getAdapter());
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        // One page per view in the package, v1 and v2.
        assertEquals(2, pages.getCount());
        // The second page is made beside the first; waiting for its view means both pages can be
        // read below.
        waitFor(() -> pages.getViewHash().get(1) != null);
        View first = pages.getViewHash().get(0);
        assertEquals("What worries you?", ((TextView) first.findViewById(R.id.textView_title)).getText().toString());
        // A free view's next button starts enabled, so the first page can be passed without an
        // answer.
        assertTrue(first.findViewById(R.id.button_next).isEnabled());
        Finger.text(counseling.findViewById(R.id.toolbar), counseling.getString(R.string.label_counseling));   // the bar's title

        // The bar is on top; each page's next button sits under its answers and is tapped where drawn.
        int[] bar = new int[2], answers = new int[2], next = new int[2];
        // Index 1 of each location is the y coordinate in the window; a smaller value is higher on
        // screen.
        counseling.findViewById(R.id.toolbar).getLocationInWindow(bar);
        first.findViewById(R.id.recyclerView).getLocationInWindow(answers);
        first.findViewById(R.id.button_next).getLocationInWindow(next);
        assertTrue("the bar is not on top", bar[1] < answers[1]);
        assertTrue("next sits above the answers", answers[1] < next[1]);
        Finger.tap(Finger.text(first, ((TextView) first.findViewById(R.id.button_next)).getText()));
        // Next on v1 moves the pager to v2, at index 1.
        assertEquals(1, pager.getCurrentItem());
        WelcomeSteps.settle(pager); // the page slides in
        // v2 is the end view, so its button sends the package and the counseling screen finishes
        // with its result.
        Finger.tap(pages.getViewHash().get(1).findViewById(R.id.button_next));
        waitFor(counseling::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(counseling).getResultCode());
        Intent result = shadowOf(counseling).getResultIntent();

        // Hands the counseling screen's result to the list as the answer to the request that
        // opened it; the row is counted at once, without another wait.
        shadowOf(list).receiveResult(create[0].intent, Activity.RESULT_OK, result);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());

        // A new list screen reads the question back from the server and stays on the list.
        CounselingListActivity again = Robolectric.buildActivity(CounselingListActivity.class, open).setup().get();
        RecyclerView againRows = again.findViewById(R.id.recyclerView);
        // Either outcome ends the wait: rows read from the server, or the list finishing as it did
        // when no counseling existed.
        waitFor(() -> againRows.getAdapter().getItemCount() > 0 || again.isFinishing());
        assertFalse(again.isFinishing());
        assertEquals(1, againRows.getAdapter().getItemCount());
        // No counseling screen is started, because the list already holds a question.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void emptyOlderPageDoesNotCrash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn(context);
        CounselingPackageJson pkg = new Gson().fromJson("{\"counseling_branch_tag_name\": \"man_to_man\", \"category_name\": \"Study\","
                + " \"start_view_vid\": \"v1\", \"views\": [{\"vid\": \"v1\", \"view_type\": \"free\", \"title\": \"Why?\", \"is_end_view\": true}]}",
                CounselingPackageJson.class);
        // Posts ten counselings before the list opens, blocking on each so that all exist when it
        // loads.
        for (int i = 0; i < 10; i++) APIManager.Companion.getV2Client().postCounseling(new CounselingCtrl.Counseling.Post.Body(null, pkg)).blockingGet();

        // A full first page; scrolling to its end finds no older counseling. The app sets no Rx error handler, so what
        // reaches it would crash the app.
        List<Throwable> crashes = new ArrayList<>();
        // Collects whatever reaches the global handler instead of letting it throw.
        RxJavaPlugins.setErrorHandler(crashes::add);
        Intent open = new Intent(context, CounselingListActivity.class).putExtra(CounselingActivity.EXTRA_TYPE, CounselingActivity.TYPE_COUNSELING);
        CounselingListActivity list = Robolectric.buildActivity(CounselingListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        CounselingListAdapter adapter = (CounselingListAdapter) rows.getAdapter();
        // The first page is waited for in full before scrolling.
        waitFor(() -> adapter.getItemCount() >= 10);
        // Scrolling to the last row, index 9, is what asks for the older page.
        rows.scrollToPosition(9);
        // The footer shows while the older page loads and goes once loading ends, so both states
        // are waited for in turn.
        waitFor(adapter::isUseFooter);
        waitFor(() -> !adapter.isUseFooter());
        // An empty ArrayList prints as [], so a failure shows the collected errors in its message.
        assertEquals("[]", crashes.toString());
        // The empty older page adds no rows.
        assertEquals(10, adapter.getItemCount());
    }

    /** Signs in as the app's email sign-in does: account first, then the user into the account's Realm. */
    static void signIn(Context context) {
        // Every device has an Android id; Robolectric's is unset.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a2b9d8e7f60");
        AccountHelper account = AccountHelper.from(context);
        // Registration runs only when the helper reports no signed-in account, so a second call
        // within one application reuses the existing account.
        if (!account.isSignedIn()) {
            // nanoTime gives each registration its own email, so repeated runs against one server
            // never register the same one twice.
            String email = "t4-" + System.nanoTime() + "@example.com";
            UserDTO user = APIManager.Companion.getV1Client()
                    .register(email, "secret123", "Reader", null, "", new PreferenceDTO()).blockingGet();
            account.addAccount(user);
            account.updateRealm(user);
        }
        // The API client is logged in on every call, including when the account already existed,
        // with the stored email and token.
        APIManager.Companion.login(account.getEmail(), account.getAuthenticationToken());
    }

    /**
     * Same polling as the detail test: up to 400 rounds of 10 ms on the main looper's clock plus
     * 25 ms of real sleep, then one final idle; a timeout just returns.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
