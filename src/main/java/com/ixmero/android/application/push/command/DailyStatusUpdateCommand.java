/*
 * Applies a daily status push for the signed-in user. It may post an alarm-refresh event and show
 * a notification, then stores the pushed daily status in Realm and asks the group state to
 * refresh. The event and notification depend on the user's position, plan and off-day flags and
 * the group notification preference. The save and the group refresh run for any signed-in user.
 */
package com.ixmero.android.application.push.command;

import android.content.Context;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.event.AlarmReadStatusViewRefreshEvent;
import com.ixmero.android.application.event.GroupStateRefreshEvent;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.push.DailyStatusUpdateData;
import com.ixmero.android.application.mvc.helper.push.NotificationData;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.util.IxmeroNotification;
import com.ixmero.android.application.util.IxmeroNotificationChannelType;
import com.ixmero.android.application.util.IxmeroNotificationHelper;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import io.realm.Realm;

public class DailyStatusUpdateCommand extends Command {
    /**
     * Used as a case label in Command.parseFrom, so it must stay a compile-time constant.
     */
    public static final String COMMAND = "UPDATE.DAILY_STATUS";
    private DailyStatusUpdateData data;
    private NotificationData notification;

    public DailyStatusUpdateCommand(DailyStatusUpdateData data, NotificationData notification) {
        this.data = data;
        this.notification = notification;
    }

    @Override
    public void execute(Context context) {
        Realm realm = IxmeroRealm.get().ixmero();
        final User user = AccountHelper.from(context).getSignedUser(realm);
        if (user != null) {
            UserPosition position = user.getPosition();
            boolean isStudyMateLike = position.isStudyMate() || position.isPreStudyMate();
            isStudyMateLike = isStudyMateLike || position.isGuest();

            // A null notification skips only this block; the status save and group refresh below
            // still run.
            if (notification != null
                    && isStudyMateLike
                    && !user.isTodayPlanFinishCompleted()
                    && !user.isOffDay()) {
                // Posted before the preference check, so the alarm read-status view refreshes even
                // when group notifications are turned off.
                OttoUtil.getInstance().postInMainThread(new AlarmReadStatusViewRefreshEvent(true));

                Preference preference = user.getPreference();
                if (preference != null && preference.getGroupNotificationMode()) {
                    IxmeroNotification ixmeroNotification = new IxmeroNotification();
                    ixmeroNotification.setTitle(notification.title.getTitle());
                    ixmeroNotification.setContent(notification.content.getContent());
                    ixmeroNotification.setFlag(65540);
                    // The tap target is given as the MainActivity class rather than as a built
                    // PendingIntent, as the other commands do.
                    ixmeroNotification.setActivity(MainActivity.class);

                    ixmeroNotification.setPicture(ImageFetcher.getInstance(context).fetchImageSync(notification.icon.directory, notification.icon.filename));

                    IxmeroNotificationHelper.getInstance(context)
                            .notify(
                                    303174995,
                                    ixmeroNotification,
                                    IxmeroNotificationChannelType.DAILY_STATUS
                            );
                }
            }

            // Realm writes must happen inside a transaction, and the commit has to come before the
            // close below.
            if (data.getDailyStatus() != null) {
                realm.beginTransaction();
                data.getDailyStatus().save(realm);
                realm.commitTransaction();
            }

            // Closed before the group event is posted; the event carries only the group id and
            // reads nothing from this realm.
            realm.close();

            Integer groupId = data.getGroupId();
            if (groupId != null) {
                OttoUtil.getInstance().postInMainThread(new GroupStateRefreshEvent(groupId));
            }

        } else {
            // With no signed-in user, nothing is shown, saved or posted.
            realm.close();
        }
    }
}
