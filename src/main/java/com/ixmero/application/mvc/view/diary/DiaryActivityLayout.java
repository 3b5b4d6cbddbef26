/*
 * Builds the diary activity's view: after inflation it turns on the action bar's home and Up
 * display, and later it sets the title, names the fragment container and inflates the options
 * menu. Taps on Up are passed to the listener, and hideSoftKey closes the keyboard for whichever
 * view holds focus.
 */
package com.ixmero.application.mvc.view.diary;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.SupportActivityLayout;
import com.ixmero.application.mvc.controller.activity.TempBaseActivity;

/**
 * Layout for the diary activity: an action bar with Up and the task's name as title, and the
 * container that holds the diary fragment.
 */
public class DiaryActivityLayout extends SupportActivityLayout<TempBaseActivity, DiaryActivityLayoutListener> {

    public DiaryActivityLayout(TempBaseActivity activity, DiaryActivityLayoutListener listener) {
        super(activity, listener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diary;
    }

    @Override
    protected void onLayoutInflated() {
        // The support action bar is null when the activity's theme has none, so each use checks it
        // first.
        ActionBar actionBar = getActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public int getFragmentContainerID() {
        return R.id.frameLayout_container_diary;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.activity_diary, menu);
        return true;
    }

    /**
     * Closes the soft keyboard opened for the diary text.
     */
    public void hideSoftKey() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to close the keyboard for, so nothing is
        // done.
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getLayoutListener().onHomeMenuItemSelected();
            return true;
        }
        // Any other item goes to the base class, which returns false so the activity can handle
        // it.
        return super.onOptionsItemSelected(item);
    }
}
