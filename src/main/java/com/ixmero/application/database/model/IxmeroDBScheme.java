/*
 * Upgrades the app's SQLite schema one version at a time through static methods in SchemeUpdater,
 * each taking an open database and reshaping it to the next version. Each step assumes the exact
 * schema the previous step left, so the steps must run in ascending order from the stored version
 * up to CURRENT_DB_VERSION. Steps up to version 9 are inline SQL, and several of them rebuild a
 * table by renaming it, creating the new shape, copying rows across and dropping the old copy.
 * Later steps hand the work to the DBUpdaterV classes. Every step first calls logVersionInfo,
 * which writes a debug log line.
 */
package com.ixmero.application.database.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.updater.DBUpdaterV11;
import com.ixmero.application.database.updater.DBUpdaterV12;
import com.ixmero.application.database.updater.DBUpdaterV13;
import com.ixmero.application.database.updater.DBUpdaterV14;
import com.ixmero.application.database.updater.DBUpdaterV15;
import com.ixmero.application.database.updater.DBUpdaterV17;
import com.ixmero.application.database.updater.DBUpdaterV18;
import com.ixmero.application.database.updater.DBUpdaterV19;
import com.ixmero.application.database.updater.DBUpdaterV20;
import com.ixmero.application.database.updater.DBUpdaterV21;
import com.ixmero.application.test.TestUtil;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.IxmeroPreference;

public class IxmeroDBScheme
{
	/**
	 * File name of the database, kept apart from the version numbers so that schema changes never
	 * need a new file.
	 */
	public static final String DB_NAME = "autoyogi.db";
	public static final int DB_VERSION_1 = 1;
	public static final int DB_VERSION_2 = 2;
	public static final int DB_VERSION_3 = 3;
	public static final int DB_VERSION_4 = 4;
	public static final int DB_VERSION_5 = 5;
	public static final int DB_VERSION_6 = 6;
	public static final int DB_VERSION_7 = 7;
	public static final int DB_VERSION_8 = 8;
	public static final int DB_VERSION_9 = 9;
	public static final int DB_VERSION_10 = 10;
	public static final int DB_VERSION_11 = 11;
	public static final int DB_VERSION_12 = 12;
    public static final int DB_VERSION_13 = 13;
	public static final int DB_VERSION_14 = 14;
	public static final int DB_VERSION_15 = 15;
	public static final int DB_VERSION_16 = 16;
	public static final int DB_VERSION_17 = 17;
	public static final int DB_VERSION_18 = 18;
	public static final int DB_VERSION_19 = 19;
	public static final int DB_VERSION_20 = 20;
    public static final int DB_VERSION_21 = 21;
    /**
     * Target schema version; adding a migration means adding a DB_VERSION constant, pointing this
     * at it and adding a matching step. No step ends at 10 or 16, so those two constants are never
     * reached on their own.
     */
    public static final int CURRENT_DB_VERSION = DB_VERSION_21;

	/**
	 * Stateless holder for the migration steps; nothing is shared between calls except the
	 * database passed in.
	 */
	public static final class SchemeUpdater
	{

		// ### VERSION 1 to 2 ###
		public static void updatToV2FromV1(SQLiteDatabase db)
		{
			// The task and day rebuilds below use rename, create, copy and drop, because this step
			// renames columns and adds NOT NULL defaults, which a plain ADD column statement here
			// cannot do.
			logVersionInfo(1, 2);

			db.execSQL("ALTER TABLE task RENAME TO sqlitemanager_temp_table_92291985836;");
			db.execSQL("CREATE TABLE task( _id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, unit TEXT, amount INTEGER, dailyTargetMinutes INTEGER DEFAULT 0, startDate INTEGER, endDate INTEGER, dailyUpdatedDate INTEGER, amountType INTEGER NOT NULL DEFAULT 0, startPoint INTEGER);");
			// Old columns map by position: range becomes amount, startTime becomes startDate,
			// endTime becomes endDate and updateDate becomes dailyUpdatedDate; dailyTargetMinutes
			// and amountType fall back to 0 and startPoint stays null.
			db.execSQL("INSERT INTO task( _id, title, unit, amount, startDate, endDate, dailyUpdatedDate ) SELECT _id, title, unit, range, startTime, endTime, updateDate FROM sqlitemanager_temp_table_92291985836;");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_92291985836;");

			// Week rows that already exist take the column default, so each gets targetTimeType 3.
			db.execSQL("ALTER TABLE week ADD targetTimeType INTEGER DEFAULT 3;");

			db.execSQL("ALTER TABLE day RENAME TO sqlitemanager_temp_table_96534599569;");
			db.execSQL("CREATE TABLE day( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, expectAmount INTEGER, doneAmount INTEGER, date INTEGER, dayOfWeek INTEGER, minutesOfStudy INTEGER NOT NULL DEFAULT 0);");
			// expect_amount, done_amount and dow move to camel-case names; minutesOfStudy is not
			// copied, so every migrated day starts at 0.
			db.execSQL("INSERT INTO day( _id, task_id, expectAmount, doneAmount, date, dayOfWeek ) SELECT _id, task_id, expect_amount, done_amount, date, dow FROM sqlitemanager_temp_table_96534599569;");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_96534599569;");
		}

		// ### VERSION 2 to 3 ###
		public static void updateToV3FromV2(SQLiteDatabase db)
		{
			logVersionInfo(2, 3);

			// Scratch copy of each task's dailyTargetMinutes, made before the task rebuild below
			// drops that column; the week updates further down read it, and it is dropped only
			// after them.
			db.execSQL("CREATE TABLE dailyTargetTimes ( task_id INTEGER, dailyTargetTime INTEGER )");
			db.execSQL("INSERT INTO dailyTargetTimes ( task_id, dailyTargetTime ) SELECT task._id, task.dailyTargetMinutes FROM task");
			db.execSQL("ALTER TABLE task RENAME TO sqlitemanager_temp_table_227802599021;");
			db.execSQL("CREATE TABLE task (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, unit TEXT, amount_type INTEGER DEFAULT 0, start_point INTEGER, amount INTEGER, start_date INTEGER, end_date INTEGER, last_updated_at INTEGER, _user_id INTEGER, id INTEGER, user_id INTEGER, image_name TEXT, created_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, updated_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, archived INTEGER DEFAULT 0);");
			// dailyUpdatedDate becomes last_updated_at; the new server and user columns stay null,
			// and created_at and updated_at take the current timestamp.
			db.execSQL("INSERT INTO task (_id, title, unit, amount_type, start_point, amount, start_date, end_date, last_updated_at) SELECT _id, title, unit, amountType, startPoint, amount, startDate, endDate, dailyUpdatedDate FROM sqlitemanager_temp_table_227802599021;");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_227802599021;");

			db.execSQL("ALTER TABLE week RENAME TO sqlitemanager_temp_table_230165201837;");
			db.execSQL("CREATE TABLE week (_id INTEGER PRIMARY KEY AUTOINCREMENT, _task_id INTEGER, sunday_time INTEGER, monday_time INTEGER, tuesday_time INTEGER, wednesday_time INTEGER, thursday_time INTEGER, friday_time INTEGER, saturday_time INTEGER, id INTEGER, task_id INTEGER, created_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, updated_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, archived INTEGER DEFAULT 0, target_time_type INTEGER DEFAULT 3);");
			// The old task_id lands in the local _task_id column, while the new task_id column
			// stays null; the abbreviated day columns map to full day names.
			db.execSQL("INSERT INTO week (_id, _task_id, sunday_time, monday_time, tuesday_time, wednesday_time, thursday_time, friday_time, saturday_time, target_time_type) SELECT _id, task_id, sun, mon, tues, wednes, thurs, fri, satur, targetTimeType FROM sqlitemanager_temp_table_230165201837;");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_230165201837;");

			db.execSQL("ALTER TABLE day RENAME TO sqlitemanager_temp_table_228353557276;");
			db.execSQL("CREATE TABLE day (_id INTEGER PRIMARY KEY AUTOINCREMENT, _task_id INTEGER NOT NULL, expect_amount INTEGER, done_amount INTEGER, date INTEGER, day_of_week INTEGER, done_time INTEGER NOT NULL DEFAULT 0, id INTEGER, task_id INTEGER, created_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, updated_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, archived INTEGER DEFAULT 0);");
			// minutesOfStudy becomes done_time, and task_id again moves into _task_id.
			db.execSQL("INSERT INTO day (_id, _task_id, expect_amount, done_amount, date, day_of_week, done_time) SELECT _id, task_id, expectAmount, doneAmount, date, dayOfWeek, minutesOfStudy FROM sqlitemanager_temp_table_228353557276;");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_228353557276;");

			// The user and log tables start empty; only the rebuilt tables keep data in this step.
			db.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, email TEXT NOT NULL UNIQUE, name TEXT, user_token TEXT, auth_token TEXT, image_name TEXT);");
			db.execSQL("CREATE TABLE stopwatch_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, _day_id INTEGER NOT NULL, id INTEGER, day_id INTEGER, started_at INTEGER, ended_at INTEGER, done_time INTEGER, status INTEGER DEFAULT 1, created_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
			db.execSQL("CREATE TABLE amount_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, _day_id INTEGER NOT NULL, id INTEGER, day_id INTEGER, before_done_amount INTEGER, after_done_amount INTEGER, created_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
			db.execSQL("CREATE TABLE time_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, _day_id INTEGER NOT NULL, id INTEGER, day_id INTEGER, before_done_time INTEGER, after_done_time INTEGER, created_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
			db.execSQL("CREATE TABLE comment (_id INTEGER PRIMARY KEY AUTOINCREMENT, _day_id INTEGER NOT NULL, id INTEGER, day_id INTEGER, body TEXT, image_name TEXT, score REAL, created_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, updated_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, archived INTEGER DEFAULT 0);");
			db.execSQL("CREATE TABLE post (_id INTEGER PRIMARY KEY AUTOINCREMENT, _user_id INTEGER NOT NULL, id INTEGER, user_id INTEGER, body TEXT, image_name TEXT, created_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, updated_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, archived INTEGER DEFAULT 0);");

			// In these seven updates, any day value of exactly 1 is replaced by the task's saved
			// daily target. For example, a week row for task 5 with monday_time 1 and a scratch
			// row (5, 30) ends with monday_time 30, while tuesday_time 0 is left alone. The EXISTS
			// guard stops rows whose task has no scratch entry from being set to NULL.
			db.execSQL("UPDATE week SET sunday_time=( SELECT dailyTargetTime FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id ) WHERE sunday_time=1 AND EXISTS ( SELECT * FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id );");
			db.execSQL("UPDATE week SET monday_time=( SELECT dailyTargetTime FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id ) WHERE monday_time=1 AND EXISTS ( SELECT * FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id );");
			db.execSQL("UPDATE week SET tuesday_time=( SELECT dailyTargetTime FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id ) WHERE tuesday_time=1 AND EXISTS ( SELECT * FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id );");
			db.execSQL("UPDATE week SET wednesday_time=( SELECT dailyTargetTime FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id ) WHERE wednesday_time=1 AND EXISTS ( SELECT * FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id );");
			db.execSQL("UPDATE week SET thursday_time=( SELECT dailyTargetTime FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id ) WHERE thursday_time=1 AND EXISTS ( SELECT * FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id );");
			db.execSQL("UPDATE week SET friday_time=( SELECT dailyTargetTime FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id ) WHERE friday_time=1 AND EXISTS ( SELECT * FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id );");
			db.execSQL("UPDATE week SET saturday_time=( SELECT dailyTargetTime FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id ) WHERE saturday_time=1 AND EXISTS ( SELECT * FROM dailyTargetTimes WHERE dailyTargetTimes.task_id=week._task_id );");

			// Safe to drop only now, after all seven day columns have read it.
			db.execSQL("DROP TABLE dailyTargetTimes;");
		}

		// ### VERSION 3 to 4 ###
		public static void updateToV4FromV3(SQLiteDatabase db)
		{
			logVersionInfo(3, 4);

			// stopwatch_log is rebuilt with a text type column in place of status, and no rows are
			// copied, so existing entries are discarded before the old table is dropped.
			db.execSQL("ALTER TABLE stopwatch_log RENAME TO sqlitemanager_temp_table_78370475010;");
			db.execSQL("CREATE TABLE stopwatch_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, _day_id INTEGER NOT NULL, id INTEGER, day_id INTEGER, started_at INTEGER, ended_at INTEGER, done_time INTEGER, type TEXT DEFAULT 'saved', created_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_78370475010;");

			// IF NOT EXISTS lets these statements pass when the 2-to-3 step already created the
			// tables, and creates them when it did not.
			db.execSQL("CREATE TABLE IF NOT EXISTS user (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, email TEXT NOT NULL UNIQUE, name TEXT, user_token TEXT, auth_token TEXT, image_name TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS comment (_id INTEGER PRIMARY KEY AUTOINCREMENT, _day_id INTEGER NOT NULL, id INTEGER, day_id INTEGER, body TEXT, image_name TEXT, score REAL, created_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, updated_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, archived INTEGER DEFAULT 0);");
			db.execSQL("CREATE TABLE IF NOT EXISTS post (_id INTEGER PRIMARY KEY AUTOINCREMENT, _user_id INTEGER NOT NULL, id INTEGER, user_id INTEGER, body TEXT, image_name TEXT, created_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, updated_at TIMESTAMP DEFAULT CURRENT_TIMESTAMP, archived INTEGER DEFAULT 0);");
		}

		// ### VERSION 4 to 5 ###
		public static void updateToV5FromV4(SQLiteDatabase db)
		{
			logVersionInfo(4, 5);

			// create new table category
			db.execSQL("CREATE TABLE category ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _user_id INTEGER, id INTEGER, user_id INTEGER, name TEXT, color INTEGER, created_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, updated_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, archived INTEGER DEFAULT 0 );");

			// add category field to task
			db.execSQL("ALTER TABLE task ADD _category_id INTEGER DEFAULT -1;");
			// Existing tasks get -1 in both category columns, and so does any later insert that
			// omits them.
			db.execSQL("ALTER TABLE task ADD category_id INTEGER DEFAULT -1;");

			// add notification field to task
			db.execSQL("ALTER TABLE task ADD notification_mode INTEGER DEFAULT 0;");
			// Existing tasks get mode 0 and time 0 from the column defaults.
			db.execSQL("ALTER TABLE task ADD notification_time_in_millis INTEGER DEFAULT 0;");
		}

		public static void updateToV6FromV5(SQLiteDatabase db)
		{
			logVersionInfo(5, 6);

			// change column of task table: 'notification_time_in_millis INTEGER' to 'notification_time TEXT'
			db.execSQL("ALTER TABLE task RENAME TO sqlitemanager_temp_table_347521533267;");
			// The notification time changes from an integer to text, so the table is rebuilt;
			// notification_time is left out of the copy, so every migrated task gets '00:00' and
			// the old millisecond value is lost.
			db.execSQL("CREATE TABLE task ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _user_id INTEGER, _category_id INTEGER, id INTEGER, user_id INTEGER, category_id INTEGER, title TEXT, unit TEXT, image_name TEXT, amount_type INTEGER DEFAULT 0, start_point INTEGER, amount INTEGER, start_date INTEGER, end_date INTEGER, last_updated_at INTEGER, notification_mode INTEGER DEFAULT 0, notification_time TEXT DEFAULT '00:00', created_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, updated_at TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP, archived INTEGER DEFAULT 0);");
			db.execSQL("INSERT INTO task ( _id, _user_id, _category_id, id, user_id, category_id, title, unit, image_name, amount_type, start_point, amount, start_date, end_date, last_updated_at, notification_mode, created_at, updated_at, archived ) SELECT _id, _user_id, _category_id, id, user_id, category_id, title, unit, image_name, amount_type, start_point, amount, start_date, end_date, last_updated_at, notification_mode, created_at, updated_at, archived FROM sqlitemanager_temp_table_347521533267;");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_347521533267;");
		}

		public static void updateToV7FromV6(SQLiteDatabase db)
		{
			logVersionInfo(6, 7);

			// add new field of repeat
			db.execSQL("ALTER TABLE task ADD repeat_count INTEGER;");
			// The new column has no default, so this sets 1 on existing rows, while later inserts
			// that omit it leave it null.
			db.execSQL("UPDATE task SET repeat_count=1;"); // set repeat_count to 1 for all tasks
		}

		public static void updateToV8FromV7(SQLiteDatabase db)
		{
			logVersionInfo(7, 8);

			// drop previous time_log table
			db.execSQL("DROP TABLE time_log;");

			// delete all paused entries from stopwatch_log
			db.execSQL("DELETE FROM stopwatch_log WHERE type='paused';");

			// change stopwatch_log table to time_history table
			db.execSQL("ALTER TABLE stopwatch_log RENAME TO sqlitemanager_temp_table_289477870240;");
			// Local day and timeline keys sit beside their server-side counterparts (day_id,
			// timeline_id), and timestamps are stored as INTEGER.
			db.execSQL("CREATE TABLE time_history ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _day_id INTEGER NOT NULL, _timeline_id INTEGER, id INTEGER, day_id INTEGER, timeline_id INTEGER, started_at INTEGER, ended_at INTEGER, done_time INTEGER, created_at INTEGER, updated_at INTEGER );");

			// insert in transaction
			db.beginTransaction();

			// Reads the renamed stopwatch_log after the paused rows were deleted; its type and
			// created_at values are not carried over.
			Cursor cursor = db.rawQuery("SELECT * FROM sqlitemanager_temp_table_289477870240", null);
			while(cursor.moveToNext())
			{
				ContentValues values = new ContentValues();
				values.put("_day_id", cursor.getLong(cursor.getColumnIndex("_day_id")));
				// No timeline rows exist yet, so both timeline keys are set to 0.
				values.put("_timeline_id", 0);
				values.put("id", cursor.getLong(cursor.getColumnIndex("id")));
				values.put("day_id", cursor.getLong(cursor.getColumnIndex("day_id")));
				values.put("timeline_id", 0);
				values.put("started_at", cursor.getLong(cursor.getColumnIndex("started_at")));
				values.put("ended_at", cursor.getLong(cursor.getColumnIndex("ended_at")));
				values.put("done_time", cursor.getInt(cursor.getColumnIndex("done_time")));
				// Both timestamps record the migration time rather than when the entry was first
				// saved, and the two calls may return slightly different values.
				values.put("created_at", DateUtil.getTimestamp());
				values.put("updated_at", DateUtil.getTimestamp());

				// add new time entry to time_history data
				db.insert("time_history", null, values);
			}
			// The cursor is closed before the transaction ends and before the source table is
			// dropped.
			cursor.close();

			// set successful status in transaction
			db.setTransactionSuccessful();
			// Marking the transaction successful first is what makes endTransaction commit the
			// inserts rather than roll them back.
			db.endTransaction();

			// end of data migration
			db.execSQL("DROP TABLE sqlitemanager_temp_table_289477870240;");

			// create new timeline table
			db.execSQL("CREATE TABLE timeline ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _user_id INTEGER, id INTEGER, user_id INTEGER, timestamp INTEGER, task_id INTEGER, archived INTEGER DEFAULT 0, created_at INTEGER, updated_at INTEGER );");

			// create new daily_total_result table
			db.execSQL("CREATE TABLE daily_total_result ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _user_id INTEGER, _timeline_id INTEGER, id INTEGER, user_id INTEGER, timeline_id INTEGER, achievement_rate INTEGER, done_time INTEGER, data INTEGER, archived INTEGER DEFAULT 0, created_at INTEGER, updated_at INTEGER );");

			// change post table to timeline post table
			db.execSQL("ALTER TABLE post RENAME TO sqlitemanager_temp_table_19569560765;");
			// post, comment and amount_log are rebuilt with timeline keys and INTEGER timestamps;
			// none of the three copies rows, so their contents are discarded.
			db.execSQL("CREATE TABLE post ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _user_id INTEGER NOT NULL, _timeline_id INTEGER, id INTEGER, user_id INTEGER, timeline_id INTEGER, body TEXT, image_name TEXT, created_at INTEGER, updated_at INTEGER, archived INTEGER DEFAULT 0 )");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_19569560765;");

			// change comment table to timeline comment table
			db.execSQL("ALTER TABLE comment RENAME TO sqlitemanager_temp_table_21663927419;");
			db.execSQL("CREATE TABLE comment ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _day_id INTEGER NOT NULL, _timeline_id INTEGER, id INTEGER, day_id INTEGER, timeline_id INTEGER, body TEXT, image_name TEXT, score REAL, created_at INTEGER, updated_at INTEGER, archived INTEGER DEFAULT 0 );");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_21663927419;");

			// change amount log table for change of timeline
			db.execSQL("ALTER TABLE amount_log RENAME TO sqlitemanager_temp_table_22879236223;");
			db.execSQL("CREATE TABLE amount_log ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _day_id INTEGER NOT NULL, _timeline_id INTEGER, id INTEGER, day_id INTEGER, timeline_id INTEGER, before_done_amount INTEGER, after_done_amount INTEGER, created_at INTEGER, updated_at INTEGER );");
			db.execSQL("DROP TABLE sqlitemanager_temp_table_22879236223;");
		}

		public static void updateToV9FromV8(SQLiteDatabase db)
		{
			logVersionInfo(8, 9);

			// drop timeline table
			db.execSQL("DROP TABLE timeline;");

			// make new timeline table
			db.execSQL("CREATE TABLE timeline ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _user_id INTEGER, id INTEGER, user_id INTEGER, timestamp INTEGER, task_id INTEGER, archived INTEGER DEFAULT 0, created_at INTEGER, updated_at INTEGER );");

			// Phrase fills the {today_int_date} placeholder with today's integer date, which
			// depends on the daily finish time preference, so every day row dated after today is
			// archived.
			String query = "UPDATE day SET archived=1 WHERE date>{today_int_date};";
			query = Phrase.from(query)
					.put("today_int_date", DateUtil.getIntTodayDate(IxmeroPreference.getInstance().getDailyFinishTime()))
					.format().toString();
			db.execSQL(query);
		}

		/**
		 * Goes straight from 9 to 11; no step produces version 10.
		 */
		public static void updateToV11FromV9(SQLiteDatabase db)
		{
			logVersionInfo(9, 11);

			// The DBUpdaterV classes hold their own SQL; each wrapper here only adds the log line.
			DBUpdaterV11.update(db);
		}

		public static void updateToV12FromV11(SQLiteDatabase db)
		{
			logVersionInfo(11, 12);

			DBUpdaterV12.update(db);
		}

		public static void updateToV13FromV12(SQLiteDatabase db)
		{
			logVersionInfo(12, 13);

			DBUpdaterV13.update(db);
		}

		/**
		 * The only step that needs a Context, which it passes through to its updater.
		 */
		public static void updateToV14FromV13(SQLiteDatabase db, Context context)
		{
			logVersionInfo(13, 14);

			DBUpdaterV14.update(db, context);
		}

		public static void updateToV15FromV14(SQLiteDatabase db)
		{
			logVersionInfo(14, 15);

			DBUpdaterV15.update(db);
		}

		/**
		 * Goes straight from 15 to 17; no step produces version 16.
		 */
		public static void updateToV17FromV15(SQLiteDatabase db)
		{
			logVersionInfo(15, 17);

			DBUpdaterV17.update(db);
		}

		public static void updateToV18FromV17(SQLiteDatabase db)
		{
			logVersionInfo(17, 18);

			DBUpdaterV18.update(db);
		}

		public static void updateToV19FromV18(SQLiteDatabase db)
		{
			logVersionInfo(18, 19);

			DBUpdaterV19.update(db);
		}

		public static void updateToV20FromV19(SQLiteDatabase db)
		{
			logVersionInfo(19, 20);

			DBUpdaterV20.update(db);
		}

		public static void updateToV21FromV20(SQLiteDatabase db)
		{
			logVersionInfo(20, 21);

			// Last step, ending at CURRENT_DB_VERSION; a new version needs a new method after this
			// one.
			DBUpdaterV21.update(db);
		}

		/**
		 * log database version infomation
		 * @param oldVersion
		 * @param newVersion
		 */
		private static void logVersionInfo(int oldVersion, int newVersion)
		{
			// Logs only when TestUtil reports debug mode, so release builds print nothing.
			if(TestUtil.isDebugMode())
			{
				// Phrase fills both placeholders, for example old 4 and new 5 give "Database is
				// updated from 4 to 5".
				Log.d("SchemeUpdater",
						Phrase
						.from("Database is updated from {old_version} to {new_version}")
						.put("old_version", oldVersion)
						.put("new_version", newVersion).format().toString());
			}
		}
	}
}
