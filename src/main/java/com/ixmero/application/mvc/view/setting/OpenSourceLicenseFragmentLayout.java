/*
 * Shows the open source licence list in a list view whose adapter the listener supplies; the view
 * is found and wired once, during inflation.
 */
package com.ixmero.application.mvc.view.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;

/**
 * The list of open source libraries with their licences.
 */
public class OpenSourceLicenseFragmentLayout extends FragmentLayout<BaseFragment, OpenSourceLicenseFragmentLayoutListener> {

    public OpenSourceLicenseFragmentLayout(BaseFragment fragment, OpenSourceLicenseFragmentLayoutListener listener,
                                           LayoutInflater inflater, ViewGroup container) {
        super(fragment, listener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_open_source_license;
    }

    @Override
    protected void onLayoutInflated() {
        ListView listView = (ListView) findViewById(R.id.listView_openSourceLicense);
        // The list view is kept in a local only, since nothing else in this layout uses it after
        // the adapter is set.
        listView.setAdapter(getLayoutListener().getListAdapter());
    }
}
