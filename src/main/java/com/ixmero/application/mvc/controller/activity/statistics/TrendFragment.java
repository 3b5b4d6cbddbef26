/*
 * Builds trend chart data from the signed-in user's unarchived tasks in daily, weekly or monthly
 * buckets, and shows the done time and achievement rate of the bar the user selects. onAttach
 * opens a Realm, onCreateView queries it for the tasks, and onDetach closes it, so the live
 * results in tasks are read only between those calls. Each make*Data method clears its SparseArray
 * and walks every unarchived Day of each task's current TaskDate up to the current period. For
 * each bucket it sums done seconds into the top part and per-day progress out of 100 into the
 * bottom part, then hands the buckets with the earliest and current keys to the layout. The layout
 * calls back through TrendFragmentLayoutListener when the mode changes or a bar is selected.
 */
package com.ixmero.application.mvc.controller.activity.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.application.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.widget.chart.TrendChartView;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.database.realm.entity.ixmero.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.application.mvc.view.statistics.TrendFragmentLayout;
import com.ixmero.application.mvc.view.statistics.TrendFragmentLayoutListener;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TrendFragment extends BaseFragment implements TrendFragmentLayoutListener {

    private TrendFragmentLayout fragmentLayout;
    private Realm realm;
    /**
     * Unarchived tasks of the current user, queried in onCreateView from the Realm opened in
     * onAttach.
     */
    private RealmResults<Task> tasks;

    /**
     * Short weekday names where index 0 is Sunday and 6 is Saturday, indexed by
     * Day.getDayOfWeekIndex in the daily chart.
     */
    private String[] dayOfWeekString = new String[7];
    /**
     * Daily buckets keyed by the integer date of each Day; the same array is reused and cleared on
     * every rebuild.
     */
    private SparseArray<TrendChartView.DataOfDay> dailyDataOfDays = new SparseArray<TrendChartView.DataOfDay>();
    /**
     * Weekly buckets keyed by the year-and-week number from getWeekOfYear.
     */
    private SparseArray<TrendChartView.DataOfDay> weeklyDataOfDays = new SparseArray<TrendChartView.DataOfDay>();
    /**
     * Monthly buckets keyed by the Day date divided by 100, which drops the day of month.
     */
    private SparseArray<TrendChartView.DataOfDay> monthlyDataOfDays = new SparseArray<TrendChartView.DataOfDay>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Opened here so onCreateView can query it; onDetach closes it.
        realm = IxmeroRealm.instance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the data is built because makeDataOfDay reads the layout's mode and the
        // make*Data methods push their buckets into it.
        fragmentLayout = new TrendFragmentLayout(this, this, inflater, container);

        // Looks up the user whose email matches the signed-in account; findFirst returns a single
        // User.
        User user = realm.where(User.class).equalTo(User.EMAIL, AccountHelper.from(getActivity()).getEmail()).findFirst();
        tasks = user.getTasks().where().equalTo("archived", false).findAll();

        // Must run before makeDataOfDay because daily subtitles are read from dayOfWeekString.
        initDayOfWeek();
        makeDataOfDay();
        return fragmentLayout.getRootView();
    }

    private void initDayOfWeek() {
        this.dayOfWeekString[0] = getString(R.string.sunday_shorten);
        this.dayOfWeekString[1] = getString(R.string.monday_shorten);
        this.dayOfWeekString[2] = getString(R.string.tuesday_shorten);
        this.dayOfWeekString[3] = getString(R.string.wednesday_shorten);
        this.dayOfWeekString[4] = getString(R.string.thursday_shorten);
        this.dayOfWeekString[5] = getString(R.string.friday_shorten);
        this.dayOfWeekString[6] = getString(R.string.saturday_shorten);
    }

    @Override
    public void onSelectedTrendChartItem(TrendChartView.DataOfDay dataOfDay) {
        if (dataOfDay != null) {
            int doneTime = dataOfDay.getTopPartAmount();
            // Top part holds seconds, e.g. 5430 gives 5430 / 3600 = 1 hour and 5430 % 3600 / 60 =
            // 30 minutes.
            int hour = doneTime / 3600;
            int minute = doneTime % 3600 / 60;
            fragmentLayout.setDoneTimeString(String.format(getString(R.string.format_total_hour_minute_text), hour, minute));

            int doneAmount = dataOfDay.getBottomPartAmount();
            int totalAmount = dataOfDay.getBottomTotalAmount();
            int achievementRate;
            // With no scheduled progress, any progress counts as 100% and none as 0%.
            if (totalAmount == 0) {
                if (doneAmount == 0)
                    achievementRate = 0;
                else
                    achievementRate = 100;
            } else {
                // Bottom part is summed progress and total is 100 per counted day, e.g. 150 of 200
                // gives 75; a part above the total is capped at 100.
                if (doneAmount <= totalAmount)
                    achievementRate = (int) (((float) doneAmount / totalAmount) * 100);
                else
                    achievementRate = 100;
            }

            fragmentLayout.setAchievementRate(String.format(getString(R.string.format_achievement_rate), achievementRate));
        } else {
            // With no bar selected, both texts fall back to "..".
            fragmentLayout.setDoneTimeString("..");
            fragmentLayout.setAchievementRate("..");
        }
    }

    @Override
    public void onSetDailyMode() {
        makeDailyData();
    }

    private void makeDailyData() {
        final int TODAY_DATE = DateUtil.getIntTodayDate();
        // Starts at today and moves down to the earliest past date seen, so the range always
        // includes at least today.
        int startDate = TODAY_DATE;

        // Cleared first so switching modes repeatedly rebuilds the sums instead of adding to old
        // ones.
        dailyDataOfDays.clear();
        for (Task task : tasks) {
            final TaskDate taskDate = task.getCurrentTaskDate();
            List<Day> days = taskDate.getDays().where().equalTo("archived", false).findAll();

            for (Day day : days) {
                int date = day.getDate();
                // Days after today are left out of the chart.
                if (TODAY_DATE < date)
                    continue;

                if (startDate >= date) {
                    startDate = date;
                }

                // Days of different tasks with the same date share one bucket, so their seconds
                // and progress add up.
                TrendChartView.DataOfDay dataOfDay = dailyDataOfDays.get(date);
                if (dataOfDay == null) {
                    dataOfDay = new TrendChartView.DataOfDay();

                    GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
                    calendar.setTime(DateUtil.parseDate(date));

                    dataOfDay.setLabel(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                    dataOfDay.setTitle(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                    dataOfDay.setSubTitle(dayOfWeekString[day.getDayOfWeekIndex()]);
                    // One day is 24 * 60 * 60 = 86400 seconds, the scale the done seconds are
                    // drawn against.
                    dataOfDay.setTopTotalAmount(24 * 60 * 60);
                }

                dataOfDay.setTopPartAmount(dataOfDay.getTopPartAmount() + day.getDoneSecond());
                Day.State dayState = day.getState();
                // An OFF_DAY adds its done seconds but no progress, so it neither raises nor
                // lowers the achievement rate.
                if (Day.State.OFF_DAY != dayState) {
                    float doneAmount = (float) day.getDoneAmount();
                    float expactAmount = day.getExpectAmount();
                    int progress = 0;
                    if (Day.State.IN_PROGRESS == dayState) {
                        // For example 3 done of 4 expected gives 75; states other than
                        // IN_PROGRESS, DONE and OVER add 0.
                        progress = (int) ((doneAmount / expactAmount) * 100);
                    } else if (Day.State.DONE == dayState || Day.State.OVER == dayState) {
                        progress = 100;
                    }

                    dataOfDay.setBottomPartAmount(dataOfDay.getBottomPartAmount() + progress);
                    // Each counted day adds exactly 100 to the total, which makes the selected
                    // rate the average progress of the bucket's days.
                    dataOfDay.setBottomTotalAmount(dataOfDay.getBottomTotalAmount() + 100);
                }

                // Needed for a newly created bucket; for an existing one it stores the same object
                // again.
                dailyDataOfDays.put(date, dataOfDay);
            }
        }

        fragmentLayout.setDailyDataOfDays(dailyDataOfDays, startDate, TODAY_DATE);
    }

    @Override
    public void onSetWeeklyMode() {
        makeWeeklyData();
    }

    private void makeWeeklyData() {
        final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // The calendar is reused for every Day below, so the current week key is taken from it
        // first.
        calendar.setTime(DateUtil.getTodayDate());
        final int CURRENT_WEEK_OF_YEAR = getWeekOfYear(calendar);
        int startWeekOfYear = CURRENT_WEEK_OF_YEAR;

        weeklyDataOfDays.clear();

        for (Task task : tasks) {
            final TaskDate taskDate = task.getCurrentTaskDate();
            List<Day> days = taskDate.getDays().where().equalTo("archived", false).findAll();

            for (Day day : days) {
                calendar.setTime(DateUtil.parseDate(day.getDate()));
                int weekOfYear = getWeekOfYear(calendar);

                // Keys carry the year in front, so this comparison stays correct across a year
                // boundary.
                if (CURRENT_WEEK_OF_YEAR < weekOfYear)
                    continue;

                if (startWeekOfYear >= weekOfYear) {
                    startWeekOfYear = weekOfYear;
                }

                TrendChartView.DataOfDay dataOfDay = weeklyDataOfDays.get(weekOfYear);
                if (dataOfDay == null) {
                    GregorianCalendar tempCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
                    tempCalendar.setTime(calendar.getTime());
                    // DAY_OF_WEEK is 1 for Sunday, so this moves back to the week's Sunday, e.g. a
                    // Wednesday (4) moves back 3 days.
                    tempCalendar.add(Calendar.DAY_OF_YEAR, -(tempCalendar.get(Calendar.DAY_OF_WEEK) - 1));

                    dataOfDay = new TrendChartView.DataOfDay();
                    int firstDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
                    tempCalendar.add(Calendar.DAY_OF_YEAR, 6);
                    // Six days after Sunday is Saturday, giving titles such as "24-30", or "28-03"
                    // when the week crosses into the next month.
                    int endDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
                    dataOfDay.setTitle(String.format("%02d-%02d", firstDay, endDay));
                    // Returns to Sunday so the subtitle shows the month in which the week starts.
                    tempCalendar.add(Calendar.DAY_OF_YEAR, -6);
                    dataOfDay.setSubTitle(String.format(getString(R.string.format_month), tempCalendar.get(Calendar.MONTH) + 1));
                    // One week is 7 * 86400 = 604800 seconds.
                    dataOfDay.setTopTotalAmount(7 * 24 * 60 * 60);
                }

                if (20140824 <= day.getDate() && day.getDate() <= 20140830) {
                    System.out.println();
                }
                dataOfDay.setTopPartAmount(dataOfDay.getTopPartAmount() + day.getDoneSecond());
                Day.State dayState = day.getState();
                if (Day.State.OFF_DAY != dayState) {
                    float doneAmount = (float) day.getDoneAmount();
                    float expactAmount = day.getExpectAmount();
                    int progress = 0;
                    if (Day.State.IN_PROGRESS == dayState) {
                        progress = (int) ((doneAmount / expactAmount) * 100);
                    } else if (Day.State.DONE == dayState || Day.State.OVER == dayState) {
                        progress = 100;
                    }

                    dataOfDay.setBottomPartAmount(dataOfDay.getBottomPartAmount() + progress);
                    dataOfDay.setBottomTotalAmount(dataOfDay.getBottomTotalAmount() + 100);
                }

                weeklyDataOfDays.put(weekOfYear, dataOfDay);
            }
        }

        fragmentLayout.setWeeklyDataOfDays(weeklyDataOfDays, startWeekOfYear, CURRENT_WEEK_OF_YEAR);
    }

    // Encodes year and week as a single sortable number, e.g. 201435
    private int getWeekOfYear(GregorianCalendar calendar) {
        // WEEK_OF_YEAR is locale dependent and the last days of December can fall in week 1 (or
        // early January days in the last week), so the year is moved to the year the week belongs to.
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (month == Calendar.DECEMBER && week == 1)
            year++;
        else if (month == Calendar.JANUARY && week >= 52)
            year--;
        // Zero-padding the week to two digits keeps keys ordered across years, e.g. 201452 is
        // below 201501.
        return Integer.parseInt(String.format("%04d%02d", year, week));
    }

    @Override
    public void onSetMonthlyMode() {
        makeMonthlyData();
    }

    private void makeMonthlyData() {
        // Dropping the last two digits gives a year-and-month key, e.g. 20150317 / 100 = 201503;
        // day dates are grouped the same way below.
        final int CURRENT_MONTH = DateUtil.getIntTodayDate() / 100;
        int startMonth = CURRENT_MONTH;

        monthlyDataOfDays.clear();

        for (Task task : tasks) {
            final TaskDate taskDate = task.getCurrentTaskDate();
            List<Day> days = taskDate.getDays().where().equalTo("archived", false).findAll();

            for (Day day : days) {
                int month = day.getDate() / 100;
                if (CURRENT_MONTH < month)
                    continue;

                if (startMonth >= month) {
                    startMonth = month;
                }

                TrendChartView.DataOfDay dataOfDay = monthlyDataOfDays.get(month);
                if (dataOfDay == null) {
                    dataOfDay = new TrendChartView.DataOfDay();

                    GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
                    // Rebuilds the first day of the month from the key by appending day 01.
                    calendar.setTime(DateUtil.parseDate(month * 100 + 1));

                    dataOfDay.setTitle(String.format(getString(R.string.format_month), calendar.get(Calendar.MONTH) + 1));
                    dataOfDay.setSubTitle(String.valueOf(calendar.get(Calendar.YEAR)));

                    int daysOfMonthCount = calendar.getMaximum(Calendar.DAY_OF_MONTH);
                    dataOfDay.setTopTotalAmount(daysOfMonthCount * 24 * 60 * 60);
                }

                dataOfDay.setTopPartAmount(dataOfDay.getTopPartAmount() + day.getDoneSecond());
                Day.State dayState = day.getState();
                if (Day.State.OFF_DAY != dayState) {
                    float doneAmount = (float) day.getDoneAmount();
                    float expactAmount = day.getExpectAmount();
                    int progress = 0;
                    if (Day.State.IN_PROGRESS == dayState) {
                        progress = (int) ((doneAmount / expactAmount) * 100);
                    } else if (Day.State.DONE == dayState || Day.State.OVER == dayState) {
                        progress = 100;
                    }

                    dataOfDay.setBottomPartAmount(dataOfDay.getBottomPartAmount() + progress);
                    dataOfDay.setBottomTotalAmount(dataOfDay.getBottomTotalAmount() + 100);
                }

                monthlyDataOfDays.put(month, dataOfDay);
            }
        }

        fragmentLayout.setMonthlyDataOfDays(monthlyDataOfDays, startMonth, CURRENT_MONTH);
    }

    private void makeDataOfDay() {
        // Returns early when the fragment is not attached, since getString needs a context, or
        // when the tasks query has not run.
        if (!isAdded() || tasks == null) {
            return;
        }

        // 0 builds the daily chart, 2 the monthly chart
        switch (fragmentLayout.getMode()) {
            case 0:
                makeDailyData();
                break;
            case 2:
                makeMonthlyData();
                break;
        }
    }

    @Override
    public void onDetach() {
        // Closes the Realm opened in onAttach; tasks and the Day lists read from it must not be
        // used after this.
        realm.close();

        super.onDetach();
    }
}
