/*
 * Fills gaps in each task's day rows. For every task it collects the dates of the task's
 * non-archived day rows. It then inserts a day row for each missing date from the task's start
 * date up to, but not including, the earlier of today and its end date. Tasks are read through one
 * cursor and each task is checked with its own day query, all inside the single transaction opened
 * in update.
 */
package com.ixmero.application.database.updater;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.squareup.phrase.Phrase;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.IxmeroPreference;

import java.util.Calendar;

public class DBUpdaterV13 {

    public static void update(SQLiteDatabase db) {
        db.beginTransaction();
        createLostDays(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private static void createLostDays(SQLiteDatabase db) {
        Cursor taskCursor = db.rawQuery("SELECT _id, start_date, end_date FROM task", null);

        if (taskCursor != null) {
            if (taskCursor.getCount() > 0) {
                while (taskCursor.moveToNext()) {
                    checkDay(taskCursor, db);
                }
            }
            taskCursor.close();
        }
    }

    private static void checkDay(Cursor taskCursor, SQLiteDatabase db) {
        // Recomputed for each task row; the integer date comes from the daily finish time
        // preference, so where "today" begins follows that setting.
        int today = DateUtil.getIntTodayDate(IxmeroPreference.getInstance().getDailyFinishTime());

        long taskId = taskCursor.getLong(taskCursor.getColumnIndex("_id"));

        int taskStartDate = taskCursor.getInt(taskCursor.getColumnIndex("start_date"));

        int taskEndDate = taskCursor.getInt(taskCursor.getColumnIndex("end_date"));
        // Capping the end at today keeps the loop below from creating future dates; an end date
        // three days ahead is replaced by today, and today itself is then excluded.
        taskEndDate = Math.min(today, taskEndDate);

        String daysQuery = "SELECT date FROM day WHERE archived=0" +
                " AND task_id=" + taskId;

        Cursor daysCursor = db.rawQuery(daysQuery, null);

        if (daysCursor != null) {
            // A task with no non-archived day rows gets nothing inserted, because gap filling runs
            // only when at least one such day exists.
            if (daysCursor.getCount() > 0) {
                SparseArray<Day> dayHash = makeDayHash(daysCursor);

                createLostDaysUntilYesterday(dayHash, taskStartDate, today, taskEndDate, taskId, db);
            }
            daysCursor.close();
        }
    }

    /**
     * Only the keys matter to the caller: each date maps to a Day holding just that date, and a
     * repeated date overwrites the earlier entry.
     */
    private static SparseArray<Day> makeDayHash(Cursor daysCursor) {
        SparseArray<Day> dayHash = new SparseArray<>();

        while (daysCursor.moveToNext()) {
            int intDay = daysCursor.getInt(daysCursor.getColumnIndex("date"));
            Day day = new Day();
            day.setDate(intDay);
            dayHash.put(intDay, day);
        }

        return dayHash;
    }

    private static void createLostDaysUntilYesterday(SparseArray<Day> dayHash, int startDate, int today, int taskEndDate, long taskId, SQLiteDatabase db) {
        if (startDate <= today) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.parseDate(startDate));

            while (true) {
                int currentDay = DateUtil.formatToInt(calendar.getTime());
                // The exclusive bound relies on formatToInt values rising with the calendar date;
                // with start D and capped end D+3, dates D, D+1 and D+2 are checked.
                if (currentDay >= taskEndDate) {
                    break;
                }

                Day day = dayHash.get(currentDay);
                if (day == null) {
                    insert(newDay(taskId, currentDay), db);
                }

                // Calendar.add rolls over month and year ends, so the walk continues across them.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
    }

    /**
     * Fields not set here keep the Day defaults, which insert reads back through the getters.
     */
    private static Day newDay(long taskId, int date) {
        Day day = new Day();

        day.setTaskId(taskId);
        day.setDate(date);
        day.setDayOfWeek(DateUtil.judgeDayOfWeek(date));
        day.setCreatedAt(DateUtil.getTimestamp());
        day.setUpdatedAt(DateUtil.getTimestamp());

        return day;
    }

    private static void insert(Day day, SQLiteDatabase db) {
        // Values are written straight into the SQL text. The long ids and timestamps are narrowed
        // to int, and both review ids are fixed at -1.
        String sql = Phrase.from("INSERT INTO day( task_id, review_task_id, server_id, server_task_id, server_review_task_id, expect_amount, done_amount, date, day_of_week, done_second, created_at, updated_at, archived )" +
                " VALUES( {task_id}, {review_task_id}, {server_id}, {server_task_id}, {server_review_task_id}, {expect_amount}, {done_amount}, {date}, {day_of_week}, {done_second}, {created_at}, {updated_at}, {archived} );")
                .put("task_id", (int) day.getTaskId())
                .put("review_task_id", -1)
                .put("server_id", (int) day.getServerId())
                .put("server_task_id", (int) day.getServerTaskId())
                .put("server_review_task_id", -1)
                .put("expect_amount", day.getExpectAmount())
                .put("done_amount", day.getDoneAmount())
                .put("date", day.getIntDate())
                .put("day_of_week", day.getDayOfWeek())
                .put("done_second", day.getDoneSecond())
                .put("created_at", (int) day.getCreatedAt())
                .put("updated_at", (int) day.getUpdatedAt())
                .put("archived", day.isArchivedByInt())
                .format()
                .toString();

        db.execSQL(sql);
    }
}
