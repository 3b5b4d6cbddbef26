/*
 * Home-screen task-list widget without a header. For each widget id, onUpdate binds the list to
 * TaskIndexNoHeaderAppWidgetService and sets a shared row-click template that opens task detail on
 * top of MainActivity. It then tells every updated list to reload its data. The other lifecycle
 * callbacks only call the superclass, and nothing is updated below Honeycomb.
 */
package com.ixmero.application.mvc.controller.receiver.appwidget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.TaskStackBuilder;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.application.mvc.controller.service.appwidget.TaskIndexNoHeaderAppWidgetService;

/**
 * 헤더가 없는 공부계획 위젯 클래스.
 */
public class TaskIndexNoHeaderAppWidgetProvider extends AppWidgetProvider {
    /**
     * This is added to each widget id to give every widget its own PendingIntent request code.
     */
    private static final int BASE_REQUEST_CODE = 67239936;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @SuppressLint("NewApi")
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            for (int appWidgetId : appWidgetIds) {
                Intent intent = new Intent(context, TaskIndexNoHeaderAppWidgetService.class);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // The intent's URI is used as its data so that intents for different widget ids do
                // not compare equal and share one adapter.
                intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

                RemoteViews remoteViews =
                        new RemoteViews(context.getPackageName(), R.layout.app_widget_task_index_no_header);
                // Ice Cream Sandwich and later use the two-argument setRemoteAdapter; older
                // releases need the overload that also takes the widget id.
                if (Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT) {
                    remoteViews .setRemoteAdapter(R.id.listView_tasks, intent);
                } else {
                    remoteViews.setRemoteAdapter(appWidgetId, R.id.listView_tasks, intent);
                }

                // setup an empty view for empty data
                remoteViews.setEmptyView(R.id.listView_tasks, R.id.textView_createTask);

                // setup a pending intent template shared by all rows

                Intent startActivityIntent =
                        TaskDetailActivity.intent(context).fromNotification(true).get();
                // CLEAR_TOP brings an existing detail screen forward instead of stacking a new
                // one.
                startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                // MainActivity sits under the detail screen, so back navigation returns to the
                // main screen.
                taskStackBuilder.addParentStack(MainActivity.class);
                taskStackBuilder.addNextIntent(startActivityIntent);

                // A per-widget request code keeps FLAG_UPDATE_CURRENT from overwriting other
                // widgets' templates.
                PendingIntent pendingIntent =
                        taskStackBuilder.getPendingIntent(
                                BASE_REQUEST_CODE + appWidgetId,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                remoteViews.setPendingIntentTemplate(R.id.listView_tasks, pendingIntent);

                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }

            // Called once after the loop, so all updated lists refetch their rows from the
            // service.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listView_tasks);
        }
    }
}
