/*
 * Handles the EXPEL.FROM_GROUP push command by posting a notification that opens MainActivity_,
 * but only when the payload's isSend flag is true. Unlike the invite command, it saves no
 * preferences and loads no icon, and execute never reads groupId.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.content.Context;

import com.ixmero.android.application.mvc.controller.main.MainActivity_;
import com.ixmero.android.application.mvc.helper.push.NotificationData;
import com.ixmero.android.application.util.IxmeroNotification;
import com.ixmero.android.application.util.IxmeroNotificationChannelType;
import com.ixmero.android.application.util.IxmeroNotificationHelper;

public class GroupExpelCommand extends Command {
    public static final String COMMAND = "EXPEL.FROM_GROUP";

    private String groupId;
    private NotificationData notification;

    public GroupExpelCommand(String groupId, NotificationData notification) {
        this.groupId = groupId;
        this.notification = notification;
    }

    @Override
    public void execute(Context context) {
        // Only Boolean.TRUE posts; null or false leaves the command with no effect at all.
        if (notification.isSend != null && notification.isSend) {
            IxmeroNotification noti = new IxmeroNotification();
            noti.setTitle(notification.title.getTitle());
            noti.setContent(notification.content.getContent());
            noti.setFlag(65540);
            noti.setActivity(MainActivity_.class);

            
            // Shares its id with the other push commands.
            int notiId = 303174995;
            IxmeroNotificationHelper ixmeroNotificationHelper = IxmeroNotificationHelper.getInstance(context);
            ixmeroNotificationHelper.notify(notiId, noti, IxmeroNotificationChannelType.EXPEL_FROM_GROUP);
        }
    }
}
