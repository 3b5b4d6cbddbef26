/*
 * Home-screen widget that lists study tasks, one set of views per widget id. update() sends an
 * ACTION_APPWIDGET_UPDATE broadcast to this provider, and onUpdate then rebuilds each widget. Each
 * widget reads its saved opacity from AppWidgetPreference (127 if none), tints its header with it,
 * and binds its list to TaskIndexAppWidgetService with the id and opacity. It also wires
 * PendingIntents for refresh, settings and row clicks. When widgets are deleted, their settings
 * are removed and the preference is saved.
 */
package com.ixmero.application.mvc.controller.receiver.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.TaskStackBuilder;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.appwidget.AppWidgetDialogActivity;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvc.helper.appwidget.TaskIndexAppWidgetSetting;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.util.AppWidgetPreference;
import com.ixmero.application.mvc.controller.service.appwidget.TaskIndexAppWidgetRefreshReceiver;
import com.ixmero.application.mvc.controller.service.appwidget.TaskIndexAppWidgetService;
import com.ixmero.application.util.PendingIntentRequestCodes;

/**
 * 홈화면에 표시할 공부계획 위젯 클래스.
 */
public class TaskIndexAppWidgetProvider extends AppWidgetProvider {
    public static final String WIDGET_NAME = "TaskIndexAppWidgetProvider";

    private static RemoteViews getWidgetRemoteViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // 설정값
        int opacity = 127;

        AppWidgetPreference appWidgetPreference = AppWidgetPreference.getInstance();
        // The shared preference is initialized lazily here; if that fails or no setting exists for
        // this id, opacity stays at 127.
        if (appWidgetPreference.isInitialized() || appWidgetPreference.initialize(context)) {
            // 저장된 설정값 calling
            TaskIndexAppWidgetSetting taskIndexAppWidgetSetting =
                    appWidgetPreference.getSettings().getTaskIndexAppWidgetSetting(appWidgetId);

            if (taskIndexAppWidgetSetting != null) {
                opacity = taskIndexAppWidgetSetting.getOpacity();
            }
        }

        Intent intent = new Intent(context, TaskIndexAppWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.putExtra("opacity", opacity);
        // Putting the intent's URI form into its data makes each widget's adapter intent differ,
        // because intents that differ only in extras count as equal and the system would reuse one
        // adapter.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        // The header colour below drops the primary colour's alpha by subtracting 0xFF000000,
        // which assumes the colour is fully opaque, then adds opacity as the alpha byte, so opaque
        // 0xFF3366CC with opacity 127 becomes 0x7F3366CC.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_task_index);
        // 기본 색상의 알파값을 opacity로 교체
        remoteViews.setInt(R.id.linearLayout_header,
                "setBackgroundColor",
                context.getResources().getColor(R.color.primary) - 0xFF000000 + (opacity * 0x1000000));

        // The refresh intent uses one fixed request code, so every widget shares the same refresh
        // broadcast.
        remoteViews.setOnClickPendingIntent(R.id.imageButton_refresh, getRefreshPendingIntent(context));

        remoteViews.setViewVisibility(R.id.imageButton_setting, View.VISIBLE);
        // The request code is offset by the widget id so each widget keeps its own settings
        // intent, carrying its id and WIDGET_NAME.
        remoteViews.setOnClickPendingIntent(R.id.imageButton_setting, getSettingPendingIntent(context, appWidgetId));

        remoteViews.setRemoteAdapter(
                R.id.listView_tasks,
                intent
        );
        // textView_createTask is shown in place of the list whenever the adapter has no rows.
        remoteViews.setEmptyView(R.id.listView_tasks, R.id.textView_createTask);

        // Rows supply fill-in intents that are merged into this template when a row is tapped.
        remoteViews.setPendingIntentTemplate(
                R.id.listView_tasks,
                getStartActivityPendingIntent(context, appWidgetId)
        );

        return remoteViews;
    }

    private static void deleteSettings(int[] appWidgetIds) {
        AppWidgetPreference appWidgetPreference = AppWidgetPreference.getInstance();
        // Deletion only changes settings that are already loaded in this process; otherwise
        // nothing is removed.
        if (appWidgetPreference.isInitialized()) {
            for (int appWidgetId : appWidgetIds) {
                appWidgetPreference.getSettings().deleteTaskIndexAppWidgetSetting(appWidgetId);
            }
        }
    }

    private static void commitSettingChanges(Context context) {
        AppWidgetPreference appWidgetPreference = AppWidgetPreference.getInstance();
        if (appWidgetPreference.isInitialized()) {
            appWidgetPreference.save(context);
        }
    }

    public static void update(Context context) {
        // Targets every widget instance of this provider currently placed.
        update(
                context,
                AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(new ComponentName(context, TaskIndexAppWidgetProvider.class))
        );
    }

    public static void update(Context context, int appWidgetId) {
        update(context, new int[]{appWidgetId});
    }

    public static void update(Context context, int[] appWidgetIds) {
        // A null context is ignored, so callers without one can call this safely.
        if(context == null){
            return;
        }

        // Updating goes through a broadcast, so the rebuild runs in onUpdate just as a
        // system-triggered update would.
        Intent updateIntent = new Intent(context, TaskIndexAppWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(updateIntent);
    }

    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews widgetRemoteViews = getWidgetRemoteViews(context, appWidgetManager, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, widgetRemoteViews);
        }
        // One call for all ids makes each list's service reload its rows after the views are
        // replaced.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listView_tasks);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        deleteSettings(appWidgetIds);
        // Saving comes after deletion so that the removals are written out.
        commitSettingChanges(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    private static PendingIntent getRefreshPendingIntent(Context context) {
        Intent refreshIntent = new Intent(context, TaskIndexAppWidgetRefreshReceiver.class);
        return PendingIntent.getBroadcast(
                context,
                PendingIntentRequestCodes.AppWidget.INDEX_REFRESH,
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    private static PendingIntent getSettingPendingIntent(Context context, int appWidgetId) {
        return PendingIntent.getActivity(
                context,
                appWidgetId + PendingIntentRequestCodes.AppWidget.INDEX_OPACITY_SETTING,
                AppWidgetDialogActivity.intent(context)
                        .appWidgetId(appWidgetId)
                        .appWidgetName(WIDGET_NAME)
                        .get(),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    private static PendingIntent getStartActivityPendingIntent(Context context, int appWidgetId) {
        Intent startActivityIntent =
                TaskDetailActivity.intent(context).fromNotification(true).get();
        // CLEAR_TOP reuses an existing TaskDetailActivity in the task, closing the activities
        // above it.
        startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // MainActivity is placed under the detail screen, so pressing back from a tapped row lands
        // in the main screen.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
		taskStackBuilder.addParentStack(MainActivity.class);
		taskStackBuilder.addNextIntent(startActivityIntent);

		// The widget id is added to the base code so each widget gets a separate PendingIntent
		// instead of FLAG_UPDATE_CURRENT replacing another widget's.
		return taskStackBuilder.getPendingIntent(
		        appWidgetId + PendingIntentRequestCodes.AppWidget.INDEX_BASE,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }
}
