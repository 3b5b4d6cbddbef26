/*
 * Gives access to records that carry a dirty_flag of 1 in nine tables (task, week, day, off_day,
 * review_task, amount_log, time_log, time_history, diary), each filtered to one user. The static
 * getDirty* methods run raw SQL on an open SQLiteDatabase and return the cursor unread. The
 * find*ListOfDirtyFromUser instance methods go through the ContentResolver with the matching URI
 * and turn each row into a model object with that table's parseFrom. An instance can only be made
 * through from(Context), which keeps a single instance and its context in static fields that all
 * the find methods use.
 */
package com.ixmero.application.database.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixmero.application.database.model.log.AmountLogTable;
import com.ixmero.application.database.model.log.TimeHistoryTable;
import com.ixmero.application.database.model.log.TimeLogTable;
import com.ixmero.application.database.model.task.DayTable;
import com.ixmero.application.database.model.task.DiaryTable;
import com.ixmero.application.database.model.task.OffDayTable;
import com.ixmero.application.database.model.task.ReviewTaskTable;
import com.ixmero.application.database.model.task.TaskTable;
import com.ixmero.application.database.model.task.WeekTable;
import com.ixmero.application.model.log.AmountLog;
import com.ixmero.application.model.log.TimeHistory;
import com.ixmero.application.model.log.TimeLog;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.model.task.Diary;
import com.ixmero.application.model.task.OffDay;
import com.ixmero.application.model.task.ReviewTask;
import com.ixmero.application.model.task.Task;
import com.ixmero.application.model.task.Week;

import java.util.ArrayList;
import java.util.List;

public class DirtyData implements BaseColumns {

    // === Declare Uri
    public static final Uri TASK_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("dirty_task").build();
    /**
     * Each URI, including TASK_URI above, is BASE_CONTENT_URI with one path segment that equals
     * the table-name constant below it, e.g. dirty_week for both WEEK_URI and DIRTY_WEEK.
     */
    public static final Uri WEEK_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("dirty_week").build();
    public static final Uri DAY_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("dirty_day").build();
    public static final Uri OFF_DAY_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("dirty_off_day").build();
    public static final Uri REVIEW_TASK_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("dirty_review_task").build();
    public static final Uri AMOUNT_LOG_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("dirty_amount_log").build();
    public static final Uri TIME_LOG_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("dirty_time_log").build();
    public static final Uri TIME_HISTORY_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("dirty_time_history").build();
    public static final Uri DIARY_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("dirty_diary").build();

    // === Declare table name
    public static final String DIRTY_TASK = "dirty_task";
    /**
     * Same strings as the URI path segments above, so changing one without the other breaks the
     * pairing.
     */
    public static final String DIRTY_WEEK = "dirty_week";
    public static final String DIRTY_DAY = "dirty_day";
    public static final String DIRTY_OFF_DAY = "dirty_off_day";
    public static final String DIRTY_REVIEW_TASK = "dirty_review_task";
    public static final String DIRTY_AMOUNT_LOG = "dirty_amount_log";
    public static final String DIRTY_TIME_LOG = "dirty_time_log";
    public static final String DIRTY_TIME_HISTORY = "dirty_time_history";
    public static final String DIRTY_DIARY = "dirty_diary";

    /**
     * One shared directory MIME type for all nine URIs: BASE_CONTENT_DIR followed by "dirty".
     */
    public static final String CONTENT_TYPE = IxmeroDB.BASE_CONTENT_DIR + "dirty";

    /**
     * Codes run from BASE_CODE_DIRTY_DATA + 1 to + 9 (1048577 to 1048585), one per table in the
     * same order as the URIs, and stay above every other base code in IxmeroDB.
     */
    public static final int CODE_DIRTY_TASK = IxmeroDB.BASE_CODE_DIRTY_DATA + 1;
    public static final int CODE_DIRTY_WEEK = IxmeroDB.BASE_CODE_DIRTY_DATA + 2;
    public static final int CODE_DIRTY_DAY = IxmeroDB.BASE_CODE_DIRTY_DATA + 3;
    public static final int CODE_DIRTY_OFF_DAY = IxmeroDB.BASE_CODE_DIRTY_DATA + 4;
    public static final int CODE_DIRTY_REVIEW_TASK = IxmeroDB.BASE_CODE_DIRTY_DATA + 5;
    public static final int CODE_DIRTY_AMOUNT_LOG = IxmeroDB.BASE_CODE_DIRTY_DATA + 6;
    public static final int CODE_DIRTY_TIME_LOG = IxmeroDB.BASE_CODE_DIRTY_DATA + 7;
    public static final int CODE_DIRTY_TIME_HISTORY = IxmeroDB.BASE_CODE_DIRTY_DATA + 8;
    public static final int CODE_DIRTY_DIARY = IxmeroDB.BASE_CODE_DIRTY_DATA + 9;

    /**
     * Created on the first call to from(Context) and reused afterwards.
     */
    private static DirtyData instance;
    /**
     * Static, so it is shared by every caller and holds whatever context was passed on the first
     * from(Context) call.
     */
    private static Context context;

    /**
     * Private so that instances come only from from(Context); it writes the static context field
     * rather than an instance field.
     */
    private DirtyData(Context context) {
        DirtyData.context = context;
    }


    /**
     * Returns an empty list when the query yields no rows or a null cursor, and otherwise one Task
     * per row in cursor order; the other eight find methods follow the same steps with their own
     * URI and parser.
     */
    public List<Task> findTaskListOfDirtyFromUser(long userId) {
        List<Task> taskList = new ArrayList<>();
        // Projection, selection and selection arguments are all null, and the user id goes as a
        // string in the sort-order argument, so any filtering by user depends on how the provider
        // handling TASK_URI reads that argument.
        final Cursor cursor = context.getContentResolver().query(TASK_URI, null, null, null, String.valueOf(userId));
        // A null cursor is skipped, leaving the list empty.
        if (cursor != null) {
            // On an empty cursor moveToNext would return false at once, so this check only skips
            // the loop earlier.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // TaskTable.parseFrom reads the row at the cursor's current position, which
                    // moveToNext has just advanced.
                    taskList.add(TaskTable.parseFrom(cursor));
                }
            }
            // Closed once every row is read, and also when the cursor is empty; parsing happens
            // before this, so the returned objects do not use the cursor.
            cursor.close();
        }
        return taskList;
    }

    /**
     * Same steps as the task lookup, using WEEK_URI and WeekTable.parseFrom.
     */
    public List<Week> findWeekListOfDirtyFromUser(long userId) {
        List<Week> weekList = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(WEEK_URI, null, null, null, String.valueOf(userId));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    weekList.add(WeekTable.parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return weekList;
    }

    /**
     * Same steps using DAY_URI and DayTable.parseFrom.
     */
    public List<Day> findDayListOfDirtyFromUser(long userId) {
        List<Day> dayList = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(DAY_URI, null, null, null, String.valueOf(userId));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    dayList.add(DayTable.parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return dayList;
    }

    public List<OffDay> findOffDayListOfDirtyFromUser(long userId) {
        List<OffDay> list = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(OFF_DAY_URI, null, null, null, String.valueOf(userId));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(OffDayTable.parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return list;
    }

    public List<ReviewTask> findReviewTaskListOfDirtyFromUser(long userId) {
        List<ReviewTask> list = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(REVIEW_TASK_URI, null, null, null, String.valueOf(userId));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(ReviewTaskTable.parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Same steps using AMOUNT_LOG_URI and AmountLogTable.parseFrom.
     */
    public List<AmountLog> findAmountLogListOfDirtyFromUser(long userId) {
        List<AmountLog> list = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(AMOUNT_LOG_URI, null, null, null, String.valueOf(userId));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(AmountLogTable.parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return list;
    }

    public List<TimeLog> findTimeLogListOfDirtyFromUser(long userId) {
        List<TimeLog> list = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(TIME_LOG_URI, null, null, null, String.valueOf(userId));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(TimeLogTable.parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return list;
    }

    public List<TimeHistory> findTimeHistoryListOfDirtyFromUser(long userId) {
        List<TimeHistory> list = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(TIME_HISTORY_URI, null, null, null, String.valueOf(userId));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(TimeHistoryTable.parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Same steps using DIARY_URI and DiaryTable.parseFrom.
     */
    public List<Diary> findDiaryListOfDirtyFromUser(long userId) {
        List<Diary> list = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(DIARY_URI, null, null, null, String.valueOf(userId));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(DiaryTable.parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * The first call builds the instance from its argument; later calls return that same instance
     * and ignore the context they pass.
     */
    public static DirtyData from(Context context) {
        if (instance == null) {
            instance = new DirtyData(context);
        }
        return instance;
    }

    /**
     * Returns every column of task rows whose dirty_flag is 1 and whose category has user_id equal
     * to userId; the caller owns the returned cursor and must close it.
     */
    public static Cursor getDirtyTasks(SQLiteDatabase db, long userId) {
        StringBuilder rawQuery = new StringBuilder();
        // userId is a long and is written into the SQL as digits, e.g. 42 gives "JOIN user ON
        // category.user_id=42", so no selection arguments are used. DISTINCT leaves one row per
        // task when the joins produce repeats.
        rawQuery.append("SELECT DISTINCT task.* FROM task ")
                .append("JOIN category ON task.category_id=category._id ")
                .append("JOIN user ON category.user_id=")
                .append(userId)
                .append(" WHERE task.dirty_flag=1;");
        // The null second argument means the statement has no ? placeholders to bind.
        return db.rawQuery(rawQuery.toString(), null);
    }

    /**
     * Week rows reach the user through task and then category, so a week whose task or category
     * row is missing is not returned. The day, off_day and review_task queries below follow the
     * same path through task.
     */
    public static Cursor getDirtyWeeks(SQLiteDatabase db, long userId) {
        StringBuilder rawQuery = new StringBuilder();
        rawQuery.append("SELECT DISTINCT week.* FROM week ")
                .append("JOIN task ON week.task_id=task._id ")
                .append("JOIN category ON task.category_id=category._id ")
                .append("JOIN user ON category.user_id=")
                .append(userId)
                .append(" WHERE week.dirty_flag=1;");
        return db.rawQuery(rawQuery.toString(), null);
    }

    public static Cursor getDirtyDays(SQLiteDatabase db, long userId) {
        StringBuilder rawQuery = new StringBuilder();
        rawQuery.append("SELECT DISTINCT day.* FROM day ")
                .append("JOIN task ON day.task_id=task._id ")
                .append("JOIN category ON task.category_id=category._id ")
                .append("JOIN user ON category.user_id=")
                .append(userId)
                .append(" WHERE day.dirty_flag=1;");
        return db.rawQuery(rawQuery.toString(), null);
    }

    public static Cursor getDirtyOffDays(SQLiteDatabase db, long userId) {
        StringBuilder rawQuery = new StringBuilder();
        rawQuery.append("SELECT DISTINCT off_day.* FROM off_day ")
                .append("JOIN task ON off_day.task_id=task._id ")
                .append("JOIN category ON task.category_id=category._id ")
                .append("JOIN user ON category.user_id=")
                .append(userId)
                .append(" WHERE off_day.dirty_flag=1;");
        return db.rawQuery(rawQuery.toString(), null);
    }

    public static Cursor getDirtyReviewTasks(SQLiteDatabase db, long userId) {
        StringBuilder rawQuery = new StringBuilder();
        rawQuery.append("SELECT DISTINCT review_task.* FROM review_task ")
                .append("JOIN task ON review_task.task_id=task._id ")
                .append("JOIN category ON task.category_id=category._id ")
                .append("JOIN user ON category.user_id=")
                .append(userId)
                .append(" WHERE review_task.dirty_flag=1;");
        return db.rawQuery(rawQuery.toString(), null);
    }

    /**
     * Log-type tables add one more hop: amount_log to day through day_id, then day to task,
     * category and user. A log whose day row is missing is dropped even if its own dirty_flag is
     * 1.
     */
    public static Cursor getDirtyAmountLogs(SQLiteDatabase db, long userId) {
        StringBuilder rawQuery = new StringBuilder();
        rawQuery.append("SELECT DISTINCT amount_log.* FROM amount_log ")
                .append("JOIN day ON amount_log.day_id=day._id ")
                .append("JOIN task ON day.task_id=task._id ")
                .append("JOIN category ON task.category_id=category._id ")
                .append("JOIN user ON category.user_id=")
                .append(userId)
                .append(" WHERE amount_log.dirty_flag=1;");
        return db.rawQuery(rawQuery.toString(), null);
    }

    public static Cursor getDirtyTimeLogs(SQLiteDatabase db, long userId) {
        StringBuilder rawQuery = new StringBuilder();
        rawQuery.append("SELECT DISTINCT time_log.* FROM time_log ")
                .append("JOIN day ON time_log.day_id=day._id ")
                .append("JOIN task ON day.task_id=task._id ")
                .append("JOIN category ON task.category_id=category._id ")
                .append("JOIN user ON category.user_id=")
                .append(userId)
                .append(" WHERE time_log.dirty_flag=1;");
        return db.rawQuery(rawQuery.toString(), null);
    }

    public static Cursor getDirtyTimeHistories(SQLiteDatabase db, long userId) {
        StringBuilder rawQuery = new StringBuilder();
        rawQuery.append("SELECT DISTINCT time_history.* FROM time_history ")
                .append("JOIN day ON time_history.day_id=day._id ")
                .append("JOIN task ON day.task_id=task._id ")
                .append("JOIN category ON task.category_id=category._id ")
                .append("JOIN user ON category.user_id=")
                .append(userId)
                .append(" WHERE time_history.dirty_flag=1;");
        return db.rawQuery(rawQuery.toString(), null);
    }

    /**
     * Same four-join path as the log queries, filtered on diary.dirty_flag.
     */
    public static Cursor getDirtyDiaries(SQLiteDatabase db, long userId) {
        StringBuilder rawQuery = new StringBuilder();
        rawQuery.append("SELECT DISTINCT diary.* FROM diary ")
                .append("JOIN day ON diary.day_id=day._id ")
                .append("JOIN task ON day.task_id=task._id ")
                .append("JOIN category ON task.category_id=category._id ")
                .append("JOIN user ON category.user_id=")
                .append(userId)
                .append(" WHERE diary.dirty_flag=1;");
        return db.rawQuery(rawQuery.toString(), null);
    }
}
