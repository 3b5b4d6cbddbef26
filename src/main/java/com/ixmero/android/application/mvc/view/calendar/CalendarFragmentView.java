/*
 * Drives the calendar screen, with a toolbar, a month CalendarView above a ViewPager of day pages,
 * and an app bar. The two stay in sync: choosing a date moves the pager to that day index, and
 * each page change selects its date in the calendar. Data, adapters and menu actions come from the
 * Listener, which must be set before initViews. Touch-scroll callbacks decide when a vertical drag
 * should resize the calendar rather than let the pager take the gesture. That vertical mode is
 * unlocked once the drag passes a small threshold within one gesture.
 */
package com.ixmero.android.application.mvc.view.calendar;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.calendar.CalendarView;
import com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter;
import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixnovik.framework.widget.calendar.util.CalendarUtil;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.Screen_;

import java.util.Date;

public class CalendarFragmentView implements OnTouchScrollListener {

    public static final int LAYOUT_ID = R.layout.activity_calendar2;
    public static final int MENU_ID = R.menu.activity_calendar;

    public interface Listener {

        void onDaySelected(int position);

        CalendarViewAdapter<?, ?> getCalendarViewAdapter();
        com.ixnovik.framework.widget.calendar.util.DateProvider getDateProvider();

        PagerAdapter getViewPagerAdapter();

        void toggleViewCriterion(MenuItem item);

        void toggleViewMode(MenuItem item);
    }

    Context context;

    Toolbar toolbar;

    CalendarView calendarView;

    ViewPager viewPager;

    AppBarLayout appBarLayout;

    Listener listener;

    /**
     * Vertical drag distance, in pixels, that must build up before calendar resizing starts. It is
     * set from 8dp in initAfterInject.
     */
    float interceptThreshold;

    /**
     * touchDeltaY builds up drag distance until the threshold is passed. canVerticalScroll stays
     * true until touch-up. shouldMove records whether the last scroll-down actually moved the
     * calendar.
     */
    int touchDeltaY = 0;
    boolean canVerticalScroll = false;
    boolean shouldMove = false;

    void initAfterInject() {

        interceptThreshold = (float) ScreenUtil.dipToPixel(context, 8);

    }

    void initAfterViews() {

        // The int date is read as yyyymmdd: dividing by 10000 gives the year, and the remainder
        // divided by 100 gives the month.
        int todayIntDate = DateProvider.getInstance().getTodayIntDate();

        toolbar.setTitleTextColor(context.getResources().getColor(R.color.color4a4a4a));
        toolbar.setTitle(String.format("%04d.%02d", todayIntDate / 10000, (todayIntDate % 10000) / 100));

        toolbar.inflateMenu(MENU_ID);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int itemId = item.getItemId();

                if (R.id.menuItem_viewMode == itemId) {
                    listener.toggleViewMode(item);
                }

                if (R.id.menuItem_viewCriterion == itemId) {
                    listener.toggleViewCriterion(item);
                }

                // Returning false leaves the click unconsumed after the listener has handled it.
                return false;
            }
        });

        setPaddingTopStatusBar();

    }

    /**
     * Needs listener and the views to be set already, since it pulls the date provider and both
     * adapters from the listener.
     */
    public void initViews(final Date selectedDate) {

        calendarView.setDateProvider(listener.getDateProvider());

        calendarView.setCalendarListener(new CalendarView.CalendarListener() {

            @Override
            public void onDateSelected(CalendarCellData cellData) {

                Date date = cellData.getDate();
                int dayIndexFrom = CalendarUtil.getDayIndexFrom(date);

                // The pager scrolls smoothly only to targets fewer than 7 pages away. For example,
                // going from page 100 to 103 animates, while going to 110 jumps at once.
                int abs = Math.abs(dayIndexFrom - viewPager.getCurrentItem());

                viewPager.setCurrentItem(dayIndexFrom, 7 > abs);

            }

            @Override
            public void onMonthChanged(int year, int month) {
                // One is added to month so it shows as 1-12, as with a zero-based month.
                toolbar.setTitle(String.format("%04d.%02d", year, month + 1));
            }
        });

        calendarView.init(listener.getCalendarViewAdapter(), selectedDate);

        viewPager.setPageMargin((int) ScreenUtil.dipToPixel(context, 8));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                listener.onDaySelected(position);
                calendarView.selectDate(CalendarUtil.getDateFromDayIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        viewPager.setAdapter(listener.getViewPagerAdapter());

        // The first selection is posted to run after initViews returns, once the adapters set
        // above are in place.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                calendarView.selectDate(selectedDate);
            }
        });

    }

    public int getCurrentDayIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Until the drag passes the threshold, each event is consumed without moving the calendar.
     * After that, the distance goes to calendarView.touchMove, and the pager is stopped from
     * intercepting while the calendar moves. For example, with a 16 px threshold, deltas of 5, 6
     * and 7 add up to 18 and unlock vertical mode on the third event. touchDeltaY is an int, so
     * each add truncates the sum.
     */
    @Override
    public boolean onScrollDown(float distanceY, int pointerCount) {

        if (canVerticalScroll) {

            shouldMove = calendarView.touchMove(distanceY);
            if (shouldMove) {
                viewPager.requestDisallowInterceptTouchEvent(true);
            }
            return shouldMove;

        } else {
            touchDeltaY += distanceY;

            if (interceptThreshold < Math.abs(touchDeltaY)) {
                canVerticalScroll = true;
            }

            return true;

        }
    }

    /**
     * An upward drag moves the calendar only when no pointer is down or when the last downward
     * step moved it. A false result lets the gesture pass on.
     */
    @Override
    public boolean onScrollUp(float distanceY, int pointerCount) {

        if (canVerticalScroll) {

            boolean move = false;

            if (pointerCount == 0 || shouldMove) {
                move = calendarView.touchMove(distanceY);
            }

            if (move) {
                viewPager.requestDisallowInterceptTouchEvent(true);
            }

            return move;

        } else {
            touchDeltaY += distanceY;

            if (interceptThreshold < Math.abs(touchDeltaY)) {
                canVerticalScroll = true;
            }

            return true;

        }
    }

    /**
     * Only the drag sum is reset here. canVerticalScroll is cleared in onTouchUp, so a gesture
     * always starts in threshold mode.
     */
    @Override
    public void onTouchDown(int pointerCount) {
        touchDeltaY = 0;
        calendarView.touchDown();
    }

    /**
     * Ends vertical mode and lets the pager intercept touches again before the calendar settles.
     */
    @Override
    public boolean onTouchUp(float velocityY, int pointerCount) {

        canVerticalScroll = false;

        viewPager.requestDisallowInterceptTouchEvent(false);

        calendarView.touchUp();

        return false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onScrollStop(int pointerCount) {
        return false;
    }


    /**
     * On API 21 and above, the status bar height is added to the current top padding, so every
     * call raises it by that height again.
     */
    void setPaddingTopStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setPadding(appBarLayout.getPaddingLeft(), appBarLayout.getPaddingTop() + Screen_.getInstance_(context).getStatusBarHeight(), appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
        }
    }
}
