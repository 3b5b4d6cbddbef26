/*
 * Supplies the adapter for the open-source licence list.
 */
package com.ixmero.application.mvc.view.setting;

import android.widget.ListAdapter;

import com.ixnovik.framework.mvc.LayoutListener;

public interface OpenSourceLicenseFragmentLayoutListener extends LayoutListener {
    ListAdapter getListAdapter();
}
