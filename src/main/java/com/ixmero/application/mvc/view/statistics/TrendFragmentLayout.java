/*
 * Builds the trend page of statistics: a chart of done time per day, week or month, with three
 * toggle buttons and two summary texts. The buttons behave as a single choice; a click changes
 * their selection and text colour and tells the listener which mode to load. The listener then
 * passes keyed data into one of the set*DataOfDays methods. These walk the calendar from start to
 * end and fill each gap in the data with an empty bar, so the chart has one entry per period.
 * Picking a bar in the chart is forwarded to the listener.
 */
package com.ixmero.application.mvc.view.statistics;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.widget.chart.TrendChartView;
import com.ixnovik.framework.widget.chart.TrendChartView.DataOfDay;
import com.ixmero.android.application.R;
import com.ixmero.application.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TrendFragmentLayout extends FragmentLayout<BaseFragment, TrendFragmentLayoutListener> implements View.OnClickListener, TrendChartView.OnDaySelectedListener {

    private TextView textView_dailyDoneTime;
    private TextView textView_dailyDoneAmount;
    private TrendChartView trendChartView;
    private Button button_daily;
    private Button button_weekly;
    private Button button_monthly;

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) is slot 0 and Saturday (7) is slot 6.
     */
    private String[] dayOfWeekString;


    @Override
    protected int getLayoutResId() {
        return R.layout.f_trend_statics_page;
    }

    public TrendFragmentLayout(BaseFragment fragment, TrendFragmentLayoutListener layoutListener, LayoutInflater layoutInflater, ViewGroup container) {
        super(fragment, layoutListener, layoutInflater, container);

        this.dayOfWeekString = new String[7];
        initDayOfWeek();
    }

    private void initDayOfWeek() {
        this.dayOfWeekString[1] = this.getContext() .getString(R.string.label_month_mon);
        this.dayOfWeekString[2] = this.getContext() .getString(R.string.label_monthly_day_monday);
        this.dayOfWeekString[3] = this.getContext() .getString(R.string.label_month_wed);
        this.dayOfWeekString[4] = this.getContext() .getString(R.string.label_month_thu);
        this.dayOfWeekString[5] = this.getContext() .getString(R.string.label_month_fri);
        this.dayOfWeekString[6] = this.getContext() .getString(R.string.label_month_sat);
        this.dayOfWeekString[0] = this.getContext() .getString(R.string.label_month_sun);
    }

    @Override
    protected void onLayoutInflated() {
        this.trendChartView = (TrendChartView) this.findViewById(R.id.trendChartView_trendFragment);
        this.trendChartView.setOnDaySelectedListener(this);

        this.textView_dailyDoneTime = (TextView) this.findViewById(R.id.textView_fragmentTrendStatisticsPage_dailyDoneTime);
        this.textView_dailyDoneAmount = (TextView) this.findViewById(R.id.textView_fragmentTrendStatisticsPage_dailyDoneAmount);

        this.button_daily = (Button) this.findViewById(R.id.button_fragmentTrendStatisticsPage_daily);
        this.button_daily.setOnClickListener(this);
        // Daily mode is selected at start, with white text. The other buttons keep the text colour
        // from the layout until a click changes it.
        this.button_daily.setSelected(true);

        this.button_weekly = (Button) this.findViewById(R.id.button_fragmentTrendStatisticsPage_weekly);
        this.button_weekly.setOnClickListener(this);
        this.button_weekly.setSelected(false);

        this.button_monthly = (Button) this.findViewById(R.id.button_fragmentTrendStatisticsPage_monthly);
        this.button_monthly.setOnClickListener(this);
        this.button_monthly.setSelected(false);

        this.button_daily.setTextColor(Color.WHITE);
    }

    @Override
    public void onDaySelected(TrendChartView.DataOfDay dataOfDay) {
        getLayoutListener().onSelectedTrendChartItem(dataOfDay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_fragmentTrendStatisticsPage_daily:
                // The guard skips clicks on the mode already selected, so the listener is called
                // only when the mode actually changes.
                if (!this.button_daily.isSelected()) {
                    this.button_daily.setSelected(true);
                    this.button_daily.setTextColor(Color.WHITE);

                    this.button_weekly.setSelected(false);
                    // 0xFF666666 is the grey text used for unselected buttons; white marks the
                    // selected one.
                    this.button_weekly.setTextColor(0xFF666666);

                    this.button_monthly.setSelected(false);
                    this.button_monthly.setTextColor(0xFF666666);

                    getLayoutListener().onSetDailyMode();
                }
                break;

            case R.id.button_fragmentTrendStatisticsPage_weekly:
                if (!this.button_weekly.isSelected()) {
                    this.button_daily.setSelected(false);
                    this.button_daily.setTextColor(0xFF666666);

                    this.button_weekly.setSelected(true);
                    this.button_weekly.setTextColor(Color.WHITE);

                    this.button_monthly.setSelected(false);
                    this.button_monthly.setTextColor(0xFF666666);

                    getLayoutListener().onSetWeeklyMode();
                }
                break;

            case R.id.button_fragmentTrendStatisticsPage_monthly:
                if (!this.button_monthly.isSelected()) {
                    this.button_daily.setSelected(false);
                    this.button_daily.setTextColor(0xFF666666);

                    this.button_weekly.setSelected(false);
                    this.button_weekly.setTextColor(0xFF666666);

                    this.button_monthly.setSelected(true);
                    this.button_monthly.setTextColor(Color.WHITE);

                    getLayoutListener().onSetMonthlyMode();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns 1 for weekly, 2 for monthly, and 0 for daily, which is also the result when neither
     * of the other two is selected.
     */
    public int getMode() {
        int mode = 0;

        if (button_weekly.isSelected()) {
            mode = 1;
        } else if (button_monthly.isSelected()) {
            mode = 2;
        }

        return mode;
    }

    /**
     * Builds one chart entry per day from startDate to todayDate inclusive, in date order, and
     * uses the given entry for a day when the array has one.
     */
    public void setDailyDataOfDays(SparseArray<DataOfDay> dataOfDayHashMap, int startDate, int todayDate) {
        int daysCount = DateUtil.getDiffDayCount(startDate, todayDate) + 1;
        ArrayList<DataOfDay> dataOfDays = new ArrayList<DataOfDay>(daysCount);

        GregorianCalendar c = (GregorianCalendar) GregorianCalendar.getInstance();
        c.setTime(DateUtil.parseDate(startDate));

        // The next key comes from formatting the calendar after it moves forward one day. The loop
        // stops once that key passes todayDate, so the integer keys must sort in date order.
        for (int d = startDate; d <= todayDate; d = DateUtil.formatToInt(c.getTime())) {
            DataOfDay dataOfDay = dataOfDayHashMap.get(d);

            if (dataOfDay == null) {
                // Placeholder for a day with no data: month number as label, day of month as
                // title, weekday name as subtitle. The top total is 86400 seconds, one full day,
                // and both bottom values are 0.
                dataOfDay = new DataOfDay();
                dataOfDay.setLabel(String.valueOf(c.get(Calendar.MONTH) + 1));
                dataOfDay.setTitle(String.valueOf(c.get(Calendar.DATE)));
                dataOfDay.setSubTitle(dayOfWeekString[c.get(Calendar.DAY_OF_WEEK) - 1]);
                dataOfDay.setTopTotalAmount(86400);
                dataOfDay.setBottomPartAmount(0);
                dataOfDay.setBottomTotalAmount(0);
            }

            dataOfDays.add(dataOfDay);

            c.add(GregorianCalendar.DAY_OF_YEAR, 1);
        }

        this.trendChartView.setDataOfDays(dataOfDays);
        this.trendChartView.setIsLabelVisible(true);
        // Selects the last entry, which is todayDate. If startDate is after todayDate the list is
        // empty and -1 is passed.
        this.trendChartView.setSelectedDataOfDay(dataOfDays.size() - 1);

        button_daily.setSelected(true);
    }

    /**
     * Same walk as the daily method, but by week. Missing weeks get a date-range placeholder, and
     * chart labels are hidden.
     */
    public void setWeeklyDataOfDays(SparseArray<DataOfDay> dataOfDayHashMap, int startWeek, int currentWeek) {
        ArrayList<DataOfDay> dataOfDays = new ArrayList<DataOfDay>();

        // weeks are encoded as yyyyww
        int year = (int) (startWeek / 100);
        int week = (startWeek) % year;

        GregorianCalendar c = (GregorianCalendar) GregorianCalendar.getInstance();
        // Points the calendar at the starting week. Day placement within the week comes from the
        // calendar's current day of week.
        c.set(GregorianCalendar.YEAR, year);
        c.set(GregorianCalendar.WEEK_OF_YEAR, week);

        // The next key is rebuilt from the calendar's week-based year and week as %04d%02d, e.g.
        // year 2024 week 5 gives 202405.
        for (int yw = startWeek; yw <= currentWeek; yw = Integer.parseInt(String.format("%04d%02d", weekYearOf(c), c.get(Calendar.WEEK_OF_YEAR)))) {
            DataOfDay dataOfDay = dataOfDayHashMap.get(yw);

            if (dataOfDay == null) {
                // A copy is used so moving to the week's bounds does not shift the loop calendar.
                // Subtracting DAY_OF_WEEK - 1 days lands on Sunday; for example, a Wednesday (4)
                // goes back 3 days.
                GregorianCalendar tc = (GregorianCalendar) GregorianCalendar.getInstance();
                tc.setTime(c.getTime());
                tc.add(GregorianCalendar.DAY_OF_YEAR, -1 * (tc.get(GregorianCalendar.DAY_OF_WEEK) - 1));

                dataOfDay = new DataOfDay();

                int firstDay = tc.get(GregorianCalendar.DAY_OF_MONTH);

                // Six days after Sunday is Saturday. The title shows both days of the month, for
                // example "28-03" for a week that crosses into a new month.
                tc.add(GregorianCalendar.DAY_OF_YEAR, 6);

                int lastDay = tc.get(GregorianCalendar.DAY_OF_MONTH);

                dataOfDay.setTitle(String.format("%02d-%02d", firstDay, lastDay));
                // Steps back to Sunday, so the month in the subtitle is the month the week starts
                // in.
                tc.add(GregorianCalendar.DAY_OF_YEAR, -6);

                dataOfDay.setSubTitle(String.format(getContext().getString(R.string.format_month), tc.get(Calendar.MONTH) + 1));
                // 604800 seconds is 7 × 86400, one full week.
                dataOfDay.setTopTotalAmount(604800);
            }

            dataOfDays.add(dataOfDay);

            // Moves the loop calendar forward one week before the next key is built.
            c.add(GregorianCalendar.WEEK_OF_YEAR, 1);
        }

        this.trendChartView.setDataOfDays(dataOfDays);
        this.trendChartView.setIsLabelVisible(false);
        this.trendChartView.setSelectedDataOfDay(dataOfDays.size() - 1);

        button_weekly.setSelected(true);
    }

    /**
     * Calendar.YEAR is the calendar year, but WEEK_OF_YEAR can belong to the next or previous year
     * at year ends. A late-December date in week 1 counts as year + 1, and an early-January date
     * in week 52 or later counts as year - 1, so the rebuilt keys keep rising across New Year.
     */
    private static int weekYearOf(GregorianCalendar c) {
        int year = c.get(Calendar.YEAR);
        int week = c.get(Calendar.WEEK_OF_YEAR);
        int month = c.get(Calendar.MONTH);
        if (week == 1 && month == Calendar.DECEMBER) {
            return year + 1;
        }
        if (week >= 52 && month == Calendar.JANUARY) {
            return year - 1;
        }
        return year;
    }

    public void setMonthlyDataOfDays(SparseArray<DataOfDay> dataOfDayHashMap, int startMonth, int currentMonth) {
        ArrayList<DataOfDay> dataOfDays = new ArrayList<DataOfDay>();

        GregorianCalendar c = (GregorianCalendar) GregorianCalendar.getInstance();
        // The month key gets day 01 appended before parsing; for example, 202403 becomes 20240301,
        // the first day of that month.
        c.setTime(DateUtil.parseDate(startMonth * 100 + 1));

        // The next month key is the formatted date with its last two digits, the day, removed by
        // dividing by 100.
        for (int ym = startMonth; ym <= currentMonth; ym = DateUtil.formatToInt(c.getTime()) / 100) {
            DataOfDay dataOfDay = dataOfDayHashMap.get(ym);

            if (dataOfDay == null) {
                dataOfDay = new DataOfDay();
                dataOfDay.setTitle(String.format(this.getContext().getString(R.string.format_month), c.get(Calendar.MONTH) + 1));
                dataOfDay.setSubTitle(String.valueOf(c.get(Calendar.YEAR)));

                // The top total is the full length of that month in seconds; for example, a 29-day
                // February gives 29 × 86400 = 2505600.
                int daysOfMonthCount = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                dataOfDay.setTopTotalAmount(daysOfMonthCount * 24 * 60 * 60);
            }

            dataOfDays.add(dataOfDay);

            c.add(GregorianCalendar.MONTH, 1);
        }

        this.trendChartView.setDataOfDays(dataOfDays);
        this.trendChartView.setIsLabelVisible(false);
        this.trendChartView.setSelectedDataOfDay(dataOfDays.size() - 1);

        // Marks monthly as selected. The other buttons and their text colours are left unchanged.
        button_monthly.setSelected(true);
    }

    public void setDoneTimeString(String doneTimeString) {
        this.textView_dailyDoneTime.setText(doneTimeString);
    }

    public void setAchievementRate(String achievementRateString) {
        this.textView_dailyDoneAmount.setText(achievementRateString);
    }
}
