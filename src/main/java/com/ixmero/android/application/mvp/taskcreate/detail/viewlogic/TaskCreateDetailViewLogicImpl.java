/*
 * Supplies the text shared by every task type: the alarm time, the start and end dates with their
 * years, the day count of the period, and whether the end date may be cleared. Subclasses add the
 * type-specific text, icons and dialog flags. The context field must be set and onAfterInject
 * called before any method that reads resources, because that field stays null until then. An end
 * date of 0 counts as no end date: the end text falls back to label_no_enddate, and the end year
 * and period become empty strings.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.viewlogic;

import android.content.Context;
import android.content.res.Resources;

import com.draradex.proto.R;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.application.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class TaskCreateDetailViewLogicImpl implements TaskCreateDetailViewLogic {

    /**
     * Set from outside before onAfterInject; subclasses also read strings and build converter text
     * through it directly.
     */
    protected Context context;

    /**
     * Derived from context in onAfterInject, so it is null until that call.
     */
    protected Resources resources;

    @Override
    public boolean getBooleanToAlarmFromDTO(TaskCreateViewData data) {
        return data.isNotiMode();
    }

    @Override
    public String getTextToAlarmFromDTO(TaskCreateViewData data) {
        SimpleDateFormat sdf = new SimpleDateFormat(resources.getString(R.string.format_a_hour_minute_colon), Locale.getDefault());
        // The calendar starts at the current moment and only the hour and minute are replaced, so
        // the date part never matters; the format resource decides what is shown.
        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        calendar.set(GregorianCalendar.HOUR_OF_DAY, data.getNotiHourOfDay());
        calendar.set(GregorianCalendar.MINUTE, data.getNotiMinute());

        String notificationTime = sdf.format(calendar.getTime());

        return resources.getString(R.string.label_taskCreate_detail_alarm, notificationTime);
    }

    @Override
    public String getTextToEndDateFromDTO(TaskCreateViewData data) {
        if (data.getEndDate() == 0)
            return resources.getString(R.string.label_no_enddate);

        SimpleDateFormat sdf = new SimpleDateFormat(resources.getString(R.string.format_month_day_day_text), Locale.getDefault());
        // The stored end value goes through DateUtil.parseDate, and the month-day resource pattern
        // formats the result in the default locale.
        Date endDate = DateUtil.parseDate(data.getEndDate());

        return sdf.format(endDate);
    }

    @Override
    public String getTextToEndYear(TaskCreateViewData data) {
        if (data.getEndDate() == 0)
            return "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        Date endDate = DateUtil.parseDate(data.getEndDate());

        return sdf.format(endDate) + resources.getString(R.string.label_year);
    }

    @Override
    public String getTextToPeriodFromDTO(TaskCreateViewData data) {
        if (data.getEndDate() == 0) return "";

        // One is added so both end days count; if the helper gives 4 for a start and end date, the
        // label shows 5.
        int diffDayCount = DateUtil.getDiffDayCount(data.getStartDate(), data.getEndDate()) + 1;

        return resources.getString(R.string.format_num_of_days, diffDayCount);
    }

    @Override
    public String getTextToStartDateFromDTO(TaskCreateViewData data) {
        SimpleDateFormat sdf = new SimpleDateFormat(resources.getString(R.string.format_month_day_day_text), Locale.getDefault());
        Date startDate = DateUtil.parseDate(data.getStartDate());

        return sdf.format(startDate);
    }

    @Override
    public String getTextToStartYear(TaskCreateViewData data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());

        Date startDate = DateUtil.parseDate(data.getStartDate());

        return sdf.format(startDate) + resources.getString(R.string.label_year);
    }
    
    @Override
    public boolean isVisibleCancelEndDate(TaskCreateViewData data) {
        // True only when an end date is set and the type index is neither 5 nor 6, so those two
        // types never offer clearing the end date.
        return (5 != data.getTypeIndex() && 6 != data.getTypeIndex()) && data.getEndDate() != 0;
    }

    public void onAfterInject() {
        // Must run after context is set; every resources-based method depends on it, and rebinding
        // to another context must call it again.
        resources = context.getResources();
    }
}
