/*
 * Callbacks the timetable page uses: day navigation, opening the date picker, and supplying the
 * adapter behind the done-time list.
 */
package com.ixmero.application.mvc.view.statistics;

import com.ixnovik.framework.mvc.LayoutListener;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.application.mvc.controller.activity.statistics.DailyStatisticsDoneTimeListItemData;

public interface TimetableFragmentLayoutListener extends LayoutListener {

    void setPreviousDay();

    void setNextDay();

    ManjongAdapter<DailyStatisticsDoneTimeListItemData> getDoneTimeAdapter();

    void showDatePickerDialog();
}
