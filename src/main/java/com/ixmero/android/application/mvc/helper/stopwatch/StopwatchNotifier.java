/*
 * Builds the ongoing stopwatch notification for one task, with a custom layout that shows the task
 * name, a chronometer and either a start or a pause button. getNotification reads the context
 * field and both stored intents, so all three must be set before it is called. The two buttons
 * send the stored intents to a service. Tapping the notification body opens the stopwatch screen
 * for the task, with the main screen as its parent.
 */
package com.ixmero.android.application.mvc.helper.stopwatch;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2;
import com.ixmero.android.application.util.IxmeroNotificationChannelType;
import com.ixmero.android.application.util.IxmeroNotificationChannelUtil;

public class StopwatchNotifier {

    Context context;
    private Intent pauseIntent, restartIntent;

    /**
     * Only on API 21 and above, this gives both text views one fixed text color and swaps the two
     * buttons to their lollipop drawables; older versions keep the layout's own styling.
     */
    private void changeTextColorIfLollipop(RemoteViews view) {

        if (21 <= android.os.Build.VERSION.SDK_INT) {

            int textColor = 0xff666666;

            view.setInt(R.id.textView_taskName, "setTextColor", textColor);
            view.setInt(com.kakao.auth.R.id.chronometer, "setTextColor", textColor);

            view.setInt(R.id.button_start, "setBackgroundResource", R.drawable.ic_notification_stopwatch_start_lollipop);
            view.setInt(R.id.button_pause, "setBackgroundResource", R.drawable.ic_notification_stopwatch_pause_lollipop);

        }
    }

    public Notification getNotification(StopwatchState stopwatchState, String taskName, long taskId, long duration) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_stopwatch2);
        changeTextColorIfLollipop(remoteViews);

        remoteViews.setTextViewText(R.id.textView_taskName, taskName);

        // The chronometer counts from base, so it shows the given duration at once. For example,
        // duration 90000 ms gives base = now - 90000, and it displays 01:30. It ticks only when
        // the state is RUNNING; otherwise it stays frozen at that value.
        long base = SystemClock.elapsedRealtime() - duration;
        remoteViews.setChronometer(com.kakao.auth.R.id.chronometer, base, null, StopwatchState.RUNNING == stopwatchState);

        // The two service PendingIntents use different request codes so one does not replace the
        // other. FLAG_UPDATE_CURRENT makes a rebuilt notification carry the current extras of the
        // stored intent.
        PendingIntent restartPendingIntent = PendingIntent.getService(context, 50331649, restartIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.button_start, restartPendingIntent);

        PendingIntent pausePendingIntent = PendingIntent.getService(context, 50331650, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.button_pause, pausePendingIntent);

        // Exactly one of the two buttons is shown: pause while running, start in every other
        // state.
        if (StopwatchState.RUNNING == stopwatchState) {
            remoteViews.setViewVisibility(R.id.button_start, View.GONE);
            remoteViews.setViewVisibility(R.id.button_pause, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.button_start, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.button_pause, View.GONE);
        }

        // 사용자가 Notification 을 강제로 없앨 수 없게 한다.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setOngoing(true);
        // The small icon also reflects the state, play while running and pause otherwise, so it
        // stays visible when the custom view is collapsed.
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setSmallIcon(StopwatchState.RUNNING == stopwatchState ? R.drawable.ic_play_circle : R.drawable.ic_pause_circle);

        mBuilder.setTicker(context.getString(R.string.message_start_some_task, taskName));
        mBuilder.setContent(remoteViews);

        // The tap target reuses an existing StopwatchActivity2 instance through SINGLE_TOP with
        // CLEAR_TOP, and it passes the task id with a flag to start straight away.
        Intent stopwatchIntent = new Intent(context, StopwatchActivity2.class);
        stopwatchIntent.putExtra("EXTRA_TASK_ID", taskId);
        stopwatchIntent.putExtra("EXTRA_SHOULD_START_IMMEDIATELY", true);
        stopwatchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // addParentStack puts the parent activities of MainActivity under the stopwatch screen, so
        // Back from it returns into the app instead of leaving it.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(stopwatchIntent);

        // A notification channel is attached only on API 26 and above, where one is needed; it is
        // done before build() so the built notification carries it.
        if (26 <= android.os.Build.VERSION.SDK_INT) {
            IxmeroNotificationChannelUtil.INSTANCE.connectNotificationChannel(IxmeroNotificationChannelType.STOPWATCH, context, mBuilder, null, 2);
        }
        // This request code differs from both button codes, so the content intent stays separate
        // from the button intents.
        mBuilder.setContentIntent(stackBuilder.getPendingIntent(50331648, PendingIntent.FLAG_UPDATE_CURRENT));

        return mBuilder.build();
    }

    public void setPauseIntent(Intent pauseIntent) {
        this.pauseIntent = pauseIntent;
    }

    public void setRestartIntent(Intent restartIntent) {
        this.restartIntent = restartIntent;
    }
}
