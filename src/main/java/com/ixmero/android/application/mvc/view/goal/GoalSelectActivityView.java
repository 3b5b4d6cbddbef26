/*
 * A bean bound to the activity's context and its LockableViewPager. Once the views are bound, the
 * pager takes its pages from the listener and tells the listener which page to refresh whenever
 * the page changes. The other methods move the pager on the controller's orders. They go forward
 * to the detail page, back to the list when there are no goals or no goal was picked, and one page
 * back on the back key.
 */
package com.ixmero.android.application.mvc.view.goal;

import android.content.Context;
import android.widget.Toast;
import androidx.viewpager.widget.PagerAdapter;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.LockableViewPager;
import com.ixnovik.framework.widget.calendar.util.OnPageChangedListenerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

/**
 * Two-page goal picker: page 0 lists the goals, page 1 the details of the chosen goal.
 */
@EBean
public class GoalSelectActivityView {

    public static final int LAYOUT_ID = R.layout.activity_goal_select_pager;

    @RootContext
    Context context;

    @ViewById
    LockableViewPager viewPager;

    ViewPagerListener listener;

    /**
     * setViewPagerListener must be called before the views are bound; a null listener throws here.
     */
    @AfterViews
    void initAfterViews() {
        viewPager.setAdapter(listener.getPagerAdapter());
        viewPager.addOnPageChangeListener(new OnPageChangedListenerAdapter() {
            @Override
            protected void onPageChanged(int position) {
                listener.refreshFragment(position);
            }
        });
    }

    public void setViewPagerListener(ViewPagerListener listener) {
        this.listener = listener;
    }

    /**
     * Jumps straight to page 1 rather than one step forward, so calling it on the detail page
     * leaves the pager there.
     */
    public void transToNextStage() {
        viewPager.setCurrentItem(1);
    }

    public void noGoals() {
        viewPager.setCurrentItem(0);
    }

    public void goalIsNotSelected() {
        Toast.makeText(context, R.string.message_check_goal, Toast.LENGTH_SHORT).show();
        viewPager.setCurrentItem(0);
    }

    /**
     * Steps back one page; false on the first page, so the caller closes the screen.
     */
    public boolean onBackPressed() {
        // Example: on page 1 this moves to page 0 and returns true; on page 0 it returns false and
        // the page stays.
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex == 0) {
            return false;
        }
        viewPager.setCurrentItem(currentIndex - 1);
        return true;
    }

    public interface ViewPagerListener {
        PagerAdapter getPagerAdapter();

        void refreshFragment(int position);
    }
}
