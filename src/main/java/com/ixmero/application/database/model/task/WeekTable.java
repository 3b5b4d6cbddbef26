/*
 * Maps the SQLite "week" table, which stores per-weekday minute counts for a task, and gives two
 * ways to reach it. Instance methods, obtained through from(Context), build ContentValues or
 * selections and go through the ContentResolver at CONTENT_URI, turning result cursors into Week
 * objects with parseFrom. Static methods take a SQLiteDatabase directly and run the matching
 * insert, query and update calls. Deletion is soft: rows get archived = 1, and the lookups by id
 * or server id still return archived rows, unlike the task lookups.
 */
package com.ixmero.application.database.model.task;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.task.Week;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

public class WeekTable implements BaseColumns {

	public static final String TABLE_NAME = "week";
	public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI
			.buildUpon().appendPath(TABLE_NAME).build();
	public static final int CODE_WEEK = 12289;
	public static final int CODE_WEEK_ID = 12290;

	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex.proto.provider/week";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.draradex.proto.provider/week";

	public static final String _ID = "_id";
	public static final String TASK_ID = "task_id";
	public static final String SERVER_ID = "server_id";
	public static final String SERVER_TASK_ID = "server_task_id";

	public static final String SUNDAY_MINUTE = "sun_minute";
	public static final String MONDAY_MINUTE = "mon_minute";
	public static final String TUESDAY_MINUTE = "tue_minute";
	public static final String WEDNESDAY_MINUTE = "wed_minute";
	public static final String THURSDAY_MINUTE = "thu_minute";
	public static final String FRIDAY_MINUTE = "fri_minute";
	public static final String SATURDAY_MINUTE = "sat_minute";
	public static final String DIRTY_FLAG = "dirty_flag";

	public static final String CREATED_AT = "created_at";
	public static final String UPDATED_AT = "updated_at";
	public static final String ARCHIVED = "archived";

	/**
	 * The column order is fixed: parseFrom reads by position, so every cursor it reads must come
	 * from this projection or one in the same order.
	 */
	private final static String[] PROJECTION = { WeekTable._ID, WeekTable.TASK_ID,
			WeekTable.SERVER_ID, WeekTable.SERVER_TASK_ID, WeekTable.SUNDAY_MINUTE,
			WeekTable.MONDAY_MINUTE, WeekTable.TUESDAY_MINUTE, WeekTable.WEDNESDAY_MINUTE,
			WeekTable.THURSDAY_MINUTE, WeekTable.FRIDAY_MINUTE, WeekTable.SATURDAY_MINUTE, WeekTable.DIRTY_FLAG, WeekTable.CREATED_AT,
			WeekTable.UPDATED_AT, WeekTable.ARCHIVED };

	/**
	 * Used only to reach the ContentResolver; no method opens the database itself.
	 */
	private Context context;

	private WeekTable(Context context) {
		this.context = context;
	}

	/**
	 * Phrase swaps each {key} in the template for the column constant, so a renamed constant
	 * changes the schema too. A new column needs both a placeholder and a put, because Phrase
	 * fails when a placeholder has no value. New rows start with dirty_flag = 1 and archived = 0
	 * unless the insert sets them.
	 */
	public void createTable(SQLiteDatabase db) {
		String weekTable = "CREATE TABLE {table_name} ( " +
				"{id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"{task_id} INTEGER, " +
				"{server_id} INTEGER, " +
				"{server_task_id} INTEGER, " +
				"{sun_minute} INTEGER, " +
				"{mon_minute} INTEGER, " +
				"{tue_minute} INTEGER, " +
				"{wed_minute} INTEGER, " +
				"{thu_minute} INTEGER, " +
				"{fri_minute} INTEGER, " +
				"{sat_minute} INTEGER, " +
				"{dirty_flag} INTEGER DEFAULT 1, " +
				"{created_at} INTEGER, " +
				"{updated_at} INTEGER, " +
				"{archived} INTEGER DEFAULT 0 );";

		String query = Phrase.from(weekTable)
				.put("table_name", TABLE_NAME)
				.put("id", _ID)
				.put("task_id", TASK_ID)
				.put("server_id", SERVER_ID)
				.put("server_task_id", SERVER_TASK_ID)
				.put("sun_minute", SUNDAY_MINUTE)
				.put("mon_minute", MONDAY_MINUTE)
				.put("tue_minute", TUESDAY_MINUTE)
				.put("wed_minute", WEDNESDAY_MINUTE)
				.put("thu_minute", THURSDAY_MINUTE)
				.put("fri_minute", FRIDAY_MINUTE)
				.put("sat_minute", SATURDAY_MINUTE)
				.put("dirty_flag", DIRTY_FLAG)
				.put("created_at", CREATED_AT)
				.put("updated_at", UPDATED_AT)
				.put("archived", ARCHIVED)
				.format().toString();

		db.execSQL(query);
	}

	/**
	 * Stamps created_at and updated_at on the passed Week before copying it, so the caller's
	 * object is changed too. archived is always written as 0, whatever the Week holds, and the row
	 * id is left to AUTOINCREMENT. Returns the resolver's Uri for the new row.
	 */
	public Uri insert(Week week) {

		week.setCreatedAt(DateUtil.getTimestamp());
		week.setUpdatedAt(DateUtil.getTimestamp());

		ContentValues values = new ContentValues();
		values.put(TASK_ID, week.getTaskId());
		values.put(SERVER_ID, week.getServerId());
		values.put(SERVER_TASK_ID, week.getServerTaskId());
		values.put(SUNDAY_MINUTE, week.getSunMinute());
		values.put(MONDAY_MINUTE, week.getMonMinute());
		values.put(TUESDAY_MINUTE, week.getTueMinute());
		values.put(WEDNESDAY_MINUTE, week.getWedMinute());
		values.put(THURSDAY_MINUTE, week.getThuMinute());
		values.put(FRIDAY_MINUTE, week.getFriMinute());
		values.put(SATURDAY_MINUTE, week.getSatMinute());
		values.put(DIRTY_FLAG, week.getDirtyFlag());
		values.put(CREATED_AT, week.getCreatedAt());
		values.put(UPDATED_AT, week.getUpdatedAt());
		values.put(ARCHIVED, 0);

		return context.getContentResolver().insert(CONTENT_URI, values);
	}

	/**
	 * Queries the id-suffixed Uri, for example .../week/7, and parses only the first row. Returns
	 * null when the cursor is null or empty, and closes the cursor once it is non-null.
	 */
	public Week find(long weekId) {

		Week week = null;

		Cursor cursor = context.getContentResolver().query(
				UriBuilder.buildUriWithId(CONTENT_URI, weekId), PROJECTION,
				null, null, null);

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					week = parseFrom(cursor);
				}
			}
			cursor.close();
		}

		return week;
	}

	/**
	 * Reads by position, not by column name. Index 11 is dirty_flag and 14 is archived, so the
	 * cursor's columns must follow PROJECTION. The cursor must already sit on a row; this method
	 * never moves it.
	 */
	public static Week parseFrom(Cursor cursor) {

		Week week = new Week();
		week.setId(cursor.getLong(0));
		week.setTaskId(cursor.getLong(1));
		week.setServerId(cursor.getLong(2));
		week.setServerTaskId(cursor.getLong(3));
		week.setSunMinute(cursor.getInt(4));
		week.setMonMinute(cursor.getInt(5));
		week.setTueMinute(cursor.getInt(6));
		week.setWedMinute(cursor.getInt(7));
		week.setThuMinute(cursor.getInt(8));
		week.setFriMinute(cursor.getInt(9));
		week.setSatMinute(cursor.getInt(10));
		week.setDirtyFlag(cursor.getInt(11));
		week.setCreatedAt(cursor.getLong(12));
		week.setUpdatedAt(cursor.getLong(13));
		week.setArchived(cursor.getInt(14));

		return week;
	}

	/**
	 * Selects only rows of the task with archived = 0. The returned cursor is not closed here, so
	 * the caller must close it.
	 */
	@Deprecated
	public Cursor getWeekByTaskId(long taskId) {

		return context.getContentResolver().query(CONTENT_URI,
				WeekTable.PROJECTION, TASK_ID + "=? AND " + ARCHIVED + "=?",
				new String[] { String.valueOf(taskId), String.valueOf(0) },
				null);
	}

	/**
	 * Uses the same filter as getWeekByTaskId, but keeps only the first matching row and closes
	 * the cursor. It returns null when the task has no unarchived week.
	 */
	public Week findWeekOfTask(long taskId) {

		Week week = null;

		Cursor cursor = context.getContentResolver().query(CONTENT_URI,
				WeekTable.PROJECTION, TASK_ID + "=? AND " + ARCHIVED + "=?",
				new String[] { String.valueOf(taskId), String.valueOf(0) },
				null);

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					week = parseFrom(cursor);
				}
			}
			cursor.close();
		}

		return week;
	}

	/**
	 * No selection is applied, so archived rows are included. A fresh cursor sits before its first
	 * row, so moveToNext visits every row starting with the first. No rows, or a null cursor,
	 * gives an empty list rather than null.
	 */
	public List<Week> findAll() {
		List<Week> weeks = new ArrayList<Week>();

		Cursor cursor = context.getContentResolver().query(CONTENT_URI,
				PROJECTION, null, null, null);

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					Week week = parseFrom(cursor);
					weeks.add(week);
				}
			}
			cursor.close();
		}

		return weeks;
	}

	/**
	 * Matches on server_id alone, so an archived row can be returned. When several rows match, the
	 * first one is used.
	 */
	public Week findWeekByServerId(long serverWeekId) {
		Week week = null;

		Cursor cursor = context.getContentResolver().query(CONTENT_URI,
				WeekTable.PROJECTION, SERVER_ID + "=?",
				new String[] { String.valueOf(serverWeekId) }, null);

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					week = parseFrom(cursor);
				}
			}
			cursor.close();
		}

		return week;
	}

	/**
	 * Refreshes updated_at on the Week, then writes every column except created_at, which keeps
	 * its stored value. archived comes from the Week's own state. Returns the number of rows the
	 * resolver changed, 0 if the id matched nothing.
	 */
	public int update(Week week) {

		week.setUpdatedAt(DateUtil.getTimestamp());



		ContentValues values = new ContentValues();
		values.put(WeekTable.TASK_ID, week.getTaskId());
		values.put(WeekTable.SERVER_ID, week.getServerId());
		values.put(WeekTable.SERVER_TASK_ID, week.getServerTaskId());
		values.put(WeekTable.SUNDAY_MINUTE, week.getSunMinute());
		values.put(WeekTable.MONDAY_MINUTE, week.getMonMinute());
		values.put(WeekTable.TUESDAY_MINUTE, week.getTueMinute());
		values.put(WeekTable.WEDNESDAY_MINUTE, week.getWedMinute());
		values.put(WeekTable.THURSDAY_MINUTE, week.getThuMinute());
		values.put(WeekTable.FRIDAY_MINUTE, week.getFriMinute());
		values.put(WeekTable.SATURDAY_MINUTE, week.getSatMinute());
		values.put(DIRTY_FLAG, week.getDirtyFlag());
		values.put(UPDATED_AT, week.getUpdatedAt());
		values.put(ARCHIVED, week.isArchivedByInt());

		return context.getContentResolver().update(
				UriBuilder.buildUriWithId(CONTENT_URI, week.getId()), values,
				null, null);
	}

	// Soft delete: the row is only marked as archived.
	public int delete(Week week) {
		// Only archived, updated_at and dirty_flag change; the other columns keep their values.
		week.setUpdatedAt(DateUtil.getTimestamp());

		ContentValues values = new ContentValues();
		values.put(WeekTable.ARCHIVED, 1);
		values.put(WeekTable.UPDATED_AT, week.getUpdatedAt());
		values.put(WeekTable.DIRTY_FLAG, 1);

		return context.getContentResolver().update(
				UriBuilder.buildUriWithId(CONTENT_URI, week.getId()), values,
				null, null);
	}

	/**
	 * Archives every row of the task in one update, including ones already archived, and sets
	 * updated_at to now. dirty_flag is not written here, and the changed-row count is discarded.
	 */
	public void deleteWeekByTaskId(long taskId) {

		ContentValues values = new ContentValues();
		values.put(ARCHIVED, 1);
		values.put(UPDATED_AT, DateUtil.getTimestamp());

		context.getContentResolver().update(
				CONTENT_URI, values, TASK_ID + "=?", new String[] { String.valueOf(taskId) });

    }

	/**
	 * The constructor is private, so this is the only way to get an instance bound to a Context.
	 */
	public static WeekTable from(Context context) {
		return new WeekTable(context);
	}


	/**
	 * SQLiteDatabase.insert returns -1 when the row cannot be inserted, and that id then ends the
	 * returned Uri.
	 */
	public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
		long id = db.insert(TABLE_NAME, null, values);
		return UriBuilder.buildUriWithId(CONTENT_URI, id);
	}

	/**
	 * Passes the caller's projection, selection and sort straight to the table, with no grouping
	 * or having.
	 */
	public static Cursor getWeeks(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		Cursor cursor;

		cursor = db.query(TABLE_NAME, projection, selection, selectionArgs,
				null, null, sortOrder);

		return cursor;

	}

	/**
	 * The row id always comes from the Uri's last path segment, which ContentUris.parseId reads as
	 * a number and rejects when it is not one. With a selection, the id is added to it. For
	 * example, "archived=?" with ["0"] and .../week/5 becomes "archived=? AND _id=?" with ["0",
	 * "5"].
	 */
	public static Cursor getWeek(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor;

		if(selection != null) {
			long id = ContentUris.parseId(uri);

			// Restrict the given selection to the row id from the uri.
			selection = selection + " AND " + _ID + "=?";

			// A selection without arguments is taken as zero arguments, so the new array holds
			// only the id.
			int argCount = selectionArgs == null ? 0 : selectionArgs.length;
			String[] newSelectionArgs = new String[argCount + 1];
			if (argCount > 0) {
				System.arraycopy(selectionArgs, 0, newSelectionArgs, 0, argCount);
			}

			newSelectionArgs[newSelectionArgs.length - 1] = String.valueOf(id);

			cursor = db.query(TABLE_NAME, projection, selection, newSelectionArgs, null, null, sortOrder);
		} else {

			long id = ContentUris.parseId(uri);
			selection = _ID + "=?";
			selectionArgs = new String[] { String.valueOf(id) };

			cursor = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
		}

		return cursor;
	}

	/**
	 * The caller's selection and arguments are replaced, so only the row whose id ends the Uri can
	 * change, whatever filter was passed.
	 */
	public static int update(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		long id = ContentUris.parseId(uri);

		selection = _ID + "=?";
		selectionArgs = new String[] { String.valueOf(id) };


		int count = db.update(TABLE_NAME, values, selection, selectionArgs);

		return count;


	}

	/**
	 * Applies the caller's selection as given, so task matching depends entirely on the selection
	 * passed in. A null selection makes SQLite update every row in the table.
	 */
	public static int updateByTaskId(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		int count = db.update(TABLE_NAME, values, selection, selectionArgs);

		return count;
	}
}
