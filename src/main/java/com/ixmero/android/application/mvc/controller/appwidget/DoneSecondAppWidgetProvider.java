/*
 * Drives home-screen widgets that show today's completed-time value for the signed-in user.
 * onUpdate() reads the value once from Realm and renders one RemoteViews per widget id. Each view
 * uses that widget's saved opacity and opens AppWidgetDialogActivity when tapped. onDeleted()
 * removes the deleted widgets' entries from the shared AppWidgetPreference singleton and saves it.
 * The static update() overloads broadcast the standard update action so onUpdate() runs with the
 * chosen ids.
 */
package com.ixmero.android.application.mvc.controller.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.appwidget.DoneSecondAppWidgetRemoteView;
import com.ixmero.android.application.mvc.helper.appwidget.DoneSecondAppWidgetSetting;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.util.AppWidgetPreference;
import com.ixmero.android.application.util.DateProvider;

import com.ixmero.application.util.PendingIntentRequestCodes;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class DoneSecondAppWidgetProvider extends AppWidgetProvider {

    /**
     * Each widget id is added to this base, so every widget keeps a distinct PendingIntent whose
     * appWidgetId extra is not overwritten by FLAG_UPDATE_CURRENT.
     */
    private static final int RQST_CODE = PendingIntentRequestCodes.AppWidget.DONE_SECOND;
    public static final String WIDGET_NAME = "DoneSecondAppWidgetProvider";

    /**
     * Writes the preference only if it is already loaded; an unloaded preference has no changes to
     * save.
     */
    private void commitSettingChanges(final Context context) {

        AppWidgetPreference preference = AppWidgetPreference.getInstance();

        if (preference.isInitialized()) {
            preference.save(context);
        }
    }

    /**
     * Acts only on a loaded preference. onDeleted() never loads it, so with no prior load in this
     * process nothing is removed.
     */
    private void deleteSettings(final int[] appWidgetIds) {

        AppWidgetPreference preference = AppWidgetPreference.getInstance();

        if (preference.isInitialized()) {
            for (int appWidgetId : appWidgetIds) {
                preference.getSettings()
                        .deleteDoneSecondAppWidgetSetting(appWidgetId);
            }
        }
    }

    /**
     * Removes completed and expired tasks from the given list in place. It iterates over a copy so
     * that calling remove() does not break the loop's iterator with a
     * ConcurrentModificationException.
     */
    private static void filterByTaskState(final List<Task> tasks) {
        List<Task> removes = new ArrayList<>();
        removes.addAll(tasks);
        for (Task task : removes) {
            if (task.getCompleted() || TaskState.Expired == task.getState()) {
                tasks.remove(task);
            }
        }
    }

    /**
     * Returns three kinds of value: -1 when no one is signed in, 0 when signed in but no user
     * record is found, and otherwise the user's value for today. The Realm instance is closed
     * before each signed-in return.
     */
    private static int getDoneSecond(final Context context) {
        int intDoneSecond;

        if (AccountHelper.from(context).isSignedIn()) { // 로그인 한 경우
            Realm realm = IxmeroRealm.get().ixmero();

            User user = AccountHelper.from(context).getSignedUser(realm);

            if (user == null) {
                realm.close();
                return 0;
            }

            intDoneSecond = user.intDoneSecond(DateProvider.getInstance().getTodayIntDate());

            realm.close();
        } else {
            intDoneSecond = -1; // 로그인하지 않은 경우
        }

        return intDoneSecond;
    }

    private static RemoteViews getWidgetRemoteViews(final Context context,
                                                    final int appWidgetId,
                                                    final int intDoneSecond) {
        DoneSecondAppWidgetRemoteView remoteView;
        AppWidgetPreference preference;
        int opacity;

        preference = AppWidgetPreference.getInstance();

        // Lazily loads the preference on first use. The default opacity is used if loading fails
        // or the widget has no saved setting.
        if (preference.isInitialized() || preference.initialize(context)) {
            DoneSecondAppWidgetSetting setting = preference.getSettings().getDoneSecondAppWidgetSetting(appWidgetId);

            if (setting != null) {
                opacity = setting.getOpacity();
            } else {
                opacity = 127;  // 50%
            }
        } else { // 혹시라도 AppWidgetPreference에 setting이 없다면
            opacity = 127;  // 50%
        }

        // 위젯 클릭 시, AppWidgetDialogActivity 실행
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                RQST_CODE + appWidgetId, /** 구분될 수있는 ID 생성. **/
                AppWidgetDialogActivity.intent(context)
                        .appWidgetId(appWidgetId)
                        .appWidgetName(WIDGET_NAME)
                        .get(), PendingIntent.FLAG_UPDATE_CURRENT);

        // The -1 and 0 cases from getDoneSecond() are passed through unchanged; the remote view
        // decides how to display them.
        remoteView = new DoneSecondAppWidgetRemoteView(context, opacity);
        remoteView.setOnClickListener(contentIntent);
        remoteView.setDoneSecond(intDoneSecond);

        return remoteView;
    }

    /**
     * Refreshes all placed instances of this widget.
     */
    public static void update(final Context context) {

        update(context, AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, DoneSecondAppWidgetProvider.class)));
    }

    public static void updateWidgets(final Context context,
                                     final AppWidgetManager appWidgetManager,
                                     final int[] appWidgetIds) {

        // Read once for the whole batch, since the value does not depend on the widget id.
        final int intDoneSecond = getDoneSecond(context);

        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, getWidgetRemoteViews(context, appWidgetId, intDoneSecond));
        }
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        // The Realm accessor is set up before any settings work because the receiver can run on
        // its own.
        IxmeroRealm.get().init(context);
        deleteSettings(appWidgetIds);
        commitSettingChanges(context);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // Initialization must come first, because updateWidgets() opens Realm through the same
        // accessor.
        IxmeroRealm.get().init(context);
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    public static void update(final Context context, final int appWidgetId) {
        update(context, new int[]{appWidgetId});
    }

    /**
     * Refreshes through a broadcast that AppWidgetProvider.onReceive() routes to onUpdate(),
     * rather than drawing here. A null context is ignored.
     */
    public static void update(final Context context, final int[] appWidgetIds) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DoneSecondAppWidgetProvider.class);

        // if intent action is "android.appwidget.action.APPWIDGET_UPDATE"
        // then the onReceive method of receiver will call
        // the onUpdate method.
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        context.sendBroadcast(intent);
    }
}
