/*
 * Task reminder screen that can appear over the lock screen. onCreate sets window flags, disables
 * the keyguard, reads the task id and title from the intent, shows a reminder dialog and posts a
 * system notification. The notification opens the stopwatch for the task on top of MainActivity.
 * Dialog callbacks lead to the stopwatch, to a postpone dialog that may schedule a later reminder,
 * or to closing. Each of these paths re-enables the keyguard and finishes, and onDestroy
 * re-enables it again. The same notification id is used for posting and for both cancel calls.
 */
package com.ixmero.application.mvc.controller.activity.notification.task;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.LayoutListener;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2;
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2;
import com.ixmero.android.application.util.IxmeroNotificationChannelType;
import com.ixmero.android.application.util.IxmeroNotificationChannelUtil;
import com.ixmero.application.mvc.controller.activity.TempBaseActivity;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;

import io.realm.Realm;

public class TaskNotificationActivity extends TempBaseActivity implements LayoutListener {

    /**
     * Intent extra keys. A missing id (read as -1) or a missing title ends the activity at once.
     */
    public static final String KEY_TASK_ID = "TaskNotificationActivity.KEY_TASK_ID";
    public static final String KEY_TASK_TITLE = "TaskNotificationActivity.KEY_TASK_TITLE";

    /**
     * Keyguard lock created on first use by either disable or re-enable, then shared by both.
     */
    private KeyguardManager.KeyguardLock keyguardLock;
    private long taskId;
    private String taskTitle;

    @Override
    public void finish() {
        super.finish();
        // Closes with no transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowFlags();
        disableKeyguard();
        // Runs after the window flags and keyguard change, so the dialog can appear over the lock
        // screen.
        sendTaskNotification();
    }

    @Override
    protected void onDestroy() {
        reenableKeyguard();
        super.onDestroy();
    }

    private void disableKeyguard() {
        if (keyguardLock == null) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        }
        // Disables the keyguard; each exit path below calls reenableKeyguard.
        keyguardLock.disableKeyguard();
    }

    /**
     * FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code, so the tap
     * carries the current task id.
     */
    private PendingIntent getStopwatchPendingIntent(long taskId) {
        TaskStackBuilder stackBuilder = makeTaskStackBuilder(this, taskId);
        return stackBuilder.getPendingIntent(0x5040000,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void initWindowFlags() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Builds a back stack of MainActivity and then the stopwatch, so pressing back from the
     * stopwatch lands in main. The stopwatch intent carries a Task view mode with this task id and
     * CLEAR_TOP.
     */
    private TaskStackBuilder makeTaskStackBuilder(Context context, long taskId) {
        StopwatchActivity2.InitialData.ViewMode.Task viewMode = new StopwatchActivity2.InitialData.ViewMode.Task(taskId);
        StopwatchActivity2.InitialData initialData = new StopwatchActivity2.InitialData(viewMode, true);
        Intent stopwatchIntent = initialData.serializeToIntent(new Intent(this, StopwatchActivity2.class));
        stopwatchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addParentStack(MainActivity.class);
        builder.addNextIntent(new Intent(context, MainActivity.class));
        builder.addNextIntent(stopwatchIntent);
        return builder;
    }

    /**
     * Creates the lock itself if needed, so re-enabling works even on a path where disable never
     * ran.
     */
    private void reenableKeyguard() {
        if (keyguardLock == null) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        }
        keyguardLock.reenableKeyguard();
    }

    private void sendNotification() {
        // Reads the plan-completed flag from the signed-in user and closes this short-lived Realm
        // right away.
        Realm ixmeroRealm = IxmeroRealm.get().ixmero();
        boolean todayPlanFinishCompleted = AccountHelper.from(this).getSignedUser(ixmeroRealm).isTodayPlanFinishCompleted();
        ixmeroRealm.close();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // Tapping the notification opens the same stopwatch stack that the OK button uses.
        builder.setContentIntent(getStopwatchPendingIntent(taskId));
        builder.setSmallIcon(R.drawable.ic_notification_app_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_ixmero_launcher));
        builder.setContentTitle(getString(R.string.label_app_name));
        builder.setContentText(getString(R.string.activity_task_notification_content_text_format, taskTitle));
        builder.setTicker(getString(R.string.activity_task_notification_content_text_format, taskTitle));
        builder.setLights(Color.GREEN, 1000, 2000);
        // Sound and vibration only when no stopwatch is running and today's plan is not finished
        if (!StopwatchService2.Companion.isStopwatchRunning(this) && !todayPlanFinishCompleted) {
            builder.setVibrate(new long[]{0, 750});
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        builder.setAutoCancel(true);

        // On Android O and later, the builder is attached to the TASK channel through the helper.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            IxmeroNotificationChannelUtil.INSTANCE.connectNotificationChannel(IxmeroNotificationChannelType.TASK, this, builder, null, 3);
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // The cancel calls in the dialog callbacks use this same id to remove the notification.
        notificationManagerCompat.notify(0x5030000, builder.build());
    }

    /**
     * The dialog runs first because showNotificationDialog loads taskId and taskTitle, which
     * sendNotification uses.
     */
    private void sendTaskNotification() {
        showNotificationDialog();
        sendNotification();
    }

    private void showNotificationDialog() {
        Intent intent = getIntent();
        taskId = intent.getLongExtra(KEY_TASK_ID, -1);
        taskTitle = intent.getStringExtra(KEY_TASK_TITLE);

        // Both extras are required; without them the activity ends and restores the keyguard.
        if (-1L == taskId || taskTitle == null) {
            finish();
            reenableKeyguard();
            return;
        }

        TaskNotificationDialogFragment.showDialog(getSupportFragmentManager(), taskTitle, new TaskNotificationDialogFragment.OnTaskNotificationDialogListener() {
            @Override
            public void onDismiss() {
                reenableKeyguard();
                finish();
            }

            @Override
            public void onNotifyLater() {
                showTaskLaterNotificationDialog();
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(TaskNotificationActivity.this);
                notificationManagerCompat.cancel(0x5030000);
            }

            @Override
            public void onStartStopwatchActivity() {
                // Opens the stopwatch stack only when no stopwatch is already running. The
                // notification is cancelled and the activity closed in either case.
                if (!StopwatchService2.Companion.isStopwatchRunning(TaskNotificationActivity.this)) {
                    TaskStackBuilder stackBuilder = makeTaskStackBuilder(TaskNotificationActivity.this, taskId);
                    stackBuilder.startActivities();
                }
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(TaskNotificationActivity.this);
                notificationManagerCompat.cancel(0x5030000);
                reenableKeyguard();
                finish();
            }
        });

    }

    private void showTaskLaterNotificationDialog() {
        // Checks the extras again before scheduling anything with them.
        if (-1L == taskId || taskTitle == null) {
            reenableKeyguard();
            finish();
            return;
        }

        TaskLaterNotificationDialogFragment.showDialog(getSupportFragmentManager(), delayedMinute -> {
            // -1 (never or dismissed) schedules nothing. Any other value asks the scheduling
            // service for a new reminder for this task after that many minutes.
            if (-1 != delayedMinute) {
                TaskNotificationSchedulingService.Companion.enqueueRegisterLaterNotification(this, taskId, delayedMinute);
            }

            reenableKeyguard();
            finish();
        });
    }
}
