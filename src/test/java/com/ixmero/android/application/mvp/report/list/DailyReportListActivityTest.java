/*
 * Follows one path end to end: it signs in, stores a finished plan stamp dated yesterday in Realm,
 * syncs it to the server, lets the briefing screen publish the report, then opens the report list
 * and the detail screen and checks their pages. The order matters because each step reads what the
 * one before it left behind: the signed account, the Realm records and the server reached through
 * APIManager. Results arrive later than the calls that start them, so waits poll by idling the
 * main looper and sleeping between checks.
 */
package com.ixmero.android.application.mvp.report.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.EmotionState;
import com.ixmero.android.application.entity.realm.model.HealthState;
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.brief.interfaces.BriefActivityPresenter;
import com.ixmero.android.application.mvp.brief.view.BriefingActivity;
import com.ixmero.android.application.mvp.report.detail.DailyReportDetailActivity;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Daily report: the report today's brief publishes for yesterday is listed and opens in its detail screen, which tells of the day's plan finish. */
@RunWith(RobolectricTestRunner.class)
public class DailyReportListActivityTest {

    /**
     * Runs once per class, and starts the StandInServer only when the endpoint system property is
     * unset, so a run that sets the property keeps its own endpoint.
     */
    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void publishedReportIsListedAndOpened() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Must come before the transaction, because getSignedUser reads the user that signIn
        // writes into the account's Realm.
        signIn(context);
        // Yesterday's plan was finished; today's brief publishes its report.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // The stamp is created, filled and linked to the user's list inside one transaction,
            // so the sync that follows sees it complete.
            realm.executeTransaction(r -> {
                User user = AccountHelper.from(context).getSignedUser(r);
                PlanFinishStamp stamp = new PlanFinishStamp().add(r);
                // An offset of -1 dates the stamp yesterday, the day today's brief reports on.
                stamp.setDate(DateUtil.getIntDiffDateFromToday(-1));
                // What the plan-finish screen asks of the day.
                stamp.setConcentrationRate(4f);
                stamp.setHealthState(HealthState.good.name());
                stamp.setEmotionState(EmotionState.motivation.name());
                stamp.setBody("Finished the grammar chapter");
                stamp.setGoodThingText("Started on time");
                stamp.setBadThingText("Phone breaks");
                stamp.setImprovementThingText("Leave the phone outside");
                stamp.setUser(user);
                user.getPlanFinishStamps().add(stamp);
            });
        }
        // The plan-finish screen syncs the stamp as soon as it is stored.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        BriefingActivity brief = Robolectric.buildActivity(BriefingActivity.class, new Intent(context, BriefingActivity.class)).setup().get();
        // The brief holds its next button while it publishes the report (5 s after it loads).
        View next = brief.findViewById(R.id.textView_right);
        boolean publishing = false;
        // The loop ends only once the button has been seen disabled and is enabled again. For
        // example, the sequence enabled, disabled, enabled stops on the third round, while a
        // button that stays enabled never counts. Each round advances 100 ms of looper time, so
        // 200 rounds cover 20 s against the 5 s delay.
        for (int i = 0; i < 200 && !(publishing && next.isEnabled()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            publishing |= !next.isEnabled();
            Thread.sleep(20);
        }
        assertTrue("the brief did not publish the report", publishing && next.isEnabled());

        DailyReportListActivity_ list = Robolectric.buildActivity(DailyReportListActivity_.class).setup().get();
        RecyclerView reports = list.findViewById(R.id.recyclerView_reportList);
        // Also ends early if the activity finishes, so a failed load shows up in the assertion
        // below instead of as a timeout.
        waitFor(() -> reports.getAdapter().getItemCount() > 0 || list.isFinishing());
        assertFalse("the list closed on loading", list.isFinishing());
        // Exactly one row is expected: the report for yesterday's stamp.
        assertEquals(1, reports.getAdapter().getItemCount());

        // Lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition returns null
        // for a row that has not been laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder row = reports.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        // The row's title is read before the tap so the detail toolbar can be checked against it.
        String title = ((TextView) row.itemView.findViewById(R.id.textView_reportTitle)).getText().toString();
        Finger.tap(row.itemView);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull("the row opens no report", open);
        assertEquals(DailyReportDetailActivity.class.getName(), open.getComponent().getClassName());

        DailyReportDetailActivity detail = Robolectric.buildActivity(DailyReportDetailActivity.class, open).setup().get();
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        waitFor(() -> title.contentEquals(String.valueOf(toolbar.getTitle())) || detail.isFinishing());
        // Adds the latest toast to the message, since that is where a failed report load would
        // show.
        assertFalse("the report closed: " + ShadowToast.getTextOfLatestToast(), detail.isFinishing());
        assertEquals(title, String.valueOf(toolbar.getTitle()));

        // The bar is on top; the page tabs sit under it and turn the pages when tapped where drawn.
        View root = detail.getWindow().getDecorView();
        int[] bar = new int[2];
        // getLocationInWindow fills x then y, so index 1 holds the vertical position.
        toolbar.getLocationInWindow(bar);
        TextView resultTab = Finger.text(root, detail.getString(R.string.label_daily_report_result));
        int[] tab = new int[2];
        resultTab.getLocationInWindow(tab);
        // The tab must sit lower than the bar and within the top quarter of the window; with a
        // root 800 px high, its y must stay under 200.
        assertTrue("the page tabs are not under the bar", bar[1] < tab[1] && tab[1] < root.getHeight() / 4);
        ViewPager pages = detail.findViewById(R.id.viewPager);
        BriefActivityPresenter.BriefPagerAdapter adapter = (BriefActivityPresenter.BriefPagerAdapter) pages.getAdapter();
        // The result page tells of the day's plan finish: its concentration, health, mood and texts.
        View result = adapter.getViewAt(0);
        TextView feedback = result.findViewById(R.id.textView_content);
        assertTrue("the result page shows no plan-finish entries", feedback.isShown() && feedback.getHeight() > 0);
        for (String entry : new String[]{"Concentration: 4 of 5", "Health: good", "Mood: motivation", "Finished the grammar chapter",
                "Started on time", "Phone breaks", "Leave the phone outside"}) {
            assertTrue("the report lacks " + entry, feedback.getText().toString().contains(entry));
        }
        assertTrue("the result page's caption is not drawn", ((TextView) result.findViewById(R.id.textView_title)).getHeight() > 0);
        assertFalse("the result page shows the time table", result.findViewById(R.id.dailyReportTimeTableView).isShown());

        // Each tab is found by its visible text and tapped, which should move the pager to 1, 2
        // and 3 in turn.
        Finger.tap(Finger.text(root, detail.getString(R.string.label_daily_report_time_table)));
        assertEquals(1, pages.getCurrentItem());
        Finger.tap(Finger.text(root, detail.getString(R.string.label_daily_report_compare)));
        assertEquals(2, pages.getCurrentItem());
        assertTrue(Finger.shows(adapter.getViewAt(2), detail.getString(R.string.message_daily_report_third_title)));
        Finger.tap(Finger.text(root, detail.getString(R.string.label_daily_report_yesterday_plan)));
        assertEquals(3, pages.getCurrentItem());
    }

    /** Signs in as the app's email sign-in does: account first, then the user into the account's Realm. */
    static void signIn(Context context) {
        // Every device has an Android id; Robolectric's is unset.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a2b9d8e7f60");
        // Adding the account comes before updateRealm, which writes the user into the account's
        // Realm.
        AccountHelper account = AccountHelper.from(context);
        // An account that is already signed in is reused; otherwise a new one is registered.
        if (!account.isSignedIn()) {
            // nanoTime keeps the registered email distinct from earlier registrations on the same
            // server.
            String email = "t4-" + System.nanoTime() + "@example.com";
            UserDTO user = APIManager.Companion.getV1Client()
                    .register(email, "secret123", "Reader", null, "", PreferenceDTO.Companion.from()).blockingGet();
            account.addAccount(user);
            account.updateRealm(user);
        }
        // Runs on both paths, so the API client always carries the stored token.
        APIManager.Companion.login(account.getEmail(), account.getAuthenticationToken());
    }

    /**
     * Polls up to 400 rounds. Each round advances 10 ms of looper time and then, if the condition
     * is still false, sleeps 25 ms so off-thread work can progress. That gives at most about 10 s
     * of real sleep. It returns silently on timeout, so callers assert afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        // Runs tasks posted after the condition turned true, so the views the caller checks next
        // are up to date.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
