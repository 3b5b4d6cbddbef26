/*
 * Migrates the app's SQLite schema in place, inside one outer transaction. update runs each step
 * in a fixed order, and each step reads the tables that the earlier steps left behind. Most steps
 * rename an old table to a temporary name, create the new layout, copy the rows and drop the
 * temporary table. In the copies, the underscore-prefixed columns mostly become the plain local
 * columns and the old plain id columns mostly become server_ columns. Timeline-linked rows move
 * from time_history into a new time_log table, and comment rows become diary rows. At the end,
 * zero ids become -1 and gaps in each task's day rows are filled up to today.
 */
package com.ixmero.application.database.updater;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.squareup.phrase.Phrase;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.IxmeroPreference;

import java.util.Calendar;

public class DBUpdaterV11 {
    /**
     * Runs every step inside one outer transaction. The helpers' own beginTransaction calls nest
     * inside it, so their inserts commit only when this outer transaction is marked successful and
     * ended.
     */
    public static void update( SQLiteDatabase dBase ) {
        dBase.beginTransaction();
        // timeLogFromTimeHistory must come first. It reads and updates the old _timeline_id
        // columns of time_history, amount_log, comment, post and daily_total_result, which later
        // steps rename or drop. initDefaultIds needs every rebuilt table to exist. createLostDays
        // reads task and day under their new column names.
        timeLogFromTimeHistory(dBase);
        createNewTable(dBase);
        amountLog(dBase);
        commentToDiary(dBase);
        day(dBase);
        task(dBase);
        timeHistory(dBase);
        timeline(dBase);
        user(dBase);
        week(dBase);
        category(dBase);
        dailyTotalResult(dBase);
        post(dBase);
        initDefaultIds(dBase);
        createLostDays(dBase);
        dBase.setTransactionSuccessful();
        dBase.endTransaction();
    }

    /**
     * Creates time_log and moves into it each time_history row whose _timeline_id is still
     * positive after a cutoff reset. The cutoff is the created_at of the timeline row with the
     * lowest _id. In five tables, rows created before the cutoff get _timeline_id 0. Example with
     * a cutoff of 1500: a time_history row created at 1400 with _timeline_id 7 is reset to 0 and
     * stays. One created at 1600 with _timeline_id 7 is copied to time_log and then deleted.
     */
    private static void timeLogFromTimeHistory( SQLiteDatabase dBase ) {
        dBase.execSQL( "CREATE TABLE time_log ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " + "day_id INTEGER NOT NULL, timeline_id INTEGER, server_id INTEGER, server_day_id INTEGER, server_timeline_id INTEGER, before_second INTEGER, after_second INTEGER, done_second INTEGER, created_at INTEGER, updated_at INTEGER );" );

        // time_log table 데이터 생성하기.
        long mTimeline;

        {
            // If timeline is empty, the current timestamp becomes the cutoff. Every row created
            // before now is then reset to 0, and only rows stamped at or after now keep their
            // timeline.
            mTimeline = DateUtil.getTimestamp();

            // 첫 timeline의 시작시간 가져오기.
            String timelineQuery = "SELECT * FROM timeline ORDER BY _id LIMIT 1;";
            // Taking the lowest _id treats the first inserted timeline as the earliest. The query
            // does not order by created_at.
            Cursor cursor = dBase.rawQuery( timelineQuery, null );
            if( cursor != null ) {

                if( cursor.getCount() > 0 ) {
                    cursor.moveToFirst();
                    mTimeline = cursor.getInt( cursor.getColumnIndex( "created_at" ) );
                }

                cursor.close();
            } // if
        }

        // 첫 타임라인의 시작시간 이전의 데이터들을 0으로 set.
        String timeHistoryUpdateQueryFormat = "UPDATE time_history SET _timeline_id=0 WHERE created_at<" + mTimeline + ";";
        // The same cutoff is applied to each table whose _timeline_id is later copied into a
        // timeline_id column. Rows that predate the first timeline therefore carry timeline 0 into
        // the rebuilt tables.
        dBase.execSQL( timeHistoryUpdateQueryFormat );

        String amountLogUpdateQueryFormat = "UPDATE amount_log SET _timeline_id=0 WHERE created_at<" + mTimeline + ";";
        dBase.execSQL( amountLogUpdateQueryFormat );

        String commentUpdateQueryFormat = "UPDATE comment SET _timeline_id=0 WHERE created_at<" + mTimeline + ";";
        dBase.execSQL( commentUpdateQueryFormat );

        String postUpdateQueryFormat = "UPDATE post SET _timeline_id=0 WHERE created_at<" + mTimeline + ";";
        dBase.execSQL( postUpdateQueryFormat );

        String dailyTotalResultUpdateQueryFormat = "UPDATE daily_total_result SET _timeline_id=0 WHERE created_at<" + mTimeline + ";";
        dBase.execSQL( dailyTotalResultUpdateQueryFormat );

        dBase.beginTransaction();
        // Only rows with a positive _timeline_id after the reset are copied. Rows at 0 or below
        // stay in time_history for timeHistory() to rebuild.
        Cursor cursor = dBase.rawQuery( "SELECT * FROM time_history WHERE _timeline_id>0;", null );
        while( cursor.moveToNext() ) {
            ContentValues values = new ContentValues();
            // The copy maps _day_id into day_id, _timeline_id into timeline_id, id into server_id,
            // day_id into server_day_id and timeline_id into server_timeline_id. It also maps
            // started_at and ended_at into before_second and after_second, and done_time into
            // done_second unchanged.
            values.put( "day_id", cursor.getLong( cursor.getColumnIndex( "_day_id" ) ) );
            values.put( "timeline_id", cursor.getLong( cursor.getColumnIndex( "_timeline_id" ) ) );
            values.put( "server_id", cursor.getLong( cursor.getColumnIndex( "id" ) ) );
            values.put( "server_day_id", cursor.getLong( cursor.getColumnIndex( "day_id" ) ) );
            values.put( "server_timeline_id", cursor.getLong( cursor.getColumnIndex( "timeline_id" ) ) );
            values.put( "before_second", cursor.getLong( cursor.getColumnIndex( "started_at" ) ) );
            values.put( "after_second", cursor.getLong( cursor.getColumnIndex( "ended_at" ) ) );
            values.put( "done_second", cursor.getInt( cursor.getColumnIndex( "done_time" ) ) );
            // Both timestamps are stamped with the migration time rather than copied, so time_log
            // rows do not keep their original creation times.
            values.put( "created_at", DateUtil.getTimestamp() );
            values.put( "updated_at", DateUtil.getTimestamp() );
            dBase.insert( "time_log", null, values );
        }
        cursor.close();
        dBase.setTransactionSuccessful();
        dBase.endTransaction();

        // time_history 데이터 정제과정 ( 타임로그로 이전한 데이터들을 삭제한다. 타임라인정보를 가지고 있는 데이터들 )
        String timeHistoryDeleteQueryFormat = "DELETE FROM time_history WHERE _timeline_id>0;";
        // This runs after the copy's inner transaction has ended, and it deletes only the rows
        // matched by the copy query. time_history is then left with rows whose _timeline_id is 0
        // or below.
        dBase.execSQL( timeHistoryDeleteQueryFormat );
    }

    /**
     * Adds three tables that have no earlier counterpart. They start empty, and no step in this
     * migration fills them.
     */
    private static void createNewTable( SQLiteDatabase dBase ) {
        dBase.execSQL( "CREATE TABLE d_day ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " + "user_id INTEGER NOT NULL, " + "server_id INTEGER, " + "server_user_id INTEGER, " + "name TEXT, " + "date INTEGER, " + "created_at INTEGER, " + "updated_at INTEGER, " + "archived INTEGER DEFAULT 0);" );

        dBase.execSQL( "CREATE TABLE review_task ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " + "task_id INTEGER, " + "server_id INTEGER, " + "server_task_id INTEGER, " + "start_date INTEGER, " + "end_date INTEGER, " + "created_at INTEGER, " + "updated_at INTEGER, " + "archived INTEGER DEFAULT 0 );" );

        dBase.execSQL( "CREATE TABLE off_day ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " + "task_id INTEGER NOT NULL, " + "server_id INTEGER, " + "server_task_id INTEGER, " + "date INTEGER, " + "created_at INTEGER, " + "updated_at INTEGER, " + "archived INTEGER DEFAULT 0);" );
    }

    private static void amountLog( SQLiteDatabase dBase ) {
        // Rename, create, copy, drop. The temporary name frees amount_log for the new layout, and
        // the same temporary name must appear in all three statements.
        dBase.execSQL( "ALTER TABLE amount_log RENAME TO sqlitemanager_temp_table_30648451195;" );

        dBase.execSQL( "CREATE TABLE amount_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "day_id INTEGER, timeline_id INTEGER, server_id INTEGER, server_day_id INTEGER, server_timeline_id INTEGER, "
                + "before_done_amount INTEGER, after_done_amount INTEGER, "
                + "created_at INTEGER, updated_at INTEGER);" );

        // Columns pair by position: _day_id into day_id, _timeline_id into timeline_id, id into
        // server_id, day_id into server_day_id and timeline_id into server_timeline_id. _id,
        // amounts and timestamps are copied unchanged.
        dBase.execSQL( "INSERT INTO amount_log (_id,day_id,timeline_id,server_id,server_day_id,server_timeline_id,before_done_amount,after_done_amount,created_at,updated_at) "
                + "SELECT _id,_day_id,_timeline_id,id,day_id,timeline_id,before_done_amount,after_done_amount,created_at,updated_at "
                + "FROM sqlitemanager_temp_table_30648451195;" );

        dBase.execSQL( "DROP TABLE sqlitemanager_temp_table_30648451195;" );
    }

    /**
     * Moves comment rows into a new diary table and drops the old table, so no table named comment
     * exists afterwards. This is why timeLogFromTimeHistory's update of comment has to run before
     * this step.
     */
    private static void commentToDiary( SQLiteDatabase dBase ) {
        dBase.execSQL( "ALTER TABLE comment RENAME TO sqlitemanager_temp_table_30836087808;" );

        dBase.execSQL( "CREATE TABLE diary (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "day_id INTEGER, timeline_id INTEGER, server_id INTEGER, server_day_id INTEGER, server_timeline_id INTEGER, body TEXT, image_names TEXT, score REAL, "
                + "created_at INTEGER, updated_at INTEGER, archived INTEGER DEFAULT 0);" );

        // Uses the same id mapping as amount_log. The single image_name column fills image_names,
        // and score and archived carry over.
        dBase.execSQL( "INSERT INTO diary (_id,day_id,timeline_id,server_id,server_day_id,server_timeline_id,body,image_names,score,created_at,updated_at,archived) SELECT _id,_day_id,_timeline_id,id,day_id,timeline_id,body,image_name,score,created_at,updated_at,archived FROM sqlitemanager_temp_table_30836087808;" );

        dBase.execSQL( "DROP TABLE sqlitemanager_temp_table_30836087808;" );
    }

    /**
     * Rebuilds day by reading each old row through a cursor and inserting it into the new layout.
     */
    private static void day( SQLiteDatabase db ) {
        // 기존 테이블을 임시테이블로 변경
        db.execSQL( "ALTER TABLE day RENAME TO sqlitemanager_temp_table_31119339726;" );

        // 변경된 구조의 테이블 생성
        db.execSQL( "CREATE TABLE day ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " + "task_id INTEGER, review_task_id INTEGER, server_id INTEGER, server_task_id INTEGER, server_review_task_id INTEGER, " + "expect_amount INTEGER, done_amount INTEGER, date INTEGER, day_of_week INTEGER, " + "done_second INTEGER NOT NULL DEFAULT 0, created_at INTEGER, updated_at INTEGER, archived INTEGER DEFAULT 0);" );

        //임시테이블의 데이터들을 새로운 테이블에 추가.
        db.beginTransaction();
        // The nested transaction groups the per-row inserts, which become permanent only with the
        // outer migration.
        Cursor cursor = db.rawQuery( "SELECT * FROM sqlitemanager_temp_table_31119339726;", null );
        while( cursor.moveToNext() ) {
            ContentValues values = new ContentValues();
            values.put( "task_id", cursor.getLong( cursor.getColumnIndex( "_task_id" ) ) );
            // No copied day belongs to a review task, so both review ids start at -1, the same
            // empty-id marker that initDefaultIds writes.
            values.put( "review_task_id", -1 );
            values.put( "server_id", cursor.getLong( cursor.getColumnIndex( "id" ) ) );
            values.put( "server_task_id", cursor.getLong( cursor.getColumnIndex( "task_id" ) ) );
            values.put( "server_review_task_id", -1 );
            values.put( "expect_amount", cursor.getInt( cursor.getColumnIndex( "expect_amount" ) ) );
            values.put( "done_amount", cursor.getInt( cursor.getColumnIndex( "done_amount" ) ) );
            values.put( "date", cursor.getInt( cursor.getColumnIndex( "date" ) ) );
            // Putting _id explicitly keeps each day's original id. Without it, AUTOINCREMENT would
            // renumber the rows and the day_id values in time_log, amount_log, diary and
            // time_history would no longer match.
            values.put( "_id", cursor.getLong( cursor.getColumnIndex( "_id" ) ) );
            values.put( "day_of_week", cursor.getInt( cursor.getColumnIndex( "day_of_week" ) ) );
            // done_time goes into done_second unchanged, unlike time_history, where it is
            // multiplied by 1000.
            values.put( "done_second", cursor.getInt( cursor.getColumnIndex( "done_time" ) ) );
            // Both timestamps become the migration time instead of the old values.
            values.put( "created_at", DateUtil.getTimestamp() );
            values.put( "updated_at", DateUtil.getTimestamp() );
            values.put( "archived", cursor.getInt( cursor.getColumnIndex( "archived" ) ) );
            db.insert( "day", null, values );
        }
        cursor.close();
        db.setTransactionSuccessful();
        db.endTransaction();

        db.execSQL( "DROP TABLE sqlitemanager_temp_table_31119339726;" );
    }

    /**
     * Rebuilds task row by row. title is renamed to name, image_name to image_names and
     * last_updated_at to last_updated_date.
     */
    private static void task( SQLiteDatabase dBase ) {

        dBase.execSQL( "ALTER TABLE task RENAME TO sqlitemanager_temp_table_31482734219;" );

        dBase.execSQL( "CREATE TABLE task ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER, category_id INTEGER, server_id INTEGER, server_category_id INTEGER, "
                + "name TEXT, unit TEXT, image_names TEXT, amount_type INTEGER DEFAULT 0, start_point INTEGER, amount INTEGER, start_date INTEGER, end_date INTEGER, last_updated_date INTEGER, "
                + "notification_mode INTEGER DEFAULT 0, notification_time TEXT DEFAULT '00:00', created_at INTEGER, updated_at INTEGER, archived INTEGER DEFAULT 0 );" );

        dBase.beginTransaction();
        Cursor cursor = dBase.rawQuery( "SELECT * FROM sqlitemanager_temp_table_31482734219;", null );
        while( cursor.moveToNext() ) {
            ContentValues values = new ContentValues();
            // _user_id and _category_id fill the local user_id and category_id, while id and the
            // old category_id fill the server columns.
            values.put( "user_id", cursor.getLong( cursor.getColumnIndex( "_user_id" ) ) );
            values.put( "category_id", cursor.getLong( cursor.getColumnIndex( "_category_id" ) ) );
            values.put( "server_id", cursor.getLong( cursor.getColumnIndex( "id" ) ) );
            values.put( "server_category_id", cursor.getLong( cursor.getColumnIndex( "category_id" ) ) );
            // Keeping _id preserves the task ids that day, week and timeline rows refer to.
            values.put( "_id", cursor.getLong( cursor.getColumnIndex( "_id" ) ) );
            values.put( "name", cursor.getString( cursor.getColumnIndex( "title" ) ) );
            values.put( "unit", cursor.getString( cursor.getColumnIndex( "unit" ) ) );
            values.put( "image_names", cursor.getString( cursor.getColumnIndex( "image_name" ) ) );
            values.put( "amount_type", cursor.getInt( cursor.getColumnIndex( "amount_type" ) ) );
            values.put( "start_point", cursor.getInt( cursor.getColumnIndex( "start_point" ) ) );
            values.put( "amount", cursor.getInt( cursor.getColumnIndex( "amount" ) ) );
            values.put( "start_date", cursor.getInt( cursor.getColumnIndex( "start_date" ) ) );
            values.put( "end_date", cursor.getInt( cursor.getColumnIndex( "end_date" ) ) );
            values.put( "last_updated_date", cursor.getInt( cursor.getColumnIndex( "last_updated_at" ) ) );
            values.put( "notification_mode", cursor.getInt( cursor.getColumnIndex( "notification_mode" ) ) );
            values.put( "notification_time", cursor.getString( cursor.getColumnIndex( "notification_time" ) ) );
            values.put( "created_at", DateUtil.getTimestamp() );
            values.put( "updated_at", DateUtil.getTimestamp() );
            values.put( "archived", cursor.getInt( cursor.getColumnIndex( "archived" ) ) );
            dBase.insert( "task", null, values );
        }
        cursor.close();
        dBase.setTransactionSuccessful();
        dBase.endTransaction();

        dBase.execSQL( "DROP TABLE sqlitemanager_temp_table_31482734219;" );
    }

    /**
     * time_history now holds only rows created before the first timeline. timeHistory() drops the
     * timeline columns and renames done_time to done_millis, converting seconds to milliseconds.
     */
    private static void timeHistory( SQLiteDatabase db ) {
        // The rows left here are the ones whose _timeline_id was 0 or below after
        // timeLogFromTimeHistory, so dropping the timeline columns removes no positive link.
        db.execSQL( "ALTER TABLE time_history RENAME TO sqlitemanager_temp_table_49269181405;" );

        db.execSQL( "CREATE TABLE time_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "day_id INTEGER NOT NULL, server_id INTEGER, server_day_id INTEGER, "
                + "started_at INTEGER, ended_at INTEGER, done_millis INTEGER, "
                + "created_at INTEGER, updated_at INTEGER);" );

        // _id is kept, and done_time*1000 turns a stored 90 into 90000.
        db.execSQL( "INSERT INTO time_history (_id,day_id,server_id,server_day_id,started_at,ended_at,done_millis,created_at,updated_at) "
                + "SELECT _id,_day_id,id,day_id," + "started_at,ended_at,done_time*1000,created_at,updated_at FROM sqlitemanager_temp_table_49269181405;" );

        db.execSQL( "DROP TABLE sqlitemanager_temp_table_49269181405;" );
    }

    /**
     * Rebuilds timeline with each row's _id. _user_id fills user_id, the old task_id fills task_id
     * and id fills server_id. server_task_id is not in the copy's column list.
     */
    private static void timeline( SQLiteDatabase db ) {

        db.execSQL( "ALTER TABLE timeline RENAME TO sqlitemanager_temp_table_31814985760;" );

        db.execSQL( "CREATE TABLE timeline (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER, task_id INTEGER, server_id INTEGER, server_task_id INTEGER, "
                + "timestamp INTEGER, archived INTEGER DEFAULT 0, created_at INTEGER, updated_at INTEGER);" );

        db.execSQL( "INSERT INTO timeline (_id,user_id,task_id,server_id,archived,created_at,updated_at,timestamp) "
                + "SELECT _id,_user_id,task_id,id,archived,created_at,updated_at,timestamp FROM sqlitemanager_temp_table_31814985760;" );

        db.execSQL( "DROP TABLE sqlitemanager_temp_table_31814985760;" );
    }

    /**
     * Copies only _id, email, name, user_token and image_name; created_at and updated_at stay
     * NULL. Because email is NOT NULL UNIQUE, an old row with a missing or repeated email makes
     * this INSERT throw. update() then stops before setTransactionSuccessful.
     */
    private static void user( SQLiteDatabase db ) {

        db.execSQL( "ALTER TABLE user RENAME TO sqlitemanager_temp_table_32373385204;" );

        db.execSQL( "CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT NOT NULL UNIQUE, name TEXT, user_token TEXT, image_names TEXT, created_at INTEGER, updated_at INTEGER);" );

        db.execSQL( "INSERT INTO user (_id,email,name,user_token,image_names) SELECT _id,email,name,user_token,image_name FROM sqlitemanager_temp_table_32373385204;" );

        db.execSQL( "DROP TABLE sqlitemanager_temp_table_32373385204;" );
    }

    /**
     * Rebuilds week row by row, mapping sunday_time through saturday_time into sun_minute through
     * sat_minute with unchanged values. Unlike day, task and category, _id is not put, so the new
     * table assigns its own ids to the copied rows.
     */
    private static void week( SQLiteDatabase dBase ) {

        dBase.execSQL( "ALTER TABLE week RENAME TO sqlitemanager_temp_table_48638805710;" );

        dBase.execSQL( "CREATE TABLE week ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "task_id INTEGER, server_id INTEGER, server_task_id INTEGER, "
                + "sun_minute INTEGER, mon_minute INTEGER, tue_minute INTEGER, wed_minute INTEGER, "
                + "thu_minute INTEGER, fri_minute INTEGER, sat_minute INTEGER, "
                + "created_at INTEGER, updated_at INTEGER, archived INTEGER DEFAULT 0 );" );

        dBase.beginTransaction();
        Cursor cursor = dBase.rawQuery( "SELECT * FROM sqlitemanager_temp_table_48638805710;", null );
        while( cursor.moveToNext() ) {
            ContentValues values = new ContentValues();
            values.put( "task_id", cursor.getLong( cursor.getColumnIndex( "_task_id" ) ) );
            values.put( "server_id", cursor.getLong( cursor.getColumnIndex( "id" ) ) );
            values.put( "server_task_id", cursor.getLong( cursor.getColumnIndex( "task_id" ) ) );
            values.put( "sun_minute", cursor.getInt( cursor.getColumnIndex( "sunday_time" ) ) );
            values.put( "mon_minute", cursor.getInt( cursor.getColumnIndex( "monday_time" ) ) );
            values.put( "tue_minute", cursor.getInt( cursor.getColumnIndex( "tuesday_time" ) ) );
            values.put( "wed_minute", cursor.getInt( cursor.getColumnIndex( "wednesday_time" ) ) );
            values.put( "thu_minute", cursor.getInt( cursor.getColumnIndex( "thursday_time" ) ) );
            values.put( "fri_minute", cursor.getInt( cursor.getColumnIndex( "friday_time" ) ) );
            values.put( "sat_minute", cursor.getInt( cursor.getColumnIndex( "saturday_time" ) ) );
            values.put( "created_at", DateUtil.getTimestamp() );
            values.put( "updated_at", DateUtil.getTimestamp() );
            values.put( "archived", cursor.getInt( cursor.getColumnIndex( "archived" ) ) );
            dBase.insert( "week", null, values );
        }
        cursor.close();
        dBase.setTransactionSuccessful();
        dBase.endTransaction();

        dBase.execSQL( "DROP TABLE sqlitemanager_temp_table_48638805710;" );
    }

    /**
     * Rebuilds category row by row and keeps _id, so task.category_id still matches. _user_id
     * becomes user_id, id becomes server_id, and both timestamps are reset to the migration time.
     */
    private static void category( SQLiteDatabase dBase ) {

        dBase.execSQL( "ALTER TABLE category RENAME TO sqlitemanager_temp_table_32732303805;" );

        dBase.execSQL( "CREATE TABLE category ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " + "user_id INTEGER, server_id INTEGER, name TEXT, color INTEGER, " + "created_at INTEGER, updated_at INTEGER, archived INTEGER DEFAULT 0 );" );

        dBase.beginTransaction();
        Cursor cursor = dBase.rawQuery( "SELECT * FROM sqlitemanager_temp_table_32732303805;", null );
        while( cursor.moveToNext() ) {
            ContentValues values = new ContentValues();
            values.put( "user_id", cursor.getLong( cursor.getColumnIndex( "_user_id" ) ) );
            values.put( "server_id", cursor.getLong( cursor.getColumnIndex( "id" ) ) );
            values.put( "name", cursor.getString( cursor.getColumnIndex( "name" ) ) );
            values.put( "_id", cursor.getLong( cursor.getColumnIndex( "_id" ) ) );
            values.put( "color", cursor.getInt( cursor.getColumnIndex( "color" ) ) );
            values.put( "created_at", DateUtil.getTimestamp() );
            values.put( "updated_at", DateUtil.getTimestamp() );
            values.put( "archived", cursor.getInt( cursor.getColumnIndex( "archived" ) ) );
            dBase.insert( "category", null, values );
        }
        cursor.close();
        dBase.setTransactionSuccessful();
        dBase.endTransaction();

        dBase.execSQL( "DROP TABLE sqlitemanager_temp_table_32732303805;" );
    }

    /**
     * Copies rows with their _id. The new date column is filled from the old column named data,
     * and done_time goes into done_second without conversion.
     */
    private static void dailyTotalResult( SQLiteDatabase db ) {

        db.execSQL( "ALTER TABLE daily_total_result RENAME TO sqlitemanager_temp_table_48805677279;" );

        db.execSQL( "CREATE TABLE daily_total_result (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER, timeline_id INTEGER, server_id INTEGER, server_timeline_id INTEGER, achievement_rate INTEGER, done_second INTEGER, date INTEGER, "
                + "archived INTEGER DEFAULT 0, created_at INTEGER, updated_at INTEGER);" );

        db.execSQL( "INSERT INTO daily_total_result (_id,user_id,timeline_id,server_id,server_timeline_id,achievement_rate,done_second,date,archived,created_at,updated_at) "
                + "SELECT _id,_user_id,_timeline_id,id,timeline_id,achievement_rate,done_time,data,archived,created_at,updated_at "
                + "FROM sqlitemanager_temp_table_48805677279;" );

        db.execSQL( "DROP TABLE sqlitemanager_temp_table_48805677279;" );
    }

    /**
     * Follows the same rename, create, copy, drop sequence, with _user_id into user_id and
     * image_name into image_names. user_id is NOT NULL in the new table, so a NULL _user_id in an
     * old row makes the copy throw.
     */
    private static void post( SQLiteDatabase db ) {
        db.execSQL( "ALTER TABLE post RENAME TO sqlitemanager_temp_table_32963684741;" );

        db.execSQL( "CREATE TABLE post (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER NOT NULL, timeline_id INTEGER, server_id INTEGER, server_timeline_id INTEGER, "
                + "body TEXT, image_names TEXT, created_at INTEGER, updated_at INTEGER, archived INTEGER DEFAULT 0);" );

        db.execSQL( "INSERT INTO post (_id,user_id,timeline_id,server_id,server_timeline_id,body,image_names,created_at,updated_at,archived) "
                + "SELECT _id,_user_id,_timeline_id,id,timeline_id,body,image_name,created_at,updated_at,archived "
                + "FROM sqlitemanager_temp_table_32963684741;" );

        db.execSQL( "DROP TABLE sqlitemanager_temp_table_32963684741;" );
    }

    /**
     * Rewrites 0 ids to -1 in the listed columns, so that -1 marks an id with no value. A NULL
     * value does not match =0 and stays NULL. Example: a task row with server_id 0 ends with -1,
     * while one with server_id 5 is untouched.
     */
    private static void initDefaultIds( SQLiteDatabase db ) {

        // 비어 있는 id 값(0)을 -1로 변경.
        db.execSQL( "UPDATE category SET user_id=-1 WHERE user_id=0" );
        // Only the columns named below are rewritten. Local links such as day.task_id and the
        // timeline_id of the log tables keep 0.
        db.execSQL( "UPDATE category SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE task SET user_id=-1 WHERE user_id=0" );
        db.execSQL( "UPDATE task SET category_id=-1 WHERE category_id=0" );
        db.execSQL( "UPDATE task SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE task SET server_category_id=-1 WHERE server_category_id=0" );
        db.execSQL( "UPDATE week SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE week SET server_task_id=-1 WHERE server_task_id=0" );
        db.execSQL( "UPDATE day SET review_task_id=-1 WHERE review_task_id=0" );
        db.execSQL( "UPDATE day SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE day SET server_task_id=-1 WHERE server_task_id=0" );
        db.execSQL( "UPDATE day SET server_review_task_id=-1 WHERE server_review_task_id=0" );
        db.execSQL( "UPDATE time_history SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE time_history SET server_day_id=-1 WHERE server_day_id=0" );
        db.execSQL( "UPDATE timeline SET user_id=-1 WHERE user_id=0" );
        db.execSQL( "UPDATE timeline SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE timeline SET server_task_id=-1 WHERE server_task_id=0" );
        db.execSQL( "UPDATE diary SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE diary SET server_day_id=-1 WHERE server_day_id=0" );
        db.execSQL( "UPDATE diary SET server_timeline_id=-1 WHERE server_timeline_id=0" );
        db.execSQL( "UPDATE amount_log SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE amount_log SET server_day_id=-1 WHERE server_day_id=0" );
        db.execSQL( "UPDATE amount_log SET server_timeline_id=-1 WHERE server_timeline_id=0" );
        db.execSQL( "UPDATE time_log SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE time_log SET server_day_id=-1 WHERE server_day_id=0" );
        db.execSQL( "UPDATE time_log SET server_timeline_id=-1 WHERE server_timeline_id=0" );
        db.execSQL( "UPDATE daily_total_result SET user_id=-1 WHERE user_id=0" );
        db.execSQL( "UPDATE daily_total_result SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE daily_total_result SET server_timeline_id=-1 WHERE server_timeline_id=0" );
        db.execSQL( "UPDATE post SET user_id=-1 WHERE user_id=0" );
        db.execSQL( "UPDATE post SET server_id=-1 WHERE server_id=0" );
        db.execSQL( "UPDATE post SET server_timeline_id=-1 WHERE server_timeline_id=0" );
    }

    /**
     * For each task, inserts a day row for every date that lacks a non-archived day row. The range
     * runs from start_date up to, but not including, the earlier of end_date and today. Example:
     * existing days D and D+2, a start of D and a capped end of D+4 give new rows for D+1 and D+3,
     * but not for D+4.
     */
    private static void createLostDays( SQLiteDatabase dBase ) {
        // Today's int date comes from DateUtil with the stored daily finish time. It caps every
        // task's range, so no future days are created.
        int intTodayDate = DateUtil.getIntTodayDate( IxmeroPreference.getInstance().getDailyFinishTime() );
        // Keyed by int date, and only presence is checked. Newly inserted dates are not added,
        // which is harmless because each date is visited once per task.
        SparseArray<Day> dayHash = new SparseArray<>();

        Cursor tasksCursor = dBase.rawQuery( "SELECT _id, start_date, end_date FROM task", null );
        if( tasksCursor != null ) {
            if( tasksCursor.getCount() > 0 ) {
                while( tasksCursor.moveToNext() ) {
                    long taskId = tasksCursor.getLong( tasksCursor.getColumnIndex( "_id" ) );
                    int startDate = tasksCursor.getInt( tasksCursor.getColumnIndex( "start_date" ) );

                    int endDate = tasksCursor.getInt( tasksCursor.getColumnIndex( "end_date" ) );
                    // If end_date is before start_date, the loop below breaks on its first check
                    // and inserts nothing.
                    endDate = Math.min( intTodayDate, endDate );

                    // Archived days are excluded, so a date whose only day row is archived counts
                    // as missing and gets a new row.
                    Cursor dayCursor = dBase.rawQuery( "SELECT date FROM day WHERE archived=0 AND task_id=" + taskId, null );
                    if( dayCursor != null ) {

                        // reuse the map for each task
                        dayHash.clear();

                        // The fill runs only when the task already has at least one non-archived
                        // day. A task with none gets no rows, and neither does a task whose
                        // start_date is after today.
                        if( dayCursor.getCount() > 0 ) {
                            while( dayCursor.moveToNext() ) {
                                int date = dayCursor.getInt( dayCursor.getColumnIndex( "date" ) );
                                Day day = new Day();
                                day.setDate( date );
                                dayHash.put( date, day );
                            }

                            if( startDate <= intTodayDate ) {
                                // FROM startDate TO endDate
                                Calendar makeCal = Calendar.getInstance();
                                // The walk advances with Calendar, so month and year ends roll
                                // over correctly. DateUtil converts between the int form and Date
                                // at each step.
                                makeCal.setTime( DateUtil.parseDate( startDate ) );

                                while( true ) {
                                    int intDate = DateUtil.formatToInt( makeCal.getTime() );

                                    // The end bound is exclusive: when the walk reaches endDate,
                                    // which is today for a task that runs past today, that date is
                                    // not filled.
                                    if( intDate >= endDate ) {
                                        break;
                                    }

                                    // 중간에 벌어진 틈 day 넣어주기.
                                    {
                                        Day day = dayHash.get( intDate );
                                        if( day == null ) {
                                            Day newDay = new Day();
                                            newDay.setTaskId( taskId );
                                            newDay.setDate( intDate );
                                            newDay.setDayOfWeek( DateUtil.judgeDayOfWeek( intDate ) );
                                            newDay.setCreatedAt( DateUtil.getTimestamp() );
                                            newDay.setUpdatedAt( DateUtil.getTimestamp() );

                                            // Values come from a fresh Day with task id, date,
                                            // weekday and timestamps set. Its other fields keep
                                            // Day's defaults, and both review ids are fixed at -1.
                                            // Phrase substitutes the values straight into the SQL
                                            // text, and the long ids and timestamps are cast to
                                            // int.
                                            String insertQuery = Phrase.from( "INSERT INTO day"
                                                    + "( task_id, review_task_id, server_id, server_task_id, server_review_task_id, expect_amount, done_amount, date, day_of_week, done_second, created_at, updated_at, archived )"
                                                    + " VALUES( {task_id}, {review_task_id}, {server_id}, {server_task_id}, {server_review_task_id}, {expect_amount}, {done_amount}, {date}, {day_of_week}, {done_second}, {created_at}, {updated_at}, {archived} );" )
                                                    .put( "task_id", ( int ) newDay.getTaskId() )
                                                    .put( "review_task_id", -1 )
                                                    .put( "server_id", ( int ) newDay.getServerId() )
                                                    .put( "server_task_id", ( int ) newDay.getServerTaskId() )
                                                    .put( "server_review_task_id", -1 )
                                                    .put( "expect_amount", newDay.getExpectAmount() )
                                                    .put( "done_amount", newDay.getDoneAmount() )
                                                    .put( "date", newDay.getIntDate() )
                                                    .put( "day_of_week", newDay.getDayOfWeek() )
                                                    .put( "done_second", newDay.getDoneSecond() )
                                                    .put( "created_at", ( int ) newDay.getCreatedAt() )
                                                    .put( "updated_at", ( int ) newDay.getUpdatedAt() )
                                                    .put( "archived", newDay.isArchivedByInt() )
                                                    .format().toString();
                                            dBase.execSQL( insertQuery );
                                        }
                                    }

                                    makeCal.add( Calendar.DAY_OF_YEAR, 1 );
                                }
                            }
                        }

                        dayCursor.close();
                    }
                }
            }
            tasksCursor.close();
        }
    }

}
