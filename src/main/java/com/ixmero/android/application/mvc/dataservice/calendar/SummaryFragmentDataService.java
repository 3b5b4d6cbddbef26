/*
 * Builds a day's summary from a map of task id to a Task and its Days keyed by int date: two
 * stacked pie progress sets (achievement and time) plus list rows, either per task or per
 * category. Every loop skips entries with no Day for the date or whose Day is an OffDay. Each
 * set's max is 100 times its number of contributions, so a full pie means every task reached 100%.
 * initAfterInject must load colorSet before calculateTaskData runs.
 */
package com.ixmero.android.application.mvc.dataservice.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.util.Pair;

import kotlin.Triple;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.StackedPieChartView;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.application.mvc.controller.activity.calendar.dailysummary.TaskSummaryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SummaryFragmentDataService {

    Context context;
    /**
     * Palette cycled through per task; if the resource array is empty, the modulo in
     * calculateTaskData throws ArithmeticException.
     */
    int[] colorSet;

    void initAfterInject() {
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.fragment_daily_statistics_color_set);
        colorSet = new int[typedArray.length()];
        for (int i = 0; i < colorSet.length; i++) {
            // An entry that cannot be read as a color falls back to the given literal color.
            colorSet[i] = typedArray.getColor(i, 0xffe6e6e6);
        }
        // Releases the TypedArray, so it must come after all reads.
        typedArray.recycle();
    }

    /**
     * Example: rates 50, 120 and 30 add 50, 100 (capped) and 30 against a max of 300. One task
     * with 900 of 1800 seconds done adds 50 against a time max of 100. HashMap iteration order
     * decides the color assignment and row order.
     */
    public Triple<StackedPieChartView.ProgressDatas
            , StackedPieChartView.ProgressDatas
            , List<TaskSummaryData>> calculateTaskData(HashMap<Long, Pair<Task, HashMap<Integer, Day>>> datas, int date) {
        StackedPieChartView.ProgressDatas taskAchievementProgressDatas = new StackedPieChartView.ProgressDatas();
        StackedPieChartView.ProgressDatas taskSecondProgressDatas = new StackedPieChartView.ProgressDatas();
        List<TaskSummaryData> taskSummaryDatas = new ArrayList<>();
        int offDayAddedCount = 0;
        int inc = 0;
        int secondDenominator = 0;
        for (long taskId : datas.keySet()) {
            Pair<Task, HashMap<Integer, Day>> pair = datas.get(taskId);
            Task task = pair.first;
            Day day = pair.second.get(date);
            if (day == null || day.getState() == DayState.OffDay) {
                continue;
            }
            // inc advances only for included tasks, so with 5 colors the sixth included task
            // reuses the first color.
            int color = colorSet[inc++ % colorSet.length];
            taskAchievementProgressDatas.addProgress(Math.min(100, day.getIntAchievementRate()), color);

            if (day.getExpectSecond() != 0) {
                taskSecondProgressDatas.addProgress((int) (Math.min(100.0f, (((float) day.getDoneSecond() / (float) day.getExpectSecond()) * 100.0f))), color);
                secondDenominator += 1;
            }

            taskSummaryDatas.add(TaskSummaryData.createAsTask(date, task, day, color));
            // Counts included tasks, not off days, despite the name; it sets the achievement max
            // below.
            offDayAddedCount++;
        }
        taskAchievementProgressDatas.setMax(offDayAddedCount * 100);
        taskSecondProgressDatas.setMax(secondDenominator * 100);
        return new Triple<>(taskAchievementProgressDatas, taskSecondProgressDatas, taskSummaryDatas);
    }

    /**
     * Works in three passes. First it groups included tasks by category id. Then it adds per-task
     * progress colored by category, without the 100 cap calculateTaskData applies to achievement.
     * Finally it builds one row per category from the Task.Companion aggregates.
     */
    public Triple<StackedPieChartView.ProgressDatas, StackedPieChartView.ProgressDatas, List<TaskSummaryData>> calculateCateogryData(HashMap<Long, Pair<Task, HashMap<Integer, Day>>> data, int date) {
        StackedPieChartView.ProgressDatas achievementProgressDatas = new StackedPieChartView.ProgressDatas();
        StackedPieChartView.ProgressDatas secondProgressDatas = new StackedPieChartView.ProgressDatas();

        HashMap<Long, List<Task>> taskCategoryMap = new HashMap<>();
        int offDayAddedCount = 0;
        // One shared instance, so all uncategorized tasks fall under a single id.
        Category defaultCategory = new Category();

        int secondDenominator = 0;
        for (long taskId : data.keySet()) {
            Pair<Task, HashMap<Integer, Day>> pair = data.get(taskId);
            Task task = pair.first;
            Day day = pair.second.get(date);
            if (day == null || day.getState() == DayState.OffDay) {
                continue;
            }
            Category category = task.getCategory();
            if (category == null) {
                category = defaultCategory;
            }

            long categoryId = category.getId();
            List<Task> categoriedTasks = taskCategoryMap.get(categoryId);
            if (categoriedTasks == null) {
                categoriedTasks = new ArrayList<>();
            }
            categoriedTasks.add(task);
            taskCategoryMap.put(categoryId, categoriedTasks);
        }

        List<TaskSummaryData> taskSummaryDatas = new ArrayList<>();
        TaskSummaryData defaultCategoryData = null;
        for (long taskId : data.keySet()) {
            Pair<Task, HashMap<Integer, Day>> pair = data.get(taskId);
            Task task = pair.first;
            Day day = pair.second.get(date);
            if (day == null || day.getState() == DayState.OffDay) {
                continue;
            }
            Category category = task.getCategory();

            if (category == null) {
                category = defaultCategory;
            }
            int color = (int) category.getViewColor();
            achievementProgressDatas.addProgress(day.getIntAchievementRate(), color);

            if (day.getExpectSecond() != 0) {
                // Time progress is added as a percentage capped at 100, against a max of
                // 100 per task with a time goal.
                secondProgressDatas.addProgress((int) (Math.min(100.0f, (((float) day.getDoneSecond() / (float) day.getExpectSecond()) * 100.0f))), color);
                secondDenominator += 1;
            }

            offDayAddedCount++;
        }

        for (long categoryId : taskCategoryMap.keySet()) {
            List<Task> categoriedTasks = taskCategoryMap.get(categoryId);
            // The row's category comes from the group's first task; a null category becomes a new
            // Category.
            Category category = categoriedTasks.get(0).getCategory();

            if (category == null) {
                category = new Category();
            }
            // Fraction times 100, truncated: 0.756 gives 75.
            int achievementRate = (int) (Task.Companion.getAchievementRateAt(categoriedTasks, date) * 100);
            int doneSecond = Task.Companion.getDoneSecond(categoriedTasks, date);

            TaskSummaryData summaryData = TaskSummaryData.createAsCategory(
                    date
                    , category.getViewName(context)
                    , achievementRate
                    , doneSecond
                    , (int) category.getViewColor());

            // Managed categories become list rows; an unmanaged one is held back, and if several
            // exist only the last visited is kept.
            if (category.isManaged()) {
                taskSummaryDatas.add(summaryData);
            } else {
                defaultCategoryData = summaryData;
            }
        }

        // Rows are sorted by category name, then the held-back row is appended last.
        Collections.sort(taskSummaryDatas, new Comparator<TaskSummaryData>() {
            @Override
            public int compare(TaskSummaryData lhs, TaskSummaryData rhs) {
                return lhs.getCategoryName().compareTo(rhs.getCategoryName());
            }
        });

        if (defaultCategoryData != null) {
            taskSummaryDatas.add(defaultCategoryData);
        }

        achievementProgressDatas.setMax(offDayAddedCount * 100);
        secondProgressDatas.setMax(secondDenominator * 100);
        return new Triple<>(achievementProgressDatas, secondProgressDatas, taskSummaryDatas);
    }
}
