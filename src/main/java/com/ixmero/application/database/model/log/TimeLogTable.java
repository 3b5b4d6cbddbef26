/*
 * Maps TimeLog objects to rows of the time_log SQLite table and back. Instance methods come from
 * from(context) and go through the ContentResolver at CONTENT_URI or its id-suffixed form. The
 * static methods run SQL directly on a SQLiteDatabase, using the same arguments a provider request
 * carries. Reads pass PROJECTION and decode each row with parseFrom by column position, so the two
 * must stay in step. insert and update stamp the object's own created and updated times before its
 * values are written.
 */
package com.ixmero.application.database.model.log;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.log.TimeLog;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

public class TimeLogTable implements BaseColumns {
    public static final String TABLE_NAME = "time_log";

    public static final String _ID = "_id";
    public static final String DAY_ID = "day_id";
    public static final String SERVER_ID = "server_id";
    public static final String SERVER_DAY_ID = "server_day_id";
    public static final String BEFORE_SECOND = "before_second";
    public static final String AFTER_SECOND = "after_second";
    public static final String TIMESTAMP = "timestamp";
    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String ARCHIVED = "archived";
    public static final String DONE_SECOND = "done_second";

    /**
     * Uri for the whole table; a single row is addressed by appending its id through
     * UriBuilder.buildUriWithId.
     */
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().
            appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex.proto" +
            ".provider/" + TABLE_NAME;

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.draradex" +
            ".proto.provider/" + TABLE_NAME;

    // uris
    public static final int CODE_TIME_LOG = 0x11001;
    public static final int CODE_TIME_LOG_ID = 0x11002;

    /**
     * parseFrom reads columns by index in this order: 0 is _id, 1 is day_id, and so on up to 10
     * for updated_at, with archived last at 11. Reordering this array changes what each setter
     * receives.
     */
    private static final String[] PROJECTION = {
            _ID,
            DAY_ID,
            SERVER_ID,
            SERVER_DAY_ID,
            BEFORE_SECOND,
            AFTER_SECOND,
            DONE_SECOND,
            TIMESTAMP,
            DIRTY_FLAG,
            CREATED_AT,
            UPDATED_AT,
            ARCHIVED
    };
    /**
     * Used only to reach the ContentResolver for the instance methods.
     */
    private Context context;

    /**
     * Private, so instances come only from from(context).
     */
    private TimeLogTable(Context context) {
        this.context = context;
    }

    /**
     * Phrase fills each {placeholder} with the matching column constant, so a renamed constant
     * renames the column in the schema too. day_id must be present on every row. dirty_flag
     * defaults to 1 and archived to 0 when an insert leaves them out, as the static insert may.
     */
    public void createTable(SQLiteDatabase db) {
        String SQL_CREATE = "CREATE TABLE {table_name} ( " +
                "{id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "{day_id} INTEGER NOT NULL, " +
                "{server_id} INTEGER, " +
                "{server_day_id} INTEGER, " +
                "{before_second} INTEGER, " +
                "{after_second} INTEGER, " +
                "{done_second} INTEGER, " +
                "{timestamp} INTEGER, " +
                "{dirty_flag} INTEGER DEFAULT 1, " +
                "{created_at} INTEGER, " +
                "{updated_at} INTEGER, " +
                "{archived} INTEGER DEFAULT 0 " +
                ");";

        String QUERY = Phrase.from(SQL_CREATE).
                put("table_name", TABLE_NAME).
                put("id", _ID).
                put("day_id", DAY_ID).
                put("server_id", SERVER_ID).
                put("server_day_id", SERVER_DAY_ID).
                put("before_second", BEFORE_SECOND).
                put("after_second", AFTER_SECOND).
                put("done_second", DONE_SECOND).
                put("timestamp", TIMESTAMP).
                put("dirty_flag", DIRTY_FLAG).
                put("created_at", CREATED_AT).
                put("updated_at", UPDATED_AT).
                put("archived", ARCHIVED).
                format().
                toString();

        db.execSQL(QUERY);
    }

    /**
     * Sets created and updated times on the passed object itself, then copies its fields into the
     * values. archived is always written as 0 here, whatever the object holds. Returns the uri the
     * resolver gives back for the new row.
     */
    public Uri insert(TimeLog timeLog) {
        timeLog.setCreatedAt(DateUtil.getTimestamp());
        timeLog.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues contentValues = new ContentValues();
        contentValues.put(DAY_ID, timeLog.getDayId());
        contentValues.put(SERVER_ID, timeLog.getServerId());
        contentValues.put(SERVER_DAY_ID, timeLog.getServerDayId());
        contentValues.put(BEFORE_SECOND, timeLog.getBeforeSecond());
        contentValues.put(AFTER_SECOND, timeLog.getAfterSecond());
        contentValues.put(DONE_SECOND, timeLog.getDoneSecond());
        contentValues.put(TIMESTAMP, timeLog.getTimestamp());
        contentValues.put(DIRTY_FLAG, timeLog.getDirtyFlag());
        contentValues.put(CREATED_AT, timeLog.getCreatedAt());
        contentValues.put(UPDATED_AT, timeLog.getUpdatedAt());
        contentValues.put(ARCHIVED, 0);
        return context.getContentResolver().insert(CONTENT_URI, contentValues);
    }

    /**
     * Queries the single-row uri for this id. Returns null when the cursor is null or empty,
     * otherwise the first row decoded by parseFrom; the cursor is closed in both cases.
     */
    public TimeLog find(long id) {
        Cursor cursor = context.getContentResolver().query(UriBuilder.buildUriWithId(CONTENT_URI, id),
                PROJECTION ,null, null, null);
        TimeLog timeLog = null;
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                if(cursor.moveToFirst()) {
                    timeLog = parseFrom(cursor);
                }
            }
            cursor.close();
        }
        return timeLog;
    }

    /**
     * Collects every row whose day_id equals dayId, ordered by _id ascending. The result is an
     * empty list, not null, when nothing matches or the cursor is null.
     */
    public List<TimeLog> findTimeLogListOfDay(long dayId) {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION,
                DAY_ID + "=?", new String[]{String.valueOf(dayId)},
                TimeLogTable._ID + " ASC");
        ArrayList<TimeLog> items = new ArrayList<>();
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                // The cursor starts before the first row, so moveToNext visits each row exactly
                // once.
                while(cursor.moveToNext()) {
                    items.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return items;
    }

    /**
     * Same loop as findTimeLogListOfDay but with no filter and no sort order, so rows come in
     * whatever order the query returns.
     */
    public List<TimeLog> findAll() {
        ArrayList<TimeLog> timeLogs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, null, null, null);
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    timeLogs.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return timeLogs;
    }


    /**
     * Reads by position, not by name, so the cursor must carry PROJECTION's column order; columns
     * 0 through 10 are copied into the object.
     */
    public static TimeLog parseFrom(Cursor cursor) {
        TimeLog timeLog = new TimeLog();
        timeLog.setId(cursor.getLong(0));
        timeLog.setDayId(cursor.getLong(1));
        timeLog.setServerId(cursor.getLong(2));
        timeLog.setServerDayId(cursor.getLong(3));
        timeLog.setBeforeSecond(cursor.getLong(4));
        timeLog.setAfterSecond(cursor.getLong(5));
        timeLog.setDoneSecond(cursor.getLong(6));
        timeLog.setTimestamp(cursor.getLong(7));
        timeLog.setDirtyFlag(cursor.getInt(8));
        timeLog.setCreatedAt(cursor.getLong(9));
        timeLog.setUpdatedAt(cursor.getLong(10));
        return timeLog;
    }

    /**
     * Refreshes updatedAt on the object, then rewrites every column except created_at and
     * archived. The row is chosen by the object's id in the uri, with no extra filter. Returns the
     * number of rows the resolver reports as changed.
     */
    public int update(TimeLog timeLog) {
        timeLog.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues contentValues = new ContentValues();
        contentValues.put(DAY_ID, timeLog.getDayId());
        contentValues.put(SERVER_ID, timeLog.getServerId());
        contentValues.put(SERVER_DAY_ID, timeLog.getServerDayId());
        contentValues.put(BEFORE_SECOND, timeLog.getBeforeSecond());
        contentValues.put(AFTER_SECOND, timeLog.getAfterSecond());
        contentValues.put(DONE_SECOND, timeLog.getDoneSecond());
        contentValues.put(TIMESTAMP, timeLog.getTimestamp());
        contentValues.put(DIRTY_FLAG, timeLog.getDirtyFlag());
        contentValues.put(UPDATED_AT, timeLog.getUpdatedAt());
        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI, timeLog.getId()),
                            contentValues, null, null);
    }

    /**
     * Each call builds a new wrapper around the given context.
     */
    public static TimeLogTable from(Context context) {
        return new TimeLogTable(context);
    }

    /**
     * Inserts the values exactly as given, with no timestamps added. SQLiteDatabase.insert returns
     * -1 on failure, and that id is still passed to buildUriWithId.
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        long id = db.insert(TABLE_NAME, null, values);
        return UriBuilder.buildUriWithId(CONTENT_URI, id);
    }

    /**
     * Runs the caller's projection, selection and sort order against the whole table.
     */
    public static Cursor getTimeLogs(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Limits a query to the row whose id ends the uri. With a caller selection, the id test is
     * ANDed on and the id appended as the last argument. For example, day_id=? with args {"5"} on
     * .../time_log/7 becomes day_id=? AND _id=? with args {"5", "7"}. Without a selection, only
     * the id test is used.
     */
    public static Cursor getTimeLog(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        if(selection != null)  {
            long id = ContentUris.parseId(uri);
            selection += " AND " + _ID + "=?";
            // A selection without arguments still needs an array to copy from, so null becomes
            // empty and the id lands at index 0.
            if(selectionArgs == null) {
                selectionArgs = new String[0];
            }
            String[] newSelectionArgs = new String[selectionArgs.length + 1];
            System.arraycopy(selectionArgs, 0, newSelectionArgs, 0, selectionArgs.length);
            newSelectionArgs[newSelectionArgs.length - 1] = String.valueOf(id);
            cursor = db.query(TABLE_NAME, projection, selection, newSelectionArgs, null, null, sortOrder);

        } else {
            long id = ContentUris.parseId(uri);
            cursor = db.query(TABLE_NAME, projection, _ID + "=?", new String[]{String.valueOf(id)}, null, null, sortOrder);
        }
        return cursor;
    }

    /**
     * Changes only the row whose id is parsed from the uri; that id is the sole filter passed to
     * SQLite.
     */
    public static int updateTimeLog(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        String filter = _ID + "=?";
        return db.update(TABLE_NAME, values, filter, new String[]{String.valueOf(id)});
    }
}
