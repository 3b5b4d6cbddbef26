/*
 * Supplies the adapter that the timetable layout attaches to its done-time list when it is
 * inflated.
 */
package com.ixmero.application.mvc.view.calendar.timetable;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnovik.framework.mvc.LayoutListener;

public interface TimetableFragmentLayoutListener extends LayoutListener {

	RecyclerView.Adapter getDoneTimeAdapter();
}
