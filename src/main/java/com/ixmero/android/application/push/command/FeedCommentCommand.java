/*
 * Handles a new feed comment push by refreshing the alarm read-status view and, when the user's
 * comment notification setting is on, showing a notification that opens the feed detail at that
 * comment. execute loads the signed-in user from Realm and checks the user's position and the
 * notification text. It then builds one of two PendingIntent shapes, chosen by
 * IxmeroApplication.isInApp, before passing the notification to IxmeroNotificationHelper.
 */
package com.ixmero.android.application.push.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.event.AlarmReadStatusViewRefreshEvent;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.push.NotificationData;
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.main.view.MainActiviyAction;
import com.ixmero.android.application.push.pushdata.FeedCommentPushData;
import com.ixmero.android.application.util.IxmeroNotification;
import com.ixmero.android.application.util.IxmeroNotificationChannelType;
import com.ixmero.android.application.util.IxmeroNotificationHelper;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.IxmeroApplication;

import io.realm.Realm;

public class FeedCommentCommand extends Command {
    /**
     * Used as a case label in Command.parseFrom, so it must stay a compile-time constant.
     */
    public static final String COMMAND = "CREATE.FEED_COMMENT";
    private FeedCommentPushData data;
    private NotificationData notification;

    public FeedCommentCommand(FeedCommentPushData data, NotificationData notification) {
        this.data = data;
        this.notification = notification;
    }

    @Override
    public void execute(Context context) {
        Realm realm = IxmeroRealm.get().ixmero();
        // getSignedUser may return null, as in DailyStatusUpdateCommand, so the user is
        // checked before it is dereferenced.
        User user = AccountHelper.from(context).getSignedUser(realm);
        if (user == null) {
            realm.close();
            return;
        }
        Preference preference = user.getPreference();

        // A missing title or content suppresses both the event and the notification; notification
        // itself is dereferenced here, so it must be non-null.
        boolean notificationDataLacked = notification.title == null || notification.content == null;

        UserPosition position = user.getPosition();
        // Only study mates and pre-study mates qualify; unlike DailyReportCommand, guests are not
        // included.
        boolean isStudyMateLike = position.isStudyMate() || position.isPreStudyMate();
        if (isStudyMateLike && !notificationDataLacked) {
            // Posted before the preference check, so the view refreshes even when comment
            // notifications are turned off.
            OttoUtil.getInstance().postInMainThread(new AlarmReadStatusViewRefreshEvent(true));

            if (preference != null && preference.getCommentNotificationMode()) {
                IxmeroNotification ixmeroNotification = new IxmeroNotification();
                ixmeroNotification.setTitle(notification.title.getTitle());
                ixmeroNotification.setContent(notification.content.getContent());
                ixmeroNotification.setFlag(65540);

                // Missing ids become -1; for example, a push with feedId 42 and no commentId
                // passes feedId 42 and commentId -1 to the detail screen.
                long feedId = data.feedId != null ? data.feedId : -1;
                long commentId = data.commentId != null ? data.commentId : -1;

                PendingIntent resultPendingIntent;
                if (IxmeroApplication.get().isInApp) {
                    // CLEAR_TOP together with SINGLE_TOP reuses a detail activity already in the
                    // task, delivering the new intent to it instead of stacking another;
                    // FLAG_UPDATE_CURRENT with request code 100728832 replaces the extras of a
                    // matching pending intent.
                    resultPendingIntent = PendingIntent.getActivity(
                            context,
                            100728832,
                            GroupFeedDetailActivity_.intent(context)
                                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .feedId(feedId)
                                    .commentId(commentId)
                                    .action("push")
                                    .get(),
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
                } else {
                    // When isInApp is false, MainActivity with action_set_feed sits under the
                    // detail activity, so backing out of the detail lands on the main screen.
                    resultPendingIntent = PendingIntent.getActivities(context, 100728832, new Intent[]{
                            new Intent(context, MainActivity.class)
                                    .setAction(MainActiviyAction.action_set_feed.name())
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION),
                            GroupFeedDetailActivity_.intent(context)
                                    .feedId(feedId)
                                    .commentId(commentId)
                                    .get()
                    }, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                ixmeroNotification.setPendingIntent(resultPendingIntent);
                ixmeroNotification.setPicture(ImageFetcher.getInstance(context).fetchImageSync(notification.icon.directory, notification.icon.filename));
                ixmeroNotification.setPictureResId(R.drawable.ic_default_profile);

                // Same notification id 303174995 as the daily report, daily status and vote-up
                // commands.
                IxmeroNotificationHelper.getInstance(context)
                        .notify(
                                303174995,
                                ixmeroNotification,
                                IxmeroNotificationChannelType.FEED_COMMENT
                        );
            }
        }
        // The realm is closed on every path, including the early return above.
        realm.close();
    }
}
