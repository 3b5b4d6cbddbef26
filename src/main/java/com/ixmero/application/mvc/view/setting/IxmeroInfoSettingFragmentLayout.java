/*
 * Shows a settings list whose adapter comes from the listener, and turns row taps into listener
 * calls. onLayoutInflated fetches the adapter and binds it to the list view, so
 * setSettingListItems works only after inflation. Taps are routed by the tapped row's detail id.
 */
package com.ixmero.application.mvc.view.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.application.mvc.controller.activity.setting.SettingListItemData;

import java.util.ArrayList;

public class IxmeroInfoSettingFragmentLayout extends FragmentLayout<BaseFragment, IxmeroInfoSettingFragmentLayoutListener> implements AdapterView.OnItemClickListener{


    private ListView listView_setting;
    private ManjongAdapter<SettingListItemData> manjongAdapter;


    public IxmeroInfoSettingFragmentLayout(BaseFragment fragment, IxmeroInfoSettingFragmentLayoutListener listener, LayoutInflater inflater, ViewGroup group) {
        super(fragment, listener, inflater, group);
    }

    /**
     * Each row is assumed to be a SettingListItemView, as the cast shows. Detail id 7 opens the
     * licence view, 0 checks the version, and any other id does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingListItemView settingListItemView = (SettingListItemView) view;
        SettingListItemData settingListItemData = settingListItemView.getSettingListItemData();
        switch (settingListItemData.getDetailId()){

            case 7:
                getLayoutListener().onViewOpenSourceLicense();
                break;

            case 0:
                getLayoutListener().onCheckCurrentVersion();
                break;

        }

    }

    @Override
    protected void onLayoutInflated() {
        // The listener must already be able to supply the adapter when inflation finishes.
        manjongAdapter = getLayoutListener().getSettingListAdapter();

        listView_setting = (ListView) findViewById(R.id.listView_setting);
        listView_setting.setAdapter(manjongAdapter);
        listView_setting.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_base;
    }

    /**
     * Replaces the adapter's items and notifies it so the list redraws.
     */
    public void setSettingListItems(ArrayList<SettingListItemData> items) {
        manjongAdapter.setItemDatas(items);
        manjongAdapter.notifyDataSetChanged();
    }
}
