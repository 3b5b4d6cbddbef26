/*
 * Supplies a calendar with one data object per yyyyMMdd date and a factory for its cell views, and
 * keeps a list of Runnable observers that notifyDataSetChanged runs in registration order.
 * Subclasses implement getCalendarCellData and onCreateView, and callers go through createView,
 * which only forwards to onCreateView.
 */
package com.ixnovik.framework.widget.calendar.adapter;

import android.content.Context;

import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixnovik.framework.widget.calendar.view.CalendarCellView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a CalendarView the data of each date (yyyyMMdd) and the views of its cells.
 */
public abstract class CalendarViewAdapter<D extends CalendarCellData, V extends CalendarCellView<D>> {

    private final Context context;

    /**
     * Only stored and returned by getCellViewClass; views are always built through onCreateView,
     * never from this class.
     */
    private final Class<V> cellViewClass;

    /**
     * A plain list, so an observer added twice runs twice per notify and needs two unregister
     * calls to go.
     */
    private final List<Runnable> observers = new ArrayList<>();

    public CalendarViewAdapter(Context context, Class<V> cellViewClass) {
        this.context = context;
        this.cellViewClass = cellViewClass;
    }

    public Context getContext() {
        return context;
    }

    public Class<V> getCellViewClass() {
        return cellViewClass;
    }

    /**
     * date is a yyyyMMdd int, e.g. 20170315 for 15 March 2017.
     */
    public abstract D getCalendarCellData(int date);

    protected abstract V onCreateView(Context context);

    public V createView(Context context) {
        return onCreateView(context);
    }

    public void registerObserver(Runnable observer) {
        observers.add(observer);
    }

    public void unregisterObserver(Runnable observer) {
        observers.remove(observer);
    }

    /** Redraws every calendar that shows this adapter. */
    public void notifyDataSetChanged() {
        // Iterates a copy, so an observer may register or unregister observers while it runs
        // without a ConcurrentModificationException.
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
