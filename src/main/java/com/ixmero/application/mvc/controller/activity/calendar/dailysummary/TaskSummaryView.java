/*
 * Renders one row of a daily summary list from a TaskSummaryData item, describing either a single
 * task or a category. refreshView compares the item's int date with today's int date from
 * DateProvider and picks one of four branches: task or category, each split into today-or-past and
 * future. Each branch first sets which value views are shown, then fills the shown ones through
 * shared formatting helpers. A click on the row's root layout hands the bound data to an optional
 * OnItemClickListener.
 */
package com.ixmero.application.mvc.controller.activity.calendar.dailysummary;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.DotView;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.util.DateProvider;

/**
 * The view fields are bound once in the constructor and kept across refreshView calls, so every
 * visibility method sets all five value views. Otherwise a view hidden or shown for one item would
 * stay that way for the next.
 */
public class TaskSummaryView extends RecyclerItemView<TaskSummaryData> implements View.OnClickListener
{
    public static final int LAYOUT_ID = R.layout.view_task_summary;

    /**
     * Its four constants match the four display branches that refreshView selects from the item's
     * kind and date.
     */
    public enum ViewMode
    {
        TodayOrPastDataAsTask,
        FutureDataAsTask,
        TodayOrPastDataAsCategory,
        FutureDataAsCategory;
    }

    /**
     * Parent of the amount views. It is hidden for time tasks on any date and for future
     * categories, where no amount is shown.
     */
    private LinearLayout linearLayout_doneAmountContainer;
    private TextView textView_title;
    private TextView textView_doneAmountPercent;
    private TextView textView_doneAmount;
    private TextView textView_doneTimePercent;
    private TextView textView_doneTime; // "2시간 24분" 꼴
    private DotView dotView;

    private OnItemClickListener onItemClickListener;

    public TaskSummaryView(Context context, View rootView)
    {
        super(context, rootView);

        bindViews();
    }

    /**
     * Looks up each child view once. setSelected(true) puts each text view in the selected state,
     * which a marquee-ellipsized TextView needs before it scrolls long text.
     */
    private void bindViews()
    {
        RelativeLayout relativeLayout_galleryItemView = (RelativeLayout) findViewById(R.id.relativeLayout_galleryItemView);
        // Only this root layout is registered, and onClick forwards clicks only when they come
        // from its id.
        relativeLayout_galleryItemView.setOnClickListener(this);

        dotView = (DotView) findViewById(R.id.dotView);

        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_title.setSelected(true);

        linearLayout_doneAmountContainer = (LinearLayout) findViewById(R.id.linearLayout_doneAmountContainer);

        textView_doneAmountPercent = (TextView) findViewById(R.id.textView_doneAmountPercent);
        textView_doneAmountPercent.setSelected(true);

        textView_doneAmount = (TextView) findViewById(R.id.textView_doneAmount);
        textView_doneAmount.setSelected(true);

        textView_doneTimePercent = (TextView) findViewById(R.id.textView_doneTimePercent);
        textView_doneTimePercent.setSelected(true);

        textView_doneTime = (TextView) findViewById(R.id.textView_doneTime);
        textView_doneTime.setSelected(true);
    }

    @Deprecated
    public void setViewMode(ViewMode viewMode)
    {
    }

    /**
     * For today or earlier, visibility depends on the task type. Check shows the percent and time.
     * Time shows the time percent and time. Daily shows the amount percent, amount and time. Any
     * other type, including null, falls to the last branch and shows all five.
     */
    private void setViewVisivilityTodayOrPastDataAsTask(TaskSummaryData itemData)
    {
        TaskType taskType = itemData.getTaskType();
        if(TaskType.check == taskType) {
            linearLayout_doneAmountContainer.setVisibility(View.VISIBLE);
            textView_doneAmountPercent.setVisibility(View.VISIBLE);
            textView_doneAmount.setVisibility(View.GONE);
            textView_doneTimePercent.setVisibility(View.GONE);
            textView_doneTime.setVisibility(View.VISIBLE);
        } else if(TaskType.time == taskType) {
            linearLayout_doneAmountContainer.setVisibility(View.GONE);
            textView_doneAmountPercent.setVisibility(View.GONE);
            textView_doneAmount.setVisibility(View.GONE);
            textView_doneTimePercent.setVisibility(View.VISIBLE);
            textView_doneTime.setVisibility(View.VISIBLE);
        } else if(TaskType.daily == taskType) {
            linearLayout_doneAmountContainer.setVisibility(View.VISIBLE);
            textView_doneAmountPercent.setVisibility(View.VISIBLE);
            textView_doneAmount.setVisibility(View.VISIBLE);
            textView_doneTimePercent.setVisibility(View.GONE);
            textView_doneTime.setVisibility(View.VISIBLE);
        } else {
            linearLayout_doneAmountContainer.setVisibility(View.VISIBLE);
            textView_doneAmountPercent.setVisibility(View.VISIBLE);
            textView_doneAmount.setVisibility(View.VISIBLE);
            textView_doneTimePercent.setVisibility(View.VISIBLE);
            textView_doneTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after setViewVisivilityTodayOrPastDataAsTask for the same item, because each type
     * branch here fills exactly the views that method made visible.
     */
    private void setDataToViewTodayOrPastDataAsTask(TaskSummaryData itemData)
    {
        TaskType taskType = itemData.getTaskType();
        if(TaskType.check == taskType) {
            // A check task has no amount, so its percent is all or nothing: 100% in green when
            // done, otherwise 0% in the title color.
            if(itemData.isDone()) {
                textView_doneAmountPercent.setText("100%");
                textView_doneAmountPercent.setTextColor(getContext().getResources().getColor(R.color.ixmero_green));
            } else {
                textView_doneAmountPercent.setText("0%");
                textView_doneAmountPercent.setTextColor(getContext().getResources().getColor(R.color.text_title));
            }
            setDoneSecond(itemData.getDayDoneSecond());
        } else if(TaskType.time == taskType) {
            setDoneSecondPercent(itemData.getDayDoneSecond(), itemData.getDayExpectSecond());
            setDoneSecond(itemData.getDayDoneSecond());
        } else if(TaskType.daily == taskType) {
            setDoneAmountPercent(itemData.getDayState(), itemData.getDayDoneAmount(), itemData.getDayExpectAmount());
            setDoneAmount(itemData.getDayDoneAmount(), itemData.getDayExpectAmount(), itemData.getTaskUnit());
            setDoneSecond(itemData.getDayDoneSecond());
        } else {
            setDoneAmountPercent(itemData.getDayState(), itemData.getDayDoneAmount(), itemData.getDayExpectAmount());
            setDoneAmount(itemData.getDayDoneAmount(), itemData.getDayExpectAmount(), itemData.getTaskUnit());
            itemData.getTaskWeekArray();
            setDoneSecondPercent(itemData.getDayDoneSecond(), itemData.getDayExpectSecond());
            setDoneSecond(itemData.getDayDoneSecond());
        }
    }

    /**
     * A future date has nothing done yet, so the views carry planned values. Check shows only the
     * percent view, time shows only the time, daily shows only the amount, and other types show
     * the amount and the time.
     */
    private void setViewVisivilityFutureDataAsTask(TaskSummaryData itemData)
    {
        TaskType taskType = itemData.getTaskType();
        if(TaskType.check == taskType) {
            linearLayout_doneAmountContainer.setVisibility(View.VISIBLE);
            textView_doneAmountPercent.setVisibility(View.VISIBLE);
            textView_doneAmount.setVisibility(View.GONE);
            textView_doneTimePercent.setVisibility(View.GONE);
            textView_doneTime.setVisibility(View.GONE);
        } else if(TaskType.time == taskType) {
            linearLayout_doneAmountContainer.setVisibility(View.GONE);
            textView_doneAmountPercent.setVisibility(View.GONE);
            textView_doneAmount.setVisibility(View.GONE);
            textView_doneTimePercent.setVisibility(View.GONE);
            textView_doneTime.setVisibility(View.VISIBLE);
        } else if(TaskType.daily == taskType) {
            linearLayout_doneAmountContainer.setVisibility(View.VISIBLE);
            textView_doneAmountPercent.setVisibility(View.GONE);
            textView_doneAmount.setVisibility(View.VISIBLE);
            textView_doneTimePercent.setVisibility(View.GONE);
            textView_doneTime.setVisibility(View.GONE);
        } else {
            linearLayout_doneAmountContainer.setVisibility(View.VISIBLE);
            textView_doneAmountPercent.setVisibility(View.GONE);
            textView_doneAmount.setVisibility(View.VISIBLE);
            textView_doneTimePercent.setVisibility(View.GONE);
            textView_doneTime.setVisibility(View.VISIBLE);
        }
    }

    private void setDataToViewFutureDataAsTask(TaskSummaryData itemData)
    {
        TaskType taskType = itemData.getTaskType();
        if(TaskType.check == taskType) {
            // The percent view is reused here to show the task name instead of a percentage.
            textView_doneAmountPercent.setText(itemData.getTaskName());
        } else if(TaskType.time == taskType) {
            // Expected seconds go through setDoneSecond, so the time view shows the planned
            // duration in the same hour-minute format as done time.
            setDoneSecond(itemData.getDayExpectSecond());
        } else if(TaskType.daily == taskType) {
            setExpectAmount(itemData.getDayExpectAmount(), itemData.getTaskUnit());
        } else {
            setExpectAmount(itemData.getDayExpectAmount(), itemData.getTaskUnit());
            setDoneSecond(itemData.getDayExpectSecond());
        }
    }

    /**
     * A category on today or earlier shows only its done percent and its total time.
     */
    private void setViewVisivilityTodayOrPastDataAsCategory()
    {
        linearLayout_doneAmountContainer.setVisibility(View.VISIBLE);
        textView_doneAmountPercent.setVisibility(View.VISIBLE);
        textView_doneAmount.setVisibility(View.GONE);
        textView_doneTimePercent.setVisibility(View.GONE);
        textView_doneTime.setVisibility(View.VISIBLE);
    }

    private void setDataToViewTodayOrPastDataAsCategory(TaskSummaryData itemData)
    {
        // Category values arrive already aggregated: an int percent and a total in seconds,
        // formatted by the int overload of setDoneAmountPercent.
        setDoneAmountPercent(itemData.getCategoryDoneAmountPercent());
        setDoneSecond(itemData.getCategoryDoneSecond());
    }

    private void setViewVisivilityFutureDataAsCategory()
    {
        linearLayout_doneAmountContainer.setVisibility(View.GONE);
        textView_doneAmountPercent.setVisibility(View.GONE);
        textView_doneAmount.setVisibility(View.GONE);
        textView_doneTimePercent.setVisibility(View.GONE);
        textView_doneTime.setVisibility(View.VISIBLE);
    }

    /**
     * A future category has no time yet; setDoneSecond(0) formats this as 0 hours and 0 minutes.
     */
    private void setDataToViewFutureDataAsCategory()
    {
        setDoneSecond(0);
    }

    @Override
    protected void refreshView(TaskSummaryData itemData)
    {
        int todayIntDate = DateProvider.getInstance().getTodayIntDate();

        if(itemData.isTaskData()) { // Task Data
            this.textView_title.setText(itemData.getTaskName());
            this.dotView.setDotColor(itemData.getTaskColor());
            
            // The test uses <=, so an item dated today takes the today-or-past branch and shows
            // done values rather than planned ones.
            if(itemData.getDate() <= todayIntDate) { // today or past
                setViewVisivilityTodayOrPastDataAsTask(itemData);
                setDataToViewTodayOrPastDataAsTask(itemData);
            } else { // future
                setViewVisivilityFutureDataAsTask(itemData);
                setDataToViewFutureDataAsTask(itemData);
            }
        } else { // Category Data
            this.textView_title.setText(itemData.getCategoryName());
            this.dotView.setDotColor(itemData.getCategoryColor());

            if(itemData.getDate() <= todayIntDate) { // today or past
                setViewVisivilityTodayOrPastDataAsCategory();
                setDataToViewTodayOrPastDataAsCategory(itemData);
            } else { // future
                setViewVisivilityFutureDataAsCategory();
                setDataToViewFutureDataAsCategory();
            }
        }
    }

    /**
     * Fills the format resource with the done count, the expected count and the unit, in that
     * argument order.
     */
    private void setDoneAmount(int doneAmount, int expectAmount, String unit)
    {
        textView_doneAmount.setText(getContext().getString(R.string.view_daily_task_statistics_listitem_textview_format_done_amount, doneAmount, expectAmount, unit));
    }

    /**
     * Writes into textView_doneAmount too, so that view shows the planned amount for future items
     * and the done amount otherwise.
     */
    private void setExpectAmount(int expectAmount, String unit)
    {
        textView_doneAmount.setText(getContext().getString(R.string.view_daily_task_statistics_listitem_textview_format_done_amount_future, expectAmount, unit));
    }

    /**
     * The color is reset to the title color on every call, so green from an earlier refresh does
     * not carry over. It turns green only when the state is Done or Over.
     */
    private void setDoneAmountPercent(DayState state, float doneAmount, float expectAmount)
    {
        Resources resources = getContext().getResources();
        textView_doneAmountPercent.setTextColor(resources.getColor(R.color.text_title));
        if(DayState.Done == state || DayState.Over == state) {
            textView_doneAmountPercent.setTextColor(resources.getColor(R.color.ixmero_green));
        }

        // A zero expected amount counts as 100% instead of dividing by zero. Otherwise the ratio
        // is uncapped: 3 of 4 gives 0.75, shown as 75%, and 5 of 4 gives 125%.
        float percent = 0 == expectAmount ? 1 : doneAmount / expectAmount;

        // The int cast truncates, so 2 of 3 gives 66.66… and prints 66%, not 67%.
        textView_doneAmountPercent.setText(String.format("%d%%", (int)(percent * 100)));
    }

    /**
     * Unlike the float overload, this one ignores DayState and colors by value alone. Below 100 is
     * red, so 99 shows red and 100 or more shows green.
     */
    private void setDoneAmountPercent(int percent)
    {
        Resources resources = getContext().getResources();
        if(100 > percent) {
            textView_doneAmountPercent.setTextColor(resources.getColor(R.color.ixmero_red));
        } else {
            textView_doneAmountPercent.setTextColor(resources.getColor(R.color.ixmero_green));
        }

        textView_doneAmountPercent.setText(String.format("%d%%", percent));
    }

    /**
     * Integer division splits the total into whole hours and leftover minutes and drops the
     * remaining seconds. For 8670 s: 8670/3600 = 2 hours, 8670%3600 = 1470, 1470/60 = 24 minutes,
     * and 30 s are dropped.
     */
    private void setDoneSecond(int second)
    {
        int hour = second / 3600;
        int minute = (second % 3600) / 60;

        textView_doneTime.setText(getContext().getString(R.string.format_hour_minute_text_2, hour, minute));
    }

    private void setDoneSecondPercent(float doneSecond, float expectSecond)
    {
        float percent;

        // With no expected time, any done time counts as 100% and none as 0%, which avoids
        // dividing by zero. Otherwise 1800 done of 3600 expected gives 0.5, shown as 50%.
        if(0 == expectSecond) {
            percent = 0 < doneSecond ? 1 : 0;
        } else {
            percent = (float)doneSecond / expectSecond;
        }

        textView_doneTimePercent.setText(String.format("%d%%", (int) (percent * 100)));
    }

    @Override
    public void onClick(View view)
    {
        // Clicks from other views are ignored, and nothing happens while no listener is set.
        int viewId = view.getId();
        if(R.id.relativeLayout_galleryItemView == viewId) {
            if(null != this.onItemClickListener) {
                onItemClickListener.onItemClick(getData());
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(TaskSummaryData itemData);
    }
}
