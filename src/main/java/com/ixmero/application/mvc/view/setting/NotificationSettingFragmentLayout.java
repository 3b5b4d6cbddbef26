/*
 * Shows the notification settings in a ListView backed by an adapter the listener supplies, and
 * forwards row taps to the listener. onLayoutInflated stores that adapter and makes this layout
 * the list's item click handler. setSettingListItems later replaces the rows through the same
 * adapter. In onItemClick, detail ids 20 and 21 call onNotificationModeChanged with true and
 * false, 30 and 31 call onMotivationMode with true and false, and 22 asks for the notification
 * time.
 */
package com.ixmero.application.mvc.view.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.application.R;
import com.ixmero.application.mvc.controller.activity.setting.SettingListItemData;

import java.util.ArrayList;

public class NotificationSettingFragmentLayout extends
                                                FragmentLayout<BaseFragment, NotificationSettingFragmentLayoutListener>
                                                implements AdapterView.OnItemClickListener {

    /**
     * This is the same adapter instance the list displays, so data set through it shows up in the
     * ListView.
     */
    private ManjongAdapter<SettingListItemData> manjongAdapter;

    private ListView listView_setting;


    public NotificationSettingFragmentLayout(BaseFragment fragment,
                                             NotificationSettingFragmentLayoutListener layoutListener,
                                             LayoutInflater inflater, ViewGroup container) {
        super(fragment, layoutListener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.v2_setting_tab_notification_setting;
    }

    @Override
    protected void onLayoutInflated() {

        manjongAdapter = getLayoutListener().getSettingListAdapter();

        listView_setting = (ListView) findViewById(R.id.listView_setting);
        listView_setting.setAdapter(manjongAdapter);
        listView_setting.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every row view the adapter creates is a SettingListItemView; any other
        // row type throws ClassCastException here.
        SettingListItemView settingListItemView = (SettingListItemView) view;
        SettingListItemData settingListItemData = settingListItemView.getSettingListItemData();
        int detailId = settingListItemData.getDetailId();

        // Each pair of ids turns one mode on or off with a boolean argument. Ids with no case,
        // such as category rows, are ignored.
        switch (detailId) {
            case 20:
                getLayoutListener().onNotificationModeChanged(true);
                break;
            case 21:
                getLayoutListener().onNotificationModeChanged(false);
                break;
            case 22:
                getLayoutListener().onSetNotificationTime();
                break;
            case 30:
                getLayoutListener().onMotivationMode(true);
                break;
            case 31:
                getLayoutListener().onMotivationMode(false);
                break;
        }
    }


    /**
     * Needs onLayoutInflated to have run first, because that is where manjongAdapter is assigned.
     */
    public void setSettingListItems(ArrayList<SettingListItemData> settingListItemDatas) {
        manjongAdapter.setItemDatas(settingListItemDatas);
    }
}
