/*
 * Maps review-task rows between SQLite and the ReviewTask model along two paths. Instance methods,
 * reached through from(context), build ContentValues or selections and call the ContentResolver at
 * CONTENT_URI, then turn each returned cursor into objects with parseFrom. The static methods take
 * an open SQLiteDatabase and run the matching insert, query and update directly, taking the row id
 * from the URI where one is needed. Both paths share the column-name constants, and parseFrom
 * reads by position, so it depends on the column order of PROJECTION. Deleting marks a row
 * archived instead of removing it.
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
import com.ixmero.application.model.task.ReviewTask;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

public class ReviewTaskTable implements BaseColumns {
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath("review_task").build();

    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.draradex.proto.provider/review_task";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.draradex.proto.provider/review_task";

    /**
     * Worked: 19 << 12 is 77824, so this list code is 77825 and the single-row code below is
     * 77826. The low bits tell the two apart, and the shifted part keeps them distinct from
     * TaskTable's codes, which shift 2 instead.
     */
    public static final int CODE_REVIEW_TASK = 19 << 12 | 0x1;
    public static final int CODE_REVIEW_TASK_ID = 19 << 12 | 0x2;

    public static final String TABLE_NAME = "review_task";
    public static final String _ID = "_id";

    /*** Fields ***/
    public static final String TASK_ID = "task_id";
    public static final String SERVER_ID = "server_id";
    public static final String SERVER_TASK_ID = "server_task_id";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    //---- Meta
    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String ARCHIVED = "archived";

    /**
     * Column order here is the index order parseFrom reads, from _id at 0 to archived at 9, so
     * adding or moving a column means changing both together.
     */
    private static final String[] PROJECTION = {
            _ID,
            TASK_ID,
            SERVER_ID,
            SERVER_TASK_ID,
            START_DATE,
            END_DATE,
            DIRTY_FLAG,
            CREATED_AT,
            UPDATED_AT,
            ARCHIVED};

    /**
     * Used only to reach the ContentResolver; since the constructor is private, every instance
     * comes from from(context).
     */
    private Context context;

    private ReviewTaskTable(Context context) {
        this.context = context;
    }

    public void createTable(SQLiteDatabase db) {
        // The {name} placeholders are filled by Phrase below. dirty_flag defaults to 1 and
        // archived to 0 only for inserts that leave them out, and insert below always writes both.
        String createFormatToModel = "CREATE TABLE {table_name} ( {id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "{task_id} INTEGER, " +
                "{server_id} INTEGER, " +
                "{server_task_id} INTEGER, " +
                "{start_date} INTEGER, " +
                "{end_date} INTEGER, " +
                "{dirty_flag} INTEGER DEFAULT 1, " +
                "{created_at} INTEGER, " +
                "{updated_at} INTEGER, " +
                "{archived} INTEGER DEFAULT 0 );";

        // Each placeholder in the pattern needs a put with exactly the same key before format is
        // called.
        String query = Phrase.from(createFormatToModel)
                .put("table_name", TABLE_NAME)
                .put("id", _ID)
                .put("task_id", TASK_ID)
                .put("server_id", SERVER_ID)
                .put("server_task_id", SERVER_TASK_ID)
                .put("start_date", START_DATE)
                .put("end_date", END_DATE)
                .put("dirty_flag", DIRTY_FLAG)
                .put("created_at", CREATED_AT)
                .put("updated_at", UPDATED_AT)
                .put("archived", ARCHIVED)
                .format().toString();

        db.execSQL(query);
    }



    /**
     * Stamps both timestamps on the passed object itself, so the caller sees them afterwards. It
     * then inserts through the resolver and returns the URI the resolver gives back. archived is
     * always written as 0, and dirty_flag comes from the object, not the column default.
     */
    public Uri insert(ReviewTask reviewTask) {
        reviewTask.setCreatedAt(DateUtil.getTimestamp());
        reviewTask.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues values = new ContentValues();
        values.put(TASK_ID, reviewTask.getTaskId());
        values.put(SERVER_ID, reviewTask.getServerId());
        values.put(SERVER_TASK_ID, reviewTask.getServerTaskId());
        values.put(START_DATE, reviewTask.getStartDate());
        values.put(END_DATE, reviewTask.getEndDate());
        values.put(DIRTY_FLAG, reviewTask.getDirtyFlag());
        values.put(CREATED_AT, reviewTask.getCreatedAt());
        values.put(UPDATED_AT, reviewTask.getUpdatedAt());
        values.put(ARCHIVED, 0);
        return context.getContentResolver().insert(CONTENT_URI, values);
    }

    /**
     * Returns null when the cursor is null or empty, which also covers an archived row because the
     * selection keeps only archived = 0. The id itself travels in the URI, not in the selection.
     */
    public ReviewTask find(long id) {
        ReviewTask reviewTask = null;
        String selection = ARCHIVED + "=?";
        String[] selectionArgs = {String.valueOf(0)};
        Cursor cursor = context.getContentResolver().query(
                UriBuilder.buildUriWithId(CONTENT_URI, id),
                PROJECTION,
                selection,
                selectionArgs,
                null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst())
                    reviewTask = parseFrom(cursor);
            }

            cursor.close();
        }

        return reviewTask;
    }

    /**
     * Reads columns by index, so the cursor must come from PROJECTION or the same column order.
     * ids and the created/updated stamps are read as longs, the other fields as ints.
     */
    public static ReviewTask parseFrom(Cursor cursor) {
        ReviewTask reviewTask = new ReviewTask();
        reviewTask.setId(cursor.getLong(0));
        reviewTask.setTaskId(cursor.getLong(1));
        reviewTask.setServerId(cursor.getLong(2));
        reviewTask.setServerTaskId(cursor.getLong(3));
        reviewTask.setStartDate(cursor.getInt(4));
        reviewTask.setEndDate(cursor.getInt(5));
        reviewTask.setDirtyFlag(cursor.getInt(6));
        reviewTask.setCreatedAt(cursor.getLong(7));
        reviewTask.setUpdatedAt(cursor.getLong(8));
        reviewTask.setArchived(cursor.getInt(9));
        return reviewTask;
    }
    /**
     * Returns every row with this task id, archived ones included, since the selection tests only
     * TASK_ID. A null or empty cursor gives an empty list, never null.
     */
    public List<ReviewTask> findReviewTaskByTaskId(long taskId ) {
        String selection = TASK_ID + "=?";
        String[] selectionArgs = {String.valueOf(taskId)};

        List<ReviewTask> reviewTasks = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                CONTENT_URI,
                PROJECTION,
                selection,
                selectionArgs,
                null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // moveToNext starts from the position before the first row, so each row is visited
                // once.
                while (cursor.moveToNext()) {
                    ReviewTask reviewTask = parseFrom(cursor);
                    reviewTasks.add(reviewTask);
                }
            }
            cursor.close();
        }

        return reviewTasks;
    }

    /**
     * No selection is passed, so archived rows are returned along with live ones.
     */
    public List<ReviewTask> findAll() {
        List<ReviewTask> reviewTasks = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, null, null, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ReviewTask reviewTask = parseFrom(cursor);
                    reviewTasks.add(reviewTask);
                }
            }
            cursor.close();
        }

        return reviewTasks;
    }

    /**
     * Rewrites all data columns of the row named by the object's id. created_at is not written, so
     * the stored creation time stays. archived comes from isArchivedByInt, so this call can
     * archive or restore a row too. Returns the count of changed rows, 0 when no row has that id.
     */
    public int update(ReviewTask reviewTask) {
        reviewTask.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues values = new ContentValues();
        values.put(TASK_ID, reviewTask.getTaskId());
        values.put(SERVER_ID, reviewTask.getServerId());
        values.put(SERVER_TASK_ID, reviewTask.getServerTaskId());
        values.put(START_DATE, reviewTask.getStartDate());
        values.put(END_DATE, reviewTask.getEndDate());
        values.put(DIRTY_FLAG, reviewTask.getDirtyFlag());
        values.put(UPDATED_AT, reviewTask.getUpdatedAt());
        values.put(ARCHIVED, reviewTask.isArchivedByInt());
        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI, reviewTask.getId()),
                values, null, null);
    }

    /**
     * Soft delete: writes archived = 1 and a fresh updated_at and leaves dirty_flag as stored. The
     * row stays in the table and still appears in findAll and findReviewTaskByTaskId.
     */
    public int delete(ReviewTask reviewTask) {
        reviewTask.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues values = new ContentValues();
        values.put(ARCHIVED, 1);
        values.put(UPDATED_AT, reviewTask.getUpdatedAt());
        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI, reviewTask.getId()),
                values, null, null);
    }

    public static ReviewTaskTable from(Context context) {
        return new ReviewTaskTable(context);
    }


    /**
     * Provider-side insert. uri is used only in the error message, and the returned URI is
     * CONTENT_URI plus the new row id. db.insert returns -1 when the row can't be written, which
     * falls into the else branch and throws.
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        String table = TABLE_NAME;
        long id = db.insert(table, null, values);
        if (0L < id) {
            return UriBuilder.buildUriWithId(CONTENT_URI, id);
        } else {
            throw new SQLiteException("Failed to insert row into " + uri);
        }
    }


    /**
     * Single-row query: the row id always comes from the last path segment of uri, and any
     * selection from the caller is kept and narrowed with AND _id=?.
     */
    public static Cursor getReviewTaskById(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        String table = TABLE_NAME;

        // When a selection is given, null selectionArgs are treated as empty. For example,
        // "archived=?" with ["0"] and URI id 5 becomes "archived=? AND _id=?" with ["0", "5"].
        if (selection != null) {
            long id = ContentUris.parseId(uri);
            selection = selection + " AND " + _ID + "=?";
            if (selectionArgs == null) selectionArgs = new String[0];
            String[] selectionArgs1 = new String[selectionArgs.length + 1];
            int i = 0;
            // Copies into a new, longer array, so the caller's array is left unchanged.
            for (; i < selectionArgs.length; i++) {
                selectionArgs1[i] = selectionArgs[i];
            }
            selectionArgs1[selectionArgs1.length - 1] = String.valueOf(id);
            String groupBy = null;
            String having = null;

            cursor = db.query(table, projection, selection, selectionArgs1, groupBy, having, sortOrder);

        } else {
            // With no selection, any selectionArgs from the caller are replaced, and only the id
            // picks the row.
            long id = ContentUris.parseId(uri);
            selection = _ID + "=?";
            selectionArgs = new String[1];
            selectionArgs[0] = String.valueOf(id);
            String groupBy = null;
            String having = null;
            cursor = db.query(table, projection, selection, selectionArgs, groupBy, having, sortOrder);
        }

        return cursor;
    }


    /**
     * Collection query that passes the caller's selection and sort straight to SQLite; uri is not
     * read.
     */
    public static Cursor getReviewTasks(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        String table = TABLE_NAME;
        String groupBy = null;
        String having = null;
        cursor = db.query(table, projection, selection, selectionArgs, groupBy, having, sortOrder);
        return cursor;
    }

    /**
     * The given selection and arguments are replaced, so only the id from uri chooses the row.
     * Returns the number of rows changed, 0 or 1 since _id is the primary key.
     */
    public static int updateReviewTaskById(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        selection = _ID + "=?";
        selectionArgs = new String[]{String.valueOf(id)};
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * Bulk update over whatever rows the caller's selection matches; a null selection updates
     * every row in the table.
     */
    public static int update(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }

}
