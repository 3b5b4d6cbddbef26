/*
 * Builds the data for a daily summary view: two stacked pie charts and a list of summary rows for
 * one date, grouped either by category or by task. Both calculate methods collect the date's Day
 * records from Realm. For today or earlier they read stored rows; for later dates they take them
 * from each non-archived TaskDate range that covers the date. Each kept day adds an achievement
 * slice and, when it has an expected time, a time slice, and each chart's max is 100 per day it
 * counted. colorSet must be loaded by initAfterInject before calculateTaskData runs.
 */
package com.ixmero.android.application.mvc.helper.calendar;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.util.Pair;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.StackedPieChartView;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.application.mvc.controller.activity.calendar.dailysummary.TaskSummaryData;
import com.ixmero.application.util.DateUtil;

import kotlin.Triple;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SummaryFragmentUtil {
    @RootContext
    Context context;
    /**
     * Per-task chart colors read from a resource array; calculateTaskData cycles through them.
     */
    int[] colorSet;

    /**
     * Runs after the context is injected, because reading the array needs the context's resources.
     */
    @AfterInject
    void initAfterInject()
    {
        final TypedArray array = context.getResources().obtainTypedArray(R.array.fragment_daily_statistics_color_set);
        colorSet = new int[array.length()];
        for (int i = 0; i < colorSet.length; i++) {
            // An entry that cannot be resolved as a color falls back to the fixed opaque color
            // given here.
            colorSet[i] = array.getColor(i, 0xffe6e6e6);
        }
        // The TypedArray must be recycled once it has been read.
        array.recycle();

    }

    /**
     * Returns null if any collected day lacks its TaskDate or task, and then discards the partial
     * results.
     */
    public Triple<StackedPieChartView.ProgressDatas, StackedPieChartView.ProgressDatas, List<TaskSummaryData>> calculateCateogryData(Realm REALM, int intDate) {
        StackedPieChartView.ProgressDatas achievementList = new StackedPieChartView.ProgressDatas();
        StackedPieChartView.ProgressDatas expectedList = new StackedPieChartView.ProgressDatas();
        List<TaskSummaryData> taskSummaryItemDatas = new ArrayList<>();
        List<Day> days = new ArrayList<>();
        HashMap<Category, Pair<Float, Integer>> categoryMap;

        int todayIntDate = DateUtil.getIntTodayDate();


        // Dates up to today use stored Day rows; the query follows the day to taskDate to task
        // link to leave out archived tasks.
        if (intDate <= todayIntDate) {
            days = REALM.where(Day.class)
                    .equalTo(Day.Companion.get_date(), intDate)
                    .equalTo(Day.Companion.get_taskDate() + "." + TaskDate.Companion.get_task() + ".archived", false)
                    .findAll();

        } else {
            // Later dates are built from each task whose TaskDate range includes the date; tasks
            // whose getDay returns null are skipped.
            List<TaskDate> taskDates = REALM.where(TaskDate.class)
                    .lessThanOrEqualTo(TaskDate.Companion.get_startDate(), intDate)
                    .greaterThanOrEqualTo(TaskDate.Companion.get_endDate(), intDate)
                    .equalTo("task.archived", false)
                    .findAll();


            for (TaskDate taskdate : taskDates) {
                Task task = taskdate.getTask();
                if (task != null) {
                    Day day = task.getDay(intDate);
                    if (day != null) {
                        days.add(day);
                    }
                }
            }
        }

        categoryMap = new HashMap<>();
        TaskSummaryData taskSummaryItemData1 = null;
        // stands in for tasks without a category
        Category tempCategory = new Category();
        // doneCount counts every kept day and expectedCount only those with a nonzero expected
        // time, so the two charts can have different maxima.
        int doneCount = 0;
        int expectedCount = 0;
        for (Day day : days) {
            TaskDate taskDate = day.getTaskDate();
            if (taskDate == null) {

                return null;
            }


            Task task = taskDate.getTask();
            if (task == null) {

                return null;
            }
            // Off days are skipped unless time was recorded on them.
            if (day.getState() == DayState.OffDay && day.getDoneSecond() <= 0) {
                continue;
            }

            Category category = task.getCategory();

            // Uncategorized tasks all share the one tempCategory key, so they merge into a single
            // row.
            if (category == null) {
                category = tempCategory;
            }
            Pair<Float, Integer> categoryInfo = categoryMap.get(category);
            if (categoryInfo == null) {
                categoryInfo = new Pair<>(0f,0);
            }
            // For each category the pair sums achievement rates and done seconds; e.g. two days at
            // 0.5 and 1.0 give 1.5, which later shows as 150.
            categoryInfo = new Pair<>(categoryInfo.first + day.getAchievementRate(), categoryInfo.second + day.getDoneSecond());
            categoryMap.put(category, categoryInfo);
            int colorItem = (int) category.getViewColor();

            achievementList.addProgress(day.getIntAchievementRate(), colorItem);

            if (day.getExpectSecond() != 0) {
                // Done seconds over expected seconds, capped at 100: 1800 of 3600 gives 50, and
                // 5400 of 3600 gives 150, which is cut to 100.
                expectedList.addProgress((int) Math.min(100f, (day.getDoneSecond() / (float) day.getExpectSecond()) * 100f), colorItem);
                expectedCount++;
            }
            doneCount++;
        }


        for (Category category : categoryMap.keySet()) {
            Pair<Float, Integer> taskInfo = categoryMap.get(category);
            if (category == null) {
                category = new Category();
            }

            TaskSummaryData taskSummaryItemData = TaskSummaryData.createAsCategory(intDate, category.getViewName(context), (int)(taskInfo.first * 100f), taskInfo.second, (int)category.getViewColor());
             // Categories read from Realm are managed, and the unmanaged tempCategory is held back
             // so its row goes after the sorted named rows.
             if (category.isManaged()) {
                taskSummaryItemDatas.add(taskSummaryItemData);
            } else {
                taskSummaryItemData1 = taskSummaryItemData;
            }

        }

        Collections.sort(taskSummaryItemDatas, new Comparator<TaskSummaryData>() {
            @Override
            public int compare(TaskSummaryData lhs, TaskSummaryData rhs) {
                return lhs.getCategoryName().compareTo(rhs.getCategoryName());
            }
        });


        if (taskSummaryItemData1 != null) {
            taskSummaryItemDatas.add(taskSummaryItemData1);
        }
        // The max is 100 per counted day, e.g. three kept days give 300, so each slice is measured
        // against one day's full share.
        achievementList.setMax(doneCount * 100);
        expectedList.setMax(expectedCount * 100);
        return new Triple<>(achievementList, expectedList, taskSummaryItemDatas);
    }

    /**
     * Collects and filters days the same way as calculateCateogryData, but makes one row and one
     * color per kept day instead of per category, and returns null on the same missing links.
     */
    public Triple<StackedPieChartView.ProgressDatas, StackedPieChartView.ProgressDatas, List<TaskSummaryData>> calculateTaskData(Realm REALM, int intDate) {
        StackedPieChartView.ProgressDatas achievementList = new StackedPieChartView.ProgressDatas();
        StackedPieChartView.ProgressDatas expectedList = new StackedPieChartView.ProgressDatas();
        List<TaskSummaryData> taskSummaryItemDatas = new ArrayList<>();
        List<Day> days = new ArrayList<>();
        int todayIntDate = DateUtil.getIntTodayDate();
        int count = 0;
        if (intDate <= todayIntDate) {
            days = REALM.where(Day.class)
                    .equalTo(Day.Companion.get_date(), intDate)
                    .equalTo(Day.Companion.get_taskDate()+"."+ TaskDate.Companion.get_task()+".archived", false)
                    .findAll();

        } else {
            List<TaskDate> taskDates = REALM.where(TaskDate.class)
                    .lessThanOrEqualTo(TaskDate.Companion.get_startDate(), intDate)
                    .greaterThanOrEqualTo(TaskDate.Companion.get_endDate(), intDate)
                    .equalTo("task.archived", false)
                    .findAll();


            for (TaskDate taskdate : taskDates) {
                Task task = taskdate.getTask();
                if (task != null) {
                    Day day = task.getDay(intDate);
                    if (day != null) {
                        days.add(day);
                    }
                }
            }
        }
        int expectedCount = 0;
        for (Day day : days) {
            TaskDate taskDate = day.getTaskDate();
            if (taskDate == null) {

                return null;
            }


            Task task = taskDate.getTask();
            if (task == null) {

                return null;
            }
            if (day.getState() == DayState.OffDay && day.getDoneSecond() <= 0) {
                continue;
            }

            // Colors are given in query order and wrap around; with five colors the sixth kept day
            // reuses the first. Skipped off days do not advance count, so they use no color.
            int colorItem = colorSet[count % colorSet.length];
            count++;

            // Achievement slices are capped at 100 here.
            achievementList.addProgress(Math.min(100, day.getIntAchievementRate()), colorItem);

            if (day.getExpectSecond() != 0) {
                expectedList.addProgress((int) Math.min(100f, (day.getDoneSecond() / (float) day.getExpectSecond()) * 100f), colorItem);
                expectedCount++;
            }

            // Rows stay in query order; this method does not sort them.
            taskSummaryItemDatas.add(TaskSummaryData.createAsTask(intDate, task, day, colorItem));
        }


        // count equals the number of rows added, so the achievement max matches the slices added.
        achievementList.setMax(count * 100);
        expectedList.setMax(expectedCount * 100);
        return new Triple<>(achievementList, expectedList, taskSummaryItemDatas);
    }
}
