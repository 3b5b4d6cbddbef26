/*
 * Supplies a calendar view with its adapter and with the date it treats as today.
 */
package com.ixnovik.framework.widget.calendar.util;

import com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter;

import java.util.Date;

public interface CalendarDataProvider {
	public CalendarViewAdapter getCalendarViewAdapter();

	public Date getTodayDate();
}
