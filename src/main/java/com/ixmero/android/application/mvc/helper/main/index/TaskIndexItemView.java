/*
 * Binds one task row of a list. refreshView reads a TaskIndexItemData and, by task type and task
 * state, calls exactly one state method, which styles the container background, category strip,
 * play button, pie chart and the two text lines. Each state method sets only some of these views,
 * so a view it leaves alone keeps whatever the previous bind of this reused row put there. Clicks
 * on the row and on the stopwatch frame, and long clicks on the row, go through onClick and
 * onLongClick to listeners set from outside. The title and content colors are read from resources
 * once and shared by all state methods.
 */
package com.ixmero.android.application.mvc.helper.main.index;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.util.DateProvider;

public class TaskIndexItemView extends RecyclerItemView<TaskIndexItemData> implements View.OnClickListener, View.OnLongClickListener {
    public static final int LAYOUT_ID = R.layout.view_task_index_item;

    private LinearLayout linearLayout_container;
    private View         view_categoryColor;
    private TextView     textView_titleAndNumOfDay;
    private TextView     textView_leftAmount;
    private FrameLayout  frameLayout_startStopwatch;
    private PlayIconView playIconView;
    private PieChartView pieChartView;

    /**
     * Resolved once in initView and reused by every state method for text and span colors.
     */
    private int textTitleColor;
    private int textContentColor;

    /**
     * All three stay null until their setters are called; the click handlers check for null, so
     * clicks are silently ignored without a listener.
     */
    private OnStartStopwatchListener onStartStopwatchListener;
    private OnTaskItemClickListener onTaskItemClickListener;
    private OnTaskItemLongClickListener onTaskItemLongClickListener;

    public TaskIndexItemView(Context context, View parent) {
        super(context, parent);
        initView();
    }

    private void initView() {
        linearLayout_container = (LinearLayout) findViewById(R.id.linearLayout_container);
        // The row and the stopwatch frame both report to this object, and onClick and onLongClick
        // tell them apart by view id.
        linearLayout_container.setOnClickListener(this);
        linearLayout_container.setOnLongClickListener(this);

        view_categoryColor = findViewById(R.id.view_categoryColor);
        frameLayout_startStopwatch = (FrameLayout) findViewById(R.id.frameLayout_startStopwatch);
        frameLayout_startStopwatch.setOnClickListener(this);

        playIconView = (PlayIconView) findViewById(R.id.playIconView);

        pieChartView = (PieChartView) findViewById(R.id.pieChartView);

        textView_titleAndNumOfDay = (TextView) findViewById(R.id.textView_titleAndNumOfDay);
        // A TextView must be selected for marquee ellipsizing to scroll, so both text lines are
        // selected once here.
        textView_titleAndNumOfDay.setSelected(true);  // 선택되도록...

        textView_leftAmount = (TextView) findViewById(R.id.textView_leftAmount);
        textView_leftAmount.setSelected(true);

        textTitleColor = getContext().getResources().getColor(R.color.text_title);
        textContentColor = getContext().getResources().getColor(R.color.text_content);
    }

    /**
     * Assumes the task has at least one TaskDate, since first() is called without the isEmpty
     * check that setTimeTaskAtInProgress makes. A non-repeating task reads the Day of its start
     * date, and a repeating one reads today's Day.
     */
    private void setCheckTaskInProgress(Task task) {
        Day day;
        TaskDate taskDate = task.getTaskDates().first();
        if(TaskRepeatType.none == task.getRepeatTypeEnum()) {
            day = taskDate.getDay(taskDate.getStartDate());
        } else {
            day = taskDate.getDay(DateProvider.getInstance().getTodayIntDate());
        }

        // Check tasks show their name only in textView_leftAmount; refreshView sets the title line
        // back to VISIBLE on every bind so other states are not affected.
        textView_titleAndNumOfDay.setVisibility(View.GONE);

        // 타이틀
        SpannableString sBuilder = new SpannableString(task.getName());

        // With no Day, only the name text is set; the background, stopwatch frame, play icon and
        // pie chart keep their previous values.
        if(day != null){
            frameLayout_startStopwatch.setEnabled(true);
            playIconView.setVisibility(View.VISIBLE);
            // A done Day shows a full pie with a green background and the name in 0xFFF2F2F2;
            // otherwise the row is white, the pie is empty and the name uses the title color.
            if(day.getDone()) {
                pieChartView.setProgress(1.0F);
                pieChartView.setText("");
                pieChartView.setEnabled(true);
                final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFF2F2F2);
                sBuilder.setSpan(foregroundColorSpan, 0, sBuilder.length(), 256);
                linearLayout_container.setBackgroundResource(R.drawable.selector_background_green);
            } else {

                linearLayout_container.setBackgroundResource(R.drawable.selector_background_white);
                final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textTitleColor);
                sBuilder.setSpan(foregroundColorSpan, 0, sBuilder.length(), 256);

                pieChartView.setProgress(0.0F);
                pieChartView.setText("");
                pieChartView.setEnabled(true);
            }
        }
        textView_leftAmount.setText(sBuilder);
    }

    /**
     * Styles the summary row for expired items, which carries its own title and has no Task. The
     * category strip is hidden here because refreshView returns before the category step. The
     * stopwatch frame is disabled, so a click on it never reaches onStartStopwatch.
     */
    private void setExpiredTask(TaskIndexItemData indexItemData) {
        linearLayout_container.setBackgroundResource(R.drawable.selector_background_red);

        view_categoryColor.setVisibility(View.INVISIBLE);

        frameLayout_startStopwatch.setEnabled(false);

        playIconView.setVisibility(View.GONE);

        pieChartView.setProgress(1.0f);
        pieChartView.setText("%");

        textView_titleAndNumOfDay.setText(indexItemData.getTitle());
        textView_titleAndNumOfDay.setTextColor( 0xFFF2F2F2);

        SpannableString sBuilder = new SpannableString(getContext().getString(R.string.label_show_expired_tasks));
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFF2F2F2);
        sBuilder.setSpan(foregroundColorSpan, 0, sBuilder.length(), 256);
        textView_leftAmount.setText(sBuilder);
    }

    /**
     * Leaves the stopwatch frame, play icon and pie progress as they were, and changes only the
     * background, pie text and enabled state, and both text lines.
     */
    private void setOffDay(Task task) {
        linearLayout_container.setBackgroundResource(R.drawable.selector_background_gray);

        pieChartView.setEnabled(false);
        pieChartView.setText("%");

        textView_titleAndNumOfDay.setText(task.getName());
        textView_titleAndNumOfDay.setTextColor(textContentColor);

        SpannableString sBuilder = new SpannableString(getContext().getString(R.string.message_today_is_off_day));
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textContentColor);
        sBuilder.setSpan(foregroundColorSpan, 0, sBuilder.length(), 256);
        textView_leftAmount.setText(sBuilder);
    }

    /**
     * The stopwatch frame is disabled and the play icon is hidden, so a task that has not started
     * cannot be timed from this row; pie progress is left unchanged.
     */
    private void setTaskAtBeforeStarting(Task task) {
        linearLayout_container.setBackgroundResource(R.drawable.selector_background_gray);

        frameLayout_startStopwatch.setEnabled(false);

        playIconView.setVisibility(View.GONE);

        pieChartView.setEnabled(false);
        pieChartView.setText("%");

        textView_titleAndNumOfDay.setText(task.getName());
        textView_titleAndNumOfDay.setTextColor(textContentColor);

        SpannableString sBuilder = new SpannableString(getContext().getString(R.string.message_task_before_start));
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textContentColor);
        sBuilder.setSpan(foregroundColorSpan, 0, sBuilder.length(), 256);
        textView_leftAmount.setText(sBuilder);
    }

    /**
     * Shows a full pie on a red background with the 0xFFF2F2F2 text color, and disables timing,
     * the same as the expired summary row but using the task's own name.
     */
    private void setTaskAtExpired(Task task) {
        linearLayout_container.setBackgroundResource(R.drawable.selector_background_red);

        frameLayout_startStopwatch.setEnabled(false);

        playIconView.setVisibility(View.GONE);

        pieChartView.setProgress(1.0f);
        pieChartView.setText("%");

        textView_titleAndNumOfDay.setText(task.getName());
        textView_titleAndNumOfDay.setTextColor( 0xFFF2F2F2);

        SpannableString sBuilder = new SpannableString(getContext().getString(R.string.label_task_expired));
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFF2F2F2);
        sBuilder.setSpan(foregroundColorSpan, 0, sBuilder.length(), 256);
        textView_leftAmount.setText(sBuilder);
    }

    /**
     * todayDay must be non-null, because its state and amounts are read without a check. The
     * stopwatch stays enabled in every branch, including the off-day one.
     */
    private void setTaskAtInProgress(Task task, Day todayDay) {
        DayState dayState = todayDay.getState();

        frameLayout_startStopwatch.setEnabled(true);

        playIconView.setVisibility(View.VISIBLE);

        // An off day with nothing done shows a gray row with the name and any time spent, instead
        // of amounts.
        if (DayState.OffDay == dayState && todayDay.getDoneAmount() == 0) {
            // 수행량이 OffDay 상태인데, 수행량 0이면서 시간을 수행했을 경우에 수행시간 까지 보여줌
            linearLayout_container.setBackgroundResource(R.drawable.selector_background_gray);

            pieChartView.setEnabled(false);
            pieChartView.setText("%");

            StringBuilder sb = new StringBuilder();
            sb.append(task.getName());
            int doneSecond = todayDay.getDoneSecond();
            if (doneSecond > 0) {
                int hour = doneSecond / 3600;
                // Example: doneSecond 3725 gives hour 1, min (3725 - 3600) / 60 = 2, sec 5, which
                // is appended as " | 01:02:05"; hours are not wrapped at 24 and %02d widens to
                // three digits past 99.
                int min = (doneSecond - hour * 3600) / 60;
                int sec = doneSecond % 60;
                sb.append(String.format(" | %02d:%02d:%02d", hour, min, sec));
            }
            textView_titleAndNumOfDay.setText(sb.toString());
            textView_titleAndNumOfDay.setTextColor(textContentColor);

            SpannableString sBuilder = new SpannableString(getContext().getString(R.string.message_today_is_off_day));
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textContentColor);
            sBuilder.setSpan(foregroundColorSpan, 0, sBuilder.length(), 256);
            textView_leftAmount.setText(sBuilder);
            return;
        }

        float taskDoneAmount = todayDay.getDoneAmount();
        float taskExpectedAmount = todayDay.getExpectAmount();
        // An expected amount of zero would divide by zero, so it is handled apart: nothing done
        // shows a disabled empty pie with "%", and anything done counts as a full 100%.
        if (0.0f == taskExpectedAmount) {
            if (0.0f == taskDoneAmount) {
                pieChartView.setProgress(0.0f);
                pieChartView.setText("%");
                pieChartView.setEnabled(false);
            } else {
                pieChartView.setProgress(1.0f);
                pieChartView.setText(String.valueOf(100) + "%");
                pieChartView.setEnabled(true);
            }
        } else {
            pieChartView.setProgress(taskDoneAmount, taskExpectedAmount);
            // The percentage is truncated, not rounded, and is not capped: done 2 of 3 shows
            // "66%", and done 5 of 4 shows "125%".
            pieChartView.setText((int) (taskDoneAmount / taskExpectedAmount * 100f) + "%");
            pieChartView.setEnabled(true);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(task.getName());
        int doneSecond = todayDay.getDoneSecond();
        if (doneSecond > 0) {
            int hour = doneSecond / 3600;
            int min = (doneSecond - hour * 3600) / 60;
            int sec = doneSecond % 60;
            sb.append(String.format(" | %02d:%02d:%02d", hour, min, sec));
        }
        textView_titleAndNumOfDay.setText(sb.toString());
        // Only the InProgress state uses the title color; every other state, including an off day
        // with a non-zero done amount, falls to the green style with 0xFFF2F2F2 text.
        if(DayState.InProgress == dayState) {
            textView_titleAndNumOfDay.setTextColor(textTitleColor);
        } else {
            textView_titleAndNumOfDay.setTextColor( 0xFFF2F2F2);
        }

        // The second line reads "done / expected unit"; for example, done 3 of 4 with unit pages
        // reads "3 / 4 pages", with the number text as String.valueOf gives it.
        SpannableString sBuilder0 = new SpannableString(String.valueOf(todayDay.getDoneAmount()));
        SpannableString sBuilder1 = new SpannableString(" / ");
        SpannableString sBuilder2 = new SpannableString(String.valueOf(todayDay.getExpectAmount()));
        SpannableString sBuilder3 = new SpannableString(task.getUnit());
        SpannableString sBuilder4 = null;

        if(DayState.InProgress == dayState) {
            linearLayout_container.setBackgroundResource(R.drawable.selector_background_white);

            // In progress, only the two amounts get the title color, while " / " and the unit keep
            // the TextView's own color.
            sBuilder0.setSpan(new ForegroundColorSpan(textTitleColor), 0, sBuilder0.length(), 256);
            sBuilder2.setSpan(new ForegroundColorSpan(textTitleColor), 0, sBuilder2.length(), 256);
            // Range tasks add the day's start and end points at 0.618 size, for example " 10 - 20"
            // after the unit.
            if (TaskType.range_by_time == task.getType() || TaskType.range_by_amount == task.getType()) {
                final int startPoint = todayDay.getStartPoint();
                final int endPoint = todayDay.getEndPoint();
                sBuilder4 = new SpannableString(String.format(" %d - %d", startPoint, endPoint));
                final RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.618F);
                sBuilder4.setSpan(sizeSpan, 0, sBuilder4.length(), 256);
            }
        } else {
            linearLayout_container.setBackgroundResource(R.drawable.selector_background_green);

            sBuilder0.setSpan(new ForegroundColorSpan(0xFFF2F2F2), 0, sBuilder0.length(), 256);
            sBuilder1.setSpan(new ForegroundColorSpan(0xFFF2F2F2), 0, sBuilder1.length(), 256);
            sBuilder2.setSpan(new ForegroundColorSpan(0xFFF2F2F2), 0, sBuilder2.length(), 256);
            sBuilder3.setSpan(new ForegroundColorSpan(0xFFF2F2F2), 0, sBuilder3.length(), 256);
        }

        // The plain " " between expected amount and unit has no span, so it takes the TextView
        // color.
        SpannableStringBuilder sBuilder = new SpannableStringBuilder();
        sBuilder.append(sBuilder0).append(sBuilder1).append(sBuilder2).append(" ").append(sBuilder3);
        if(sBuilder4 != null) {
            sBuilder.append(sBuilder4);
        }

        textView_leftAmount.setText(sBuilder);
    }

    /**
     * Shows a fixed "100%" pie text and disables timing, with the name and the completed label in
     * the content color; pie progress is left unchanged.
     */
    private void setTaskComplete(Task task) {
        linearLayout_container.setBackgroundResource(R.drawable.selector_background_gray);

        frameLayout_startStopwatch.setEnabled(false);

        playIconView.setVisibility(View.GONE);

        pieChartView.setEnabled(false);
        pieChartView.setText("100%");

        String taskTitle = task.getName();
        textView_titleAndNumOfDay.setText(taskTitle);
        textView_titleAndNumOfDay.setTextColor(textContentColor);

        SpannableStringBuilder sBuilder = new SpannableStringBuilder();
        SpannableString sBuilder0 = new SpannableString(getContext().getString(R.string.label_task_completed));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textContentColor);
        sBuilder0.setSpan(foregroundColorSpan, 0, sBuilder0.length(), 256);

        sBuilder.append(sBuilder0);
        textView_leftAmount.setText(sBuilder);
    }

    /**
     * Starts from the white in-progress style and may switch to green below once the Day's state
     * is known. With no TaskDate or no matching Day, only this default style and the name are
     * shown, and textView_leftAmount and the title color keep their previous values.
     */
    private void setTimeTaskAtInProgress(Task task) {
        linearLayout_container.setBackgroundResource(R.drawable.selector_background_white);

        frameLayout_startStopwatch.setEnabled(true);

        playIconView.setVisibility(View.VISIBLE);

        pieChartView.setProgress(0.0F);
        pieChartView.setText("");
        pieChartView.setEnabled(true);

        textView_titleAndNumOfDay.setText(task.getName());

        Day day;
        // Same Day lookup as setCheckTaskInProgress: start date for a non-repeating task, today
        // otherwise, but guarded against an empty TaskDate list.
        if(!task.getTaskDates().isEmpty()) {
            TaskDate taskDate = task.getTaskDates().first();
            if(TaskRepeatType.none == task.getRepeatTypeEnum()) {
                day = taskDate.getDay(taskDate.getStartDate());
            } else {
                day = taskDate.getDay(DateProvider.getInstance().getTodayIntDate());
            }
        } else {
            day = null;
        }

        if(day != null){
            DayState dayState = day.getState();

            int expectSecond = day.getExpectSecond();
            int doneSecond = day.getDoneSecond();
            // Example: doneSecond 3725 gives 1 hour, 2 minutes and 5 seconds, which are passed to
            // the hour-minute-second resource format.
            int doneHourAmount = doneSecond / 3600;
            int doneMinuteAmount = (doneSecond % 3600) / 60;
            int doneSecondAmount = doneSecond % 60;
            SpannableString timeSStr = new SpannableString(
                    getContext().getString(
                            R.string.format_hour_minute_second_colon,
                            doneHourAmount, doneMinuteAmount, doneSecondAmount
                    )
            );
            if(DayState.InProgress == dayState) {
                textView_titleAndNumOfDay.setTextColor(textTitleColor);
                timeSStr.setSpan(new ForegroundColorSpan(textTitleColor), 0, timeSStr.length(), 256);

            } else {
                textView_titleAndNumOfDay.setTextColor( 0xFFF2F2F2);

                linearLayout_container.setBackgroundResource(R.drawable.selector_background_green);
                timeSStr.setSpan(new ForegroundColorSpan(0xFFF2F2F2), 0, timeSStr.length(), 256);

            }


            textView_leftAmount.setText(timeSStr);

            // Zero expected seconds is handled apart to avoid dividing by zero, with the same
            // rules as the amount pie in setTaskAtInProgress.
            if(0 == expectSecond) {
                if(0 == doneSecond) {
                    pieChartView.setProgress(0.0F);
                    pieChartView.setText("%");
                    pieChartView.setEnabled(false);
                } else {
                    pieChartView.setProgress(1.0F);
                    pieChartView.setText(String.valueOf(100) + "%");
                    pieChartView.setEnabled(true);
                }
            } else {
                pieChartView.setProgress((float) doneSecond, (float) expectSecond);
                // Truncated and uncapped: 1800 of 3600 expected seconds shows "50%", and 4500 of
                // 3600 shows "125%".
                pieChartView.setText((int) (((float)(doneSecond) / (float)(expectSecond)) * 100.0F) + "%");
                pieChartView.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_container:
                if (onTaskItemClickListener != null) {
                    onTaskItemClickListener.onTaskItemClick(getData());
                }
            break;
            case R.id.frameLayout_startStopwatch:
                if(onStartStopwatchListener != null) {
                    // Passes only the Task; for an expired summary row the frame is disabled, so
                    // this branch is not reached for it.
                    onStartStopwatchListener.onStartStopwatch(getData().getTask());
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result = false;
        switch (v.getId()) {
            case R.id.linearLayout_container:
                if (onTaskItemLongClickListener != null) {
                    onTaskItemLongClickListener.onTaskItemLongClick(getData());
                }
                result = true;
            break;
        }
        return result;
    }

    public void setOnStartStopwatchListener(OnStartStopwatchListener onStartStopwatchListener) {
        this.onStartStopwatchListener = onStartStopwatchListener;
    }

    public void setOnTaskItemClickListener(OnTaskItemClickListener onTaskItemClickListener) {
        this.onTaskItemClickListener = onTaskItemClickListener;
    }

    public void setOnTaskItemLongClickListener(OnTaskItemLongClickListener onTaskItemLongClickListener) {
        this.onTaskItemLongClickListener = onTaskItemLongClickListener;
    }

    @Override
    protected void refreshView(TaskIndexItemData data) {
        // Reset on each bind because setCheckTaskInProgress hides this line; without the reset a
        // reused row would keep it hidden.
        textView_titleAndNumOfDay.setVisibility(View.VISIBLE);

        // Expired summary items return early, so the category strip update and the selection state
        // at the end are skipped for them.
        if(data.isExpiredItem()) {
            setExpiredTask(data);
            return;
        }

        Task task = data.getTask();
        Category category = task.getCategory();
        if(category != null) {
            view_categoryColor.setVisibility(View.VISIBLE);
            view_categoryColor.setBackgroundColor((int) category.getColor());
        } else {
            view_categoryColor.setVisibility(View.INVISIBLE);
        }

        TaskState state = task.getState();

        // Time, check and daily tasks share the same order of state checks; any state not listed,
        // such as in progress, goes to the type's own in-progress method.
        if(TaskType.time == task.getType()) {
            if(TaskState.BeforeStarting == state) {
                setTaskAtBeforeStarting(task);
            } else if(TaskState.Expired == state) {
                setTaskAtExpired(task);
            } else if(TaskState.Completed == state) {
                setTaskComplete(task);
            } else if(TaskState.OffDay == state) {
                setOffDay(task);
            } else {
                setTimeTaskAtInProgress(task);
            }
        } else if(TaskType.check == task.getType()) {
            if(TaskState.BeforeStarting == state) {
                setTaskAtBeforeStarting(task);
            } else if(TaskState.Expired == state) {
                setTaskAtExpired(task);
            } else if(TaskState.Completed == state) {
                setTaskComplete(task);
            } else if(TaskState.OffDay == state) {
                setOffDay(task);
            } else {
                setCheckTaskInProgress(task);
            }
        } else if(TaskType.daily == task.getType()) {
            if(TaskState.BeforeStarting == state) {
                setTaskAtBeforeStarting(task);
            } else if(TaskState.Expired == state) {
                setTaskAtExpired(task);
            } else if(TaskState.Completed == state) {
                setTaskComplete(task);
            } else if(TaskState.OffDay == state) {
                setOffDay(task);
            } else {
                setTaskAtInProgress(task, task.getToday());
            }
        } else {
            // The remaining types, including the range types, look up today's Day from the first
            // TaskDate, and it stays null when there is no TaskDate.
            Day todayDay = null;
            if(!task.getTaskDates().isEmpty()) {
                todayDay = task.getTaskDates().first().getDay(DateProvider.getInstance().getTodayIntDate());
            }

            if(TaskState.Completed == state) {
                setTaskComplete(task);
            } else if((TaskState.TodayInProgress == state || TaskState.OffDay == state) && todayDay != null) {
                setTaskAtInProgress(task, todayDay);
            } else {
                if(TaskState.BeforeStarting == state) {
                    setTaskAtBeforeStarting(task);
                } else {
                    setTaskAtExpired(task);
                }
            }
        }

        // Applied after the state styling so the selected highlight matches the item's data on
        // each non-expired bind.
        linearLayout_container.setSelected(data.isSelected());
    }

    /**
     * Receives the whole item data on a row click, not just the task.
     */
    public interface OnTaskItemClickListener {
        void onTaskItemClick(TaskIndexItemData data);
    }

    /**
     * Receives the item data on a row long click; onLongClick consumes the press whether or not
     * this is set.
     */
    public interface OnTaskItemLongClickListener {
        void onTaskItemLongClick(TaskIndexItemData data);
    }

    /**
     * Receives the task when the stopwatch frame is clicked while it is enabled.
     */
    public interface OnStartStopwatchListener {
        void onStartStopwatch(Task task);
    }
}
