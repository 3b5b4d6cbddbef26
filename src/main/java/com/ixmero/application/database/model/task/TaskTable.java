/*
 * Maps task rows between SQLite and the Task model along two paths. Instance methods, reached
 * through from(context), fill ContentValues or selections, call the ContentResolver at CONTENT_URI
 * and rebuild Task objects from the cursor with parseFrom, which depends on PROJECTION's column
 * order. The static methods take an open SQLiteDatabase and run the matching insert, query and
 * update directly; single-row variants take the id from the URI's last segment. Only
 * findTaskListOfCategory skips archived rows. Deleting sets archived and dirty_flag to 1 and keeps
 * the row.
 */
package com.ixmero.application.database.model.task;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.task.Task;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

public class TaskTable implements BaseColumns {
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("task").build();

    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.draradex.proto.provider/task";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.draradex.proto.provider/task";

    /**
     * Worked: 2 << 12 is 8192, so this list code is 8193 and the single-row code below is 8194.
     * The low bits separate the list and single-row forms, and the shifted part keeps these apart
     * from ReviewTaskTable's codes.
     */
    public static final int CODE_TASK = 2 << 12 | 0x1;
    public static final int CODE_TASK_ID = 2 << 12 | 0x2;

    public static final String TABLE_NAME = "task";
    public static final String _ID = "_id";

    /*** Fields ***/
    public static final String CATEGORY_ID = "category_id";
    public static final String SERVER_ID = "server_id";
    public static final String SERVER_CATEGORY_ID = "server_category_id";
    public static final String NAME = "name";
    public static final String UNIT = "unit";
    public static final String IMAGE_NAMES = "image_names";
    public static final String AMOUNT_TYPE = "amount_type";
    public static final String START_POINT = "start_point";
    public static final String AMOUNT = "amount";
    public static final String STATE = "state";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    public static final String LAST_UPDATED_DATE = "last_updated_date";
    public static final String NOTIFICATION_MODE = "notification_mode";
    public static final String NOTIFICATION_TIME = "notification_time";
    //---- Meta
    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String ARCHIVED = "archived";

    /**
     * Order sets the cursor indices parseFrom uses, from _id at 0 to archived at 19. A new column
     * must go into both, at the same position.
     */
    private static final String[] PROJECTION = {
            _ID,
            CATEGORY_ID,
            SERVER_ID,
            SERVER_CATEGORY_ID,
            NAME,
            UNIT,
            IMAGE_NAMES,
            AMOUNT_TYPE,
            START_POINT,
            AMOUNT,
            STATE,
            START_DATE,
            END_DATE,
            LAST_UPDATED_DATE,
            NOTIFICATION_MODE,
            NOTIFICATION_TIME,
            DIRTY_FLAG,
            CREATED_AT,
            UPDATED_AT,
            ARCHIVED
    };

    /**
     * Used only to reach the ContentResolver; the private constructor means instances come from
     * from(context).
     */
    private Context context;

    private TaskTable(Context context) {
        this.context = context;
    }

    public void createTable(SQLiteDatabase db) {
        // Defaults apply only when an insert leaves a column out: amount_type 0, notification_mode
        // 0, notification_time '00:00', dirty_flag 1 and archived 0. The insert method below
        // writes all of them.
        String createFormatToModel = "CREATE TABLE {table_name} ( {id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "{category_id} INTEGER, " +
                "{server_id} INTEGER, " +
                "{server_category_id} INTEGER, " +
                "{name} TEXT, " +
                "{unit} TEXT, " +
                "{image_names} TEXT, " +
                "{amount_type} INTEGER DEFAULT 0, " +
                "{start_point} INTEGER, " +
                "{amount} INTEGER, " +
                "{state} INTEGER, " +
                "{start_date} INTEGER, " +
                "{end_date} INTEGER, " +
                "{last_updated_date} INTEGER, " +
                "{notification_mode} INTEGER DEFAULT 0, " +
                "{notification_time} TEXT DEFAULT '00:00', " +
                "{dirty_flag} INTEGER DEFAULT 1, " +
                "{created_at} INTEGER, " +
                "{updated_at} INTEGER, " +
                "{archived} INTEGER DEFAULT 0 );";

        // Phrase needs a put for each {key} in the pattern, with exactly matching keys, before
        // format builds the statement.
        String query = Phrase.from(createFormatToModel)
                .put("table_name", TABLE_NAME)
                .put("id", _ID)
                .put("category_id", CATEGORY_ID)
                .put("server_id", SERVER_ID)
                .put("server_category_id", SERVER_CATEGORY_ID)
                .put("name", NAME)
                .put("unit", UNIT)
                .put("image_names", IMAGE_NAMES)
                .put("amount_type", AMOUNT_TYPE)
                .put("start_point", START_POINT)
                .put("amount", AMOUNT)
                .put("state", STATE)
                .put("start_date", START_DATE)
                .put("end_date", END_DATE)
                .put("last_updated_date", LAST_UPDATED_DATE)
                .put("notification_mode", NOTIFICATION_MODE)
                .put("notification_time", NOTIFICATION_TIME)
                .put("dirty_flag", DIRTY_FLAG)
                .put("created_at", CREATED_AT)
                .put("updated_at", UPDATED_AT)
                .put("archived", ARCHIVED)
                .format().toString();

        db.execSQL(query);
    }



    /**
     * Sets created_at and updated_at on the caller's object, so they stay visible after the call.
     * It then writes every data column, with archived forced to 0, and returns the URI from the
     * resolver.
     */
    public Uri insert(Task task) {
        task.setCreatedAt(DateUtil.getTimestamp());
        task.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues values = new ContentValues();
        values.put(CATEGORY_ID, task.getCategoryId());
        values.put(SERVER_ID, task.getServerId());
        values.put(SERVER_CATEGORY_ID, task.getServerCategoryId());
        values.put(NAME, task.getName());
        values.put(UNIT, task.getUnit());
        values.put(IMAGE_NAMES, task.getImageNames());
        values.put(AMOUNT_TYPE, task.getAmountType());
        values.put(START_POINT, task.getStartPoint());
        values.put(AMOUNT, task.getAmount());
        values.put(STATE, task.getState());
        values.put(START_DATE, task.getStartDate());
        values.put(END_DATE, task.getEndDate());
        values.put(LAST_UPDATED_DATE, task.getLastUpdatedDate());
        // Notification mode is stored as an int. parseFrom turns it back with
        // setNotificationMode(int), so both sides must agree on the same int values.
        values.put(NOTIFICATION_MODE, task.getNotificationModeByInt());
        values.put(NOTIFICATION_TIME, task.getNotificationTime());
        values.put(DIRTY_FLAG, task.getDirtyFlag());
        values.put(CREATED_AT, task.getCreatedAt());
        values.put(UPDATED_AT, task.getUpdatedAt());
        values.put(ARCHIVED, 0);
        return context.getContentResolver().insert(CONTENT_URI, values);
    }

    /**
     * Reads columns by index, so the cursor must follow PROJECTION's order. ids and the
     * created/updated stamps are longs, name, unit, image_names and notification_time are strings,
     * and the rest are ints.
     */
    public static Task parseFrom(Cursor cursor) {
        Task task = new Task();
        task.setId(cursor.getLong(0));
        task.setCategoryId(cursor.getLong(1));
        task.setServerId(cursor.getLong(2));
        task.setServerCategoryId(cursor.getLong(3));
        task.setName(cursor.getString(4));
        task.setUnit(cursor.getString(5));
        task.setImageNames(cursor.getString(6));
        task.setAmountType(cursor.getInt(7));
        task.setStartPoint(cursor.getInt(8));
        task.setAmount(cursor.getInt(9));
        task.setState(cursor.getInt(10));
        task.setStartDate(cursor.getInt(11));
        task.setEndDate(cursor.getInt(12));
        task.setLastUpdatedDate(cursor.getInt(13));
        task.setNotificationMode(cursor.getInt(14));
        task.setNotificationTime(cursor.getString(15));
        task.setDirtyFlag(cursor.getInt(16));
        task.setCreatedAt(cursor.getLong(17));
        task.setUpdatedAt(cursor.getLong(18));
        task.setArchived(cursor.getInt(19));
        return task;
    }

    /**
     * Queries the id URI with no selection, so an archived task is still returned. Null comes back
     * only when the cursor is null or has no row.
     */
    public Task find(long id) {
        Task task = null;
        Cursor cursor = context.getContentResolver().query(UriBuilder.buildUriWithId(CONTENT_URI, id), PROJECTION, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst())
                    task = parseFrom(cursor);
            }
            cursor.close();
        }

        return task;
    }
    /**
     * Only live tasks of one category: for categoryId 7 the arguments are ["7", "0"], matching
     * category_id = 7 AND archived = 0 in that order.
     */
    public List<Task> findTaskListOfCategory(long categoryId) {
        String selection = CATEGORY_ID + "=? AND " + ARCHIVED + "=?";
        String[] selectionArgs = new String[] {String.valueOf(categoryId), String.valueOf(0)};

        List<Task> tasks = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // moveToNext starts from the position before the first row, so each row is read
                // once. An empty or null cursor leaves the list empty, never null.
                while (cursor.moveToNext()) {
                    Task task = parseFrom(cursor);
                    tasks.add(task);
                }
            }
            cursor.close();
        }

        return tasks;
    }

    /**
     * No selection is passed, so archived tasks are included along with live ones.
     */
    public List<Task> findAll() {
        List<Task> tasks = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    Task task = parseFrom(cursor);
                    tasks.add(task);
                }
            }
            cursor.close();
        }

        return tasks;
    }

    /**
     * Refreshes updated_at on the object and writes every data column except created_at, which
     * keeps its first value. archived comes from isArchivedByInt, so this can also archive or
     * restore a task. Returns the number of rows the resolver changed for the object's id.
     */
    public int update(Task task) {
        task.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues values = new ContentValues();
        values.put(CATEGORY_ID, task.getCategoryId());
        values.put(SERVER_ID, task.getServerId());
        values.put(SERVER_CATEGORY_ID, task.getServerCategoryId());
        values.put(NAME, task.getName());
        values.put(UNIT, task.getUnit());
        values.put(IMAGE_NAMES, task.getImageNames());
        values.put(AMOUNT_TYPE, task.getAmountType());
        values.put(START_POINT, task.getStartPoint());
        values.put(AMOUNT, task.getAmount());
        values.put(STATE, task.getState());
        values.put(START_DATE, task.getStartDate());
        values.put(END_DATE, task.getEndDate());
        values.put(LAST_UPDATED_DATE, task.getLastUpdatedDate());
        values.put(NOTIFICATION_MODE, task.getNotificationModeByInt());
        values.put(NOTIFICATION_TIME, task.getNotificationTime());
        values.put(DIRTY_FLAG, task.getDirtyFlag());
        values.put(UPDATED_AT, task.getUpdatedAt());
        values.put(ARCHIVED, task.isArchivedByInt());
        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI, task.getId()), values, null, null);
    }

    /**
     * Soft delete: sets archived = 1, a fresh updated_at and dirty_flag = 1, so the row is flagged
     * dirty again while staying in the table. Returns the changed-row count.
     */
    public int delete(Task task) {
        task.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues values = new ContentValues();
        values.put(ARCHIVED, 1);
        values.put(UPDATED_AT, task.getUpdatedAt());
        values.put(DIRTY_FLAG, 1);
        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI, task.getId()), values, null, null);
    }

    /**
     * Only way to get an instance, since the constructor is private.
     */
    public static TaskTable from(Context context) {
        return new TaskTable(context);
    }

    // Content provider context
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        // The row id returned by db.insert goes straight into the URI; the uri argument is not
        // read.
        String table = TABLE_NAME;
        long id = db.insert(table, null, values);
        return UriBuilder.buildUriWithId(CONTENT_URI, id);
    }
    /**
     * Collection query that hands the caller's selection, arguments and sort order to SQLite
     * unchanged; uri is not read.
     */
    public static Cursor getTasks(SQLiteDatabase db,
                                  Uri uri, String[] projection, String selection,
                                  String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        String table = TABLE_NAME;
        String groupBy = null;
        String having = null;

        cursor = db.query(table, projection, selection,
                selectionArgs, groupBy, having, sortOrder);
        return cursor;
    }

    /**
     * Single-row query that always narrows to the id in uri. For example, "category_id=?" with
     * ["3"] and URI id 12 becomes "category_id=? AND _id=?" with ["3", "12"].
     */
    public static Cursor getTask(SQLiteDatabase db,
                                 Uri uri, String[] projection, String selection,
                                 String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        String table = TABLE_NAME;

        // Null selectionArgs are treated as empty. The id is copied in last to line
        // up with the appended "_id=?".
        if (selection != null) {
            long id = ContentUris.parseId(uri);
            selection = selection + " AND " + _ID + "=?";
            if (selectionArgs == null) selectionArgs = new String[0];
            String[] selectionArgs1 = new String[selectionArgs.length+1];
            System.arraycopy(selectionArgs, 0, selectionArgs1, 0, selectionArgs.length);
            selectionArgs1[selectionArgs1.length-1] = String.valueOf(id);
            String groupBy = null;
            String having = null;
            cursor = db.query(table, projection, selection,
                    selectionArgs1, groupBy, having, sortOrder);
        } else {
            // With no selection, any selectionArgs from the caller are dropped, and only the URI
            // id picks the row.
            long id = ContentUris.parseId(uri);
            selection = _ID + "=?";
            selectionArgs = new String[1];
            selectionArgs[0] = String.valueOf(id);
            String groupBy = null;
            String having = null;
            cursor = db.query(table, projection, selection,
                    selectionArgs, groupBy, having, sortOrder);
        }

        return cursor;
    }

    /**
     * The passed selection and arguments are overwritten, so only the URI id chooses the row.
     * Returns 0 or 1, since _id is the primary key.
     */
    public static int updateTask(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;
        long id = ContentUris.parseId(uri);
        selection = _ID + "=?";
        selectionArgs = new String[]{String.valueOf(id)};
        ret = db.update(TABLE_NAME, values, selection, selectionArgs);
        return ret;
    }

    /**
     * Bulk update using the caller's selection as given; a null selection changes every task row.
     * uri is not read.
     */
    public static int updateTasks(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;
        ret = db.update(TABLE_NAME, values, selection, selectionArgs);
        return ret;
    }

}
