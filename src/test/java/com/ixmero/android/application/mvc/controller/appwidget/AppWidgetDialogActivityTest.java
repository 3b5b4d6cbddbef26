/*
 * Places the studied-time widget with nobody signed in, checks that it shows zero time, then taps
 * it twice through tapAndChoose. Each tap starts AppWidgetDialogActivity_, whose dialog lists two
 * items. Item 1 must open DoneSecondWidgetConfigActivity_ for this widget id as a later (not
 * first) configuration, and item 0 must open SplashActivity. tapAndChoose takes each started
 * intent off Robolectric's queue, so each call sees only its own tap and choice.
 */
package com.ixmero.android.application.mvc.controller.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.draradex.proto.SplashActivity;
import com.ixmero.android.application.mvc.controller.appwidget.config.DoneSecondWidgetConfigActivity_;
import com.ixmero.server.StandInServer;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Home-screen widgets: a tap on a widget offers opening the app or that widget's settings. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetDialogActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void tapOpensAppOrWidgetSettings() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(DoneSecondAppWidgetProvider.class, R.layout.appwidget_done_second);
        // Nobody is signed in: the widget shows no studied time.
        Map<?, ?> widgets = ReflectionHelpers.getField(shadowOf(manager), "widgetInfos");
        Object drawn = ReflectionHelpers.getField(widgets.get(widgetId), "lastRemoteViews");
        // Zero seconds shown as hours and minutes, the same format that gives "1:15" for 4500
        // seconds in the studied-time test.
        assertEquals("0:00", ((TextView) ReflectionHelpers.getField(drawn, "textView_doneSecond")).getText().toString());

        // The second item opens this widget's settings screen, not as a first configuration.
        Intent settings = tapAndChoose(app, manager, widgetId, 1);
        assertEquals(DoneSecondWidgetConfigActivity_.class.getName(), settings.getComponent().getClassName());
        // The default of 0 makes a missing widget-id extra fail unless the widget id itself is 0.
        assertEquals(widgetId, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // The default of true makes a missing extra fail as well as an extra set to true.
        assertFalse(settings.getBooleanExtra("initialConfigure", true));

        // The first item starts the app at its launcher screen.
        Intent launch = tapAndChoose(app, manager, widgetId, 0);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    }

    /** Taps the widget, opens the activity its tap starts, picks an item of its dialog; returns the started intent. */
    private static Intent tapAndChoose(Application app, AppWidgetManager manager, int widgetId, int item) {
        // The click fires the intent the provider attached to the image, and idling the main
        // looper lets the activity start be recorded.
        shadowOf(manager).getViewFor(widgetId).findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so a second call returns the next
        // tap's intent, not this one.
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(AppWidgetDialogActivity_.class.getName(), tap.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, which shows the dialog read
        // on the next line.
        AppWidgetDialogActivity_ activity = Robolectric.buildActivity(AppWidgetDialogActivity_.class, tap).setup().get();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Checks that index 1 is the settings item before clicking by index, so a reordered list
        // fails here.
        assertEquals(activity.getString(R.string.label_opacity_setting), items.getAdapter().getItem(1).toString());
        items.performItemClick(items.getChildAt(item), item, items.getAdapter().getItemId(item));
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing either item has to finish the dialog activity.
        assertEquals(true, activity.isFinishing());
        // The intent the chosen item started, taken from the dialog activity's own shadow.
        return shadowOf(activity).getNextStartedActivity();
    }
}
