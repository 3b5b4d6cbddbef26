/*
 * Callbacks for NotificationSettingFragmentLayout. One supplies the list adapter; the others
 * receive the notification mode, motivation mode and notification time row actions, with the
 * boolean telling which row of a pair was tapped.
 */
package com.ixmero.application.mvc.view.setting;

import com.ixnovik.framework.mvc.LayoutListener;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.application.mvc.controller.activity.setting.SettingListItemData;

public interface NotificationSettingFragmentLayoutListener extends LayoutListener {
    void onNotificationModeChanged(boolean isChecked);
    void onMotivationMode(boolean isChecked);
    ManjongAdapter<SettingListItemData> getSettingListAdapter();
    void onSetNotificationTime();
}
