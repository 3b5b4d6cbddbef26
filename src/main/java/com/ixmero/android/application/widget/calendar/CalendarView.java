/*
 * The inner framework calendar is made in the constructor and added as the last child in
 * onFinishInflate, below header views that come from the layout. AndroidAnnotations binds those
 * header views and the @Click methods by id. Callers set the listener and call init with an
 * adapter, then drive months, selection and folding through methods that pass on to the inner
 * calendar and keep the arrow's rotation in step.
 */
package com.ixmero.android.application.widget.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter;
import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixnovik.framework.widget.calendar.util.CalendarViewMode;
import com.ixnovik.framework.widget.calendar.util.DateProvider;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.Date;

/**
 * The task calendar: a header (year and month, previous and next, open and close) from the layout,
 * above a month calendar that can be folded to the selected week.
 */
@EViewGroup
public class CalendarView extends LinearLayout {

    public interface CalendarListener {
        void onDateSelected(CalendarCellData data);

        void onCollapse();

        void onExpand();
    }

    /**
     * Bound by AndroidAnnotations from this view's children; null when the layout has no such id,
     * hence the null checks below.
     */
    @ViewById
    TextView textView_yearMonth;

    @ViewById
    View view_openAndClose;

    @ViewById
    ImageView imageView_collapseAndExpandButton;

    private final com.ixnovik.framework.widget.calendar.CalendarView calendar;

    private CalendarListener calendarListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendar = new com.ixnovik.framework.widget.calendar.CalendarView(context);
        // Date selections go on to calendarListener when one is set, and month changes update the
        // header.
        calendar.setCalendarListener(new com.ixnovik.framework.widget.calendar.CalendarView.CalendarListener() {
            @Override
            public void onDateSelected(CalendarCellData cellData) {
                if (calendarListener != null) calendarListener.onDateSelected(cellData);
            }

            @Override
            public void onMonthChanged(int year, int month) {
                // month arrives zero-based, so month 0 shows as "01"; the year is padded to four
                // digits.
                if (textView_yearMonth != null) textView_yearMonth.setText(String.format("%04d.%02d", year, month + 1));
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added only when not yet attached, because adding a view that already has a parent throws
        // IllegalStateException; it fills the width and wraps its height.
        if (calendar.getParent() == null) addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public void setDateProvider(DateProvider dateProvider) {
        calendar.setDateProvider(dateProvider);
    }

    public void setScrollable(boolean scrollable) {
        calendar.setScrollable(scrollable);
    }

    public void setShowDivider(boolean showDivider) {
        calendar.setDividerDrawable(showDivider ? new ColorDrawable(0x1f000000) : null);
        calendar.setShowDividers(showDivider ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }

    public void init(CalendarViewAdapter<?, ?> adapter, CalendarViewMode mode) {
        calendar.init(adapter);
        // Collapses the inner calendar directly, so neither the arrow's rotation nor the listener
        // hears of this first fold.
        if (CalendarViewMode.WEEK == mode) calendar.collapse();
    }

    public void selectDate(Date date) {
        calendar.selectDate(date);
    }

    public boolean isCollapsed() {
        return CalendarViewMode.WEEK == calendar.getMode();
    }

    /** Folds the calendar to the selected week. */
    public void collapse(boolean notify) {
        calendar.collapse();
        if (imageView_collapseAndExpandButton != null) imageView_collapseAndExpandButton.setRotation(0);
        // With notify false, a caller can sync the view without hearing its own change back.
        if (notify && calendarListener != null) calendarListener.onCollapse();
    }

    public void expand(boolean notify) {
        calendar.expand();
        if (imageView_collapseAndExpandButton != null) imageView_collapseAndExpandButton.setRotation(180);
        if (notify && calendarListener != null) calendarListener.onExpand();
    }

    @Click(R.id.imageView_next)
    void nextMonth() {
        calendar.nextMonth();
    }

    @Click(R.id.imageView_previous)
    void previousMonth() {
        calendar.previousMonth();
    }

    @Click(R.id.view_openAndClose)
    void onClickOpenAndHideView() {
        // A tap toggles based on the inner calendar's current mode and always notifies.
        if (isCollapsed()) expand(true);
        else collapse(true);
    }
}
