/*
 * Turns an IxmeroNotification into a platform Notification and posts it. notify calls build, which
 * fills a NotificationCompat builder with text and icons, picks sound, vibration and light
 * defaults from the notification's flag bits, and sets a tap target. It also attaches a channel on
 * Android 8.0 and later, and applies a cooltime gate kept in the global preferences. The Context,
 * preference and NotificationManager fields are filled by IxmeroNotificationHelper_, so instances
 * come from getInstance. Image loading blocks the calling thread until Glide finishes.
 */
package com.ixmero.android.application.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.bumptech.glide.Glide;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.StopwatchPrefs_;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Builds notifications from a IxmeroNotification and posts them, suppressing them while the
 * stopwatch is running or a cooltime is active.
 */
public class IxmeroNotificationHelper {

    /**
     * Shared state set by IxmeroNotificationHelper_.init_; every method here except hasFlag reads
     * these, so they must be set before any call.
     */
    Context context;

    GlobalPrefs_ globalPrefs;

    StopwatchPrefs_ stopwatchPrefs;

    NotificationManager notificationManager;

    /**
     * Each call builds a new helper through getInstance_, so callers share no instance state
     * beyond what lives in the preferences.
     */
    public static IxmeroNotificationHelper_ getInstance(final Context p_context) {
        return IxmeroNotificationHelper_.getInstance_(p_context);
    }

    /**
     * Loads the given drawable, or the launcher icon when the id is 0 or negative, cropped to a
     * circle at the system large-icon size; returns null if the load is interrupted or fails,
     * leaving the notification without a large icon.
     */
    private Bitmap getDefaultImage(int srcResourceId) {

        int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        int resourceId = (srcResourceId > 0) ? srcResourceId : R.drawable.ic_ixmero_launcher;

        try {
            return Glide.with(context)
                    .load(resourceId)
                    .asBitmap()
                    .transform(new GlideCropCircleTransformation(context))
                    .into(width, height)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }

    /**
     * Same circular crop as getDefaultImage but from a file; a null result makes build fall back
     * to the resource image.
     */
    private Bitmap getRoundedAndFitInBitmap(File srcFile) {
        int width = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);

        try {
            return Glide.with(context)
                    .load(srcFile)
                    .asBitmap()
                    .transform(new GlideCropCircleTransformation(context))
                    .into(width, height)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }

    /**
     * True only when every bit of p_isThisFlag is set: for flags 5, hasFlag(5, 4) is 5 & 4 = 4,
     * true, while hasFlag(5, 2) is 0, false.
     */
    private boolean hasFlag(int p_flags, int p_isThisFlag) {
        return (p_flags & p_isThisFlag) == p_isThisFlag;
    }

    private Notification build(final IxmeroNotification p_notification, IxmeroNotificationChannelType identifier) {

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context, identifier.getChannelId())
                .setContentTitle(p_notification.getTitle())
                .setContentText(p_notification.getContent())
                .setTicker(p_notification.getTitle())
                .setSmallIcon(p_notification.getSmallIcon())
                .setAutoCancel(true);

        Bitmap picture = (p_notification.getPicture() != null) ? getRoundedAndFitInBitmap(p_notification.getPicture()) : null;
        notificationCompat.setLargeIcon((picture != null) ? picture : getDefaultImage(p_notification.getPictureResId()));

        int flag = p_notification.getFlag();
        // setDefaults replaces rather than adds, so the defaults of every set flag are gathered
        // first; flag 3 gives both sound and vibrate, and flag 4 gives all.
        int defaults = 0;
        if (hasFlag(flag, 2)) {
            defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        }

        if (hasFlag(flag, 1)) {
            defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        }

        if (hasFlag(flag, 4)) {
            defaults |= Notification.DEFAULT_ALL;
        }
        // With no sound, vibrate or all bit set, defaults stay 0 and none of the system defaults
        // apply.
        notificationCompat.setDefaults(defaults);

        // Bit 65536 selects the notification's activity as tap target and bit 131072 its service;
        // with neither, clsForIntent is null and no task stack is built.
        final Class conActivity = (hasFlag(flag, 65536)) ? p_notification.getActivity() : null;
        // the service flag takes precedence over the activity flag
        final Class clsForIntent = (hasFlag(flag, 131072)) ? p_notification.getService() : conActivity;

        if (clsForIntent != null) {
            // CLEAR_TOP closes activities above an already running instance of the target instead
            // of stacking a new one on them.
            final Intent newIntent = new Intent(context, clsForIntent)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (p_notification.getAction() != null) {
                newIntent.setAction(p_notification.getAction());
            }

            // Back stack on tap: MainActivity's declared parents, then MainActivity carrying the
            // same action, then the target, so Back from the target lands on MainActivity.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);

            taskStackBuilder.addParentStack(MainActivity.class);
            taskStackBuilder.addNextIntent(new Intent(context, MainActivity.class).setAction(newIntent.getAction()));

            taskStackBuilder.addNextIntent(newIntent);

            notificationCompat.setContentIntent(
                    taskStackBuilder.getPendingIntent(
                            100728832, PendingIntent.FLAG_UPDATE_CURRENT));

        }

        final PendingIntent pintent = p_notification.getPendingIntent();
        // A caller-supplied PendingIntent is used only when no activity or service bit chose a
        // class.
        if (clsForIntent == null && pintent != null)
            notificationCompat.setContentIntent(pintent);

        // Oreo(26)부터 builder 단에서 channel을 설정해줘야 한다.
        // Done before the flag-8 check, so cooltime notifications also get their channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IxmeroNotificationChannelUtil.INSTANCE.connectNotificationChannel(identifier, context, notificationCompat, null, NotificationManager.IMPORTANCE_DEFAULT);
        }

        // Bit 8 rate-limits: the stored threshold is the earliest time another flag-8 notification
        // may build, and the test is strict, so a post at exactly the threshold returns null.
        // Example with cooltime 60000: a post at t=0 sets it to 60000, a post at t=30000 returns
        // null, and one at t=60001 builds and moves it to 120001.
        if (hasFlag(flag, 8)) {
            if (globalPrefs.notificationThreshold().get() < System.currentTimeMillis()) {
                globalPrefs.notificationThreshold().put(System.currentTimeMillis() + p_notification.getCooltime());
                return notificationCompat.build();
            } else {
                return null;
            }
        }

        return notificationCompat.build();
    }

    public void notify(final int p_notificationId, final IxmeroNotification p_notification, IxmeroNotificationChannelType identifier) {
        final Notification notification = build(p_notification, identifier);
        // build runs first, so its cooltime update happens even when the running stopwatch then
        // drops the notification. Enum valueOf throws IllegalArgumentException if the stored
        // string names no StopwatchState constant.
        if (notification != null && StopwatchState.RUNNING != StopwatchState.valueOf(stopwatchPrefs.stopwatchState().get())) {
            notificationManager.notify(p_notificationId, notification);
        }
    }
}
