/*
 * Computes study statistics over a list of tasks, reading the non-archived days of each task's
 * current task date. Most public methods walk the tasks with the static iterate helper, fold each
 * day's amounts or seconds into accumulators captured by anonymous iterators, and then reduce them
 * with a calculateAverage overload. Achievement figures go through getProgress, which turns a
 * day's done and expected amounts into a 0 to 100 percentage, or into -1 for days that are then
 * skipped. Instances come from the Builder, which supplies the task list before any statistic is
 * read.
 */
package com.ixmero.application.model.util.statistics;

import android.content.Context;
import android.util.SparseArray;

import com.ixnovik.framework.widget.chart.model.DayOfWeekData;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.application.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class StatisticsLogic {
    private Context context;

    /**
     * Set only by Builder.build; if setTasks was never called it stays null, and iterate then
     * skips the loop, so each statistic returns zero or an empty result.
     */
    List<Task> tasks;

    /**
     * Package-private, so callers go through newBuilder.
     */
    StatisticsLogic(Context context) {
        this.context = context;
    }


    /**
     * 평균달성률
     */
    public double getAverageAchievementPercent() {
        // Two maps keyed by the same date int, filled together by addProgressByDate, so every key
        // in the sum map also exists in the count map.
        final SparseArray<Double> sumOfProgressHashByDate = new SparseArray<>();
        final SparseArray<Integer> countOfProgressHashByDate = new SparseArray<>();
        iterate(tasks, new ListIterator<Task>() {
            @Override
            public void dataAt(int index, Task task) {
                // 시간기록할일은 제외시킨다.
                if (Task.Type.TIME != task.getType()) {
                    TaskDate taskDate = task.getCurrentTaskDate();

                    if (taskDate != null) {
                        // Realm query that drops days whose archived field is true; the same
                        // filter is used by every statistic below.
                        iterate(taskDate.getDays().where().equalTo("archived", false).findAll(), new ListIterator<Day>() {
                            @Override
                            public void dataAt(int index, Day day) {
                                double progress = getProgress(day.getDoneAmount(), day.getExpectAmount());
                                // A result of -1 means the day had no target and no work, so it
                                // adds nothing to the sum or the count.
                                if (-1 != progress) {
                                    addProgressByDate(day.getDate(), progress, sumOfProgressHashByDate, countOfProgressHashByDate);
                                }
                            }
                        });
                    }
                }
            }
        });

        // Averages each date first and then averages those daily means, so every date weighs the
        // same. Example: a date with 100 and 50 gives 75, another date with 20 gives 20, and the
        // result is 47.5 rather than 170/3 ≈ 56.7.
        return calculateAverage(sumOfProgressHashByDate, countOfProgressHashByDate);
    }

    /**
     * Example: done 3 of 4 gives 75; done 5 of 4 is capped by min at 100; expect 0 (or negative)
     * with done 2 gives 100; done 0 with expect 0 gives the -1 marker.
     */
    double getProgress(int done, int expect) {
        if (expect > 0) {
            // The cast to double stops integer division, which would turn 3/4 into 0.
            return 100 * Math.min(1, done / (double) expect);
        } else {
            if (done > 0) {
                return 100;
            } else {
                return -1;
            }
        }
    }

    /**
     * Adds one progress value to the running sum and count for its date, starting from zero when
     * the date is new.
     */
    void addProgressByDate(int date, double progress, SparseArray<Double> sumOfProgressHashByDate,
                                   SparseArray<Integer> countOfProgressHashByDate) {
        Double sumOfProgress = sumOfProgressHashByDate.get(date);
        if (null == sumOfProgress) {
            sumOfProgress = 0d;
        }
        sumOfProgress += progress;
        sumOfProgressHashByDate.put(date, sumOfProgress);

        Integer countOfProgress = countOfProgressHashByDate.get(date);
        if (null == countOfProgress) {
            countOfProgress = 0;
        }
        countOfProgress += 1;
        countOfProgressHashByDate.put(date, countOfProgress);
    }

    /**
     * The single-element arrays let the anonymous iterator update totals, since captured locals
     * must be final.
     */
    double calculateAverage(final SparseArray<Double> sumOfProgressHashByDate, final SparseArray<Integer> countOfProgressHashByDate) {
        final double[] sum = {0d};
        final int[] count = {0};

        iterate(sumOfProgressHashByDate, new HashIterator<Double>() {
            @Override
            public void dataOf(int date, Double sumOfProgress) {
                if (null != sumOfProgress) {
                    // Unboxes the matching count for the same date key. This relies on the
                    // invariant kept by addProgressByDate that both maps share their keys.
                    sum[0] += sumOfProgress / countOfProgressHashByDate.get(date);
                    count[0] += 1;
                }
            }
        });

        // Returns 0 when no day produced a progress value, which avoids dividing by zero.
        return count[0] > 0 ? sum[0] / count[0] : 0;
    }


    /**
     * 총공부시간
     */
    public int getTotalDoneSecond() {
        final int[] totalDoneSecond = {0};
        iterate(tasks, new ListIterator<Task>() {
            @Override
            public void dataAt(int index, Task task) {
                TaskDate taskDate = task.getCurrentTaskDate();

                if (taskDate != null) {
                    iterate(taskDate.getDays().where().equalTo("archived", false).findAll(), new ListIterator<Day>() {
                        @Override
                        public void dataAt(int index, Day day) {
                            totalDoneSecond[0] += day.getDoneSecond();
                        }
                    });
                }
            }
        });
        return totalDoneSecond[0];
    }


    /**
     * 공부할 일 현황
     */
    public TaskPresentCondition getTaskPresentCondition() {
        // Each task adds to exactly one of the four counters, because every branch returns after
        // counting.
        final TaskPresentCondition taskPresentCondition = new TaskPresentCondition();
        iterate(tasks, new ListIterator<Task>() {
            @Override
            public void dataAt(int index, Task task) {
                Task.State state = task.getState();
                if (Task.State.BEFORE_STARTING == state) {
                    taskPresentCondition.addBeforeStratingTaskCount();
                    return;
                }

                // Off-day tasks count as in progress together with tasks active today.
                if (Task.State.TODAY_IN_PROGRESS == state || Task.State.OFF_DAY == state) {
                    taskPresentCondition.addInProgressTaskCount();
                    return;
                }

                // Archived tasks count as done alongside completed ones.
                if (Task.State.COMPLETED == state || Task.State.ARCHIVED == state) {
                    taskPresentCondition.addDoneTaskCount();
                    return;
                }

                // Any state not matched above, including a null state, is counted as expired.
                taskPresentCondition.addExpiredTaskCount();
            }
        });
        return taskPresentCondition;
    }


    /**
     * 공부할 일 달성률 랭킹
     */
    public List<RankingData<TaskJson>> getTaskRankingByAchievementPercent() {
        final List<RankingData<TaskJson>> rankingDataList = new ArrayList<>();
        iterate(tasks, new ListIterator<Task>() {
            @Override
            public void dataAt(int index, Task task) {
                // 시간기록할일은 제외시킨다.
                if (Task.Type.TIME != task.getType()) {
                    TaskDate taskDate = task.getCurrentTaskDate();

                    if (taskDate != null) {
                        TaskJson taskJson = new TaskJson();
                        taskJson.name = task.getName();

                        // Each task is scored by the plain mean of its own daily progress values,
                        // not the per-date averaging used by getAverageAchievementPercent.
                        double achievementPercent = getAverageAchievementPercentOf(taskDate.getDays().where().equalTo("archived", false).findAll());
                        RankingData<TaskJson> taskRankingData = new RankingData<>(taskJson, achievementPercent);

                        rankingDataList.add(taskRankingData);
                    }
                }
            }
        });

        // The resulting order comes from RankingData's natural ordering.
        Collections.sort(rankingDataList);

        return rankingDataList;
    }

    /**
     * Mean of the valid progress values in the list, skipping -1 days. Example: 100, -1 and 50
     * give 150 / 2 = 75, and a list with no valid day gives 0.
     */
    double getAverageAchievementPercentOf(List<Day> dayList) {
        final double[] sumOfProgress = {0d};
        final int[] countOfProgress = {0};
        iterate(dayList, new ListIterator<Day>() {
            @Override
            public void dataAt(int index, Day day) {
                double progress = getProgress(day.getDoneAmount(), day.getExpectAmount());
                if (-1 != progress) {
                    sumOfProgress[0] += progress;
                    countOfProgress[0] += 1;
                }
            }
        });

        return countOfProgress[0] > 0 ? sumOfProgress[0] / countOfProgress[0] : 0;
    }

    /**
     * 공부할 일 시간기록 랭킹
     */
    public List<RankingData<TaskJson>> getTaskRankingByDoneSecond() {
        final List<RankingData<TaskJson>> rankingDataList = new ArrayList<>();
        iterate(tasks, new ListIterator<Task>() {
            @Override
            public void dataAt(int index, Task task) {
                TaskDate taskDate = task.getCurrentTaskDate();

                if (taskDate != null) {
                    TaskJson taskJson = new TaskJson();
                    taskJson.name = task.getName();

                    double totalDoneSecond = getTotalDoneSecondOf(taskDate.getDays().where().equalTo("archived", false).findAll());
                    RankingData<TaskJson> taskRankingData = new RankingData<>(taskJson, totalDoneSecond);

                    rankingDataList.add(taskRankingData);
                }
            }
        });

        Collections.sort(rankingDataList);

        return rankingDataList;
    }

    /**
     * Sums in an int and widens the result to double so it fits the RankingData score.
     */
    double getTotalDoneSecondOf(List<Day> dayList) {
        final int[] sumOfDoneSecond = {0};
        iterate(dayList, new ListIterator<Day>() {
            @Override
            public void dataAt(int index, Day day) {
                sumOfDoneSecond[0] += day.getDoneSecond();
            }
        });
        return sumOfDoneSecond[0];
    }


    /**
     * 요일별 달성률
     */
    public DayOfWeekData<Double> getAverageAchievementRateByDayOfWeek() {
        // One SparseArray per weekday index 0 to 6, each keyed by date and holding a Progress
        // accumulator for that date.
        final List<SparseArray<Progress>> sumOfProgress = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            sumOfProgress.add(new SparseArray<Progress>());
        }
        final List<HashSet<Integer>> countOfProgress = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            countOfProgress.add(new HashSet<Integer>());
        }

        iterate(tasks, new ListIterator<Task>() {
            @Override
            public void dataAt(int index, Task task) {
                // 시간기록할일은 제외시킨다.
                if (Task.Type.TIME != task.getType()) {
                    TaskDate taskDate = task.getCurrentTaskDate();
                    if (taskDate != null) {
                        iterate(taskDate.getDays().where().equalTo("archived", false).findAll(), new ListIterator<Day>() {
                            @Override
                            public void dataAt(int index, Day day) {
                                double progress = getProgress(day.getDoneAmount(), day.getExpectAmount());
                                if (-1 != progress) {
                                    addAchievementRateProgress(day, progress, sumOfProgress);
                                }
                            }
                        });
                    }
                }
            }
        });

        // Calls the private overload that takes the list of SparseArrays.
        return calculateAverage(sumOfProgress);
    }

    /**
     * Assumes DateUtil.judgeDayOfWeek returns 1 to 7, so subtracting 1 gives an index into the
     * seven-element list.
     */
    final void addAchievementRateProgress(Day day, double progress, final List<SparseArray<Progress>> sumOfProgress) {
        int date = day.getDate();
        int dayOfWeekIndex = DateUtil.judgeDayOfWeek(day.getDate()) - 1;
        Progress progressData = sumOfProgress.get(dayOfWeekIndex).get(date);
        if (null == progressData) {
            progressData = new Progress();
        }

        progressData.sum += progress;
        progressData.count++;

        // Stores the accumulator back. This matters when it was newly created; for an existing
        // entry it puts the same object again.
        sumOfProgress.get(dayOfWeekIndex).put(date, progressData);
    }

    /**
     * Mutable per-date accumulator of progress values and how many were added.
     */
    static class Progress {
        double sum = 0;
        int count = 0;
    }

    /**
     * For each weekday, averages the per-date means, so dates weigh equally whatever their number
     * of tasks. Example: one date averaging 80 and another averaging 40 give 60; a weekday with no
     * dates gives 0.
     */
    private DayOfWeekData<Double> calculateAverage(List<SparseArray<Progress>> sumOfProgress) {
        DayOfWeekData<Double> dayOfWeekData = new DayOfWeekData<>();
        for (int i = 0; i < 7; i++) {
            SparseArray<Progress> progressData = sumOfProgress.get(i);
            double sum = 0d;
            for (int j = 0; j < progressData.size(); j++) {
                Progress progress = progressData.get(progressData.keyAt(j));
                // The count is at least 1 for every stored entry, because
                // addAchievementRateProgress increments it before storing; the zero guard only
                // protects the division.
                sum += progress.count != 0 ? progress.sum / progress.count : 0;
            }
            int size = progressData.size();
            if (size == 0) {
                dayOfWeekData.setData(i, 0d);
            } else {
                dayOfWeekData.setData(i, sum / progressData.size());
            }
        }

        return dayOfWeekData;
    }

    /**
     * 요일별 달성 시간
     */
    public DayOfWeekData<Double> getAverageDoneSecondByDayOfWeek() {
        // Seconds are summed per weekday index, while the sets collect the distinct dates that had
        // any recorded time.
        final double[] sumOfDoneSecond = new double[7];
        final List<HashSet<Integer>> countOfDoneSecond = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            countOfDoneSecond.add(new HashSet<Integer>());
        }

        iterate(tasks, new ListIterator<Task>() {
            @Override
            public void dataAt(int index, Task task) {
                TaskDate taskDate = task.getCurrentTaskDate();
                if (taskDate != null) {
                    iterate(taskDate.getDays().where().equalTo("archived", false).findAll(), new ListIterator<Day>() {
                        @Override
                        public void dataAt(int index, Day day) {
                            int doneSecond = day.getDoneSecond();
                            // Days with no recorded seconds are left out, so they neither add to
                            // the sum nor count as a date.
                            if (doneSecond > 0) {
                                addProgressByDayOfWeek(day, doneSecond, sumOfDoneSecond, countOfDoneSecond);
                            }
                        }
                    });
                }
            }
        });

        // Calls the overload that takes a double array and a list of HashSets.
        return calculateAverage(sumOfDoneSecond, countOfDoneSecond);
    }

    void addProgressByDayOfWeek(Day day, double progress, final double[] sumOfProgress, final List<HashSet<Integer>> countOfDoneSecond) {
        int dayOfWeekIndex = DateUtil.judgeDayOfWeek(day.getDate()) - 1;
        sumOfProgress[dayOfWeekIndex] += progress;
        // The HashSet removes duplicate dates, so several tasks studied on the same date count
        // that date once.
        countOfDoneSecond.get(dayOfWeekIndex).add(day.getDate());
    }

    /**
     * Divides each weekday's total seconds by its number of distinct dates. Example: on one
     * Monday, tasks with 600 and 1200 seconds, and 300 seconds on another Monday, give 2100 / 2 =
     * 1050; a weekday with no dates gives 0.
     */
    DayOfWeekData<Double> calculateAverage(final double[] sumOfProgress, final List<HashSet<Integer>> countOfDoneSecond) {
        DayOfWeekData<Double> dayOfWeekData = new DayOfWeekData<>();
        for (int i = 0; i < 7; i++) {
            int size = countOfDoneSecond.get(i).size();
            dayOfWeekData.setData(i, size != 0 ? sumOfProgress[i] / size : 0d);
        }

        return dayOfWeekData;
    }


    /**
     * The only way to create an instance from outside the package, since the constructors are
     * package-private.
     */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context context;
        private List<Task> tasks;

        Builder(Context context) {
            // Fails at construction time when the context is null, not later inside build.
            if (context == null)
                throw new NullPointerException();

            this.context = context;
        }

        public Builder setTasks(List<Task> tasks) {
            // A null list is replaced by an empty one, so statistics return zero or empty results
            // instead of reading a missing list.
            this.tasks = null == tasks ? new ArrayList<Task>() : tasks;
            return this;
        }

        /**
         * Copies the current context and tasks into a new instance; later setTasks calls do not
         * change instances that were already built.
         */
        public StatisticsLogic build() {
            StatisticsLogic statisticsLogic = new StatisticsLogic(this.context);
            statisticsLogic.tasks = tasks;
            return statisticsLogic;
        }
    }

    /**
     * Calls the iterator for each element in index order and returns the elapsed wall-clock
     * milliseconds; a null list or iterator skips the loop and returns about 0.
     */
    public static <DATA> long iterate(List<DATA> dataList, ListIterator<DATA> listIterator) {
        final long start = System.currentTimeMillis();

        if (dataList != null && listIterator != null) {
            for (int i = 0; i < dataList.size(); i++) {
                listIterator.dataAt(i, dataList.get(i));
            }
        }

        return System.currentTimeMillis() - start;
    }

    /**
     * Visits entries in SparseArray index order, which is ascending key order, passing each key
     * with its value.
     */
    public static <DATA> long iterate(SparseArray<DATA> dataHash, HashIterator<DATA> hashIterator) {
        final long start = System.currentTimeMillis();

        if (dataHash != null && hashIterator != null) {
            for (int i = 0; i < dataHash.size(); i++) {
                int key = dataHash.keyAt(i);
                hashIterator.dataOf(key, dataHash.get(key));
            }
        }

        return System.currentTimeMillis() - start;
    }

    /**
     * Callback for the list form of iterate, receiving each position and element.
     */
    public interface ListIterator<DATA> {
        void dataAt(int index, DATA data);
    }

    /**
     * Callback for the SparseArray form of iterate, receiving each int key and its value.
     */
    public interface HashIterator<DATA> {
        void dataOf(int key, DATA data);
    }
}
