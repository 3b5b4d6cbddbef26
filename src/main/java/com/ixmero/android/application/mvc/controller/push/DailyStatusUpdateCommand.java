/*
 * Handles the UPDATE.DAILY_STATUS push command. It may show a group notification, then saves the
 * pushed daily status into the Realm database and posts a refresh event for the group. The
 * notification step runs only when the payload asks for it and the isNotiGroup preference is on.
 * The save and event steps run either way.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.content.Context;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.event.GroupStateRefreshEvent;
import com.ixmero.android.application.mvc.helper.push.DailyStatusUpdateData;
import com.ixmero.android.application.mvc.helper.push.NotificationData;
import com.ixmero.android.application.mvc.controller.group.GroupMainActivity_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.json.group.DailyStatusDTO;
import com.ixmero.android.application.util.IxmeroNotification;
import com.ixmero.android.application.util.IxmeroNotificationChannelType;
import com.ixmero.android.application.util.IxmeroNotificationHelper;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import io.realm.Realm;

import java.io.File;

public class DailyStatusUpdateCommand extends Command {
    public static final String COMMAND = "UPDATE.DAILY_STATUS";

    private DailyStatusUpdateData data;
    private NotificationData notification;

    public DailyStatusUpdateCommand(DailyStatusUpdateData data, NotificationData notification) {
        this.data = data;
        this.notification = notification;
    }

    @Override
    public void execute(Context context) {
        // isSend is a Boolean, so the null check must come first to avoid unboxing null.
        if (notification.isSend != null &&
            notification.isSend && //푸시 API를 사용하여 푸시를 전송하도록 설정되어 있고,
            new GlobalPrefs_(context).isNotiGroup().get()) { //그룹 푸시가 활성화 되어 있는 경우
            
            IxmeroNotification noti = new IxmeroNotification();
            noti.setTitle(notification.title.getTitle());
            noti.setContent(notification.content.getContent());
            noti.setFlag(65540);
            noti.setActivity(GroupMainActivity_.class);

            // Blocks until fetchImageSync returns; commands run on the IntentService worker
            // thread, not the main thread.
            File picture = ImageFetcher.getInstance(context).fetchImageSync(notification.icon.directory, notification.icon.filename);
            noti.setPicture(picture);

            
            // The same id is used by the group invite and expel commands.
            int notiId = 303174995;
            IxmeroNotificationHelper ixmeroNotificationHelper = IxmeroNotificationHelper.getInstance(context);
            ixmeroNotificationHelper.notify(notiId, noti, IxmeroNotificationChannelType.DAILY_STATUS);
        }
        
        //데이터 업데이트
        DailyStatusDTO json = data.getDailyStatus();
        // Obtained before the null check so the close at the end always has an instance to
        // release.
        Realm ixmero = IxmeroRealm.get().ixmero();
        if (json != null) {
            // save is handed this same Realm instance while its transaction is open.
            ixmero.beginTransaction();
            data.getDailyStatus().save(ixmero);
            ixmero.commitTransaction();
        }

        //UI 리플레시를 위한 이벤트
        Integer groupId = data.getGroupId();
        if (groupId != null) {
            // Posted to the main thread because this method runs on the service's worker thread.
            OttoUtil.getInstance().postInMainThread(new GroupStateRefreshEvent(groupId));
        }

        ixmero.close();
    }
}
