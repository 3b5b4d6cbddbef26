/*
 * Supplies the settings list adapter and receives the two row actions the settings layout handles:
 * viewing open-source licences and checking the current version.
 */
package com.ixmero.application.mvc.view.setting;

import com.ixnovik.framework.mvc.LayoutListener;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.application.mvc.controller.activity.setting.SettingListItemData;

public interface IxmeroInfoSettingFragmentLayoutListener extends LayoutListener {
    ManjongAdapter<SettingListItemData> getSettingListAdapter();

    void onViewOpenSourceLicense();

    void onCheckCurrentVersion();
}
