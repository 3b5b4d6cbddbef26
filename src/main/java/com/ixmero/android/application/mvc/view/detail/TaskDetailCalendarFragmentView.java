/*
 * Drives the calendar part of the task detail screen: a month calendar above a pager with one page
 * per day. Choosing a date on the calendar moves the pager to that day's index through
 * CalendarUtil. Swiping the pager reports the day to the listener and moves the calendar selection
 * to match. While the calendar is expanded, a touch listener that swallows every touch blocks
 * pager swipes; collapsing removes it. The view also fills the task info panel (period, amount or
 * repeat rule) and shows a single button whose label switches between complete and uncomplete.
 * Almost every action goes to the Listener, which must be set before initBottomDetailViewPager or
 * initCalendar, since both dereference it without a check.
 */
package com.ixmero.android.application.mvc.view.detail;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.LockableViewPager;
import com.ixnovik.framework.widget.calendar.adapter.CalendarViewAdapter;
import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixnovik.framework.widget.calendar.util.CalendarUtil;
import com.ixnovik.framework.widget.calendar.util.CalendarViewMode;
import com.ixnovik.framework.widget.calendar.util.DateProvider;
import com.ixnovik.framework.widget.calendar.util.OnPageChangedListenerAdapter;
import com.ixnovik.framework.widget.fadingactionbar.Utils;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailCalendarFragment;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailTaskInfoView;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.widget.calendar.CalendarView;
import com.ixmero.application.util.DateUtil;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EBean
public class TaskDetailCalendarFragmentView
        implements CalendarView.CalendarListener, DateProvider
{

    /**
     * Assigned once in the static block at the end of the class.
     */
    public static final int LAYOUT_ID;
    // Swallows every touch so the pager cannot be swiped while the calendar is expanded.
    private static final android.view.View.OnTouchListener dummyTouchListener = new android.view.View.OnTouchListener()
    {

        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            return true;
        }

    }
;
    /**
     * True until the first onDateSelected, so the first pager jump happens without animation and
     * later jumps are smooth.
     */
    boolean isFirst;
    private Listener listener;
    @ViewById
    CalendarView calendarView;
    @Bean
    EventTracker eventTracker;
    @ViewById
    TaskDetailTaskInfoView taskInfoView;
    @ViewById
    LinearLayout linearLayout_startStopwatch;
    @ViewById
    TextView textView_completeTask;

    @RootContext
    Context context;
    /**
     * Public so callers outside the class can reach the pager; its lock state follows calendar
     * visibility in initCalendar.
     */
    @ViewById
    public LockableViewPager bottomDetailViewPager;

    /**
     * Each new instance starts with isFirst set, so its first date selection is not animated.
     */
    public TaskDetailCalendarFragmentView()
    {
        isFirst = true;
    }

    private void hideCalendar()
    {
    }

    private void setAmount(Task task, TaskType type, TaskDate date)
    {
        if(!TaskType.range_by_time.equals(type) && !TaskType.range_by_amount.equals(type))
            if(!TaskType.total_by_time.equals(type) && !TaskType.total_by_amount.equals(type))
            {
                if(type.isTodoType())
                    switch(task.getRepeatTypeEnum())
                    {
                    default:
                        break;

                    case none:
                        taskInfoView.setNoRepeat();
                        break;

                    case day:
                        taskInfoView.setRepeatEveryOtherDay(task.getNotNullRepeatDay());
                        break;

                    case week:
                        if(date.getEndDate() != null && DateUtil.getDiffDayCount(date.getEndDate().intValue(), date.getStartDate()) == 0)
                        {
                            taskInfoView.setNoRepeat();
                        } else
                        {
                            // The weekday list is converted to an int array because that is the
                            // form setRepeatWeekly takes.
                            java.util.List<Integer> weekDays = date.getWeek().getArray();
                            taskInfoView.setRepeatWeekly(Utils.toInts(weekDays));
                        }
                        break;
                    }
            } else
            {
                taskInfoView.setAmount(date.getDoneAmount(), task.getNotNullAmount(), task.getUnit());
            }
        else
            taskInfoView.setAmount(date.getDoneAmount(), task.getNotNullAmount(), task.getUnit());
    }

    /**
     * A not-null end date of 0 means the task never expires. Otherwise both counts get 1 added so
     * the start day is counted. A day difference of 0 shows as day 1, and a difference of 9 to the
     * end shows a length of 10.
     */
    private void setPeriod(TaskDate date)
    {
        int notNullEndDate = date.getNotNullEndDate();
        if(notNullEndDate == 0)
        {
            taskInfoView.setNoExpiry();
            return;
        } else
        {
            int startDate = date.getStartDate();
            int todayIntDate = com.ixmero.android.application.util.DateProvider.getInstance().getTodayIntDate();
            taskInfoView.setPeriod(DateUtil.getDiffDayCount(startDate, todayIntDate) + 1, DateUtil.getDiffDayCount(startDate, notNullEndDate) + 1);
            return;
        }
    }

    private void showCalendar()
    {
    }

    /**
     * The complete and uncomplete buttons are the same TextView; only the label changes, and
     * hiding either hides both.
     */
    private void showCompleteButton(boolean show)
    {
        if(show)
        {
            textView_completeTask.setText(R.string.label_button_task_detail_completeTransform);
            textView_completeTask.setVisibility(View.VISIBLE);
        } else
        {
            textView_completeTask.setVisibility(View.GONE);
        }
    }

    private void showUncompleteButton(boolean show)
    {
        if(show)
        {
            textView_completeTask.setText(R.string.label_uncomplete_task);
            textView_completeTask.setVisibility(View.VISIBLE);
        } else
        {
            textView_completeTask.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies today's date to the calendar, which is given this object as its DateProvider in
     * initCalendar.
     */
    public Date getTodayDate()
    {
        return DateUtil.getTodayDate();
    }

    public void hideStartView()
    {
        linearLayout_startStopwatch.setVisibility(View.GONE);
    }

    /**
     * Runs once the views are bound. Clicks reach the listener and are tracked as events only
     * while a listener is set; with no listener a click does nothing.
     */
    @AfterViews
    void initAfterViews()
    {
        linearLayout_startStopwatch.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    listener.onStartStopwatch();
                    eventTracker.event(R.string.event_task_detail_start_stopwatch);
                }
            }
        });
        textView_completeTask.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCompleteTask();
                    eventTracker.event(R.string.event_task_detail_complete_task);
                }
            }
        });
    }
    /**
     * The pager's adapter comes from the listener, so setListener must be called first.
     */
    @UiThread
    public void initBottomDetailViewPager()
    {
        bottomDetailViewPager.setAdapter(listener.getBottomDetailViewPagerAdapter());
        bottomDetailViewPager.addOnPageChangeListener(new OnPageChangedListenerAdapter() {
            // Separates user swipes from programmatic page changes, so a page change made by
            // onDateSelected does not push the selection back into the calendar.
            boolean fromScroll;
            protected void onPageChanged(int i) {
            }

            public void onPageScrollStateChanged(int i) {
                // ViewPager scroll state 1 is dragging and 0 is idle. A drag sets the flag, and it
                // stays set through settling until the pager goes idle.
                if (i == 1)
                    fromScroll = true;
                if (i == 0)
                    fromScroll = false;
            }

            public void onPageSelected(int i) {
                // The page index is turned back into a date, the inverse of the day index used in
                // onDateSelected.
                Date date = CalendarUtil.getDateFromDayIndex(i);
                listener.onDaySelected(date);
                if (fromScroll)
                    calendarView.selectDate(date);
            }


        });
    }

    /**
     * A hidden calendar also locks the pager, so days cannot be swiped while the calendar is
     * hidden. The calendar is still initialised either way. Today is selected last, after init has
     * given the calendar its adapter and mode, so the selection applies to a ready view.
     */
    public void initCalendar(boolean expanded, boolean calendarVisible)
    {
        bottomDetailViewPager.setLocked(!calendarVisible);
        if(!calendarVisible)
            calendarView.setVisibility(View.GONE);
        calendarView.setCalendarListener(this);
        calendarView.setDateProvider(this);
        calendarView.setScrollable(true);
        calendarView.setShowDivider(true);
        calendarView.init(listener.getCalendarAdapter(), CalendarViewMode.MONTH);
        // collapse(false) is called only when the calendar should start collapsed.
        if(!expanded)
            calendarView.collapse(false);
        setSelectToday();
    }

    public void initCompleteButton(Task task)
    {
        if(task == null)
        {
            return;
        } else
        {
            setCompleteButton(task);
            return;
        }
    }

    /**
     * Tasks that are not managed are skipped before any view is filled or listener attached. A
     * null task is not checked here.
     */
    public void initTaskInfoView(Task task)
    {
        if(!task.isManaged())
            return;
        setTaskInfoView(task);
        taskInfoView.setOnEditTaskClickListener(new TaskDetailTaskInfoView.OnEditTaskClickListener() {
            public void onEditTaskClick() {
                if (listener != null)
                    listener.onEditTaskClick();
            }
        });
        taskInfoView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {

            }
        });
    }

    /**
     * Removing the touch-swallowing listener lets the pager be swiped again once the calendar is
     * collapsed.
     */
    public void onCollapse()
    {
        bottomDetailViewPager.setOnTouchListener(null);
        eventTracker.event(R.string.event_task_detail_collapse_calendar);
    }

    @UiThread
    public void onDateSelected(CalendarCellData data)
    {
        // The pager has one page per day, so the calendar date maps straight to a page index.
        int dayIndex = CalendarUtil.getDayIndexFrom(data.getDate());
        bottomDetailViewPager.setCurrentItem(dayIndex, !isFirst);
        isFirst = false;
    }

    public void onExpand()
    {
        if(listener != null)
            listener.onCalendarExpand();
        // Swallows all touches on the pager while the calendar is expanded, so drags go to the
        // calendar instead of changing the day.
        bottomDetailViewPager.setOnTouchListener(dummyTouchListener);
        eventTracker.event(R.string.event_task_detail_expand_calendar);
    }

    public void onMonthChanged(int i, int j) {
        listener.onMonthChanged(i, j);
    }

    public void onWeekChanged() {
        if (this.listener != null)
        this.listener.onWeekChanged();
    }

    /**
     * A completed task gets the uncomplete label. Otherwise the complete button is hidden when the
     * state is not Completed and the task either has a non-zero end date or no repeat. A repeating
     * task with end date 0 therefore shows it, while a task with an end date hides it. An
     * unmanaged or null task leaves the button as it is.
     */
    public void setCompleteButton(Task task)
    {
        if(task == null)
            return;
        if(!task.isManaged())
            return;
        if(task.getCompleted())
        {
            showUncompleteButton(true);
        } else
        {
            boolean show;
            if(task.getState() != TaskState.Completed && !task.getCompleted() && (task.getEndDate() != 0 || task.getRepeatType().equals(TaskRepeatType.none.getType())))
                show = false;
            else
                show = true;
            showCompleteButton(show);
        }
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    /**
     * day is an int-encoded date, parsed by DateUtil into a Date before selection.
     */
    public void setSelectDate(int day) {
        calendarView.selectDate(DateUtil.parseDate(day));
    }

    public void setSelectToday() {
        calendarView.selectDate(getTodayDate());
    }

    /**
     * Only the first TaskDate of the task feeds the period and amount shown.
     */
    public void setTaskInfoView(Task task)
    {
        if(task == null)
            return;
        TaskType type = task.getType();
        TaskDate date = (TaskDate)task.getTaskDates().first();
        setPeriod(date);
        setAmount(task, type, date);
    }

    public void showStartView()
    {
        linearLayout_startStopwatch.setVisibility(View.VISIBLE);
    }

    static
    {
        LAYOUT_ID = R.layout.fragment_task_detail_calendar;
    }



    /**
     * Implemented by the controller side. It supplies the calendar and pager adapters and receives
     * every user action from this view and from TaskDetailView.
     */
    public interface Listener
    {

        public abstract CalendarViewAdapter getCalendarAdapter();

        public abstract TaskDetailCalendarFragment.BottomDetailViewPageradapter getBottomDetailViewPagerAdapter();

        public abstract void onCompleteTask();

        public abstract void onEditDoneAmountClick();

        public abstract void onEditDoneSecondClick();

        public abstract void onEditTaskClick();

        public abstract void onDiaryClick();

        public abstract void onScoreChanged(float f);

        public abstract void onDaySelected(Date date);

        public abstract void onMonthChanged(int year, int month);

        public abstract void onStartStopwatch();

        public abstract void onDayCheckToggle(boolean isChecked);

        public abstract void onCalendarExpand();

        void onWeekChanged();
    }

}
