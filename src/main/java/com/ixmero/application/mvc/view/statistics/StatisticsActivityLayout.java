/*
 * Builds the statistics activity screen: it inflates a_statistics, turns on the action bar's up
 * arrow and inflates the statistics menu. A menu choice is turned into a call on the layout
 * listener, which switches between the entire and trend fragments. The back arrow logs an
 * analytics event and finishes the activity. Ids the layout does not handle go to the base class.
 */
package com.ixmero.application.mvc.view.statistics;

import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ixnovik.framework.mvc.SupportActivityLayout;
import com.ixmero.android.application.R;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.application.mvc.controller.activity.TempBaseActivity;

public class StatisticsActivityLayout extends SupportActivityLayout<TempBaseActivity, StatisticsActivityLayoutListener> {

    public StatisticsActivityLayout(TempBaseActivity activity, StatisticsActivityLayoutListener layoutListener) {
        super(activity, layoutListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.a_statistics;
    }

    /**
     * Id of the frame inside a_statistics where callers can place the page fragment.
     */
    public int getFragmentContainer() {
        return R.id.frameLayout_content;
    }

    @Override
    protected void onLayoutInflated() {
        // Enabling home-as-up makes the arrow deliver android.R.id.home to onOptionsItemSelected
        // below.
        ActionBar actionBar = getActivity().getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.statistics, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Logs the back click as a Flurry event tagged with this class before the activity
                // closes.
                Flurry_.getInstance_(getActivity()).event().screen(getClass()).action(Flurry.Action.CLICK).object("Back").log();
                getActivity().finish();
                handled = true;
                break;

            case R.id.menuItem_entire:
                getLayoutListener().onShowEntireFragment();
                handled = true;
                break;

            case R.id.menuItem_trend:
                getLayoutListener().onShowTrendFragment();
                handled = true;
                break;

            default:
                // Any other item id is left to the base class, which returns whether it handled
                // it.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
}
