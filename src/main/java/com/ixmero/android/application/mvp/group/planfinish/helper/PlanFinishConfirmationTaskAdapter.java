/*
 * Turns today's task progress into rows for a RecyclerView. Rows can come from two sources: the
 * local user model or server sync DTOs. Either static builder in TaskItemData produces a list of
 * TaskItemData, which a caller hands to the adapter through setDatas. Each bind then passes one
 * item to TaskItemView.bindView. That method colours a category strip, draws a progress pie with a
 * percentage, and lays out up to three text lines. The layout depends on the task type. The
 * adapter and its holders share only the data list it holds by reference.
 */
package com.ixmero.android.application.mvp.group.planfinish.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.server.json.sync.CategoryDTO;
import com.ixmero.android.application.server.json.sync.DayDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.application.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanFinishConfirmationTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so the adapter reports zero rows until setDatas is called.
     */
    List<TaskItemData> datas;

    public PlanFinishConfirmationTaskAdapter() {
        this.datas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates TaskItemView, so this check passes for every holder
        // it produced.
        if (holder instanceof TaskItemView)
            ((TaskItemView) holder).bindView(datas.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The last argument is false because RecyclerView attaches the row view itself; attaching
        // it here would give the view two parents.
        return new TaskItemView(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_plan_finish_task_item, parent, false)
        );
    }

    public void setDatas(List<TaskItemData> datas) {
        // Keeps the caller's list itself, not a copy. No change notification is sent from here, so
        // the caller has to notify the adapter before new rows appear.
        this.datas = datas;
    }

    /**
     * Holds the row's child views, looked up once, and rewrites all of them on every bind so a
     * recycled row keeps nothing from its previous item.
     */
    public static class TaskItemView extends RecyclerView.ViewHolder{

        View view_categoryColor;
        PieChartView pieChartView_todayProgress;
        TextView textView_taskTitle, textView_taskSubTitle, textView_taskSmallSubTitle;
        Context context;
        /**
         * Layout params and gravity of the subtitle as inflated. Check rows replace them, and the
         * else branch in bindView restores them from here.
         */
        ViewGroup.LayoutParams subTitleDefaultParams;
        int subTitleDefaultGravity;

        public TaskItemView(View itemView) {
            super(itemView);
            view_categoryColor = itemView.findViewById(R.id.view_categoryColor);
            pieChartView_todayProgress = (PieChartView) itemView.findViewById(R.id.pieChartView_todayProgress);
            textView_taskTitle = (TextView) itemView.findViewById(R.id.textView_taskTitle);
            textView_taskSubTitle = (TextView) itemView.findViewById(R.id.textView_taskSubTitle);
            textView_taskSmallSubTitle = (TextView) itemView.findViewById(R.id.textView_taskSmallSubTitle);
            context = itemView.getContext();
            // Read in the constructor, before any bind has changed them, so they always reflect
            // the layout XML.
            subTitleDefaultParams = textView_taskSubTitle.getLayoutParams();
            subTitleDefaultGravity = textView_taskSubTitle.getGravity();
        }

        public void bindView(TaskItemData data) {
            view_categoryColor.setBackgroundColor(data.categoryColor);
            pieChartView_todayProgress.setProgress(data.achivementRate);
            // The percentage is truncated, not rounded: a rate of 0.756 gives (int) 75.6 = 75,
            // shown as "75%". A rate above 1 shows more than 100%, for example 1.2 gives "120%".
            pieChartView_todayProgress.setText((int)(data.achivementRate * 100) + "%");

            // A rate of exactly 1 or more counts as complete and uses the accent colour through
            // the "over" setters. Anything lower uses the under-100 colour through the normal ring
            // and text setters.
            if (data.achivementRate >= 1) {
                pieChartView_todayProgress.setRingOverColor(ContextCompat.getColor(context, R.color.accent));
                pieChartView_todayProgress.setTextOverColor(ContextCompat.getColor(context, R.color.accent));
            } else {
                pieChartView_todayProgress.setRingColor(ContextCompat.getColor(context, R.color.plan_confirmation_under_100_progressbar_color));
                pieChartView_todayProgress.setTextColor(ContextCompat.getColor(context, R.color.plan_confirmation_under_100_progressbar_color));
            }

            pieChartView_todayProgress.setEnabled(true);

            // Check tasks have no title line, so the subtitle fills the row height and is centred
            // vertically. Holders are recycled, so the other branch restores the inflated layout
            // params and gravity.
            if (data.taskType.equals(TaskType.check)) {
                textView_taskTitle.setVisibility(View.GONE);
                textView_taskSubTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                textView_taskSubTitle.setGravity(Gravity.CENTER_VERTICAL);
                // Selected state is what lets a TextView with marquee ellipsizing scroll its text.
                textView_taskSubTitle.setSelected(true);
            } else {
                textView_taskTitle.setVisibility(View.VISIBLE);
                textView_taskTitle.setText(data.taskTitle);
                textView_taskSubTitle.setLayoutParams(subTitleDefaultParams);
                textView_taskSubTitle.setGravity(subTitleDefaultGravity);
            }

            // The title is always marked selected. For check rows this has no visible effect
            // because the title is hidden.
            textView_taskTitle.setSelected(true);
            textView_taskSubTitle.setText(data.taskSubTitle);
            textView_taskSmallSubTitle.setText(data.taskSmallSubTitle);
        }
    }

    /**
     * Plain value for one row. Both builders fill every text field in each switch branch.
     * categoryColor stays 0, a fully transparent colour int, when no category colour is found.
     */
    public static class TaskItemData {
        public int categoryColor;
        public String taskTitle;
        public String taskSubTitle;
        public String taskSmallSubTitle;
        public float achivementRate;
        public TaskType taskType;

        /**
         * Builds rows from the user's non-archived tasks, in the order given by the
         * Plan_Finish_Confirmation sort option.
         */
        public static ArrayList<TaskItemData> buildTaskItemDatas(Context context, User user) {
            ArrayList<TaskItemData> datas = new ArrayList<>();
            if (!user.getNoArchivedTasks().isEmpty()) {
                List<Task> tasks = Task.Companion.sort(user.getNoArchivedTasks(), TaskSortOption.Plan_Finish_Confirmation);
                for (Task task : tasks) {
                    final Day today = task.getToday();
                    // Only tasks whose state is TodayInProgress and that have a today record that
                    // isn't an OffDay get a row. All other tasks are skipped.
                    if(task.getState().equals(TaskState.TodayInProgress) && today != null && !today.getState().equals(DayState.OffDay)) {
                        TaskItemData data = new TaskItemData();
                        if (task.getCategory() != null)
                            data.categoryColor = (int) task.getCategory().getColor();
                        data.achivementRate = today.getAchievementRate();
                        data.taskType = task.getType();
                        switch (task.getType()) {
                            case total_by_time:
                            case total_by_amount:
                            case daily:
                                // The title is the task name followed directly by the done
                                // seconds, formatted according to the task type.
                                data.taskTitle = task.getName() + DateUtil.formatToHHMMSSStringByTaskType(context, today.getDoneSecond(), task.getType());
                                // For example, 3 done of 10 expected with unit "p" gives "3 / 10
                                // p".
                                data.taskSubTitle = today.getDoneAmount() + " / " + today.getExpectAmount() + " " + task.getUnit();
                                data.taskSmallSubTitle = "";
                                break;
                            case range_by_time:
                            case range_by_amount:
                                data.taskTitle = task.getName() + DateUtil.formatToHHMMSSStringByTaskType(context, today.getDoneSecond(), task.getType());
                                data.taskSubTitle = today.getDoneAmount() + " / " + today.getExpectAmount() + " " + task.getUnit();
                                // The start-end range line appears only when a positive amount is
                                // expected. With 0 expected, the line is left empty.
                                if (today.getExpectAmount() > 0) {
                                    data.taskSmallSubTitle = today.getStartPoint() + "-" + today.getEndPoint();
                                } else {
                                    data.taskSmallSubTitle = "";
                                }
                                break;
                            case time:
                                data.taskTitle = task.getName();
                                data.taskSubTitle = DateUtil.getDoneTimeText(today.getDoneSecond());
                                data.taskSmallSubTitle = "";
                                break;
                            case check:
                                // An empty title here pairs with bindView, which hides the title
                                // for check tasks and shows the name as the subtitle.
                                data.taskTitle = "";
                                data.taskSubTitle = task.getName();
                                data.taskSmallSubTitle = "";
                                break;
                            default:
                                data.taskTitle = "";
                                data.taskSubTitle = "";
                                data.taskSmallSubTitle = "";
                                break;
                        }
                        datas.add(data);
                    }
                }
            }
            return datas;
        }

        /**
         * Builds rows from server sync data. Unlike the User overload, this one does not filter by
         * task or day state: every task that has a first day gets a row.
         */
        public static ArrayList<TaskItemData> buildTaskItemDatas(Context context, List<CategoryDTO> categorys, List<TaskDTO> tasks) {
            ArrayList<TaskItemData> datas = new ArrayList<>();
                // Maps category server id to category. If two categories share an id, the later
                // one in the list wins. The list must be non-null because isEmpty is called on it.
                Map<Long, CategoryDTO> categoryMap = new HashMap<>();
            if (!categorys.isEmpty()) {
                for (CategoryDTO categoryDTO : categorys) {
                    categoryMap.put(categoryDTO.getServerId(), categoryDTO);
                }
            }
            // Rows follow the order returned by TaskDTO's sort, not the order of the incoming
            // list.
            List<TaskDTO> taskDTOList = TaskDTO.Companion.sort(tasks);
            for (TaskDTO task : taskDTOList) {
                // Tasks with a null or empty taskDates or days list are skipped.
                if (task.getTaskDates() != null && !task.getTaskDates().isEmpty() && task.getTaskDates().get(0).getDays() != null && !task.getTaskDates().get(0).getDays().isEmpty()) {
                    // The first day of the first task date is taken as today's record.
                    DayDTO today = task.getTaskDates().get(0).getDays().get(0);
                    TaskItemData data = new TaskItemData();

                    // If no category matches, the colour stays 0. Color.parseColor throws
                    // IllegalArgumentException when the colour string can't be parsed.
                    if (categoryMap.get(task.getCategoryServerId()) != null)
                        data.categoryColor = Color.parseColor(categoryMap.get(task.getCategoryServerId()).getColor());
                    // The DTO works out the rate itself from the task type, whereas the User
                    // overload reads a stored rate.
                    data.achivementRate = today.achievementRate(task.getType());
                    data.taskType = task.getType();
                    switch (task.getType()) {
                        case total_by_time:
                        case total_by_amount:
                        case daily:
                            data.taskTitle = task.getName() + DateUtil.formatToHHMMSSStringByTaskType(context, today.getDoneSecond(), task.getType());
                            data.taskSubTitle = today.getDoneAmount() + " / " + today.getExpectAmount() + " " + task.getUnit();
                            data.taskSmallSubTitle = "";
                            break;
                        case range_by_time:
                        case range_by_amount:
                            data.taskTitle = task.getName() + DateUtil.formatToHHMMSSStringByTaskType(context, today.getDoneSecond(), task.getType());
                            data.taskSubTitle = today.getDoneAmount() + " / " + today.getExpectAmount() + " " + task.getUnit();
                            // The expected amount is checked for null before the comparison, since
                            // unboxing a null here would throw.
                            if (today.getExpectAmount() != null && today.getExpectAmount() > 0) {
                                data.taskSmallSubTitle = today.getStartPoint() + "-" + today.getEndPoint();
                            } else {
                                data.taskSmallSubTitle = "";
                            }
                            break;
                        case time:
                            data.taskTitle = task.getName();
                            data.taskSubTitle = DateUtil.getDoneTimeText(today.getDoneSecond());
                            data.taskSmallSubTitle = "";
                            break;
                        case check:
                            data.taskTitle = "";
                            data.taskSubTitle = task.getName();
                            data.taskSmallSubTitle = "";
                            break;
                        default:
                            data.taskTitle = "";
                            data.taskSubTitle = "";
                            data.taskSmallSubTitle = "";
                            break;
                    }
                    datas.add(data);
                }
            }
            return datas;
        }
    }
}
