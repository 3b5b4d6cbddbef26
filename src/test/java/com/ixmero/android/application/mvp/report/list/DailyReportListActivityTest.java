package com.ixmero.android.application.mvp.report.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.report.detail.DailyReportDetailActivity;
import com.ixmero.android.application.mvp.report.detail.DailyReportDetailInteractorImpl_;
import com.ixmero.android.application.mvp.report.detail.DailyReportDetailPresenterImpl;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.report.DailyReportDetailJson;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 11 (daily report): a published report is listed, opens its detail screen, and the detail interactor loads it. */
@RunWith(RobolectricTestRunner.class)
public class DailyReportListActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void publishedReportIsListedAndLoaded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn(context);
        String date = String.valueOf(DateUtil.getIntTodayDate());
        DailyReportDetailJson published = APIManager.Companion.getV2Client().postDailyReport(date).blockingGet();

        DailyReportListActivity_ list = Robolectric.buildActivity(DailyReportListActivity_.class).setup().get();
        RecyclerView reports = list.findViewById(R.id.recyclerView_reportList);
        waitFor(() -> reports.getAdapter().getItemCount() > 0 || list.isFinishing());
        assertFalse("the list closed on loading", list.isFinishing());
        assertEquals(1, reports.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder row = reports.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals(published.getTitle(), ((TextView) row.itemView.findViewById(R.id.textView_reportTitle)).getText().toString());
        row.itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("the row opens no report", next);
        assertEquals(DailyReportDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(date, next.getStringExtra(DailyReportDetailActivity.EXTRA_PUBLISH_DATE));

        DailyReportDetailPresenterImpl.ViewModel[] loaded = new DailyReportDetailPresenterImpl.ViewModel[1];
        Exception[] failed = new Exception[1];
        DailyReportDetailInteractorImpl_.getInstance_(context).loadViewModel(date,
                new DailyReportDetailPresenterImpl.OnLoadViewModelListener() {
                    @Override
                    public void onSuccesed(DailyReportDetailPresenterImpl.ViewModel viewModel) {
                        loaded[0] = viewModel;
                    }

                    @Override
                    public void onFailed(Exception e) {
                        failed[0] = e;
                    }
                });
        waitFor(() -> loaded[0] != null || failed[0] != null);
        assertNotNull("the report did not load: " + failed[0], loaded[0]);
        assertEquals(published.getTitle(), loaded[0].getTitle());
        assertEquals(published.getYesterdayAchievementRate() + "%", loaded[0].getDailyAchievementRate());
    }

    /** Signs in as the app's email sign-in does: account first, then the user into the account's Realm. */
    static void signIn(Context context) {
        // Every device has an Android id; Robolectric's is unset.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a2b9d8e7f60");
        AccountHelper account = AccountHelper.from(context);
        if (!account.isSignedIn()) {
            String email = "t4-" + System.nanoTime() + "@example.com";
            UserDTO user = APIManager.Companion.getV1Client()
                    .register(email, "secret123", "Reader", null, "", new PreferenceDTO()).blockingGet();
            account.addAccount(user);
            account.updateRealm(user);
        }
        APIManager.Companion.login(account.getEmail(), account.getAuthenticationToken());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
