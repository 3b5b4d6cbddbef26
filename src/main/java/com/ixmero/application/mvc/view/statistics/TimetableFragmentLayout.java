/*
 * Builds the daily timetable page of statistics: a date selector, a timetable drawing for one day,
 * and a list of done times per task. Clicks on the date and on the previous or next arrows are
 * forwarded to the layout listener, which also supplies the list adapter. The fragment pushes
 * results back through setDate, setDailyTimeTable and setTodayMode. One touch-scroll listener is
 * shared by the scroll view and the list, and it can be supplied before or after inflation.
 */
package com.ixmero.application.mvc.view.statistics;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.scrollobservableview.ObservableListView;
import com.ixnovik.framework.widget.scrollobservableview.ObservableScrollView;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.android.application.R;
import com.ixmero.application.widget.TimeTableView;
import com.ixmero.application.widget.TimeTableView.TaskDate;

import java.util.List;

public class TimetableFragmentLayout extends FragmentLayout<BaseFragment, TimetableFragmentLayoutListener> implements View.OnClickListener {

    private LinearLayout linearLayout_dateSelector;
    private TextView textView_date;
    private ImageView imageView_previousDay;
    private ImageView imageView_nextDay;
    private ObservableScrollView observableScrollView_timetable;
    private TimeTableView dailyTimeTableView;
    private ObservableListView listView_doneTime;
    /**
     * Kept in a field so it can be attached in onLayoutInflated when it was set earlier, or in
     * setOnTouchScrollListener when it is set later.
     */
    private OnTouchScrollListener onTouchScrollListener;

    public TimetableFragmentLayout(BaseFragment fragment, TimetableFragmentLayoutListener layoutListener, LayoutInflater inflater, ViewGroup container) {
        super(fragment, layoutListener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.f_statistics_page_timetable;
    }

    @Override
    protected void onLayoutInflated() {
        this.linearLayout_dateSelector = (LinearLayout) this.findViewById(R.id.linearLayout_fragmentStatisticsPage_timetable_dateSelector);

        this.textView_date = (TextView) this.findViewById(R.id.textView_fragmentStatisticsPage_timetable_date);
        this.textView_date.setOnClickListener(this);

        this.imageView_previousDay = (ImageView) this.findViewById(R.id.imageView_fragmentStatisticsPage_timetable_previousDay);
        this.imageView_previousDay.setOnClickListener(this);

        this.imageView_nextDay = (ImageView) this.findViewById(R.id.imageView_fragmentStatisticsPage_timetable_nextDay);
        this.imageView_nextDay.setOnClickListener(this);

        this.observableScrollView_timetable = (ObservableScrollView) this.findViewById(R.id.observableScrollView_fragmentStatisticsPage_timetable);
        // The listener may still be null here; setOnTouchScrollListener attaches it once it is
        // given.
        this.observableScrollView_timetable.setOnTouchScrollListener(onTouchScrollListener);

        this.dailyTimeTableView = (TimeTableView) this.findViewById(R.id.dailyTimeTableView_fragmentStatisticsPage_timetable);

        this.listView_doneTime = (ObservableListView) this.findViewById(R.id.listView_fragmentStatisticsPage_timetable_doneTimeList);
        this.listView_doneTime.setOnTouchScrollListener(onTouchScrollListener);

        // Empty 10dp header and footer views add spacing above the first row and below the last
        // row. They are added before setAdapter, which older Android versions require for header
        // views.
        View headerView = new View(this.getContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) ScreenUtil.dipToPixel(this.getContext(), 10.0)));
        this.listView_doneTime.addHeaderView(headerView);

        View footerView = new View(this.getContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) ScreenUtil.dipToPixel(this.getContext(), 10.0)));
        this.listView_doneTime.addFooterView(footerView);

        // The adapter comes from the listener, so the listener must be able to supply it as soon
        // as the layout is inflated.
        this.listView_doneTime.setAdapter(getLayoutListener().getDoneTimeAdapter());
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Ids other than the three registered in
        // onLayoutInflated are ignored.
        switch (view.getId()) {
            case R.id.textView_fragmentStatisticsPage_timetable_date:
                getLayoutListener().showDatePickerDialog();
                break;

            case R.id.imageView_fragmentStatisticsPage_timetable_previousDay:
                getLayoutListener().setPreviousDay();
                break;

            case R.id.imageView_fragmentStatisticsPage_timetable_nextDay:
                getLayoutListener().setNextDay();
                break;

            default:
                break;
        }
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;

        // The views are null until onLayoutInflated runs. In that case only the field is stored,
        // and inflation attaches it later.
        if (this.observableScrollView_timetable != null) {
            this.observableScrollView_timetable.setOnTouchScrollListener(this.onTouchScrollListener);
        }

        if (this.listView_doneTime != null) {
            this.listView_doneTime.setOnTouchScrollListener(this.onTouchScrollListener);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the menu, including the ones the activity inflated, so no
        // menu items show while this page is active.
        menu.clear();
    }

    public void setDate(String dateString) {
        this.textView_date.setText(dateString);
    }

    public void setDailyTimeTable(List<TaskDate> taskDateList, String finishTime) {
        this.dailyTimeTableView.setDailyFinishTime(finishTime);
        this.dailyTimeTableView.setDailyTimeTableData(taskDateList);
    }

    /**
     * The date selector is hidden in today mode and shown for any other day.
     */
    public void setTodayMode(boolean isToday) {
        if (isToday) {
            this.linearLayout_dateSelector.setVisibility(View.GONE);
        } else {
            this.linearLayout_dateSelector.setVisibility(View.VISIBLE);
        }

    }
}
