/*
 * Base FrameLayout for calendar cells: bind stores the cell's data and whether the cell sits in a
 * month view, then has the subclass redraw through refreshView. At construction the cell is made
 * clickable and allowed to draw.
 */
package com.ixnovik.framework.widget.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixnovik.framework.widget.calendar.model.CalendarCellData;

/**
 * One cell of a CalendarView. Subclasses draw the cell's data in refreshView.
 */
public abstract class CalendarCellView<D extends CalendarCellData> extends FrameLayout {

    private D data;

    private boolean belongToMonthView = true;

    public CalendarCellView(Context context) {
        this(context, null);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; clearing the flag lets subclasses draw in onDraw.
        setWillNotDraw(false);
        setClickable(true);
    }

    public D getData() {
        return data;
    }

    /**
     * False while the calendar shows a single week.
     */
    public boolean isBelongToMonthView() {
        return belongToMonthView;
    }

    @SuppressWarnings("unchecked")
    public void bind(CalendarCellData data, boolean belongToMonthView) {
        // Unchecked cast: data of the wrong CalendarCellData subtype is not caught here, only when
        // refreshView hands it to the subclass as D.
        this.data = (D) data;
        // Set before refreshView, so the subclass can read isBelongToMonthView while drawing.
        this.belongToMonthView = belongToMonthView;
        refreshView(this.data);
    }

    protected abstract void refreshView(D data);
}
