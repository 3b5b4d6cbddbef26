/*
 * Keeps the shown month as one counter and the selected date as a yyyyMMdd int, and redraws all 42
 * cells from them in refresh, which every navigation path ends in. The adapter is given a Runnable
 * observer, so changes to its data also call refresh. init must run first; until then, refresh and
 * selectDate do nothing. Month changes reach the listener only through setShownMonth, and only
 * when the counter really changes.
 */
package com.ixnovik.framework.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter;
import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixnovik.framework.widget.calendar.util.CalendarUtil;
import com.ixnovik.framework.widget.calendar.util.CalendarViewMode;
import com.ixnovik.framework.widget.calendar.util.DateProvider;
import com.ixnovik.framework.widget.calendar.view.CalendarCellView;

import java.util.Calendar;
import java.util.Date;

/**
 * A month calendar of 6 weeks by 7 days, Sunday first, whose cells come from a CalendarViewAdapter.
 * It folds to the week of the selected date (WEEK mode) and unfolds again (MONTH mode) by a
 * vertical drag passed in through touchDown/touchMove/touchUp; a horizontal fling shows the next
 * or previous month (or week). Tapping a cell selects its date.
 */
public class CalendarView extends LinearLayout {

    public interface CalendarListener {
        void onDateSelected(CalendarCellData cellData);

        /** month is zero-based (0 = January). */
        void onMonthChanged(int year, int month);
    }

    private static final int WEEKS = 6;
    private static final int DAYS = 7;

    private CalendarViewAdapter<?, ?> adapter;
    private DateProvider dateProvider;
    private CalendarListener calendarListener;
    private CalendarViewMode mode = CalendarViewMode.MONTH;
    private boolean scrollable = true;

    /**
     * Filled once in createCells, row by row, so a cell's index is week * 7 + day.
     */
    private final CalendarCellView<?>[] cells = new CalendarCellView<?>[WEEKS * DAYS];
    private final LinearLayout[] rows = new LinearLayout[WEEKS];

    /** The month on show, as year * 12 + zero-based month. */
    private int shownMonth = -1;
    /**
     * The selected date as a yyyyMMdd int; parse turns it back into a Date at midnight.
     */
    private int selectedDate;
    /**
     * Drag length in pixels, summed since touchDown or since the last mode switch.
     */
    private float dragDistance;
    /**
     * 24 dp in pixels, for example 48 at density 2. Cells are made at least twice this height.
     */
    private final float dragThreshold;
    private final GestureDetector gestureDetector;

    private final Runnable dataObserver = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dragThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are mostly vertical are left to other handlers and never change the
                // month.
                if (!scrollable || Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                // A leftward fling (negative velocityX) moves forward one step; a rightward fling
                // moves back one step.
                int step = velocityX < 0 ? 1 : -1;
                if (CalendarViewMode.WEEK == mode) {
                    // In week mode, the step moves the selected date by 7 days, which also tells
                    // the listener and may change the shown month.
                    selectDate(CalendarUtil.getDateFromDayIndex(CalendarUtil.getDayIndexFrom(getSelectedDate()) + step * DAYS));
                } else {
                    moveMonth(step);
                }
                return true;
            }
        });
    }

    public void setDateProvider(DateProvider dateProvider) {
        this.dateProvider = dateProvider;
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public CalendarViewMode getMode() {
        return mode;
    }

    public void init(CalendarViewAdapter<?, ?> adapter) {
        init(adapter, getTodayDate());
    }

    public void init(CalendarViewAdapter<?, ?> adapter, Date selectedDate) {
        // Unregisters from the previous adapter so that its data changes stop refreshing this
        // view.
        if (this.adapter != null) this.adapter.unregisterObserver(dataObserver);
        this.adapter = adapter;
        adapter.registerObserver(dataObserver);
        // Cells are built only on the first init, by that call's adapter; later calls to init
        // reuse them.
        if (rows[0] == null) createCells();
        this.selectedDate = CalendarUtil.getIntDate(selectedDate);
        showMonthOf(this.selectedDate);
    }

    private void createCells() {
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            rows[week] = row;
            for (int day = 0; day < DAYS; day++) {
                final CalendarCellView<?> cell = adapter.createView(getContext());
                cell.setMinimumHeight((int) (dragThreshold * 2));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A cell that has not been bound yet has no data, so a tap on it is
                        // ignored.
                        if (cell.getData() != null) selectDate(cell.getData().getDate());
                    }
                });
                // Width 0 with weight 1 gives the seven cells equal shares of the row.
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                cells[week * DAYS + day] = cell;
            }
        }
    }

    public Date getSelectedDate() {
        return parse(selectedDate);
    }

    /** Selects the date, shows its month (or week) and tells the listener. */
    public void selectDate(Date date) {
        if (adapter == null) return;
        selectedDate = CalendarUtil.getIntDate(date);
        // The month is shown before onDateSelected fires, so a month change is reported to the
        // listener first.
        showMonthOf(selectedDate);
        if (calendarListener != null) {
            calendarListener.onDateSelected(adapter.getCalendarCellData(selectedDate));
        }
    }

    public void nextMonth() {
        moveMonth(1);
    }

    public void previousMonth() {
        moveMonth(-1);
    }

    private void moveMonth(int step) {
        if (adapter == null) return;
        setShownMonth(shownMonth + step);
        // The selected week may not lie in the new month's grid, so week mode opens out to the
        // full month.
        if (CalendarViewMode.WEEK == mode) expand();
        refresh();
    }

    private void showMonthOf(int intDate) {
        // For year Y and month M, the counter is Y * 12 + M - 1, so its month part runs from 0 to
        // 11.
        setShownMonth((intDate / 10000) * 12 + (intDate / 100) % 100 - 1);
        refresh();
    }

    private void setShownMonth(int month) {
        if (month == shownMonth) return;
        shownMonth = month;
        // Dividing by 12 and taking the remainder undoes that: 23 is year 1, month 11, and adding
        // 1 gives 24, which is year 2, month 0.
        if (calendarListener != null) calendarListener.onMonthChanged(month / 12, month % 12);
    }

    public void collapse() {
        mode = CalendarViewMode.WEEK;
        // Returns to the selected date's month first, so that the row holding that date is in the
        // grid refresh draws.
        showMonthOf(selectedDate);
    }

    public void expand() {
        mode = CalendarViewMode.MONTH;
        refresh();
    }

    public void touchDown() {
        dragDistance = 0;
    }

    /**
     * distanceY is positive when the finger moves up, which folds the month to a week; negative
     * unfolds it. Returns whether the calendar takes the drag.
     */
    public boolean touchMove(float distanceY) {
        // Only a drag toward the other mode counts: up in month mode, down in week mode.
        boolean canMove = (0 < distanceY && CalendarViewMode.MONTH == mode) || (distanceY < 0 && CalendarViewMode.WEEK == mode);
        if (!canMove) return false;
        dragDistance += distanceY;
        // For example, in month mode with a 24 px threshold, moves of 10, 10 and 10 reach 30 and
        // collapse the calendar. The sum then restarts, and only downward moves count.
        if (dragThreshold < Math.abs(dragDistance)) {
            dragDistance = 0;
            if (CalendarViewMode.MONTH == mode) collapse();
            else expand();
        }
        return true;
    }

    public void touchUp() {
        dragDistance = 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the fling detector before the children, so flings over cells are
        // seen, while the super call still delivers taps to the cells.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Draws the shown month again from the adapter's data. */
    public void refresh() {
        // There is nothing to draw until init has set an adapter, built the cells and chosen a
        // month.
        if (adapter == null || rows[0] == null || shownMonth < 0) return;
        int today = CalendarUtil.getIntDate(getTodayDate());
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(shownMonth / 12, shownMonth % 12, 1);
        // Steps back to the Sunday on or before the 1st. SUNDAY is 1, so a 1st that falls on a
        // Wednesday (4) moves back 3 days.
        first.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - first.get(Calendar.DAY_OF_WEEK));
        int firstIndex = CalendarUtil.getDayIndexFrom(first.getTime());
        int selectedIndex = CalendarUtil.getDayIndexFrom(parse(selectedDate));
        boolean month = CalendarViewMode.MONTH == mode;
        for (int week = 0; week < WEEKS; week++) {
            // A row is the selected week when the selected day index falls within its seven
            // indices; in week mode, only that row stays visible.
            boolean selectedWeek = firstIndex + week * DAYS <= selectedIndex && selectedIndex < firstIndex + (week + 1) * DAYS;
            rows[week].setVisibility(month || selectedWeek ? VISIBLE : GONE);
            for (int day = 0; day < DAYS; day++) {
                Calendar calendar = CalendarUtil.getCalendarFromDayIndex(firstIndex + week * DAYS + day);
                int date = CalendarUtil.getIntDate(calendar.getTime());
                CalendarCellData data = adapter.getCalendarCellData(date);
                data.setToday(date == today);
                data.setSelected(date == selectedDate);
                // Flags whether the day belongs to the shown month by comparing its Y * 12 + M
                // counter; days before the 1st and after the month's end fail this test.
                data.setCurrentMonth(calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) == shownMonth);
                cells[week * DAYS + day].bind(data, month);
            }
        }
    }

    private Date getTodayDate() {
        // A DateProvider, if one is set, replaces the system clock for what counts as today and
        // for the default selection.
        return dateProvider != null ? dateProvider.getTodayDate() : new Date();
    }

    private static Date parse(int intDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(intDate / 10000, (intDate / 100) % 100 - 1, intDate % 100);
        return calendar.getTime();
    }
}
