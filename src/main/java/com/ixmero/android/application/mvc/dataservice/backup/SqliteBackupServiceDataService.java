/*
 * Collects a user's local data (categories, tasks, their weeks and days, and each day's diary,
 * time histories, amount logs and time logs) and turns each kind into a POST operation for the
 * backup API batch. The server's response to one level is parsed into a map of string keys to
 * server ids. That map is passed into the next level's operation builder, so tasks take category
 * ids, task dates and weeks take task or task date ids, and day children take day ids. Daily
 * totals are computed locally by grouping days by date. Every operation carries the caller's email
 * and auth token.
 */
package com.ixmero.android.application.mvc.dataservice.backup;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.ixnovik.framework.util.CollectionIterator;
import com.ixmero.android.application.database.greendao.entity.AmountLog;
import com.ixmero.android.application.database.greendao.entity.Category;
import com.ixmero.android.application.database.greendao.entity.CategoryDao;
import com.ixmero.android.application.database.greendao.entity.DailyTotalResult;
import com.ixmero.android.application.database.greendao.entity.DaoSession;
import com.ixmero.android.application.database.greendao.entity.Day;
import com.ixmero.android.application.database.greendao.entity.Diary;
import com.ixmero.android.application.database.greendao.entity.Task;
import com.ixmero.android.application.database.greendao.entity.TaskDao;
import com.ixmero.android.application.database.greendao.entity.TimeHistory;
import com.ixmero.android.application.database.greendao.entity.TimeLog;
import com.ixmero.android.application.database.greendao.entity.Week;
import com.ixmero.android.application.database.realm.entity.filequeue.Element;
import com.ixmero.android.application.mvc.controller.fileupload.FileQueueService;
import com.ixmero.android.application.server.json.batch.BatchBodyJson;
import com.ixmero.android.application.server.json.model.AmountLogJson;
import com.ixmero.android.application.server.json.model.AmountRangeJson;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.server.json.model.DailyTotalResultJson;
import com.ixmero.android.application.server.json.model.DayJson;
import com.ixmero.android.application.server.json.model.DiaryJson;
import com.ixmero.android.application.server.json.model.TaskDateJson;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.server.json.model.TimeHistoryJson;
import com.ixmero.android.application.server.json.model.TimeLogJson;
import com.ixmero.android.application.server.json.model.WeekJson;
import com.ixmero.android.application.server.json.ixmero.backup.CategoryIdsJson;
import com.ixmero.android.application.server.json.ixmero.backup.DayIdsJson;
import com.ixmero.android.application.server.json.ixmero.backup.DiaryIdsJson;
import com.ixmero.android.application.server.json.ixmero.backup.PicturesJson;
import com.ixmero.android.application.server.json.ixmero.backup.TaskDateIdsJson;
import com.ixmero.android.application.server.json.ixmero.backup.TaskIdsJson;
import com.ixmero.android.application.server.util.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SqliteBackupServiceDataService {
    /**
     * A single Gson instance shared by all the parse methods, so none of them builds its own.
     */
    private Gson _gson = new Gson();
    /**
     * Injected by AndroidAnnotations when the bean is created; only enqueueImageList uses it.
     */
    @RootContext
    Context context;

    /**
     * Skips archived categories and the one category whose name equals the fixed default marker
     * string, so neither is backed up.
     */
    public List<Category> getCategoryListSync(DaoSession daoSession) {
        return daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Archived.eq(false), CategoryDao.Properties.Name.notEq("\\=== default ===\\")).list();
    }

    /**
     * Groups the days by their int date and builds one DailyTotalResult per distinct date. For
     * example, three days dated 20, 20 and 21 give two results. An empty day list gives an empty
     * result list.
     */
    public List<DailyTotalResult> getDailyTotalResultListSync(DaoSession daoSession, List<Day> dayList) {
        SparseArray<List<Day>> dayHash = new SparseArray<>();
        for (Day day : dayList) {
            // A null lookup means this date has not been seen yet, so its list is created and
            // stored once. Later days with the same date reuse that list.
            List<Day> days = dayHash.get(day.getDate());
            if (days == null) {
                days = new ArrayList<>();
                dayHash.put(day.getDate(), days);
            }
            days.add(day);
        }

        final List<DailyTotalResult> dailyTotalResults = new ArrayList<>();
        CollectionIterator.iterate(dayHash, new CollectionIterator.HashIterator<List<Day>>() {
            @Override
            public void dataOf(int key, List<Day> days) {
                DailyTotalResult dailyTotalResult = new DailyTotalResult();
                dailyTotalResult.setDate(key);
                // Both aggregates are computed over only the days that share this date.
                dailyTotalResult.setAchievementRate(achievementRate(days));
                // doneSecond accumulates in an int and is widened to long only here, so the sum
                // itself is limited to int range.
                dailyTotalResult.setDoneSecond((long) doneSecond(days));
                dailyTotalResults.add(dailyTotalResult);
            }
        });
        return dailyTotalResults;
    }

    /**
     * Averages the per-day progress percentages, counting only days that have a done or an
     * expected amount. For example, 5/10 gives 50, 20/10 is capped at 100, and 0/0 is skipped, so
     * the result is 150 / 2 = 75. If no day counts, it returns 0 rather than dividing by zero.
     */
    final int achievementRate(List<Day> daysByDate) {
        int divideBy = 0;
        int sum = 0;
        for (Day day : daysByDate) {
            // days with neither a done nor an expected amount don't count toward the average
            if (day.getDoneAmount() == 0 && day.getExpectAmount() == 0) {
                continue;
            }
            sum += progress(day.getDoneAmount(), day.getExpectAmount());
            ++divideBy;
        }
        // The float division is truncated toward zero, so 101 / 2 gives 50, not 51.
        return divideBy > 0 ? (int) ((float) sum / divideBy) : 0;
    }

    /**
     * Gives the percentage of the expected amount that was done, truncated and capped at 100. For
     * example, 1/3 gives 33 and 3/2 gives 100. An expected amount of 0 counts as fully done (100).
     * The caller has already skipped days where both amounts are 0.
     */
    private int progress(int doneAmount, int expectAmount) {
        return expectAmount != 0 ? Math.min((int) (((float) doneAmount / expectAmount) * 100), 100) : 100;
    }

    /**
     * Adds up the done seconds of every day passed in, with no filtering. An empty list gives 0.
     */
    final int doneSecond(List<Day> daysByDate) {
        int doneSecond = 0;
        for (Day day : daysByDate) {
            doneSecond += day.getDoneSecond();
        }
        return doneSecond;
    }

    /**
     * Returns only tasks that are not archived. This list feeds makeTaskOperation,
     * makeTaskDateOperation, getWeekListSync and getDayListSync.
     */
    public List<Task> getTaskListSync(DaoSession daoSession) {
        return daoSession.getTaskDao().queryBuilder()
                .where(TaskDao.Properties.Archived.eq(false)).list();
    }

    /**
     * Every make method follows this same shape: a POST to a path on the backup API, with the
     * user's email and token, and the converted list under one parameter key.
     */
    public BatchBodyJson.Operation makeCategoryOperation(String userEmail, String userToken, List<Category> categoryList) {
        List<CategoryJson> categories = CategoryJson.from(categoryList);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/categories")
                .setEmail(userEmail).setAuthToken(userToken).putParam("categories", categories).build();
    }

    public BatchBodyJson.Operation makeDailyTotalResultOperation(String userEmail, String userToken, List<DailyTotalResult> dailyTotalResultList) {
        List<DailyTotalResultJson> dailyTotalResultsBackupJson = DailyTotalResultJson.from(dailyTotalResultList);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/daily_total_results")
                .setEmail(userEmail).setAuthToken(userToken).putParam("daily_total_results", dailyTotalResultsBackupJson).build();
    }

    /**
     * Gson returns null for an empty body. Falling back to an empty map means the next builder
     * always gets a map, never null.
     */
    public HashMap<String, Long> parseCategoryIds(String responseBody) {
        CategoryIdsJson categoryIdsJson = _gson.fromJson(responseBody, CategoryIdsJson.class);
        return categoryIdsJson != null ? categoryIdsJson.toHashMap() : new HashMap<>();
    }

    /**
     * categoryIds must come from parseCategoryIds on the categories response, so each task can
     * refer to its category's server id.
     */
    public BatchBodyJson.Operation makeTaskOperation(String userEmail, String userToken, List<Task> taskList, HashMap<String, Long> categoryIds) {
        List<TaskJson> tasks = TaskJson.from(taskList, categoryIds);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/tasks")
                .setEmail(userEmail).setAuthToken(userToken).putParam("tasks", tasks).build();
    }

    public HashMap<String, Long> parseTaskIds(String responseBody) {
        TaskIdsJson taskIdsJson = _gson.fromJson(responseBody, TaskIdsJson.class);
        return taskIdsJson != null ? taskIdsJson.toHashMap() : new HashMap<>();
    }

    /**
     * Uses the same task list as makeTaskOperation, keyed this time by the server task ids from
     * parseTaskIds.
     */
    public BatchBodyJson.Operation makeTaskDateOperation(String userEmail, String userToken, List<Task> taskList, HashMap<String, Long> taskIds) {
        List<TaskDateJson> tasks = TaskDateJson.from(taskList, taskIds);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/task_dates")
                .setEmail(userEmail).setAuthToken(userToken).putParam("task_dates", tasks).build();
    }

    /**
     * The map produced here feeds both makeWeekOperation and makeDayOperation.
     */
    public HashMap<String, Long> parseTaskDateIds(String responseBody) {
        TaskDateIdsJson taskDateIdsJson = _gson.fromJson(responseBody, TaskDateIdsJson.class);
        return taskDateIdsJson != null ? taskDateIdsJson.toHashMap() : new HashMap<>();
    }

    /**
     * Tasks without a week are skipped, so the result holds at most one week per task and may be
     * shorter than the task list.
     */
    public List<Week> getWeekListSync(List<Task> taskList) {
        List<Week> weekList = new ArrayList<>();
        for (Task task : taskList) {
            Week week = task.getWeek();
            if (week != null) {
                weekList.add(week);
            }
        }
        return weekList;
    }

    /**
     * Weeks are linked through task date ids, not task ids.
     */
    public BatchBodyJson.Operation makeWeekOperation(String userEmail, String userToken, List<Week> weekList, HashMap<String, Long> taskDateIds) {
        List<WeekJson> weeks = WeekJson.from(weekList, taskDateIds);
        String url = "/weeks";
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl(url)
                .setEmail(userEmail).setAuthToken(userToken).putParam("weeks", weeks).build();
    }

    /**
     * Flattens the days returned by each task's getNoArchivedDayList into one list, in task order.
     * The same list later feeds getDailyTotalResultListSync, makeDayOperation, getChildModels and
     * makeAmountRangeOperation.
     */
    public List<Day> getDayListSync(List<Task> taskList) {
        List<Day> dayList = new ArrayList<>();
        for (Task task : taskList) {
            dayList.addAll(task.getNoArchivedDayList());
        }
        return dayList;
    }

    public BatchBodyJson.Operation makeDayOperation(String userEmail, String userToken, List<Day> dayList, HashMap<String, Long> taskDateIds) {
        List<DayJson> days = DayJson.from(dayList, taskDateIds);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/days")
                .setEmail(userEmail).setAuthToken(userToken).putParam("days", days).build();
    }

    /**
     * The resulting day ids are the key map for every per-day child operation below.
     */
    public HashMap<String, Long> parseDayIds(String responseBody) {
        DayIdsJson dayIdsJson = _gson.fromJson(responseBody, DayIdsJson.class);
        return dayIdsJson != null ? dayIdsJson.toHashMap() : new HashMap<>();
    }

    /**
     * Fills the four caller-supplied lists instead of returning them. Items are appended, so the
     * caller should pass empty lists to avoid carrying over earlier entries. A day adds at most
     * one diary, but any number of histories and logs.
     */
    public void getChildModels(List<Day> dayList, List<Diary> diaryList, List<TimeHistory> timeHistoryList, List<AmountLog> amountLogList, List<TimeLog> timeLogList) {
        for (Day day : dayList) {
            Diary diary = day.getDiary();
            if (diary != null) {
                diaryList.add(diary);
            }
            timeHistoryList.addAll(day.getTimeHistoryList());
            amountLogList.addAll(day.getAmountLogList());
            timeLogList.addAll(day.getTimeLogList());
        }
    }

    public BatchBodyJson.Operation makeDiaryOperation(String userEmail, String userToken, List<Diary> diaryList, HashMap<String, Long> dayIds) {
        List<DiaryJson> diaries = DiaryJson.from(diaryList, dayIds);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/diaries")
                .setEmail(userEmail).setAuthToken(userToken).putParam("diaries", diaries).build();
    }

    /**
     * The time histories come from getChildModels, keyed by the day ids from parseDayIds.
     */
    public BatchBodyJson.Operation makeTimeHistoryOperation(String userEmail, String userToken, List<TimeHistory> timeHistoryList, HashMap<String, Long> dayIds) {
        List<TimeHistoryJson> timeHistories = TimeHistoryJson.from(timeHistoryList, dayIds);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/time_histories")
                .setEmail(userEmail).setAuthToken(userToken).putParam("time_histories", timeHistories).build();
    }

    public BatchBodyJson.Operation makeAmountLogOperation(String userEmail, String userToken, List<AmountLog> amountLogList, HashMap<String, Long> dayIds) {
        List<AmountLogJson> amountLogs = AmountLogJson.from(amountLogList, dayIds);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/amount_logs")
                .setEmail(userEmail).setAuthToken(userToken).putParam("amount_logs", amountLogs).build();
    }

    public BatchBodyJson.Operation makeTimeLogOperation(String userEmail, String userToken, List<TimeLog> timeLogList, HashMap<String, Long> dayIds) {
        List<TimeLogJson> timeLogs = TimeLogJson.from(timeLogList, dayIds);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/time_logs")
                .setEmail(userEmail).setAuthToken(userToken).putParam("time_logs", timeLogs).build();
    }

    /**
     * Unlike the other child builders, this one takes the days themselves and builds the amount
     * ranges from them.
     */
    public BatchBodyJson.Operation makeAmountRangeOperation(String userEmail, String userToken, List<Day> dayList, HashMap<String, Long> dayIds) {
        List<AmountRangeJson> amountRanges = AmountRangeJson.from(dayList, dayIds);
        return BatchBodyJson.operation(Api.BACKUP).setMethod("post").setUrl("/amount_ranges")
                .setEmail(userEmail).setAuthToken(userToken).putParam("amount_ranges", amountRanges).build();
    }

    /**
     * Hands the elements to FileQueueService, using the injected root context.
     */
    public void enqueueImageList(List<Element> imageList) {
        FileQueueService.enqueue(context, imageList);
    }

    /**
     * Uses the same null fallback as the other parsers, so an empty body gives an empty map.
     */
    public HashMap<String, Long> parseDiaryIds(String responseBody) {
        DiaryIdsJson diaryIdsJson = _gson.fromJson(responseBody, DiaryIdsJson.class);
        return diaryIdsJson != null ? diaryIdsJson.toHashMap() : new HashMap<>();
    }

    /**
     * Builds one Picture per image string, all sharing the same imageable id and type. An empty
     * image list gives an empty result.
     */
    public List<PicturesJson.Picture> makePictureList(List<String> imageList, Long imageableId, String imageableType) {
        List<PicturesJson.Picture> picturesJsonList = new ArrayList<>();

        for (String image : imageList) {
            PicturesJson.Picture picturesJson = new PicturesJson.Picture();
            picturesJson.image = image;
            picturesJson.imageableId = imageableId;
            picturesJson.imageableType = imageableType;
            picturesJsonList.add(picturesJson);
        }
        return picturesJsonList;
    }
}
