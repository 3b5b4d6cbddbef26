/*
 * Handles the INVITE.GROUP_JOIN push command. It may post a notification that opens MainActivity_
 * with the group-invite entry action. It always records the invited group and clears any stored
 * join-code state in the global preferences.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.main.MainActivity;
import com.ixmero.android.application.mvc.controller.main.MainActivity_;
import com.ixmero.android.application.mvc.helper.push.NotificationData;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.IxmeroNotification;
import com.ixmero.android.application.util.IxmeroNotificationChannelType;
import com.ixmero.android.application.util.IxmeroNotificationHelper;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import java.io.File;

public class GroupInviteCommand extends Command {

    public static final String COMMAND = "INVITE.GROUP_JOIN";
    private String groupId;
    private NotificationData notification;

    public GroupInviteCommand(String groupId, NotificationData notification) {
        this.groupId = groupId;
        this.notification = notification;
    }

    @Override
    public void execute(Context context) {
        // Created up front because the preference writes below run even when no notification is
        // posted.
        GlobalPrefs_ globalPrefs = new GlobalPrefs_(context);
        if (notification.isSend != null && notification.isSend) {
            IxmeroNotification noti = new IxmeroNotification();
            noti.setTitle(notification.title.getTitle());
            noti.setContent(notification.content.getContent());
            noti.setAction(MainActivity.EntryPoint.GROUP_INVITE.getString());
            noti.setFlag(65540);
            noti.setActivity(MainActivity_.class);
            
            // Fetches the icon synchronously on the service worker thread before the notification
            // is posted.
            File file = ImageFetcher.getInstance(context).fetchImageSync(notification.icon.directory, notification.icon.filename);
            noti.setPicture(file); //S3 icon으로 설정하거나
            // A bundled default profile drawable is set in addition to the downloaded file.
            noti.setPictureResId(R.drawable.ic_default_profile);
            
            
            int notiId = 303174995;
            IxmeroNotificationHelper ixmeroNotificationHelper = IxmeroNotificationHelper.getInstance(context);
            ixmeroNotificationHelper.notify(notiId, noti, IxmeroNotificationChannelType.JOIN_TO_GROUP);
        }

        //글로벌 설정에 초대된 SharedGroup 정보 저장하고~ 
        globalPrefs.invitedGroupId().put(groupId);
        //글로벌 설정에 entry를 reset 시킨다.
        globalPrefs.isEnterAppUsingJoinCode().put(false);
        // With the line above, this leaves isEnterAppUsingJoinCode false and groupJoinCode empty,
        // so no earlier join-code entry stays stored once an invite arrives.
        globalPrefs.groupJoinCode().put("");
    }
}
