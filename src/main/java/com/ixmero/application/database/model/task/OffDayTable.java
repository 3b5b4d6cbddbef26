/*
 * Stores per-task off days in the off_day table through the same two layers. Instance methods
 * build ContentValues and call the ContentResolver at CONTENT_URI, while static methods run the
 * SQL on an SQLiteDatabase and take the row id from a uri's last segment where a single row is
 * meant. insert, bulkInsert, update and delete stamp timestamps from DateUtil before writing, and
 * delete only sets archived to 1. find asks for archived 0 together with the id, whereas
 * findOffDayByTaskId and findAll also return archived rows. parseFrom depends on PROJECTION's
 * column order.
 */
package com.ixmero.application.database.model.task;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.BaseColumns;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.task.OffDay;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 특정 날짜를 쉬는 날로 설정에서 제외하는 테이블
 *
 */
public class OffDayTable implements BaseColumns {
    public static final String TABLE_NAME = "off_day";

    // MIME types
    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.draradex.proto.provider/" + TABLE_NAME;

    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
            "/com.draradex.proto.provider/" + TABLE_NAME;

    // Content Uri
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().
            appendPath(TABLE_NAME).build();

    // fields
    public static final String _ID = BaseColumns._ID;
    public static final String TASK_ID = "task_id";
    public static final String SERVER_ID = "server_id";
    public static final String SERVER_TASK_ID = "server_task_id";
    public static final String DATE = "date";
    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String ARCHIVED = "archived";

    public static final int CODE_OFF_DAY = 73729;
    public static final int CODE_OFF_DAY_ID = 73730;

    /**
     * The order sets the indexes parseFrom reads, from _ID at 0 through ARCHIVED at 8; any change
     * here must be matched in parseFrom.
     */
    private static final String[] PROJECTION = {
            _ID,
            TASK_ID,
            SERVER_ID,
            SERVER_TASK_ID,
            DATE,
            DIRTY_FLAG,
            CREATED_AT,
            UPDATED_AT,
            ARCHIVED
    };

    private Context context;

    /**
     * from(context) wraps this constructor. The context is used only for its ContentResolver.
     */
    public OffDayTable(Context context) {
        this.context = context;
    }

    /**
     * create table off_day
     *
     * @param db
     *            database
     */
    public void createTable(SQLiteDatabase db) {
        // Phrase fills each {placeholder} with its column constant. task_id is the only NOT NULL
        // column besides the key, dirty_flag defaults to 1 and archived to 0, and date is an
        // INTEGER column.
        String query = Phrase.from("CREATE TABLE {table_name} ( " +
                "{id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "{task_id} INTEGER NOT NULL, " +
                "{server_id} INTEGER, " +
                "{server_task_id} INTEGER, " +
                "{date} INTEGER, " +
                "{dirty_flag} INTEGER DEFAULT 1, " +
                "{created_at} INTEGER, " +
                "{updated_at} INTEGER, " +
                "{archived} INTEGER DEFAULT 0);")
                .put("table_name", TABLE_NAME)
                .put("id", _ID)
                .put("task_id", TASK_ID)
                .put("server_id", SERVER_ID)
                .put("server_task_id", SERVER_TASK_ID)
                .put("date", DATE)
                .put("dirty_flag", DIRTY_FLAG)
                .put("created_at", CREATED_AT)
                .put("updated_at", UPDATED_AT)
                .put("archived", ARCHIVED)
                .format()
                .toString();
        db.execSQL(query);
    }

    public Uri insert(OffDay offDay) {
        // Stamps both timestamps on the caller's object first, from two separate DateUtil calls,
        // then copies them into the row.
        offDay.setCreatedAt(DateUtil.getTimestamp());
        offDay.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = new ContentValues();
        values.put(TASK_ID, offDay.getTaskId());
        values.put(SERVER_ID, offDay.getServerId());
        values.put(SERVER_TASK_ID, offDay.getServerTaskId());
        // The date is stored in the integer form from getIntDate and read back through
        // setDate(int) in parseFrom.
        values.put(DATE, offDay.getIntDate());
        values.put(DIRTY_FLAG, offDay.getDirtyFlag());
        values.put(CREATED_AT, offDay.getCreatedAt());
        values.put(UPDATED_AT, offDay.getUpdatedAt());
        // archived is set to 0 explicitly, whatever the object holds.
        values.put(ARCHIVED, 0);

        return context.getContentResolver().insert(CONTENT_URI, values);
    }

    public int bulkInsert(List<OffDay> offDays) {
        // Builds one ContentValues per list entry, in list order; an empty list yields an empty
        // array.
        ContentValues[] valuesArray = new ContentValues[offDays.size()];
        for (int i = 0; i < offDays.size(); i++) {
            OffDay offDay = offDays.get(i);
            offDay.setCreatedAt(DateUtil.getTimestamp());
            offDay.setUpdatedAt(DateUtil.getTimestamp());

            // archived is not put here, so each row takes the column default of 0. Each object
            // gets its own timestamps, stamped as the loop reaches it.
            ContentValues values = new ContentValues();
            values.put(TASK_ID, offDay.getTaskId());
            values.put(SERVER_ID, offDay.getServerId());
            values.put(SERVER_TASK_ID, offDay.getServerTaskId());
            values.put(DATE, offDay.getIntDate());
            values.put(DIRTY_FLAG, offDay.getDirtyFlag());
            values.put(CREATED_AT, offDay.getCreatedAt());
            values.put(UPDATED_AT, offDay.getUpdatedAt());

            valuesArray[i] = values;
        }

        // Returns the count that the resolver reports for the batch.
        return context.getContentResolver().bulkInsert(CONTENT_URI, valuesArray);
    }

    public OffDay find(long id) {
        OffDay item = null;
        String[] projection = PROJECTION;
        // The archived filter goes out together with the id uri, so both must match; an archived
        // off day yields null.
        String selection = ARCHIVED + "=?";
        String[] selectionArgs = new String[] { String.valueOf(0) };
        String sortOrder = null;
        Cursor cursor = context.getContentResolver().query(UriBuilder.buildUriWithId(CONTENT_URI,
                id), projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                item = parseFrom(cursor);
            }
            cursor.close();
        }
        return item;
    }

    /**
     * Reads by index in PROJECTION order. Ids are read as longs and date as an int.
     */
    public static OffDay parseFrom(Cursor cursor) {
        OffDay offDay = new OffDay();
        offDay.setId(cursor.getLong(0));
        offDay.setTaskId(cursor.getLong(1));
        offDay.setServerId(cursor.getLong(2));
        offDay.setServerTaskId(cursor.getLong(3));
        offDay.setDate(cursor.getInt(4));
        offDay.setDirtyFlag(cursor.getInt(5));
        offDay.setCreatedAt(cursor.getLong(6));
        offDay.setUpdatedAt(cursor.getLong(7));
        offDay.setArchived(cursor.getInt(8));
        return offDay;
    }

    public List<OffDay> findOffDayByTaskId(long taskId) {
        List<OffDay> offDays = new ArrayList<>();
        String[] projection = PROJECTION;
        // Filters on the task only, so the task's archived off days are included. Returns an empty
        // list when there are none.
        String selection = TASK_ID + "=?";
        String[] selectionArgs = new String[] { String.valueOf(taskId) };
        String sortOrder = null;

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, projection, selection,
                selectionArgs, sortOrder);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    offDays.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return offDays;
    }

    public List<OffDay> findAll() {
        // Every row is returned, archived ones included, with no filter or sort order.
        List<OffDay> offs = new ArrayList<>();
        String[] projection = PROJECTION;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, projection, selection,
                selectionArgs, sortOrder);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    offs.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return offs;
    }

    public int update(OffDay offDay) {
        // Writes the data columns and updated_at, but not created_at or archived, so an archived
        // row stays archived. The updated_at written to the row comes from a second DateUtil call,
        // not from the value just set on offDay.
        offDay.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = new ContentValues();
        values.put(TASK_ID, offDay.getTaskId());
        values.put(SERVER_ID, offDay.getServerId());
        values.put(SERVER_TASK_ID, offDay.getServerTaskId());
        values.put(DATE, offDay.getIntDate());
        values.put(DIRTY_FLAG, offDay.getDirtyFlag());
        values.put(UPDATED_AT, DateUtil.getTimestamp());

        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI,
                offDay.getId()), values, null, null);
    }

    public int delete(OffDay offDay) {
        // Soft delete. It refreshes updatedAt on the caller's object and writes that value
        // together with archived 1; no other column changes.
        offDay.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = new ContentValues();
        values.put(ARCHIVED, 1);
        values.put(UPDATED_AT, offDay.getUpdatedAt());
        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI,
                offDay.getId()), values, null, null);
    }

    public static OffDayTable from(Context context) {
        return new OffDayTable(context);
    }

    /** DB Operations below **/

    /**
     * Save off_day row
     *
     * @param db
     *            database
     * @param uri
     *            content uri
     * @param values
     *            content values
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        long ret = db.insert(TABLE_NAME, null, values);
        // SQLiteDatabase.insert returns -1 on failure, and an AUTOINCREMENT id is at least 1. So
        // any ret of 0 or less is thrown as a failure instead of being turned into a uri.
        if (0 >= ret) {
            throw new SQLiteException("Failed to insert row into " + uri);
        }
        return UriBuilder.buildUriWithId(CONTENT_URI, ret);
    }

    /**
     * Bulk insert items into off_day
     *
     * @param db
     *            database
     * @param uri
     *            content uri
     * @param values
     *            content values
     * @return number of item inserted
     */
    public static int bulkInsert(SQLiteDatabase db, Uri uri, ContentValues[] values) {
        int insertRet = 0;
        try {
            // All inserts share one transaction. A failing insert throws, which skips
            // setTransactionSuccessful, so endTransaction rolls back the whole batch and the
            // exception reaches the caller. On success the count equals values.length, for example
            // 3 for three values.
            db.beginTransaction();
            for (ContentValues value : values) {
                insert(db, uri, value);
                insertRet++;
            }
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            // Rethrown unchanged; the finally block still ends the transaction.
            throw e;
        } finally {
            db.endTransaction();
        }
        return insertRet;
    }

    /**
     * Get off_day record by off day id
     *
     * @param db
     *            database
     * @param uri
     *            content uri
     * @param projection
     *            projection
     * @param selection
     *            selection
     * @param selectionArgs
     *            selection args
     * @param sortOrder
     *            sort order
     */
    public static Cursor getOffDayById(SQLiteDatabase db, Uri uri, String[] projection,
                                       String selection, String[] selectionArgs, String sortOrder) {
        // Requires selection to be non-null: a null selection would be concatenated as text. Null
        // selectionArgs are treated as empty. The id is always bound as the last argument.
        long offDayId = ContentUris.parseId(uri);
        selection += " AND " + _ID + "=?";
        if (selectionArgs == null) selectionArgs = new String[0];
        String[] args = new String[selectionArgs.length + 1];
        for (int i = 0; i < selectionArgs.length; i++) {
            args[i] = selectionArgs[i];
        }
        // For example, selection archived=? with [0] and uri .../off_day/4 becomes archived=? AND
        // _id=? with [0, 4].
        args[args.length - 1] = String.valueOf(offDayId);

        return db.query(TABLE_NAME, projection, selection, args, null, null, sortOrder);
    }

    /**
     * Get list off day
     *
     * @param db
     *            database
     * @param uri
     *            content uri
     * @param projection
     *            projection
     * @param selection
     *            selection
     * @param selectionArgs
     *            selection args
     * @param sortOrder
     *            sort order
     */
    public static Cursor getOffDays(SQLiteDatabase db, Uri uri, String[] projection,
                                    String selection, String[] selectionArgs, String sortOrder) {
        // The caller's selection is used as given; the uri is not read.
        return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                sortOrder);
    }

    /**
     * Update off day by id
     *
     * @param db
     *            database
     * @param uri
     *            content uri
     * @param values
     *            content values
     * @param selection
     *            selection
     * @param selectionArgs
     *            selection args
     * @return number of entry updated
     */
    public static int updateOffDayById(SQLiteDatabase db, Uri uri, ContentValues values,
                                       String selection, String[] selectionArgs) {
        // Only the uri's id decides the row; selection and selectionArgs are ignored.
        // ContentUris.parseId throws when the last segment is not a number.
        long offDayId = ContentUris.parseId(uri);
        return db.update(TABLE_NAME, values, _ID + "=?",
                new String[] { String.valueOf(offDayId) });
    }

    /**
     * Update off day list
     *
     * @param db
     *            database
     * @param uri
     *            content uri
     * @param values
     *            content values
     * @param selection
     *            selection
     * @param selectionArgs
     *            selection args
     * @return number of entry updated
     */
    public static int update(SQLiteDatabase db, Uri uri, ContentValues values, String selection,
                             String[] selectionArgs) {
        // The caller's selection picks the rows; with SQLiteDatabase.update, a null selection
        // updates all of them.
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }
}
