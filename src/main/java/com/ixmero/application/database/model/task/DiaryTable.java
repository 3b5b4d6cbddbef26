/*
 * Maps Diary objects to the diary table in two layers. Instance methods, obtained through
 * from(context), build ContentValues or a projection and go through the ContentResolver at
 * CONTENT_URI, or at CONTENT_URI with a row id appended. Static methods take an SQLiteDatabase and
 * run the matching insert, query and update directly; for single-row calls the uri's last segment
 * carries the row id. No method here removes a row: delete sets archived to 1, and findDiaryOfDay
 * reads only rows whose archived is 0. parseFrom reads columns by position, so it needs cursors
 * laid out like PROJECTION.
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
import com.ixmero.application.model.task.Diary;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 다이어리 테이블
 *
 */
public class DiaryTable implements BaseColumns {
    public static final String TABLE_NAME = "diary";

    // MIME type
    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.draradex.proto.provider/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.draradex.proto.provider/" + TABLE_NAME;

    // Content uri
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().
            appendPath(TABLE_NAME).build();

    public static final int CODE_COMMENT = 28673;
    public static final int CODE_COMMENT_ID = 28674;

    // database fields
    public static final String _ID = BaseColumns._ID;
    public static final String DAY_ID = "day_id";
    public static final String SERVER_ID = "server_id";
    public static final String SERVER_DAY_ID = "server_day_id";
    public static final String BODY = "body";
    public static final String IMAGE_NAMES = "image_names";
    public static final String SCORE = "score";
    public static final String TIMESTAMP = "timestamp";
    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String ARCHIVED = "archived";

    /**
     * The order here fixes the indexes parseFrom reads: _ID is 0, DAY_ID is 1, and so on up to
     * ARCHIVED at 11. Reordering or inserting a column here must be matched in parseFrom.
     */
    private static final String[] PROJECTION = {
            _ID,
            DAY_ID,
            SERVER_ID,
            SERVER_DAY_ID,
            BODY,
            IMAGE_NAMES,
            SCORE,
            TIMESTAMP,
            DIRTY_FLAG,
            CREATED_AT,
            UPDATED_AT,
            ARCHIVED
    };

    private Context context;

    /**
     * Private, so instances come only from from(context). The context supplies the ContentResolver
     * for every instance method.
     */
    private DiaryTable(Context context) {
        this.context = context;
    }

    /**
     * create diary table
     */
    public void createTable(SQLiteDatabase db) {
        // Phrase replaces each {placeholder} with its column constant, so the DDL stays in step
        // with the names used everywhere else. dirty_flag starts at 1 and archived at 0 when no
        // value is given, and day_id is the only NOT NULL column besides the key.
        String createTableQuery =
                Phrase.from("CREATE TABLE {table_name} ( " +
                        "{id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "{day_id} INTEGER NOT NULL, " +
                        "{server_id} INTEGER, " +
                        "{server_day_id} INTEGER, " +
                        "{body} TEXT, " +
                        "{image_names} TEXT, " +
                        "{score} REAL, " +
                        "{timestamp} INTEGER, " +
                        "{dirty_flag} INTEGER DEFAULT 1, " +
                        "{created_at} INTEGER, " +
                        "{updated_at} INTEGER, " +
                        "{archived} INTEGER DEFAULT 0 " + ");")
                        .put("table_name", TABLE_NAME)
                        .put("id", _ID)
                        .put("day_id", DAY_ID)
                        .put("server_id", SERVER_ID)
                        .put("server_day_id", SERVER_DAY_ID)
                        .put("body", BODY)
                        .put("image_names", IMAGE_NAMES)
                        .put("score", SCORE)
                        .put("timestamp", TIMESTAMP)
                        .put("dirty_flag", DIRTY_FLAG)
                        .put("created_at", CREATED_AT)
                        .put("updated_at", UPDATED_AT)
                        .put("archived", ARCHIVED)
                        .format()
                        .toString();
        db.execSQL(createTableQuery);
    }

    /**
     * Insert diary
     */
    public Uri insert(Diary diary) {
        // Copies every column except _ID, which the table assigns. created_at and updated_at are
        // taken from the diary as they are and are not stamped here. archived is forced to 0
        // whatever the diary holds.
        ContentValues values = new ContentValues();
        values.put(DAY_ID, diary.getDayId());
        values.put(SERVER_ID, diary.getServerId());
        values.put(SERVER_DAY_ID, diary.getServerDayId());
        values.put(BODY, diary.getBody());
        values.put(IMAGE_NAMES, diary.getImageNames());
        values.put(SCORE, diary.getScore());
        values.put(TIMESTAMP, diary.getTimestamp());
        values.put(DIRTY_FLAG, diary.getDirtyFlag());
        values.put(CREATED_AT, diary.getCreatedAt());
        values.put(UPDATED_AT, diary.getUpdatedAt());
        values.put(ARCHIVED, 0);

        return context.getContentResolver().insert(CONTENT_URI, values);
    }

    /**
     * Find diary by id
     */
    public Diary find(long id) {
        Diary item = null;
        String[] projection = PROJECTION;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        // There is no selection and no archived filter, so an archived diary is still found by its
        // id.
        Cursor cursor = context.getContentResolver().query(UriBuilder.buildUriWithId(CONTENT_URI,
                id), projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            // Returns null when there is no row; only the first row is parsed.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                item = parseFrom(cursor);
            }
            cursor.close();
        }
        return item;
    }

    /**
     * Find diary of day by day id
     */
    public Diary findDiaryOfDay(long dayId) {
        Diary item = null;
        String[] projection = PROJECTION;
        // Only non-archived rows match. With no sort order, when a day has more than one such row,
        // the first one the cursor yields is returned.
        String selection = DAY_ID + "=? AND " + ARCHIVED + "=?";
        String[] selectionArgs = new String[] { String.valueOf(dayId), String.valueOf(0)};
        String sortOrder = null;

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                item = parseFrom(cursor);
            }
            cursor.close();
        }
        return item;
    }

    /**
     * Parse diary from cursor
     */
    public static Diary parseFrom(Cursor cursor) {
        // Reads by column index, not by name, so the cursor must use PROJECTION order. The id, day
        // id and server ids are read with getInt.
        Diary diary = new Diary();
        diary.setId(cursor.getInt(0));
        diary.setDayId(cursor.getInt(1));
        diary.setServerId(cursor.getInt(2));
        diary.setServerDayId(cursor.getInt(3));
        diary.setBody(cursor.getString(4));
        diary.setImageNames(cursor.getString(5));
        diary.setScore(cursor.getFloat(6));
        diary.setTimestamp(cursor.getLong(7));
        diary.setDirtyFlag(cursor.getInt(8));
        diary.setCreatedAt(cursor.getLong(9));
        diary.setUpdatedAt(cursor.getLong(10));
        diary.setArchived(cursor.getInt(11));

        return diary;
    }

    /**
     * Find all diary
     */
    public List<Diary> findAll() {
        List<Diary> diarys = new ArrayList<>();
        String[] projection = PROJECTION;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        // With no selection, archived diaries are included. The result is an empty list, not null,
        // when the query yields nothing.
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // The cursor starts before the first row, so moveToNext visits each row exactly
                // once.
                while (cursor.moveToNext()) {
                    diarys.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return diarys;
    }

    /**
     * Update diary
     */
    public int update(Diary diary) {
        // Sets updatedAt on the caller's object first, so the caller holds the same value that
        // gets written.
        long timestamp = DateUtil.getTimestamp();
        diary.setUpdatedAt(timestamp);
        // Writes every column except _ID and created_at, so created_at keeps its inserted value.
        // archived is written from the diary's own state.
        ContentValues values = new ContentValues();
        values.put(DAY_ID, diary.getDayId());
        values.put(SERVER_ID, diary.getServerId());
        values.put(SERVER_DAY_ID, diary.getServerDayId());
        values.put(BODY, diary.getBody());
        values.put(IMAGE_NAMES, diary.getImageNames());
        values.put(SCORE, diary.getScore());
        values.put(TIMESTAMP, diary.getTimestamp());
        values.put(DIRTY_FLAG, diary.getDirtyFlag());
        values.put(UPDATED_AT, diary.getUpdatedAt());
        values.put(ARCHIVED, diary.isArchivedByInt());

        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI, diary.getId()), values, null, null);
    }

    /**
     * Delete diary by id (marks it archived)
     */
    public int delete(Diary diary) {
        // Soft delete: only archived and updated_at change. Unlike update, updated_at is copied
        // from the diary without a fresh timestamp.
        ContentValues values = new ContentValues();
        values.put(ARCHIVED, 1);
        values.put(UPDATED_AT, diary.getUpdatedAt());

        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI, diary.getId()), values, null, null);
    }

    /**
     * Get DiaryTable instance
     */
    public static DiaryTable from(Context context) {
        return new DiaryTable(context);
    }

    // --- Db operations ---
    /**
     * Save diary
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        long ret = db.insert(TABLE_NAME, null, values);
        // The new row id is appended to CONTENT_URI; for example, id 7 gives CONTENT_URI/7.
        return UriBuilder.buildUriWithId(CONTENT_URI, ret);
    }

    /**
     * Get diaries matching the selection
     */
    public static Cursor getDiarys(SQLiteDatabase db, Uri uri, String[] projection,
                                   String selection, String[] selectionArgs, String sortOrder) {
        // Passes the caller's selection through unchanged; the uri is not consulted.
        return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Get diary by id
     */
    public static Cursor getDiary(SQLiteDatabase db, Uri uri, String[] projection,
                                  String selection, String[] selectionArgs, String sortOrder) {
        // With a caller selection, the id from the uri's last segment is ANDed on and bound last.
        // For example, selection archived=? with args [0] and uri .../diary/5 runs archived=? AND
        // _id=? with [0, 5].
        if (selection != null) {
            long id = ContentUris.parseId(uri);
            selection += " AND " + _ID + "=?";
            // Null selectionArgs are treated as empty. For example, 2 caller args become 3, with
            // the id at index 2.
            if (selectionArgs == null) selectionArgs = new String[0];
            String[] args = new String[selectionArgs.length + 1];
            System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);
            args[args.length - 1] = String.valueOf(id);
            return db.query(TABLE_NAME, projection, selection, args, null, null, sortOrder);
        } else {
            // Without a selection, the id alone filters the rows.
            long id = ContentUris.parseId(uri);
            return db.query(TABLE_NAME, projection, _ID + "=?",
                    new String[] { String.valueOf(id) }, null, null, sortOrder);
        }
    }

    /**
     * Update diary by id
     */
    public static int updateDiary(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // selection and selectionArgs are ignored. Only the id parsed from the uri's last segment
        // chooses the row, and _id is the primary key, so at most one row changes.
        long id = ContentUris.parseId(uri);
        return db.update(TABLE_NAME, values, _ID + "=?",
                new String[] { String.valueOf(id) });
    }

    /**
     * Update diaries matching the selection
     */
    public static int updateDiarys(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The caller's selection decides which rows change; with SQLiteDatabase.update, a null
        // selection updates every row.
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }
}
