/*
 * The pager takes its pages from the listener, and each time a page is selected the listener is
 * asked to refresh that page. The controller moves the pager one stage forward on success. When a
 * stage finds its input missing, it sends the pager back to the goal or detail stage with a toast.
 * Back presses step back one stage at a time until the first stage.
 */
package com.ixmero.android.application.mvc.view.group;

import android.content.Context;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;

/**
 * Pager of the matching registration: goal, goal detail, apply. The context and the pager are
 * filled in by GroupMatchingRegFragmentView_ before initAfterViews runs.
 */
public class GroupMatchingRegFragmentView {

    Context context;

    ViewPager viewPager;

    Listener listener;

    /**
     * The listener must be set before the views are bound, because the pages come from it.
     */
    void initAfterViews() {
        viewPager.setAdapter(listener.getPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.refreshFragment(position);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void transToNextStage() {
        // Moves relative to the current stage; ViewPager clamps the index, so on the last stage
        // the pager stays put.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * Steps back one stage; returns false on the first stage.
     */
    public boolean onBackpressed() {
        // Example: on stage 2 this moves to stage 1 and returns true; on stage 0 it returns false
        // and leaves the key to the caller.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1);
            return true;
        }
        return false;
    }

    public void noGoals() {
        // Only warns; the current stage does not change.
        Toast.makeText(context, R.string.message_group_no_goals, Toast.LENGTH_SHORT).show();
    }

    /**
     * The later stages need a goal: goes back to the goal stage.
     */
    public void goalIsNotSelected() {
        Toast.makeText(context, R.string.message_group_goal_not_selected, Toast.LENGTH_SHORT).show();
        viewPager.setCurrentItem(0);
    }

    /**
     * The apply stage needs a goal detail: goes back to the detail stage.
     */
    public void detailIsNotSelected() {
        Toast.makeText(context, R.string.message_group_detail_not_selected, Toast.LENGTH_SHORT).show();
        viewPager.setCurrentItem(1);
    }

    public interface Listener {
        PagerAdapter getPagerAdapter();

        void refreshFragment(int position);
    }
}
