/*
 * Shows one calendar day inside a DateFragmentLayout, as either a daily summary or a timetable
 * child fragment. setDate must run before the view is created unless state is being restored,
 * because onViewCreated calls getDayCounts, which reads the calendar that setDate builds from a
 * day index. getDayCounts queries Realm to tell whether the day has anything to show.
 * setModeToView combines that flag with the current Mode to attach a SummaryFragment or
 * TimetableFragment, or to show a no-task text. The Realm opened in onAttach is closed in
 * onDetach.
 */
package com.ixmero.application.mvc.controller.activity.calendar.date;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.widget.calendar.util.CalendarUtil;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.mvc.controller.calendar.SummaryFragment;
import com.ixmero.application.mvc.controller.activity.calendar.timetable.TimetableFragment;
import com.ixmero.application.mvc.controller.activity.calendar.timetable.TimetableFragment_;
import com.ixmero.application.mvc.view.calendar.date.DateFragmentLayout;
import com.ixmero.application.mvc.view.calendar.date.DateFragmentLayoutListener;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.util.Calendar;

public class DateFragment extends BaseFragment implements DateFragmentLayoutListener  {

    public DateFragment() {

    }

    public static DateFragment newInstance() {
        DateFragment fragment = new DateFragment();

        return fragment;
    }

    /**
     * Both enums override toString to return a readable label instead of the constant name.
     */
    public enum Mode {
        DAILY_SUMMARY("DailySummary"), TIMETABLE("TimeTable"),NO_TASK("NoTask");
        private String value;

        Mode(String value) {
            this.value = value;
        }

        public String toString() {
            return value;
        }
    }

    public enum DataCriterion {
        TASK("Task"), CATEGORY("Category");
        private String value;

        DataCriterion(String value) {
            this.value = value;
        }

        public String toString() {
            return value;
        }
    }

    /**
     * Bundle key under which onSaveInstanceState stores the day index and onViewCreated reads it
     * back.
     */
    private static final String KEY_DAY_INDEX = "DateFragment.KEY_DAY_INDEX";

    private Realm realm;
    private DateFragmentLayout fragmentLayout;
    private SummaryFragment summaryFragment;
    private TimetableFragment timetableFragment;

    private int dayIndex; // UI 상태 복구를 위해 유지해야 함

    /**
     * Defaults to the summary. getDayCounts also forces it back to DAILY_SUMMARY when a future day
     * has a task.
     */
    private Mode mode = Mode.DAILY_SUMMARY;
    private DataCriterion dataCriterion = DataCriterion.TASK;
    private Calendar calendar;
    private OnTouchScrollListener onTouchScrollListener;
    /**
     * Cached result of getDayCounts. setModeToView reads it to choose between attaching the
     * timetable and showing the no-task text.
     */
    private boolean isExistDay = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Opened here and closed in onDetach, so getDayCounts can only query between these two
        // callbacks.
        realm = IxmeroRealm.get().ixmero();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentLayout = new DateFragmentLayout(this, this, inflater, container);
        // The listener may have been set before this layout existed, so it is handed over here.
        fragmentLayout.setOnTouchScrollListener(onTouchScrollListener);

        return fragmentLayout.getRootView();
    }

    /**
     * Pushes the criterion only to child fragments that already exist. Children built later get it
     * from the dataCriterion field through their builders.
     */
    private DateFragment setDataCriterionInternal(DataCriterion dataCriterion, boolean animated) {
        if (DataCriterion.TASK == dataCriterion) {
            if (null != summaryFragment) summaryFragment.showDataAsTask();
            if (null != timetableFragment) timetableFragment.showDataAsTask();
        } else if (DataCriterion.CATEGORY == dataCriterion) {
            if (null != summaryFragment) summaryFragment.showDataAsCategory();
            if (null != timetableFragment) timetableFragment.showDataAsCategory();
        }

        return this;
    }


    @Override
    public void onDetach() {
        realm.close();
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_DAY_INDEX, dayIndex);
        outState.putBoolean("isExistDay", isExistDay);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On recreation, the calendar is rebuilt from the saved index before getDayCounts reads it
        // below.
        if(null != savedInstanceState) {
            this.dayIndex = savedInstanceState.getInt(KEY_DAY_INDEX);
            setDate(this.dayIndex);
        }

        // Must follow the restore above, because getDayCounts dereferences calendar.
        isExistDay = getDayCounts();

        setDataCriterionInternal(dataCriterion, false);
    }

    /**
     * For today or earlier, looks for a Day record on the selected date whose linked task is not
     * archived. For a later date, looks for a TaskDate whose start-to-end range contains the date
     * and whose task is not archived. Either match returns true.
     */
    private boolean getDayCounts() {

        int selectedDateInt = DateUtil.formatToInt(calendar.getTime());
        int todayDateInt = DateUtil.getIntTodayDate();

        if (selectedDateInt <= todayDateInt) {
            Day day = realm.where(Day.class)
                    .equalTo(Day.Companion.get_date(), DateUtil.formatToInt(calendar.getTime()))
                    .equalTo(Day.Companion.get_taskDate() + "." + TaskDate.Companion.get_task() + ".archived", false)
                    .findFirst();

            return day != null ? true :false;
        } else {
            TaskDate dayCount = realm.where(TaskDate.class)
                    .lessThanOrEqualTo(TaskDate.Companion.get_startDate(), selectedDateInt)
                    .greaterThanOrEqualTo(TaskDate.Companion.get_endDate(), selectedDateInt)
                    .equalTo("task.archived", false)
                    .findFirst();
            if(dayCount != null){
                // Side effect: a future day with a task switches the mode to the summary, because
                // replaceTimeLineFragment attaches a timetable only for today or earlier.
                mode = Mode.DAILY_SUMMARY;
                return true;
            }
        }
        return false;
    }

    /**
     * The summary fragment is built once and reused; later calls only put it back into the
     * container. An IllegalStateException from commit, as after state has been saved, is printed
     * and the replacement is skipped.
     */
    public void replaceSummaryFragment() {
        int summaryContainerId = fragmentLayout.getDailySummaryContainerId();
        if (null == summaryFragment) {
            summaryFragment = SummaryFragment.builder().build()
                    .setCalendar(calendar)
                    .setDataCriterion(dataCriterion)
                    .setOnTouchScrollListener(onTouchScrollListener);
        }

        try {
            getChildFragmentManager().beginTransaction()
                    .replace(summaryContainerId, summaryFragment)
                    .commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void replaceTimeLineFragment() {
        int selectedDateInt = DateUtil.formatToInt(this.calendar.getTime());
        int todayDateInt = DateUtil.getIntTodayDate();
        // Does nothing for a date after today, so a future day never gets a timetable attached.
        if (todayDateInt >= selectedDateInt) {
            int timetableContainerId = fragmentLayout.getTimetableContainerId();
            if (null == timetableFragment) {
                timetableFragment = TimetableFragment_.builder().build()
                        .setDataCriterion(dataCriterion)
                        .setCalendar(calendar)
                        .setOnTouchScrollListener(onTouchScrollListener);
            }

            try {
                getChildFragmentManager().beginTransaction()
                        .replace(timetableContainerId, timetableFragment)
                        .commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the criterion for children built later, forwards it to existing ones, and returns
     * this so calls can be chained.
     */
    public DateFragment setDataCriterion(DataCriterion dataCriterion, boolean animated) {
        this.dataCriterion = dataCriterion;

        return setDataCriterionInternal(this.dataCriterion, animated);
    }

    /**
     * Only records the index and its calendar. It does not re-run getDayCounts or update existing
     * children.
     */
    public DateFragment setDate(int dateIndex) {
        this.dayIndex = dateIndex;
        this.calendar = CalendarUtil.getCalendarFromDayIndex(dateIndex);
        return this;
    }

    /**
     * The mode is stored even while the fragment is hidden. setModeToView then returns at once,
     * and only a later setModeToView call applies it.
     */
    public DateFragment setMode(Mode mode, boolean animated) {
        Log.e("setMode", this.dayIndex + ":" + isVisible());
        this.mode = mode;

        setModeToView(animated);
        return this;
    }

    public void setModeToView(boolean animated) {
        // Returns early while the fragment is not visible, leaving the stored mode pending.
        if(!isVisible()) return;

        if (Mode.DAILY_SUMMARY == this.mode) {
            replaceSummaryFragment();
            fragmentLayout.showDailySummary(animated);
        } else if (Mode.TIMETABLE == this.mode) {
            // With no day data, the timetable is not attached and the no-task text view is shown.
            if(isExistDay){
                replaceTimeLineFragment();
                fragmentLayout.showTimetable(animated);
            }else{
                fragmentLayout.showNoTaskTextView(animated);
            }
        }else{
            // NO_TASK and any mode not matched above show the no-task text.
            fragmentLayout.showNoTaskTextView(animated);
        }
    }

    /**
     * Stored for children built later, and forwarded now to the layout and to any children that
     * already exist.
     */
    public DateFragment setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;

        if (null != fragmentLayout) {
            fragmentLayout.setOnTouchScrollListener(onTouchScrollListener);
        }
        if (null != summaryFragment) {
            summaryFragment.setOnTouchScrollListener(onTouchScrollListener);
        }

        if (null != timetableFragment) {
            timetableFragment.setOnTouchScrollListener(onTouchScrollListener);
        }

        return this;
    }

    /**
     * Runs the Realm query again instead of returning the cached value, stores the result in the
     * field, and returns it boxed.
     */
    public Boolean isExistDay(){
        return isExistDay = getDayCounts();
    }
}
