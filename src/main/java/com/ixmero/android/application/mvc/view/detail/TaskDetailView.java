/*
 * Shows one day's progress for a task: seconds done, amount or check state, score and diary.
 * initView wires each sub-view's callbacks to the shared calendar Listener and tracks most of them
 * as events. refreshView decides from the day's CalendarItemData whether the panel is shown at
 * all, then fills each sub-view. The sub-views, tracker and listener are fields this class does
 * not assign, so they must be set before initView or refreshView runs.
 */
package com.ixmero.android.application.mvc.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.calendar.util.CalendarUtil;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Diary;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailDiaryView;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailDoneAmountView;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailDoneSecondView;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailScoreView;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.detail.calendar.CalendarItemData;
import com.ixmero.application.util.DateUtil;

public class TaskDetailView extends LinearLayout {

    /**
     * Dereferenced without checks by initView and the set methods, so each must be assigned first.
     */
    TaskDetailDiaryView diaryView;
    TaskDetailDoneAmountView doneAmountView;
    TaskDetailDoneSecondView doneSecondView;
    TaskDetailScoreView scoreView;
    EventTracker eventTracker;
    Toaster toaster;
    /**
     * Shared with the calendar fragment view. Every handler checks it, so clicks are ignored while
     * it is unset.
     */
    TaskDetailCalendarFragmentView.Listener listener;

    public TaskDetailView(Context context) {
        super(context, null);
    }

    public TaskDetailView(Context context, AttributeSet set) {
        super(context, set, 0);
    }

    public TaskDetailView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    public void initDiaryView()
    {
        diaryView.setOnDiaryClickListener(new TaskDetailDiaryView.OnDiaryClickListener() {
            public void onDiaryClick() {
                if (listener != null) {
                    listener.onDiaryClick();
                    eventTracker.event(R.string.event_task_detail_input_diary);
                }
            }
        });
    }

    public void initDoneAmountView()
    {
        doneAmountView.setOnEditDoneAmountClickListener(new TaskDetailDoneAmountView.OnEditDoneAmountClickListener() {
            public void onEditDoneAmountClick() {
                if (listener != null) {
                    listener.onEditDoneAmountClick();
                    eventTracker.event(R.string.event_task_detail_input_amount);
                }
            }
        });
        doneAmountView.setOnDayCheckToggleListener(new TaskDetailDoneAmountView.OnDayCheckToggleListener() {
            public void onDayCheckToggle(boolean isChecked) {
                if (listener != null) {
                    listener.onDayCheckToggle(isChecked);
                    eventTracker.event(R.string.event_task_detail_input_amount);
                }
            }
        });
    }

    public void initDoneSecondView()
    {
        doneSecondView.setOnEditDoneSecondClickListener(new TaskDetailDoneSecondView.OnEditDoneSecondClickListener() {
            public void onEditDoneSecondClick() {
                if (listener != null) {
                    listener.onEditDoneSecondClick();
                    eventTracker.event(R.string.event_task_detail_input_time);
                }
            }
        });
    }

    /**
     * Unlike the other handlers, a score change is forwarded without tracking an event.
     */
    public void initScoreView()
    {
        scoreView.setOnScoreChangedListener(new TaskDetailScoreView.OnScoreChangedListener() {
            public void onScoreChanged(float score) {
                    if (listener != null) {
                        listener.onScoreChanged(score);
                    }
            }
        });
    }

    /**
     * Wires all four sub-views; calling it twice replaces the earlier handlers.
     */
    public void initView()
    {
        initDoneSecondView();
        initDoneAmountView();
        initScoreView();
        initDiaryView();
    }

    /**
     * A day after today or a day with no allocation hides the panel entirely (GONE). A second
     * check compares today with the cell's own date. If today is earlier, the panel becomes
     * INVISIBLE, keeping its space without showing stale values. Only otherwise are the four
     * sub-views refreshed.
     */
    public void refreshView(Task task, CalendarItemData data)
    {
        if(data.getIntDate() > DateUtil.getIntTodayDate() || !data.isDayAllocated())
        {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if(DateUtil.getIntTodayDate() < CalendarUtil.getIntDate(data.getDate()))
        {
            setVisibility(View.INVISIBLE);
        } else
        {
            setVisibility(View.VISIBLE);
            setDoneSecondView(data);
            setDoneAmountView(task, data);
            setScoreView(data);
            setDiaryView(data);
        }
    }

    /**
     * An unallocated day hides the diary. With no diary, default text and pictures are shown.
     * Pictures are replaced only when the diary's image list is non-null.
     */
    public void setDiaryView(CalendarItemData data)
    {
        if(!data.isDayAllocated())
        {
            diaryView.setVisibility(View.GONE);
            return;
        }
        diaryView.setVisibility(View.VISIBLE);
        Diary diary = data.getDiary();
        if(diary != null)
        {
            diaryView.setDiaryAbstract(diary.getBody());
            if(diary.getImagLists() != null)
            {
                diaryView.setDiaryPictures(diary.getImagLists());
            }
        } else
        {
            diaryView.setDefaultAbstract();
            diaryView.setDefaultPictures();
        }
    }

    /**
     * A time task hides the amount view and returns early, leaving its edit state untouched. Daily
     * and total types show done against expected. Range types also pass start and end points. A
     * check task shows a checkbox labelled with the task name. Unallocated days are shown as zeros
     * or unchecked.
     */
    public void setDoneAmountView(Task task, CalendarItemData data)
    {
        String name = task.getName();
        TaskType taskType = data.getTaskType();
        String unit = task.getUnit();
        switch(taskType)
        {
        default:
            break;

        case time:
            doneAmountView.setVisibility(View.GONE);
            return;

        case daily:
            if(data.isDayAllocated())
                doneAmountView.setDoneAmount(data.getAchievementRate(), data.getDoneAmount(), data.getExpectedAmount(), unit);
            else
                doneAmountView.setDoneAmount(0.0F, 0, 0, unit);
            break;

        case total_by_amount:
        case total_by_time:
            if(data.isDayAllocated())
                doneAmountView.setDoneAmount(data.getAchievementRate(), data.getDoneAmount(), data.getExpectedAmount(), unit);
            else
                doneAmountView.setDoneAmount(0.0F, 0, 0, unit);
            break;

        case range_by_amount:
        case range_by_time:
            if(data.isDayAllocated())
                doneAmountView.setDoneRangeAmount(data.getAchievementRate(), data.getDoneAmount(), data.getStartPoint(), data.getEndPoint(), data.getExpectedAmount(), unit);
            else
                doneAmountView.setDoneRangeAmount(0.0F, 0, 0, 0, 0, unit);
            break;

        case check:
            boolean checked;
            if(data.isDayAllocated() && data.isDone())
                checked = true;
            else
                checked = false;
            doneAmountView.setCheck(checked, name);
            break;
        }
        TaskDetailDoneAmountView amountView = doneAmountView;
        boolean editEnabled;
        // Editing is allowed only on allocated days and never for check tasks, which are toggled
        // instead.
        if(data.isDayAllocated() && !TaskType.check.equals(taskType))
            editEnabled = true;
        else
            editEnabled = false;
        amountView.setEditEnabled(editEnabled);
    }

    /**
     * Time-based types show done against expected seconds. Daily, total-by-amount, range-by-amount
     * and check show done seconds only. Unallocated days show 0. Editing follows allocation for
     * every type.
     */
    public void setDoneSecondView(CalendarItemData data)
    {
        switch(data.getTaskType())
        {
        case time:
        case total_by_time:
        case range_by_time:
            if(data.isDayAllocated())
                doneSecondView.setDoneSecond(data.getDoneSecond(), data.getExpectedSecond());
            else
                doneSecondView.setDoneSecond(0, 0);
            break;

        case daily:
            if(data.isDayAllocated())
                doneSecondView.setDoneSecond(data.getDoneSecond());
            else
                doneSecondView.setDoneSecond(0);
            break;

        case total_by_amount:
            if(data.isDayAllocated())
                doneSecondView.setDoneSecond(data.getDoneSecond());
            else
                doneSecondView.setDoneSecond(0);
            break;

        case range_by_amount:
            if(data.isDayAllocated())
                doneSecondView.setDoneSecond(data.getDoneSecond());
            else
                doneSecondView.setDoneSecond(0);
            break;

        case check:
            if(data.isDayAllocated())
                doneSecondView.setDoneSecond(data.getDoneSecond());
            else
                doneSecondView.setDoneSecond(0);
            break;
        }
        doneSecondView.setEditEnabled(data.isDayAllocated());
    }

    public void setListener(TaskDetailCalendarFragmentView.Listener listener)
    {
        this.listener = listener;
    }

    /**
     * The score bar is enabled on every call, whatever the day's allocation.
     */
    public void setScoreView(CalendarItemData data)
    {
        scoreView.setEnabled(true);
        scoreView.setScore(data.getScore());
    }


}
