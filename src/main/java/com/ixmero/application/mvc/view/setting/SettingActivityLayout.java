/*
 * Inflates the settings activity layout and turns on the action bar's home-as-up button. A tap on
 * that button is reported to the listener and consumed. Other menu items go to the superclass.
 * getSettingFragmentContainerId exposes the view id that holds the settings fragments.
 */
package com.ixmero.application.mvc.view.setting;

import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.ixnovik.framework.mvc.SupportActivityLayout;
import com.ixmero.application.R;
import com.ixmero.application.mvc.controller.activity.TempBaseActivity;

public class SettingActivityLayout
        extends SupportActivityLayout<TempBaseActivity, SettingActivityLayoutListener> {

    private ActionBar actionBar;

    public SettingActivityLayout(TempBaseActivity activity, SettingActivityLayoutListener layoutListener) {
        super(activity, layoutListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.v2_activity_setting;
    }

    @Override
    protected void onLayoutInflated() {
        // Assumes the activity has a support action bar. If it has none, getSupportActionBar
        // returns null and the next lines fail.
        actionBar = getActivity().getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal;

        // android.R.id.home is the up button enabled in onLayoutInflated. Returning true marks the
        // event handled; other ids keep the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                getLayoutListener().onHomeMenuItemSelected();
                returnVal = true;
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }

        return returnVal;
    }


    public int getSettingFragmentContainerId() {
        return R.id.fragmentContainer;
    }
}
