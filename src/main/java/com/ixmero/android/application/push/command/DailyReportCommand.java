/*
 * Handles a daily report publish push by showing a notification that opens the report detail for
 * the pushed date. execute loads the signed-in user from Realm and checks the user's position and
 * off-day flag. It then builds a back stack of intents whose shape depends on
 * IxmeroApplication.isInApp, and passes the notification to IxmeroNotificationHelper.
 */
package com.ixmero.android.application.push.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.draradex.proto.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.push.NotificationData;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.report.detail.DailyReportDetailActivity;
import com.ixmero.android.application.mvp.report.list.DailyReportListActivity_;
import com.ixmero.android.application.push.pushdata.DailyReportPushData;
import com.ixmero.android.application.util.IxmeroNotification;
import com.ixmero.android.application.util.IxmeroNotificationChannelType;
import com.ixmero.android.application.util.IxmeroNotificationHelper;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.IxmeroApplication;

import io.realm.Realm;

public class DailyReportCommand extends Command {
    /**
     * Used as a case label in Command.parseFrom, so it must stay a compile-time constant.
     */
    public static final String COMMAND = "PUBLISH.DAILY_REPORT";
    private DailyReportPushData data;
    private NotificationData notification;

    public DailyReportCommand(DailyReportPushData data, NotificationData notification) {
        this.data = data;
        this.notification = notification;
    }

    @Override
    public void execute(Context context) {
        Realm realm = IxmeroRealm.get().ixmero();
        // getSignedUser may return null, as in DailyStatusUpdateCommand, so the user is
        // checked before it is dereferenced.
        User user = AccountHelper.from(context) .getSignedUser(realm);
        if (user == null) {
            realm.close();
            return;
        }

        UserPosition position = user.getPosition();
        // Study mates, pre-study mates and guests qualify; any other position gets no notification
        // but still reaches the realm close.
        boolean isStudyMateLike = position.isStudyMate() || position.isPreStudyMate();
        isStudyMateLike = isStudyMateLike || position.isGuest();

        if (isStudyMateLike && !user.isOffDay()) {
            IxmeroNotification ixmeroNotification = new IxmeroNotification();
            ixmeroNotification.setTitle(notification.title.getTitle());
            ixmeroNotification.setContent(notification.content.getContent());
            ixmeroNotification.setFlag(65540);

            // With getActivities the last intent is the visible one and earlier intents form its
            // back stack, so backing out of the detail lands on the report list.
            Intent parentIntent = DailyReportListActivity_.intent(context)
                    .get();
            Intent targetIntent = new Intent(context, DailyReportDetailActivity.class);
            targetIntent.putExtra("publishDate", data.date);

            PendingIntent resultPendingIntent;
            if (IxmeroApplication.get().isInApp) {
                // Request code 100728832 with FLAG_UPDATE_CURRENT means a later report push that
                // produces a matching pending intent replaces its extras, such as publishDate,
                // rather than creating a second one.
                resultPendingIntent = PendingIntent.getActivities(context, 100728832, new Intent[]{
                        parentIntent,
                        targetIntent,
                }, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                // When isInApp is false, MainActivity sits at the bottom of the stack, opened with
                // no animation, so backing out past the list lands on the main screen.
                resultPendingIntent = PendingIntent.getActivities(context, 100728832, new Intent[]{
                        new Intent(context, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION),

                        parentIntent,
                        targetIntent,
                }, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            ixmeroNotification.setPendingIntent(resultPendingIntent);
            ixmeroNotification.setPicture(ImageFetcher.getInstance(context).fetchImageSync(notification.icon.directory, notification.icon.filename));
            ixmeroNotification.setPictureResId(R.drawable.ic_default_profile);

            // Notification id 303174995 is also passed by DailyStatusUpdateCommand,
            // FeedCommentCommand and FeedVotedUpCommand.
            IxmeroNotificationHelper.getInstance(context)
                    .notify(
                            303174995,
                            ixmeroNotification,
                            IxmeroNotificationChannelType.DAILY_REPORT
                    );
        }
        // The realm is closed on every path, including the early return above.
        realm.close();
    }
}
