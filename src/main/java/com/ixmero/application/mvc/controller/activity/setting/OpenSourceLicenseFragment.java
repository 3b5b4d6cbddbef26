/*
 * Shows a list of open-source licenses built from two string-array resources, titles and contents,
 * paired by index into one data object per entry. The entries are written straight into the
 * adapter, so getListAdapter must have created it before onCreateView calls the init method.
 */
package com.ixmero.application.mvc.controller.activity.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.application.mvc.view.setting.OpenSourceLicenseFragmentLayout;
import com.ixmero.application.mvc.view.setting.OpenSourceLicenseFragmentLayoutListener;
import com.ixmero.application.mvc.view.setting.OpenSourceLicenseItemView;

import java.util.ArrayList;

public class OpenSourceLicenseFragment extends BaseFragment implements OpenSourceLicenseFragmentLayoutListener {
    private OpenSourceLicenseFragmentLayout fragmentLayout;

    // vars
    private ArrayList<OpenSourceLicenseData> openSourceLicenseDatas;
    private ManjongAdapter<OpenSourceLicenseData> adapter;

    private void initOpenSourceLicenseDatas() {
        if (openSourceLicenseDatas == null) {
            openSourceLicenseDatas = new ArrayList<>();
        }

        String[] licenseTitles = getResources().getStringArray(R.array.license_title);
        String[] licenseContents = getResources().getStringArray(R.array.license_content);

        // Loops over the titles; license_content needs at least as many entries, or the indexing
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < licenseTitles.length; i++) {
            OpenSourceLicenseData openSourceLicenseData = new OpenSourceLicenseData();
            openSourceLicenseData.setTitle(licenseTitles[i]);
            openSourceLicenseData.setContent(licenseContents[i]);
            openSourceLicenseDatas.add(openSourceLicenseData);
        }

        adapter.setItemDatas(openSourceLicenseDatas);
    }

    @Override
    public ListAdapter getListAdapter() {
        // Created once, so repeated calls hand back the same adapter that
        // initOpenSourceLicenseDatas fills.
        if (adapter == null) {
            adapter = new ManjongAdapter<OpenSourceLicenseData>(getActivity(), OpenSourceLicenseItemView.class);
        }
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentLayout = new OpenSourceLicenseFragmentLayout(this, this, inflater, container);
        // Runs after the layout is built and relies on the adapter already being set.
        initOpenSourceLicenseDatas();
        return fragmentLayout.getRootView();
    }

}
