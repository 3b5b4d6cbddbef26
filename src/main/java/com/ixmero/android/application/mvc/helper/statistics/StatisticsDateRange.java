/*
 * Inclusive statistics date range over yyyyMMdd integers that steps by whole weeks or months
 * between a fixed earliest day and today. The default factories run from the start of the current
 * week or month up to today, and the plus steps clip the end to today. The minimum and maximum
 * checks tell whether the range has reached either bound. The range is parcelled as start and then
 * end.
 */
package com.ixmero.android.application.mvc.helper.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnovik.framework.util.DateCounter;
import com.ixmero.android.application.widget.timepicker.PeriodNavigationBar;
import com.ixmero.application.util.DateUtil;

public class StatisticsDateRange extends PeriodNavigationBar.DateRange implements Parcelable {
    public static final int minimalDay = 20130513;
    /**
     * Computed once when the class loads, so it stays at that day for the rest of the process even
     * if the date changes.
     */
    public static final int maximalDay = DateUtil.getIntTodayDate();

    public StatisticsDateRange(int startDay, int endDay) {
        super(startDay, endDay);
    }

    public static StatisticsDateRange getDefaultMonthInstance() {
        int today = DateUtil.getIntTodayDate();
        // Integer division by 100 drops the day digits, and adding 1 sets the day to 01, giving
        // the first day of the current month.
        int firstDateOfMonth = today / 100 * 100 + 1;
        return new StatisticsDateRange(firstDateOfMonth, today);
    }

    public static StatisticsDateRange getDefaultWeekInstance() {
        int today = DateUtil.getIntTodayDate();
        int todayDayOfWeek = DateUtil.judgeDayOfWeek(today);
        // day index within a Monday-first week (Monday = 1 ... Sunday = 7)
        int d = (todayDayOfWeek + 5) % 7 + 1;
        // Steps back d - 1 days to the Monday of this week; on a Monday d is 1, so the start is
        // today.
        int firstDateOfWeek = DateUtil.getIntDateFrom(today, 1 - d);

        return new StatisticsDateRange(firstDateOfWeek, today);
    }

    public boolean contains(int date) {
        return startDate <= date && date <= endDate;
    }

    public boolean isMaximumMonth() {
        return contains(maximalDay);
    }

    public boolean isMaximumWeek() {
        return contains(maximalDay);
    }

    public boolean isMinimumMonth() {
        return contains(minimalDay);
    }

    public boolean isMinimumWeek() {
        return contains(minimalDay);
    }

    public void minusOneMonth() {
        int d = DateCounter.getPreviousMonth(this.startDate);
        this.startDate = DateCounter.getFirstDateOfMonth(d);
        this.endDate = DateCounter.getLastDateOfMonth(d);
    }

    public void minusOneWeek() {
        this.startDate = DateUtil.getIntDateFrom(this.startDate, -7);
        // The end is derived from the new start, so the range becomes a full seven-day week even
        // if it was clipped before.
        this.endDate = DateUtil.getIntDateFrom(this.startDate, 6);
    }

    public void plusOneMonth() {
        int d = DateCounter.getNextMonth(this.startDate);
        this.startDate = DateCounter.getFirstDateOfMonth(d);
        this.endDate = DateCounter.getLastDateOfMonth(d);
        // Clipping keeps the current month from extending past today.
        if(this.endDate > maximalDay) {
            this.endDate = maximalDay;
        }
    }

    public void plusOneWeek() {
        this.startDate = DateUtil.getIntDateFrom(this.startDate, 7);
        this.endDate = DateUtil.getIntDateFrom(this.startDate, 6);

        if(this.endDate > maximalDay) {
            this.endDate = maximalDay;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.startDate);
        dest.writeInt(this.endDate);
    }

    protected StatisticsDateRange(Parcel in) {
        // Java evaluates arguments left to right, so the first readInt becomes the start and the
        // second becomes the end, matching the order in writeToParcel.
        super(in.readInt(), in.readInt());
    }

    public static final Parcelable.Creator<StatisticsDateRange> CREATOR = new Parcelable.Creator<StatisticsDateRange>() {
        public StatisticsDateRange createFromParcel(Parcel source) {
            return new StatisticsDateRange(source);
        }

        public StatisticsDateRange[] newArray(int size) {
            return new StatisticsDateRange[size];
        }
    };
}
