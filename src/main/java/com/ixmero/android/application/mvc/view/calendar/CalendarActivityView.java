/*
 * Drives a calendar screen in which a month calendar widget and a day pager stay in step, and
 * hands vertical drags to the calendar. initViews wires both widgets to the Listener's date
 * provider and adapters, so picking a date moves the pager, and paging selects the matching date
 * and notifies the Listener. The touch callbacks share touchDeltaY, canVerticalScroll and
 * shouldMove across one gesture. They ignore a drag until it passes an 8 dp threshold, then feed
 * it to the calendar while keeping the pager from taking it. setListener must be called before
 * initViews, which reads the Listener.
 */
package com.ixmero.android.application.mvc.view.calendar;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.calendar.CalendarView;
import com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter;
import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixnovik.framework.widget.calendar.util.CalendarUtil;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.android.application.util.DateProvider;

public class CalendarActivityView implements OnTouchScrollListener {

    ViewPager viewPager;

    Toolbar toolbar;

    CalendarView calendarView;

    AppCompatActivity activity;
    Listener listener;

    /**
     * Pixel distance a drag must exceed before vertical scrolling starts; it is set from 8 dp in
     * initAfterInject, so it varies with screen density.
     */
    float interceptThreshold;
    /**
     * Vertical drag summed since touch down while the threshold is not yet passed; onTouchDown
     * resets it.
     */
    int touchDeltaY = 0;
    /**
     * True once the current gesture has passed the threshold; onTouchUp clears it, so each gesture
     * starts in the pending state again.
     */
    boolean canVerticalScroll = false;

    public static final int LAYOUT_ID = R.layout.activity_calendar2;
    public static final int MENU_ID = R.menu.activity_calendar;

    void initAfterInject() {
        interceptThreshold = (float) ScreenUtil.dipToPixel(activity, 8.0);
    }

    void initAfterViews() {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            int todayDate = DateProvider.getInstance().getTodayIntDate();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // todayDate packs year, month and day as decimal digits: dividing by 10000 leaves the
            // year, and the remainder divided by 100 leaves the month, printed as four and two
            // digits.
            actionBar.setTitle(String.format("%04d.%02d", todayDate / 10000, (todayDate % 10000) / 100));
        }
    }

    public void initViews() {
        calendarView.setDateProvider(listener.getDateProvider());
        calendarView.setCalendarListener(new CalendarView.CalendarListener() {

            @Override
            public void onMonthChanged(int year, int month) {
                toolbar.setTitle(String.format("%04d.%02d", year, month + 1)); //month :0~11
            }

            @Override
            public void onDateSelected(CalendarCellData calendarCellData) {
                int index = CalendarUtil.getDayIndexFrom(calendarCellData.getDate());
                int prev_index = viewPager.getCurrentItem();
                int offset = Math.abs(index - prev_index);
                // Animates only for jumps of under seven pages: going from page 4 to 10 (offset 6)
                // scrolls smoothly, while going to 12 (offset 8) switches directly.
                viewPager.setCurrentItem(index, 7 > offset);
            }
        });
        calendarView.init(listener.getCalendarViewAdapter());
        calendarView.selectDate(DateProvider.getInstance().getTodayDate());
        viewPager.setPageMargin((int) ScreenUtil.dipToPixel(activity, 8.0));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page position is a day index, so the Listener gets it first and then the
                // calendar is moved to the same day.
                listener.onDaySelected(position);
                calendarView.selectDate(CalendarUtil.getDateFromDayIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        viewPager.setAdapter(listener.getViewPagerAdapter());
    }

    /**
     * Set by onScrollDown to whether the calendar accepted the last downward move; it lets
     * onScrollUp keep moving the calendar even when the child offset is not zero.
     */
    boolean shouldMove = false;

    @Override
    public void onTouchDown(int currentOffset) {
        touchDeltaY = 0;
        calendarView.touchDown();
    }

    @Override
    public boolean onScrollUp(float deltaY, int childOffset) {
        boolean consumed;

        // Before the threshold is reached, upward moves are only summed and reported as consumed,
        // without moving the calendar.
        if (canVerticalScroll) {
            boolean calendarMoved = false;
            // The calendar follows an upward drag only when the child offset is zero or a downward
            // drag already moved the calendar.
            if (childOffset == 0 || shouldMove) {
                calendarMoved = calendarView.touchMove(deltaY);
            }
            if (calendarMoved) {
                // Once the calendar moves, the pager is kept from intercepting, so horizontal
                // paging cannot take over the drag.
                viewPager.requestDisallowInterceptTouchEvent(true);
            }
            consumed = calendarMoved;
        } else {
            touchDeltaY += deltaY;
            if (interceptThreshold < Math.abs(touchDeltaY)) {
                canVerticalScroll = true;
            }
            consumed = true;
        }

        return consumed;
    }

    @Override
    public boolean onScrollStop(int currentOffset) {
        return false;
    }

    @Override
    public boolean onScrollDown(float deltaY, int childOffset) {
        boolean consumed;
        // Unlike onScrollUp, this offers a downward drag to the calendar whatever the child offset
        // is.
        if (canVerticalScroll) {
            shouldMove = calendarView.touchMove(deltaY);
            if (shouldMove) {
                viewPager.requestDisallowInterceptTouchEvent(true);
            }
            consumed = shouldMove;
        } else {
            touchDeltaY += deltaY;
            if (interceptThreshold < Math.abs(touchDeltaY)) {
                canVerticalScroll = true;
            }
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onTouchUp(float velocityY, int currentOffset) {
        // Ends the gesture: the next one must pass the threshold again, and the pager may
        // intercept touches again.
        canVerticalScroll = false;
        viewPager.requestDisallowInterceptTouchEvent(false);
        calendarView.touchUp();
        return false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getCurrentDayIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Supplies the calendar's date provider and both adapters, and receives the day index of each
     * page the pager selects.
     */
    public interface Listener {
        com.ixnovik.framework.widget.calendar.util.DateProvider getDateProvider();

        void onDaySelected(int dayIndex);

        CalendarViewAdapter<?, ?> getCalendarViewAdapter();

        PagerAdapter getViewPagerAdapter();
    }


}
