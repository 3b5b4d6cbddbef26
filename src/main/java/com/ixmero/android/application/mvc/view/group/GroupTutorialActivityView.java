/*
 * Once the views are bound, the pager takes its pages from the listener. The controller then steps
 * back through transToBackPage. It opens the matching screen with startGroupMatchingActivity,
 * passing its automatching flag on to that screen.
 */
package com.ixmero.android.application.mvc.view.group;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixmero.android.application.mvc.controller.group.GroupMatchingActivity;

/**
 * Pages of the group tutorial. The context and the pager are filled in by
 * GroupTutorialActivityView_ before initAfterViews runs.
 */
public class GroupTutorialActivityView {

    Context context;

    ViewPager viewPager;

    Listener listener;

    /**
     * The listener must be set before the views are bound, because the pages come from it.
     */
    void initAfterViews() {
        viewPager.setAdapter(listener.getPagerAdapter());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Steps back one page; returns false on the first page, where nothing is left to go back to.
     */
    public boolean transToBackPage() {
        // Example: on page 2 this moves to page 1 and returns true; on page 0 it returns false and
        // the page stays.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
            return true;
        }
        return false;
    }

    public void startGroupMatchingActivity(boolean automatching) {
        GroupMatchingActivity.intent(context).automatching(automatching).start();
    }

    public interface Listener {
        PagerAdapter getPagerAdapter();
    }
}
