/*
 * Defines the daily total result table's SQLite schema, together with resolver-based and
 * database-level access to it. The instance methods, obtained through from(Context), turn
 * DailyTotalResult objects into ContentValues, or query CONTENT_URI and id URIs with PROJECTION.
 * The private parseFrom then maps each row back by column position. The static methods run the
 * insert, query and update for a given SQLiteDatabase, using the arguments that a provider call
 * carries. Unlike categories, none of the reads here filter on archived, and there is no delete.
 */
package com.ixmero.application.database.model.dailytotalresult;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.dailytotalresult.DailyTotalResult;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

public class DailyTotalResultTable implements BaseColumns {
    public static final String _ID = "_id";

    public static final String TABLE_NAME = "daily_total_result";

    public static final String USER_ID = "user_id";
    public static final String SERVER_ID = "server_id";
    public static final String ACHIEVEMENT_RATE = "achievement_rate";
    public static final String DONE_SECOND = "done_second";
    public static final String DATE = "date";
    public static final String TIMESTAMP = "timestamp";


    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String ARCHIVED = "archived";

    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";

    /**
     * Collection URI; per-row URIs come from UriBuilder.buildUriWithId with this base and an id.
     */
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex.proto.provider/daily_total_result";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.draradex.proto.provider/daily_total_result";

    public static final int CODE_DAILY_TOTAL_RESULT = 65537;
    public static final int CODE_DAILY_TOTAL_RESULT_ID = 65538;

    /**
     * The positions in this array are the indexes that parseFrom reads: 0 is _ID, 8 is ARCHIVED
     * and 10 is UPDATED_AT. Changing the order here means changing parseFrom to match.
     */
    private static final String[] PROJECTION = new String[]{_ID, USER_ID, SERVER_ID, ACHIEVEMENT_RATE,
            DONE_SECOND, DATE, TIMESTAMP, DIRTY_FLAG, ARCHIVED, CREATED_AT, UPDATED_AT};
    private Context context;

    private DailyTotalResultTable(Context context) {
        this.context = context;
    }

    public void createTable(SQLiteDatabase db) {
        // The string pieces are joined into one template before Phrase fills it in; dirty_flag
        // defaults to 1 and archived to 0 when a row leaves them out.
        String query = "CREATE TABLE {table_name} ( {id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "{user_id} INTEGER, {server_id} INTEGER, {achievement_rate} INTEGER, " +
                "{done_second} INTEGER, {date} INTEGER, {timestamp} INTEGER, " +
                "{dirty_flag} INTEGER DEFAULT 1, {archived} INTEGER DEFAULT 0, " +
                "{created_at} INTEGER, {updated_at} INTEGER );";

        // Each {key} in the template is replaced with its column constant, and every placeholder
        // must have a put before format() runs.
        query = Phrase.from(query).put("table_name", TABLE_NAME).put("id", _ID)
                .put("user_id", USER_ID).put("server_id", SERVER_ID).put("achievement_rate", ACHIEVEMENT_RATE)
                .put("done_second", DONE_SECOND).put("date", DATE).put("timestamp", TIMESTAMP)
                .put("dirty_flag", DIRTY_FLAG).put("archived", ARCHIVED).put("created_at", CREATED_AT)
                .put("updated_at", UPDATED_AT)
                .format().toString();
        db.execSQL(query);
    }

    public Uri insert(DailyTotalResult dailyTotalResult) {
        // Sets created_at and updated_at on the passed object itself, so the caller sees the
        // stored values after the call.
        dailyTotalResult.setCreatedAt(DateUtil.getTimestamp());
        dailyTotalResult.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = new ContentValues();

        values.put(USER_ID, dailyTotalResult.getUserId());
        values.put(SERVER_ID, dailyTotalResult.getServerId());
        values.put(ACHIEVEMENT_RATE, dailyTotalResult.getAchievementRate());
        values.put(DONE_SECOND, dailyTotalResult.getDoneSecond());
        values.put(DATE, dailyTotalResult.getDate());
        values.put(TIMESTAMP, dailyTotalResult.getTimestamp());
        values.put(DIRTY_FLAG, dailyTotalResult.getDirtyFlag());
        values.put(CREATED_AT, dailyTotalResult.getCreatedAt());
        values.put(UPDATED_AT, dailyTotalResult.getUpdatedAt());
        // Archived is always stored as 0 for a new row; date and timestamp are copied from the
        // object unchanged.
        values.put(ARCHIVED, 0);

        return context.getContentResolver().insert(CONTENT_URI, values);
    }

    public DailyTotalResult find(long id) {
        // No selection, so the row is returned whether it is archived or not; a missing id, an
        // empty cursor or a null cursor all give null.
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        DailyTotalResult dailyTotalResult = null;

        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, id);
        Cursor cursor = context.getContentResolver().query(uri, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // Only the first row is parsed; the id URI is expected to match at most one row.
                if (cursor.moveToFirst())
                    dailyTotalResult = parseFrom(cursor);
            }

            // The cursor is closed before returning, so only the parsed object leaves this method.
            cursor.close();
        }

        return dailyTotalResult;
    }

    /**
     * Refreshes updated_at on the object and rewrites every data column except created_at and
     * archived. The dirty flag comes from the object, so setting it to 0 before the call clears
     * it. The return value is the row count from the resolver.
     */
    public int update(DailyTotalResult dailyTotalResult) {
        dailyTotalResult.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = new ContentValues();

        values.put(USER_ID, dailyTotalResult.getUserId());
        values.put(SERVER_ID, dailyTotalResult.getServerId());
        values.put(ACHIEVEMENT_RATE, dailyTotalResult.getAchievementRate());
        values.put(DONE_SECOND, dailyTotalResult.getDoneSecond());
        values.put(DATE, dailyTotalResult.getDate());
        values.put(TIMESTAMP, dailyTotalResult.getTimestamp());
        values.put(DIRTY_FLAG, dailyTotalResult.getDirtyFlag());
        values.put(UPDATED_AT, dailyTotalResult.getUpdatedAt());

        String selection = null;
        String[] selectionArgs = null;

        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, dailyTotalResult.getId());
        return context.getContentResolver().update(uri, values, selection, selectionArgs);
    }

    /**
     * Private, so only the list and find methods here use it, and each passes a cursor built with
     * PROJECTION.
     */
    private DailyTotalResult parseFrom(Cursor cursor) {
        DailyTotalResult dailyTotalResult = new DailyTotalResult();

        dailyTotalResult.setId(cursor.getLong(0));
        dailyTotalResult.setUserId(cursor.getLong(1));
        dailyTotalResult.setServerId(cursor.getLong(2));
        dailyTotalResult.setAchievementRate(cursor.getInt(3));
        dailyTotalResult.setDoneSecond(cursor.getInt(4));
        // Date is read as an int, while timestamp, created_at and updated_at are read as longs.
        dailyTotalResult.setDate(cursor.getInt(5));
        dailyTotalResult.setTimestamp(cursor.getLong(6));
        dailyTotalResult.setDirtyFlag(cursor.getInt(7));
        // index 8 is ARCHIVED in PROJECTION
        dailyTotalResult.setCreatedAt(cursor.getLong(9));
        // The archived value at index 8 is never copied, so the object keeps whatever archived
        // value it had when it was created.
        dailyTotalResult.setUpdatedAt(cursor.getLong(10));

        return dailyTotalResult;

    }

    /**
     * All of the user's rows, archived ones included, ordered by ascending _id, which is the order
     * AUTOINCREMENT assigned them on insert.
     */
    public List<DailyTotalResult> findDailyTotalResultListOfUser(long userId) {

        String selection = USER_ID + "=?";
        String[] selectionArgs = {String.valueOf(userId)};
        String sortOrder = _ID + " ASC";

        ArrayList<DailyTotalResult> dailyTotalResults = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    dailyTotalResults.add(parseFrom(cursor));
                }
            }

            cursor.close();
        }

        return dailyTotalResults;
    }

    /**
     * Every row, with no filter and no order; a null or empty cursor gives an empty list.
     */
    public List<DailyTotalResult> findAll(){
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        ArrayList<DailyTotalResult> dailyTotalResults = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    dailyTotalResults.add(parseFrom(cursor));
                }
            }

            cursor.close();
        }

        return dailyTotalResults;
    }

    public List<DailyTotalResult> findDailyTotalResultListOfDirtyFromUser(long userId) {
        // The user's rows with dirty_flag=1, archived or not. insert stores whatever dirty flag
        // the object holds, so new rows count here only if that flag was 1.
        String selection = USER_ID + "=? AND " + DIRTY_FLAG + "=?";
        String[] selectionArgs = {String.valueOf(userId), String.valueOf(1)};
        String sortOrder = null;

        ArrayList<DailyTotalResult> dailyTotalResults = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    dailyTotalResults.add(parseFrom(cursor));
                }
            }

            cursor.close();
        }

        return dailyTotalResults;
    }

    /**
     * Each call makes a new instance that keeps the context for its resolver calls.
     */
    public static DailyTotalResultTable from(Context context) {
        return new DailyTotalResultTable(context);
    }

    /**
     * The uri is not used; if the insert fails, db.insert returns -1, and that value ends up as
     * the id in the returned URI.
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        long id = db.insert(TABLE_NAME, null, values);
        return UriBuilder.buildUriWithId(CONTENT_URI, id);
    }

    /**
     * The caller's projection, selection and sort order go straight to the query, with no
     * grouping; the uri is not used.
     */
    public static Cursor getDailyTotalResults(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Combines the caller's selection with the URI's id. The id argument goes last to line up with
     * the "?" appended at the end. For example, "user_id=?" with ["3"] and id 7 gives "user_id=?
     * AND _id=?" with ["3","7"]. Null selectionArgs are treated as empty.
     */
    public static Cursor getDailyTotalResult(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Takes the id from the URI's last path segment; a segment that is not a number throws
        // NumberFormatException.
        long id = ContentUris.parseId(uri);

        if (selection != null) {
            selection += " AND " + _ID + "=?";
            if (selectionArgs == null) selectionArgs = new String[0];

            String[] args = new String[selectionArgs.length + 1];

            System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);

            args[args.length - 1] = String.valueOf(id);

            return db.query(TABLE_NAME, projection, selection, args, null, null, sortOrder);
        } else
            return db.query(TABLE_NAME, projection, _ID + "=?", new String[]{String.valueOf(id)}, null, null, sortOrder);
    }

    /**
     * Only the id from the URI selects the row; the selection and selectionArgs passed in are
     * ignored.
     */
    public static int updateDailyTotalResult(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        return db.update(TABLE_NAME, values, _ID + "=?", new String[]{String.valueOf(id)});
    }
}
