/*
 * Event pairing a GroupSettingMainFragment.Settings value with a SettingItem.SettingData. Both are
 * held in final public fields, fixed when the constructor runs.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.mvc.controller.group.GroupSettingMainFragment;
import com.ixmero.android.application.widget.SettingItem;

public class GroupSettingRefreshEvent implements OttoUtil.Event{

    public final GroupSettingMainFragment.Settings setting;
    public final SettingItem.SettingData settingData;

    public GroupSettingRefreshEvent(GroupSettingMainFragment.Settings setting, SettingItem.SettingData settingData){
        this.setting     = setting;
        this.settingData = settingData;
    }
}
