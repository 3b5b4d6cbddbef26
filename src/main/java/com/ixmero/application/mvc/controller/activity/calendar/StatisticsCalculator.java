/*
 * Computes one day's statistics for pie charts and summary lists, by task and by category. The
 * Builder collects a context, an integer date and the task and category lists, copies the lists
 * into a new calculator and calls init. init fills the task results first and the category results
 * second, and after build the getters only return what was stored. Both passes read each task's
 * first task date, take that date's Day, and turn done and expected amounts and seconds into 0-100
 * progress values with getProgress. Task chart colors come from a resource palette loaded at
 * construction; category colors come from each category.
 */
package com.ixmero.application.mvc.controller.activity.calendar;

import android.content.Context;
import android.content.res.TypedArray;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.StackedPieChartView;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.Week;
import com.ixmero.application.mvc.controller.activity.calendar.dailysummary.TaskSummaryData;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class StatisticsCalculator {
    private Context context;

    private int date;

    private List<Task> taskList = new ArrayList<>();

    private List<Category> categoryList = new ArrayList<>();

    /**
     * Palette read from resources; tasks take colors from it in turn.
     */
    private int[] colorSet;

    /**
     * Seconds summed into the task time chart; reset at the start of each task pass.
     */
    private int taskDailyDoneSecond = 0;

    private StackedPieChartView.ProgressDatas taskAmountProgressDatas;

    private StackedPieChartView.ProgressDatas taskTimeProgressDatas;

    private List<TaskSummaryData> taskSummaryDatas = new ArrayList<>();

    /**
     * Seconds done across all categories for the date, including time-type tasks that add no chart
     * slice.
     */
    private int categoryDailyDoneSecond = 0;

    private StackedPieChartView.ProgressDatas categoryAmountProgressDatas;

    private StackedPieChartView.ProgressDatas categoryTimeProgressDatas;

    private List<TaskSummaryData> categorySummaryDatas = new ArrayList<>();

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private StatisticsCalculator(Context context) {
        this.context = context;
        loadColorSet(context);
    }

    private void loadColorSet(Context context) {
        // Entries that are not colors fall back to a light grey, and the TypedArray is recycled
        // only after every value is copied out.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.fragment_daily_statistics_color_set);
        colorSet = new int[typedArray.length()];
        for (int i = 0; i < colorSet.length; i++) {
            colorSet[i] = typedArray.getColor(i, 0xffe6e6e6);
        }
        typedArray.recycle();
    }

    /**
     * progress 는 0~1 사이의 비율을 0~100 범위의 값으로 매핑한다. 백분율 표현이 가능하도록 한다.
     * expect 가 0 보다 클 경우 분모값이 된다.
     * done 과 expect 가 같거나, expect 가 0인데 done 이 0 보다 큰 경우 100을 반환한다.
     * 0으로 나눴을 경우의 예외 상황 처리를 위하여 -1을 반환하는 경우가 있다.
     */
    private int getProgress(int done, int expect) {
        // Examples: done 3 of expect 4 gives 75, and done 6 of 4 is capped at 100. With expect 0
        // or below, a positive done gives 100 and a done of 0 gives -1; callers skip -1, so such
        // days add nothing to averages or counts.
        if (0 < expect) {
            return (int) (100f * Math.min(1, done / (float) expect));
        } else {
            return 0 < done ? 100 : -1;
        }
    }

    /**
     * Builds one amount slice and one time slice per category, each the average of its tasks'
     * 0-100 progress, plus a summary row for every category whether or not it got slices. Opens
     * its own Realm instance and closes it at the end.
     */
    private void initCategoryData(List<Category> categoryList) {
        categoryAmountProgressDatas = new StackedPieChartView.ProgressDatas();
        categoryTimeProgressDatas = new StackedPieChartView.ProgressDatas();
        categoryDailyDoneSecond = 0;
        categorySummaryDatas.clear();

        Realm realm = IxmeroRealm.get().ixmero();

        int amountCategoryCount = 0, timeCategoryCount = 0;
        for (Category category : categoryList) {
            List<Task> taskList;
            // An unmanaged category has no Realm tasks of its own, so it is filled with every
            // non-archived task whose category is null.
            if (category.isManaged()) {
                taskList = category.getTasks().where().equalTo("archived", false).findAll();
            } else {
                taskList = new ArrayList<Task>();

                RealmResults<Task> temp = realm.where(Task.class).equalTo("archived", false).findAll();
                for (Task task : temp) {
                    if (null == task.getCategory()) {
                        taskList.add(task);
                    }
                }
            }

            int categoryColor = (int) category.getViewColor();
            int categoryChartAmountDoneTotal = 0, categoryChartAmountCount = 0;
            int categoryChartTimeDoneTotal = 0, categoryChartTimeCount = 0;
            int categorySummaryDoneSecond = 0;
            int categorySummaryExpectSecond = 0;
            for (Task task : taskList) {
                // Time-type tasks only add seconds done to the totals; they add no chart progress
                // and no expected seconds.
                if (TaskType.time == task.getType()) {
                    Day dayData = task.getTaskDates().first().getDay(date);
                    if (null != dayData) {
                        int dailyDoneSecond = dayData.getDoneSecond();
                        this.categoryDailyDoneSecond += dailyDoneSecond;

                        categorySummaryDoneSecond += dailyDoneSecond;
                    }
                } else {
                    TaskDate taskDate = task.getTaskDates().first();

                    Week week = taskDate.getWeek();
                    Day dayData = taskDate.getDay(date);
                    if (null != week && null != dayData) {
                        // Off days are skipped unless some seconds were still logged on them.
                        if (DayState.OffDay != dayData.getState() || 0 < dayData.getDoneSecond()) {
                            int amountProgress = getProgress(dayData.getDoneAmount(), dayData.getExpectAmount());
                            if (-1 != amountProgress) {
                                categoryChartAmountDoneTotal += amountProgress;
                                categoryChartAmountCount++;
                            }

                            List<Integer> weekArray = week.getArray();
                            int dailyDoneSecond = dayData.getDoneSecond();
                            // Week entries are read at the day's week-day index and multiplied by
                            // 60 to get expected seconds. For example, an entry of 30 expects 1800
                            // seconds, so 900 done seconds give a time progress of 50.
                            int dailyExpectSecond = weekArray.get(dayData.getWeekDayIndex());
                            int timeProgress = getProgress(dailyDoneSecond, dailyExpectSecond * 60);
                            this.categoryDailyDoneSecond += dailyDoneSecond;


                            categorySummaryDoneSecond += dailyDoneSecond;
                            categorySummaryExpectSecond += dailyExpectSecond * 60;

                            if (-1 != timeProgress) {
                                categoryChartTimeDoneTotal += timeProgress;
                                categoryChartTimeCount++;
                            }
                        }
                    }
                }
            }

            int categoryAmountPercent = 0;
            if (0 < categoryChartAmountCount) {
                // Integer average of the category's task progresses; for example, 75 and 50 give
                // 62.
                categoryAmountPercent = categoryChartAmountDoneTotal / categoryChartAmountCount;
                categoryAmountProgressDatas.addProgress(categoryAmountPercent, categoryColor);
                amountCategoryCount++;
            }

            int categoryTimePercent = 0;
            if (0 < categoryChartTimeCount) {
                categoryTimePercent = categoryChartTimeDoneTotal / categoryChartTimeCount;
                categoryTimeProgressDatas.addProgress(categoryTimePercent, categoryColor);
                timeCategoryCount++;
            }

            // Both percents stay 0 when no task in the category produced a progress value.
            categorySummaryDatas.add(new TaskSummaryData(categoryColor, category.getViewName(context), categoryAmountPercent, categoryTimePercent, categorySummaryDoneSecond, categorySummaryExpectSecond));
        }

        // Each category slice can fill at most 100, so the maximum is 100 per category that got a
        // slice. For example, slices of 62 and 100 fill 162 of 200.
        categoryAmountProgressDatas.setMax(amountCategoryCount * 100);
        categoryTimeProgressDatas.setMax(timeCategoryCount * 100);

        realm.close();
    }

    /**
     * A task gets a color and a summary row only when its first task date has a Day for the date;
     * non-time tasks also need a Week.
     */
    private void initTaskData(List<Task> taskList) {
        taskAmountProgressDatas = new StackedPieChartView.ProgressDatas();
        taskTimeProgressDatas = new StackedPieChartView.ProgressDatas();
        taskDailyDoneSecond = 0;
        taskSummaryDatas.clear();

        int amountCount = 0;
        int colorIndex = 0;
        for (Task task : taskList) {

            if (TaskType.time == task.getType()) {
                Day dayData = task.getTaskDates().first().getDay(date);
                if (null != dayData) {
                    // Colors cycle through the palette in the order tasks get rows, so with three
                    // colors the fourth such task reuses the first.
                    int color = colorSet[colorIndex++ % colorSet.length];

                    int dailyDoneSecond = dayData.getDoneSecond();

                    taskSummaryDatas.add(new TaskSummaryData(task, dayData, color));

                    taskDailyDoneSecond += dailyDoneSecond;
                    // Time-type tasks put raw seconds into the time chart, not a percentage.
                    taskTimeProgressDatas.addProgress(dailyDoneSecond, color);
                }
            } else {
                TaskDate taskDate = task.getTaskDates().first();
                Week week = taskDate.getWeek();
                Day dayData = taskDate.getDay(date);

                if (null != week && null != dayData) {
                    int color = colorSet[colorIndex++ % colorSet.length];

                    taskSummaryDatas.add(new TaskSummaryData(task, dayData, color));

                    // The summary row is already added, so skipped off days still appear in the
                    // list but add nothing to either chart.
                    if (DayState.OffDay != dayData.getState() || 0 < dayData.getDoneSecond()) {
                        int amountProgress = getProgress(dayData.getDoneAmount(), dayData.getExpectAmount());
                        if (-1 != amountProgress) {
                            taskAmountProgressDatas.addProgress(amountProgress, color);
                            amountCount++;
                        }

                        int dailyDoneSecond = dayData.getDoneSecond();
                        // The week entry is chosen by DateUtil.judgeDayOfWeek(date) minus one. The
                        // progress only decides whether the task's seconds enter the time chart,
                        // because raw seconds are added, not the percent.
                        int timeProgress = getProgress(dailyDoneSecond, week.getArray().get(DateUtil.judgeDayOfWeek(date) - 1) * 60);
                        if (-1 != timeProgress) {
                            taskTimeProgressDatas.addProgress(dailyDoneSecond, color);
                            taskDailyDoneSecond += dailyDoneSecond;
                        }
                    }
                }
            }

        }

        // Amount slices are percents of up to 100 each, so the maximum is 100 per slice added.
        taskAmountProgressDatas.setMax(amountCount * 100);
        // The time chart holds raw seconds against a whole day of 86400 seconds.
        taskTimeProgressDatas.setMax(24 * 60 * 60);
    }

    public StackedPieChartView.ProgressDatas getCategoryAmountProgressDatas() {
        return categoryAmountProgressDatas;
    }

    public int getCategoryDailyDoneSecond() {
        return categoryDailyDoneSecond;
    }

    public List<TaskSummaryData> getCategorySummaryDatas() {
        return categorySummaryDatas;
    }

    public StackedPieChartView.ProgressDatas getCategoryTimeProgressDatas() {
        return categoryTimeProgressDatas;
    }

    public StackedPieChartView.ProgressDatas getTaskAmountProgressDatas() {
        return taskAmountProgressDatas;
    }

    public int getTaskDailyDoneSecond() {
        return taskDailyDoneSecond;
    }

    public List<TaskSummaryData> getTaskSummaryDatas() {
        return taskSummaryDatas;
    }

    public StackedPieChartView.ProgressDatas getTaskTimeProgressDatas() {
        return taskTimeProgressDatas;
    }

    /**
     * Recomputes every result from the stored date and lists; each pass resets its own fields
     * first, so repeated calls do not accumulate.
     */
    public void init() {
        initTaskData(taskList);
        initCategoryData(categoryList);
    }

    public static class Builder {
        private Context context;

        private int date;

        private List<Task> taskList;

        private List<Category> categoryList;


        /**
         * setTaskList and setCategoryList must both be called first, because addAll on a null list
         * throws NullPointerException; the date defaults to 0. The lists are copied into the
         * calculator, and all results are computed here, before it is returned.
         */
        public StatisticsCalculator build() {
            StatisticsCalculator calculator = new StatisticsCalculator(context);
            calculator.date = date;

            calculator.taskList.clear();
            calculator.taskList.addAll(taskList);

            calculator.categoryList.clear();
            calculator.categoryList.addAll(categoryList);

            calculator.init();

            return calculator;
        }

        public Builder setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
            return this;
        }

        public Builder setDate(int date) {
            this.date = date;
            return this;
        }

        public Builder setTaskList(List<Task> taskList) {
            this.taskList = taskList;
            return this;
        }

        private Builder(Context context) {
            this.context = context;
        }
    }
}
