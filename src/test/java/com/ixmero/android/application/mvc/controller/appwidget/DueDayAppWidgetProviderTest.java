/*
 * Gives the signed user two D-days, 10 and 3 days from today, with only the nearer one selected,
 * then places the D-day widget and opens its configure screen from the provider info. It sets the
 * transparency bar to 100, confirms, checks the result and the stored alpha, then replays the
 * screen's update broadcast into the provider. The drawn widget must show a clear background, the
 * selected D-day's countdown and its title. The configure name is read with
 * DoneSecondAppWidgetProviderTest.configureActivity.
 */
package com.ixmero.android.application.mvc.controller.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.mvc.controller.appwidget.config.DueDayWidgetConfigActivity_;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.util.AppWidgetPreference;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import io.realm.Realm;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Home-screen widgets: the D-day widget is configured on its screen and shows the selected D-day. */
@RunWith(RobolectricTestRunner.class)
public class DueDayAppWidgetProviderTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void configuredWidgetShowsSelectedDDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestPlanner.signIn(app);
        // The user's selected D-day is three days ahead; another one is not selected.
        Realm realm = IxmeroRealm.get().ixmero();
        // Both D-days are written in one transaction because addDDay writes to the realm and opens
        // none itself.
        realm.beginTransaction();
        // Not selected and further off, so showing this title would mean the widget ignored the
        // selected flag.
        addDDay(realm, "Mock test", DateUtil.getIntDateFrom(DateUtil.getRealIntTodayDate(), 10), false);
        // The selected D-day is three days from today's real date, giving "D - 3" below.
        addDDay(realm, "Final exam", DateUtil.getIntDateFrom(DateUtil.getRealIntTodayDate(), 3), true);
        realm.commitTransaction();
        realm.close();

        // The host places the widget and opens the configure screen its provider info names.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(DueDayAppWidgetProvider.class, R.layout.appwidget_due_day);
        String configureName = DoneSecondAppWidgetProviderTest.configureActivity(app, R.xml.appwidget_due_day_info);
        assertEquals(DueDayWidgetConfigActivity_.class.getName(), configureName);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app, configureName)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Activity screen = Robolectric.buildActivity(DueDayWidgetConfigActivity_.class, configure).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar_opacity)).setProgress(100);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the saving, the result and the broadcast that the positive button posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // 100% transparency is stored as alpha 0.
        assertEquals(true, AppWidgetPreference.getInstance().initialize(app));
        // 255 × (100 − 100) / 100 = 0, so a fully transparent setting is stored as alpha 0.
        assertEquals(0, AppWidgetPreference.getInstance().getSettings().getDueDayAppWidgetSetting(widgetId).getOpacity());

        // Robolectric hands an explicit broadcast to every receiver whose filter has its action; the phone gives
        // it to the named provider only, so it goes there last.
        Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(DueDayAppWidgetProvider.class.getName(), update.getComponent().getClassName());
        // Delivered to a single new provider, standing in for the phone's delivery to the named
        // component.
        new DueDayAppWidgetProvider().onReceive(app, update);
        Map<?, ?> widgets = ReflectionHelpers.getField(shadowOf(manager), "widgetInfos");
        RemoteViews drawn = ReflectionHelpers.getField(widgets.get(widgetId), "lastRemoteViews");
        // Alpha 0 with zero colour bits makes the whole int 0.
        assertEquals(0, (int) ReflectionHelpers.getField(drawn, "backgroundColor"));
        assertEquals("D - 3", ((TextView) ReflectionHelpers.getField(drawn, "textView_dueDay")).getText().toString());
        // The title comes from the selected D-day even though "Mock test" was added first.
        assertEquals("Final exam", ((TextView) ReflectionHelpers.getField(drawn, "textView_title")).getText().toString());
    }

    /** Added to the signed user's D-days as the D-day settings do. */
    private static void addDDay(Realm realm, String name, int date, boolean selected) {
        DDay dDay = new DDay();
        dDay.setName(name);
        dDay.setDate(date);
        dDay.setSelected(selected);
        // The D-day that add returns is appended to the signed user's list; the caller must hold
        // an open transaction.
        AccountHelper.from(RuntimeEnvironment.getApplication()).getSignedUser(realm).getDDays().add(dDay.add(realm));
    }
}
