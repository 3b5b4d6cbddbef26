/*
 * Binds the calendar fragment view to a Context and its layout. init_ registers for view-change
 * notification, takes an EventTracker for the context and copies the context into the root context
 * field. When views are ready, onViewChanged looks up the five views and then runs initAfterViews,
 * whose click wiring needs them. initBottomDetailViewPager and onDateSelected pass their base
 * behaviour through UiThreadExecutor with no delay.
 */
package com.ixmero.android.application.mvc.view.detail;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.LockableViewPager;
import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailTaskInfoView;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.widget.calendar.CalendarView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailCalendarFragmentView_ extends TaskDetailCalendarFragmentView
        implements OnViewChangedListener
{

    private Context context_;

    private TaskDetailCalendarFragmentView_(Context context)
    {
        context_ = context;
        init_();
    }

    public static TaskDetailCalendarFragmentView_ getInstance_(Context context)
    {
        return new TaskDetailCalendarFragmentView_(context);
    }

    private void init_()
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The tracker must be set before any click reaches initAfterViews' handlers, which record
        // events through it.
        eventTracker = EventTracker_.getInstance_(context_);
        context = context_;
    }

    /**
     * The base method touches the pager and its adapter, so it is queued on the UI thread executor
     * instead of running on the caller's thread.
     */
    public void initBottomDetailViewPager()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                TaskDetailCalendarFragmentView_.super.initBottomDetailViewPager();
            }

        }
, 0L);
    }

    /**
     * data is final so the Runnable can capture it, and the page change runs through the UI thread
     * executor.
     */
    public void onDateSelected(final CalendarCellData data)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                TaskDetailCalendarFragmentView_.super.onDateSelected(data);
            }
        }
, 0L);
    }

    public void onViewChanged(HasViews hasViews)
    {
        calendarView = (CalendarView)hasViews.internalFindViewById(R.id.calendarView);
        taskInfoView = (TaskDetailTaskInfoView)hasViews.internalFindViewById(R.id.taskInfoView);
        linearLayout_startStopwatch = (LinearLayout)hasViews.internalFindViewById(R.id.linearLayout_startStopwatch);
        textView_completeTask = (TextView)hasViews.internalFindViewById(R.id.textView_completeTask);
        bottomDetailViewPager = (LockableViewPager)hasViews.internalFindViewById(R.id.bottomDetailViewPager);
        // Called only after every field above is assigned, because initAfterViews sets click
        // listeners on the stopwatch layout and the complete button.
        initAfterViews();
    }

    /**
     * Replaces the context and runs init_ again, which re-registers and also takes a new
     * EventTracker for that context.
     */
    public void rebind(Context context)
    {
        context_ = context;
        init_();
    }
}
