/*
 * Drives the statistics main screen's toolbar, period spinner and period navigation bar, and hands
 * each user action to a Listener. After the views are bound, initAfterViews logs a screen event,
 * pads the app bar below the status bar, inflates the toolbar menu and connects each widget to the
 * listener. The listener must be set before then, because its adapter and callbacks are used with
 * no null check. The remaining setters push the current date range, button states and a period
 * message into the navigation bar.
 */
package com.ixmero.android.application.mvc.view.statistics;

import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixmero.android.application.mvc.helper.statistics.PeriodType;
import com.ixmero.android.application.mvc.helper.statistics.StatisticsDateRange;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Screen_;
import com.ixmero.android.application.widget.timepicker.PeriodNavigationBar;

public class StatisticsMainFramgentView {
    public static final int LAYOUT_ID = R.layout.activity_statistics2;
    public static final int MENU_ID = R.menu.activity_statistics2;
    public static final int FRAGMENT_CONTAINER_ID = R.id.frameLayout_fragmentContainer;


    Context context;

    EventTracker eventTracker;

    Toolbar toolbar;

    Spinner spinner_toolbar;

    PeriodNavigationBar periodNavigationBar;

    AppBarLayout appBarLayout;

    Listener listener;

    /**
     * Each of the three move methods returns the date range the navigation bar should show next,
     * so the listener decides where a step or jump lands.
     */
    public interface Listener {
        public void onToggleDateCriterion(MenuItem menuItem);
        public void onPeriodCriterionSelected(int position);
        public void onPeriodChanged();
        public SpinnerAdapter getToolbarSpinnerAdapter();
        public PeriodNavigationBar.DateRange moveToNextPeriod();
        public PeriodNavigationBar.DateRange jumpToAnywhere();
        public PeriodNavigationBar.DateRange moveToPreviousPeriod();
    }

    void initAfterViews() {
        eventTracker.screenEvent(R.string.screen_statistics, R.string.screen_firebase_statistics);
        setPaddingTopStatusBar();
        toolbar.inflateMenu(R.menu.activity_statistics2);
        toolbar.setTitleTextColor(context.getResources().getColor(R.color.color4a4a4a));
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onToggleDateCriterion(item);
                return false;
            }
        });

        spinner_toolbar.setAdapter(listener.getToolbarSpinnerAdapter());

        spinner_toolbar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The flag is reset after each forwarded selection, so only the first selection
                // after a touch is passed on. Selections made in code, such as the initial one
                // after the adapter is attached, are ignored.
                if (spinner_toolbar_userSelect) {
                    listener.onPeriodCriterionSelected(position);
                    spinner_toolbar_userSelect = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner_toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinner_toolbar_userSelect = true;
                // Returning false lets the spinner handle the touch as usual, so it still opens
                // its dropdown.
                return false;
            }
        });

        periodNavigationBar.setOnPeriodChangedListener(new PeriodNavigationBar.OnPeriodChangedListener() {
            @Override
            public void onPeriodChanged() {
                listener.onPeriodChanged();
            }
        });

        // The navigation bar calls these when the user steps or jumps, and shows whatever range
        // the listener returns.
        periodNavigationBar.setJumper(new PeriodNavigationBar.Jumper() {
            @Override
            public PeriodNavigationBar.DateRange nextPeriod() {
                return listener.moveToNextPeriod();
            }

            @Override
            public PeriodNavigationBar.DateRange jumpPeriod() {
                return listener.jumpToAnywhere();
            }

            @Override
            public PeriodNavigationBar.DateRange previousPeriod() {
                return listener.moveToPreviousPeriod();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // set on touch so that only selections made by the user are forwarded to the listener
    private boolean spinner_toolbar_userSelect;
    public void setNavigationBarRange(StatisticsDateRange range) {
        periodNavigationBar.setPeriod(range);
    }

    public void setNavigationFunny(PeriodType type) {
        // MONTH gets its own message; WEEK and any other type fall through to the weekly one.
        switch (type) {
            case MONTH:
                periodNavigationBar.setPeriodEasterEgg("이번 달부터 스터디로그 시작했달~");
                break;
            case WEEK:
            default:
                periodNavigationBar.setPeriodEasterEgg("이번 주부터 스터디로그 시작했주간~");
        }
    }
    public void setNextNavigationEnabled(boolean enable) {
        periodNavigationBar.setNextButtonEnabled(enable);
    }
    /**
     * From Lollipop on, the status bar height is added to the current top padding, so each call
     * adds it again. It runs once per binding, through initAfterViews.
     */
    void setPaddingTopStatusBar() {
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            appBarLayout.setPadding(
                    appBarLayout.getPaddingLeft(),
                    appBarLayout.getPaddingTop() + Screen_.getInstance_(context).getStatusBarHeight(),
                    appBarLayout.getPaddingRight(),
                    appBarLayout.getPaddingBottom());
        }
    }
    public void setPreviousNavigationEnabled(boolean enable) {
        periodNavigationBar.setPreviousButtonEnabled(enable);
    }

}
