/*
 * Runs the studied-time widget through its setup as a home screen would. It records 4500 seconds
 * on today's two-hour task, places the widget, reads the configure activity named in the provider
 * info, sets 20% transparency in that screen's dialog and confirms. It checks the returned result,
 * the stored alpha, and finally replays the screen's update broadcast into the provider to check
 * the drawn background and time. configureActivity is shared with the D-day widget test.
 */
package com.ixmero.android.application.mvc.controller.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.controller.appwidget.config.DoneSecondWidgetConfigActivity_;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreateHelperUtil;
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

/** Home-screen widgets: the studied-time widget is configured on its screen and shows today's studied time. */
@RunWith(RobolectricTestRunner.class)
public class DoneSecondAppWidgetProviderTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void configuredWidgetShowsStudiedTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestPlanner.signIn(app);
        // A two-hour time task with 1 h 15 min done today.
        Realm realm = IxmeroRealm.get().ixmero();
        TaskCreateViewData form = new TaskCreateViewData(30).setName("Reading")
                .setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(7200).setSupplementDayOfWeek(-1);
        AutoSchedulingService scheduling = new AutoSchedulingService(app);
        Task task = scheduling.create(TaskCreateHelperUtil.Companion.getTaskFromViewData(form, realm),
                AccountHelper.from(app).getSignedUser(realm), realm);
        // 4500 seconds is 1 hour 15 minutes, shown as "1:15" below; the task's target is 7200
        // seconds.
        scheduling.updateBySecond(4500, task.getDay(DateUtil.getIntTodayDate()), realm);
        realm.close();

        // The host places the widget and opens the configure screen its provider info names.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(DoneSecondAppWidgetProvider.class, R.layout.appwidget_done_second);
        // Read from the provider info XML instead of naming the class, so a wrong configure
        // attribute fails the test.
        String configureName = configureActivity(app, R.xml.appwidget_done_second_info);
        assertEquals(DoneSecondWidgetConfigActivity_.class.getName(), configureName);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app, configureName)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Activity screen = Robolectric.buildActivity(DoneSecondWidgetConfigActivity_.class, configure).setup().get();
        // Idling runs work the screen posted during setup, so the dialog exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar transparency = dialog.findViewById(R.id.seekBar_opacity);
        // A newly placed widget's transparency starts at 50.
        assertEquals(50, transparency.getProgress());
        transparency.setProgress(20);
        // The label follows the bar as a percent: progress 20 reads "20%".
        assertEquals("20%", ((TextView) dialog.findViewById(R.id.textView_opacity)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted: saving the setting, setting the result and sending
        // the update broadcast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default of -1 keeps a missing extra from matching any real widget id.
        assertEquals(widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // 20% transparency is stored as alpha 204 in the widget settings.
        assertEquals(true, AppWidgetPreference.getInstance().initialize(app));
        // Transparency is stored as the inverse alpha: 255 × (100 − 20) / 100 = 204.
        assertEquals(204, AppWidgetPreference.getInstance().getSettings().getDoneSecondAppWidgetSetting(widgetId).getOpacity());

        // The screen asked its provider to redraw that widget. Robolectric hands an explicit broadcast to every
        // receiver whose filter has its action; the phone gives it to the named provider only, so it goes there last.
        Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(DoneSecondAppWidgetProvider.class.getName(), update.getComponent().getClassName());
        // Delivered by hand to one new provider only, as the named component would receive it on a
        // phone.
        new DoneSecondAppWidgetProvider().onReceive(app, update);
        // The update drew the widget with that background and today's studied time.
        Map<?, ?> widgets = ReflectionHelpers.getField(shadowOf(manager), "widgetInfos");
        RemoteViews drawn = ReflectionHelpers.getField(widgets.get(widgetId), "lastRemoteViews");
        // Alpha 204 in the top byte with zero colour bits. 204 << 24 sets the sign bit, giving the
        // int -872415232, which the field's unboxed value must equal bit for bit.
        assertEquals(204 << 24, (int) ReflectionHelpers.getField(drawn, "backgroundColor"));
        TextView time = ReflectionHelpers.getField(drawn, "textView_doneSecond");
        assertEquals("1:15", time.getText().toString());
    }

    /** The configure activity that the widget's provider info names, as the host reads it. */
    static String configureActivity(Application app, int providerInfo) throws Exception {
        // Skips parser events up to the first start tag, the file's root element, which holds the
        // configure attribute in the Android namespace; the result is null when the attribute is
        // absent.
        XmlResourceParser xml = app.getResources().getXml(providerInfo);
        while (xml.next() != XmlResourceParser.START_TAG) ;
        return xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
    }
}
