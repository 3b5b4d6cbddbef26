/*
 * Migrates the schema in one transaction. It moves settings into a new single-row preference table
 * and copies each timeline timestamp onto the log, post, result and diary rows linked to it. It
 * rebuilds those tables and several others without the timeline link and with archived and
 * dirty_flag columns. It then adds dirty_flag to the remaining tables, creates a default category
 * for tasks whose category_id is -1, and drops timeline. The step order in update matters, because
 * later steps rely on columns and tables that earlier steps add or still leave in place.
 */
package com.ixmero.application.database.updater;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.phrase.Phrase;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.IxmeroPreference;

public class DBUpdaterV14 {

    public static void update(SQLiteDatabase db, Context context) {
        // The schema and data changes below are committed together by endTransaction once
        // setTransactionSuccessful has been called.
        db.beginTransaction();
        createPreference(db, context);
        // editColumn must come before removeAboutTimeline: it matches rows on timeline_id, a
        // column the rebuilt tables no longer have.
        editColumn(db);
        removeAboutTimeline(db);
        editColumnOthers(db);
        // addDirtyFlag runs before addDefaultCategory, so the category row inserted there picks up
        // the new column's default of 1. It also runs before dropTimeline, because it alters
        // timeline too.
        addDirtyFlag(db);
        // editColumnOthers has already rebuilt task by this point, so the category update applies
        // to the copied task rows.
        addDefaultCategory(db);
        // Dropped last, after editColumn has read its timestamps and addDirtyFlag has altered it.
        dropTimeline(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private static void createPreference(SQLiteDatabase db, Context context) {
        // The boolean notification mode is stored as 1 or 0.
        int ALARM_MODE = IxmeroPreference.getInstance().getNotificationMode(context) ? 0x01 : 0x00;
        int alarmHourOfDay = IxmeroPreference.getInstance().getNotificationHourOfDay(context);
        int alarmMinute = IxmeroPreference.getInstance().getNotificationMinute(context);
        // Zero-padded hours and minutes; hour 7 and minute 5 give "07:05".
        String ALARM_TIME = String.format("%02d:%02d", alarmHourOfDay, alarmMinute);
        String DAILY_FINISH_TIME = IxmeroPreference.getInstance().getDailyFinishTime(context);
        int stopwatchScreenDim = IxmeroPreference.getInstance().isStopwatchScreenDim(context) ? 0x01 : 0x00;
        String IMAGE_NAME = "";
        // A stored name such as a.jpg becomes ["a.jpg"], a one-element JSON-style array; without a
        // name the column holds an empty string rather than NULL.
        if (IxmeroPreference.getInstance().getMainImageName(context) != null) {
            IMAGE_NAME = "[\"" + IxmeroPreference.getInstance().getMainImageName(context) + "\"]";
        }
        int COMBO_COUNT = IxmeroPreference.getInstance().getComboCount(context);
        int MAX_COMBO_COUNT = IxmeroPreference.getInstance().getMaxComboCount(context);
        int DIRTY_FLAG = 0x01;

        // The insert below gives every column except _id explicitly, so these defaults do not
        // shape the migrated row.
        String sql = "CREATE TABLE preference ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER, "
                + "server_id INTEGER, "
                + "alarm_mode INTEGER DEFAULT 0, "
                + "alarm_time TEXT DEFAULT '00:00', "
                + "daily_finish_time TEXT DEFAULT '04:00', "
                + "stopwatch_screen_dim INTEGER DEFAULT 0, "
                + "image_names TEXT, "
                + "combo_count INTEGER, "
                + "max_combo_count INTEGER, "
                + "dirty_flag INTEGER DEFAULT 1, "
                + "created_at INTEGER, "
                + "updated_at INTEGER );";
        db.execSQL(sql);

        ContentValues values = new ContentValues();
        // -1 marks the user and server ids of this locally created row, as it does for the default
        // category later.
        values.put("user_id", -1);
        values.put("server_id", -1);
        values.put("alarm_mode", ALARM_MODE);
        values.put("alarm_time", ALARM_TIME);
        values.put("daily_finish_time", DAILY_FINISH_TIME);
        values.put("stopwatch_screen_dim", stopwatchScreenDim);
        values.put("image_names", IMAGE_NAME);
        values.put("combo_count", COMBO_COUNT);
        values.put("max_combo_count", MAX_COMBO_COUNT);
        values.put("dirty_flag", DIRTY_FLAG);
        values.put("created_at", DateUtil.getTimestamp());
        values.put("updated_at", DateUtil.getTimestamp());

        // Exactly one preference row is created; Android's insert returns -1 rather than throwing
        // if the row cannot be written.
        db.insert("preference", null, values);
    }

    /**
     * Adds a timestamp column to five tables, then, for each timeline row, writes its timestamp
     * into every row of those tables whose timeline_id equals that timeline's _id. Rows with no
     * matching timeline keep NULL, and a timeline row with no linked rows changes nothing.
     */
    private static void editColumn(SQLiteDatabase db) {

        // The new columns start as NULL for all existing rows until the loop below fills them.
        db.execSQL("ALTER TABLE amount_log ADD timestamp INTEGER;");
        db.execSQL("ALTER TABLE time_log ADD timestamp INTEGER;");
        db.execSQL("ALTER TABLE post ADD timestamp INTEGER;");
        db.execSQL("ALTER TABLE daily_total_result ADD timestamp INTEGER;");
        db.execSQL("ALTER TABLE diary ADD timestamp INTEGER;");

        // The cursor is walked once, and each timeline row drives five updates, one per table.
        String sql = "SELECT * FROM timeline;";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));

            ContentValues values1 = new ContentValues();
            values1.put("timestamp", timestamp);
            String where = "timeline_id=?";
            String[] whereArgs = {String.valueOf(id)};
            // The id goes in as a bound argument; each table gets its own ContentValues and
            // argument array.
            db.update("amount_log", values1, where, whereArgs);

            ContentValues values2 = new ContentValues();
            values2.put("timestamp", timestamp);
            where = "timeline_id=?";
            whereArgs = new String[]{String.valueOf(id)};
            db.update("time_log", values2, where, whereArgs);

            ContentValues values3 = new ContentValues();
            values3.put("timestamp", timestamp);
            where = "timeline_id=?";
            whereArgs = new String[]{String.valueOf(id)};
            db.update("post", values3, where, whereArgs);

            ContentValues values4 = new ContentValues();
            values4.put("timestamp", timestamp);
            where = "timeline_id=?";
            whereArgs = new String[]{String.valueOf(id)};
            db.update("daily_total_result", values4, where, whereArgs);

            ContentValues values5 = new ContentValues();
            values5.put("timestamp", timestamp);
            where = "timeline_id=?";
            whereArgs = new String[]{String.valueOf(id)};
            db.update("diary", values5, where, whereArgs);
        }
        cursor.close();
    }

    /**
     * Each table is rebuilt the same way: rename it to a temporary name, create it again with the
     * new columns, copy the listed columns back, and drop the temporary table. Any old column not
     * listed, such as timeline_id, is left behind. The _id values are copied unchanged, so rows
     * elsewhere that hold these ids still point to the same records.
     */
    private static void removeAboutTimeline(SQLiteDatabase db) {
        //amount_log
        db.execSQL("ALTER TABLE amount_log RENAME TO sqlitemanager_temp_table_14685505485;");
        db.execSQL("CREATE TABLE amount_log"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "day_id INTEGER NOT NULL, "
                + "server_id INTEGER, "
                + "server_day_id INTEGER, "
                + "before_done_amount INTEGER, "
                + "after_done_amount INTEGER, "
                + "created_at INTEGER, "
                + "updated_at INTEGER, "
                + "timestamp INTEGER, "
                + "archived INTEGER DEFAULT 0, "
                + "dirty_flag INTEGER DEFAULT 1"
                + ");");
        // archived and dirty_flag are not in the copy list, so every copied amount_log row gets
        // their defaults, 0 and 1.
        db.execSQL("INSERT INTO amount_log ("
                + "_id,"
                + "day_id,"
                + "server_id,"
                + "server_day_id,"
                + "before_done_amount,"
                + "after_done_amount,"
                + "created_at,"
                + "updated_at,"
                + "timestamp"
                + ") SELECT "
                + "_id,"
                + "day_id,"
                + "server_id,"
                + "server_day_id,"
                + "before_done_amount,"
                + "after_done_amount,"
                + "created_at,"
                + "updated_at,"
                + "timestamp"
                + " FROM sqlitemanager_temp_table_14685505485;");
        db.execSQL("DROP TABLE sqlitemanager_temp_table_14685505485;");

        //time_log
        db.execSQL("ALTER TABLE time_log RENAME TO sqlitemanager_temp_table_14848741492;");
        db.execSQL("CREATE TABLE time_log"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "day_id INTEGER NOT NULL, "
                + "server_id INTEGER, "
                + "server_day_id INTEGER, "
                + "before_second INTEGER, "
                + "after_second INTEGER, "
                + "done_second INTEGER, "
                + "created_at INTEGER, "
                + "updated_at INTEGER, "
                + "timestamp INTEGER, "
                + "archived INTEGER DEFAULT 0, "
                + "dirty_flag INTEGER DEFAULT 1"
                + ");");
        // As with amount_log, archived and dirty_flag are not copied, so each time_log row starts
        // with archived 0 and dirty_flag 1.
        db.execSQL("INSERT INTO time_log ("
                        + "_id,"
                        + "day_id,"
                        + "server_id,"
                        + "server_day_id,"
                        + "before_second,"
                        + "after_second,"
                        + "done_second,"
                        + "created_at,"
                        + "updated_at,"
                        + "timestamp"
                        + ") SELECT "
                        + "_id,"
                        + "day_id,"
                        + "server_id,"
                        + "server_day_id,"
                        + "before_second,"
                        + "after_second,"
                        + "done_second,"
                        + "created_at,"
                        + "updated_at,"
                        + "timestamp"
                        + " FROM sqlitemanager_temp_table_14848741492;");
        db.execSQL("DROP TABLE sqlitemanager_temp_table_14848741492;");

        //post
        db.execSQL("ALTER TABLE post RENAME TO sqlitemanager_temp_table_14965806547;");
        db.execSQL("CREATE TABLE post"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER NOT NULL, "
                + "server_id INTEGER, "
                + "body TEXT, "
                + "image_names TEXT, "
                + "created_at INTEGER, "
                + "updated_at INTEGER, "
                + "archived INTEGER DEFAULT 0, "
                + "timestamp INTEGER, "
                + "dirty_flag TEXT DEFAULT 1"
                + ");");
        // archived is carried over from the old post rows, while dirty_flag takes its default of
        // 1.
        db.execSQL("INSERT INTO post ("
                + "_id,"
                + "user_id,"
                + "server_id,"
                + "body,"
                + "image_names,"
                + "created_at,"
                + "updated_at,"
                + "archived,"
                + "timestamp"
                + ") SELECT "
                + "_id,"
                + "user_id,"
                + "server_id,"
                + "body,"
                + "image_names,"
                + "created_at,"
                + "updated_at,"
                + "archived,"
                + "timestamp"
                + " FROM sqlitemanager_temp_table_14965806547;");
        db.execSQL("DROP TABLE sqlitemanager_temp_table_14965806547;");

        //daily_total_result
        db.execSQL("ALTER TABLE daily_total_result RENAME TO sqlitemanager_temp_table_15076901721;");
        db.execSQL("CREATE TABLE daily_total_result"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER, "
                + "server_id INTEGER, "
                + "achievement_rate INTEGER, "
                + "done_second INTEGER, "
                + "date INTEGER, "
                + "archived INTEGER DEFAULT 0, "
                + "created_at INTEGER, "
                + "updated_at INTEGER, "
                + "timestamp INTEGER, "
                + "dirty_flag INTEGER DEFAULT 1"
                + ");");
        // achievement_rate, done_second, date and archived are carried over; dirty_flag is 1 for
        // every copied row.
        db.execSQL("INSERT INTO daily_total_result ("
                + "_id,"
                + "user_id,"
                + "server_id,"
                + "achievement_rate,"
                + "done_second,"
                + "date,"
                + "archived,"
                + "created_at,"
                + "updated_at,"
                + "timestamp"
                + ") SELECT "
                + "_id,"
                + "user_id,"
                + "server_id,"
                + "achievement_rate,"
                + "done_second,"
                + "date,"
                + "archived,"
                + "created_at,"
                + "updated_at,"
                + "timestamp"
                + " FROM sqlitemanager_temp_table_15076901721;");
        db.execSQL("DROP TABLE sqlitemanager_temp_table_15076901721;");

        //diary
        db.execSQL("ALTER TABLE diary RENAME TO sqlitemanager_temp_table_15179277382;");
        db.execSQL("CREATE TABLE diary"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "day_id INTEGER NOT NULL, "
                + "server_id INTEGER, "
                + "server_day_id INTEGER, "
                + "body TEXT, "
                + "image_names TEXT, "
                + "score REAL, "
                + "created_at INTEGER, "
                + "updated_at INTEGER, "
                + "archived INTEGER DEFAULT 0, "
                + "timestamp INTEGER, "
                + "dirty_flag INTEGER DEFAULT 1"
                + ");");
        // score and archived are copied with the rest; only dirty_flag is new and defaults to 1.
        db.execSQL("INSERT INTO diary ("
                + "_id,"
                + "day_id,"
                + "server_id,"
                + "server_day_id,"
                + "body,"
                + "image_names,"
                + "score,"
                + "created_at,"
                + "updated_at,"
                + "archived,"
                + "timestamp"
                + ") SELECT "
                + "_id,"
                + "day_id,"
                + "server_id,"
                + "server_day_id,"
                + "body,"
                + "image_names,"
                + "score,"
                + "created_at,"
                + "updated_at,"
                + "archived,"
                + "timestamp"
                + " FROM sqlitemanager_temp_table_15179277382;");
        db.execSQL("DROP TABLE sqlitemanager_temp_table_15179277382;");
    }

    /**
     * Rebuilds user, d_day, task and day with new column sets and adds archived and dirty_flag to
     * time_history. task and day rows are copied back with their ids, and dirty_flag starts at 1
     * for all of them.
     */
    private static void editColumnOthers(SQLiteDatabase db) {
        //user
        db.execSQL("ALTER TABLE user RENAME TO sqlitemanager_temp_table_18752505670;");
        db.execSQL("CREATE TABLE user"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "email TEXT, "
                + "name TEXT, "
                + "authentication_token TEXT, "
                + "image_names TEXT, "
                + "sync_at TEXT DEFAULT 0, "
                + "created_at INTEGER, "
                + "updated_at INTEGER"
                + ");");
        db.execSQL("DROP TABLE sqlitemanager_temp_table_18752505670;");

        //d_day
        db.execSQL("ALTER TABLE d_day RENAME TO sqlitemanager_temp_table_19222765727;");
        db.execSQL("CREATE TABLE d_day"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id INTEGER NOT NULL, "
                + "server_id INTEGER, "
                + "name TEXT, "
                + "date INTEGER, "
                + "created_at INTEGER, "
                + "updated_at INTEGER, "
                + "archived INTEGER DEFAULT 0, "
                + "dirty_flag INTEGER DEFAULT 1"
                + ");");
        db.execSQL("DROP TABLE sqlitemanager_temp_table_19222765727;");

        //time_history
        db.execSQL("ALTER TABLE time_history ADD archived INTEGER DEFAULT 0;");
        // Existing time_history rows get archived 0 from the line above and dirty_flag 1 here
        // through the column defaults, without a rebuild.
        db.execSQL("ALTER TABLE time_history ADD dirty_flag INTEGER DEFAULT 1;");

        //task
        db.execSQL("ALTER TABLE task RENAME TO sqlitemanager_temp_table_9586382310;");
        // Every old task column listed, including archived and notification settings, is copied;
        // only dirty_flag is new.
        db.execSQL("CREATE TABLE task"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "category_id INTEGER, "
                + "server_id INTEGER, "
                + "server_category_id INTEGER, "
                + "name TEXT, "
                + "unit TEXT, "
                + "image_names TEXT, "
                + "amount_type INTEGER DEFAULT 0, "
                + "start_point INTEGER, "
                + "amount INTEGER, "
                + "start_date INTEGER, "
                + "end_date INTEGER, "
                + "last_updated_date INTEGER, "
                + "notification_mode INTEGER DEFAULT 0, "
                + "notification_time TEXT DEFAULT '00:00', "
                + "created_at INTEGER, "
                + "updated_at INTEGER, "
                + "archived INTEGER DEFAULT 0, "
                + "dirty_flag INTEGER DEFAULT 1"
                + ");");
        db.execSQL("INSERT INTO task ("
                + "_id,"
                + "category_id,"
                + "server_id,"
                + "server_category_id,"
                + "name,"
                + "unit,"
                + "image_names,"
                + "amount_type,"
                + "start_point,"
                + "amount,"
                + "start_date,"
                + "end_date,"
                + "last_updated_date,"
                + "notification_mode,"
                + "notification_time,"
                + "created_at,"
                + "updated_at,"
                + "archived"
                + ") SELECT "
                + "_id,"
                + "category_id,"
                + "server_id,"
                + "server_category_id,"
                + "name,"
                + "unit,"
                + "image_names,"
                + "amount_type,"
                + "start_point,"
                + "amount,"
                + "start_date,"
                + "end_date,"
                + "last_updated_date,"
                + "notification_mode,"
                + "notification_time,"
                + "created_at,"
                + "updated_at,"
                + "archived"
                + " FROM sqlitemanager_temp_table_9586382310;");
        db.execSQL("DROP TABLE sqlitemanager_temp_table_9586382310;");

        //day
        db.execSQL("ALTER TABLE day RENAME TO sqlitemanager_temp_table_9737738080;");
        // The new day table has no review_task_id or server_review_task_id columns, so values
        // DBUpdaterV13 wrote there are not carried over.
        db.execSQL("CREATE TABLE day"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "task_id INTEGER, "
                + "server_id INTEGER, "
                + "server_task_id INTEGER, "
                + "expect_amount INTEGER, "
                + "done_amount INTEGER, "
                + "date INTEGER, "
                + "day_of_week INTEGER, "
                + "done_second INTEGER NOT NULL DEFAULT 0, "
                + "created_at INTEGER, "
                + "updated_at INTEGER, "
                + "archived INTEGER DEFAULT 0, "
                + "dirty_flag INTEGER DEFAULT 1"
                + ");");
        // done_second is NOT NULL here, and SQLite does not replace an explicitly copied NULL with
        // the default, so this copy needs every old day row to have a done_second value.
        db.execSQL("INSERT INTO day ("
                + "_id,"
                + "task_id,"
                + "server_id,"
                + "server_task_id,"
                + "expect_amount,"
                + "done_amount,"
                + "date,"
                + "day_of_week,"
                + "done_second,"
                + "created_at,"
                + "updated_at,"
                + "archived"
                + ") SELECT "
                + "_id,"
                + "task_id,"
                + "server_id,"
                + "server_task_id,"
                + "expect_amount,"
                + "done_amount,"
                + "date,"
                + "day_of_week,"
                + "done_second,"
                + "created_at,"
                + "updated_at,"
                + "archived"
                + " FROM sqlitemanager_temp_table_9737738080;");
        db.execSQL("DROP TABLE sqlitemanager_temp_table_9737738080;");

    }

    /**
     * The category row gets the default name, user and server ids of -1 and color 0; dirty_flag
     * comes from the column default that addDirtyFlag set.
     */
    private static void addDefaultCategory(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("user_id", -1);
        values.put("server_id", -1);
        values.put("name", "\\=== default ===\\");
        values.put("color", 0);
        values.put("created_at", DateUtil.getTimestamp());
        values.put("updated_at", DateUtil.getTimestamp());
        values.put("archived", 0);

        // insert returns the new row id, or -1 on failure; the cast to int below assumes the id
        // fits.
        long categoryId = db.insert("category", null, values);

        // Tasks with category_id -1 are all moved to the new category in a single UPDATE. If the
        // insert failed, categoryId is -1 and the UPDATE leaves them unchanged.
        String query = Phrase.from("UPDATE task SET category_id={category_id} WHERE category_id=-1")
                .put("category_id", (int) categoryId)
                .format()
                .toString();

        db.execSQL(query);
    }

    /**
     * New dirty_flag columns default to 1, so every existing row in these five tables reads 1.
     */
    private static void addDirtyFlag(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE category ADD dirty_flag INTEGER DEFAULT 1;");
        db.execSQL("ALTER TABLE off_day ADD dirty_flag INTEGER DEFAULT 1;");
        db.execSQL("ALTER TABLE review_task ADD dirty_flag INTEGER DEFAULT 1;");
        db.execSQL("ALTER TABLE timeline ADD dirty_flag INTEGER DEFAULT 1;");
        db.execSQL("ALTER TABLE week ADD dirty_flag INTEGER DEFAULT 1;");
    }

    private static void dropTimeline(SQLiteDatabase db) {
        db.execSQL("DROP TABLE timeline;");
    }
}
