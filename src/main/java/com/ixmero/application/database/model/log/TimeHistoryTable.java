package com.ixmero.application.database.model.log;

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
import com.ixmero.application.model.log.TimeHistory;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the time_history table's columns, with the same ContentResolver and direct-SQLite access
 * paths as the amount log table.
 */
public class TimeHistoryTable implements BaseColumns {

    /**
     * Time History Table Column names
     **/
    public static final String TABLE_NAME = "time_history";

    /**
     * parseFrom reads by position, so this column order must match CREATE_TABLE and PROJECTION.
     */
    public static final String _ID = BaseColumns._ID;          // id

    public static final String DAY_ID = "day_id";              // 일일 상세 번호
    public static final String SERVER_ID = "server_id";        // 서버 Time History ID
    public static final String SERVER_DAY_ID = "server_day_id";// 서버 일일 상세 번호
    public static final String STARTED_AT = "started_at";      // 진행된 시간
    public static final String ENDED_AT = "ended_at";          // 종료된 시간
    public static final String DONE_MILLIS = "done_millis";    // 완료된 시간
    public static final String DIRTY_FLAG = "dirty_flag";      // 1-동기화 전, 0-동기화 된 상태
    public static final String CREATED_AT = "created_at";      // 생성 날짜
    public static final String UPDATED_AT = "updated_at";      // 마지막 수정 날짜
    public static final String ARCHIVED = "archived";          // 0-활성, 1-아카이빙 처리

    /**
     * 반환 타입 : 집합
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex"
            + ".proto.provider/time_history";
    /**
     * Paired with CODE_TIME_HISTORY_ID; the collection code and the single-row code are
     * consecutive values.
     */
    public static final int CODE_TIME_HISTORY = 20481;

    /**
     * 반환 타입 : 각개 Time History
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.draradex"
            + ".proto.provider/time_history";
    public static final int CODE_TIME_HISTORY_ID = 20482;

    /**
     * Time History 데이터 접근 URI
     */
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon()
                                                                   .appendPath(TABLE_NAME)
                                                                   .build();
    /**
     * Used by every instance method to reach the ContentResolver.
     */
    private Context context;

    /**
     * Constructor
     */
    public TimeHistoryTable(Context context) {
        // Public here, so both this constructor and from(Context) create instances.
        this.context = context;
    }

    /**
     * 데이터 테이블 생성
     *
     * @param database
     */
    public void createTable(SQLiteDatabase database) {

        // Each {name} placeholder is filled from the column constant of the same name. day_id is
        // the only NOT NULL column. dirty_flag defaults to 1 and archived to 0.
        final String CREATE_TABLE = Phrase.from("CREATE TABLE {table_name} ( "
                                                     + "{id} INTEGER PRIMARY KEY AUTOINCREMENT, {day_id} INTEGER NOT NULL, "
                                                     + "{server_id} INTEGER, {server_day_id} INTEGER, {started_at} " +
                "INTEGER, {ended_at} INTEGER, "
                                                     + "{done_millis} INTEGER, {dirty_flag} INTEGER DEFAULT 1, "
                                                     + "{created_at} INTEGER, {updated_at} INTEGER, "
                                                     + "{archived} INTEGER DEFAULT 0 );")
                                       .put("table_name", TABLE_NAME)
                                       .put("id", _ID)
                                       .put("day_id", DAY_ID)
                                       .put("server_id", SERVER_ID)
                                       .put("server_day_id", SERVER_DAY_ID)
                                       .put("started_at", STARTED_AT)
                                       .put("ended_at", ENDED_AT)
                                       .put("done_millis", DONE_MILLIS)
                                       .put("dirty_flag", DIRTY_FLAG)
                                       .put("created_at", CREATED_AT)
                                       .put("updated_at", UPDATED_AT)
                                       .put("archived", ARCHIVED)
                                       .format()
                                       .toString();

        // Fails if the table already exists, because the statement has no IF NOT EXISTS.
        database.execSQL(CREATE_TABLE);
    }

    /**
     * 새로운 Time History 삽입
     *
     * @param timeHistory 새로운 Time History
     * @return 삽입된 Time History 의 URI
     */
    public Uri insert(TimeHistory timeHistory) {
        // Mutates the caller's object, using two separate clock reads for createdAt and updatedAt.
        timeHistory.setCreatedAt(DateUtil.getTimestamp());
        timeHistory.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues contentValues = new ContentValues();

        contentValues.put(DAY_ID, timeHistory.getDayId());
        contentValues.put(SERVER_ID, timeHistory.getServerId());
        contentValues.put(SERVER_DAY_ID, timeHistory.getServerDayId());
        contentValues.put(STARTED_AT, timeHistory.getStartedAt());
        contentValues.put(ENDED_AT, timeHistory.getEndedAt());
        contentValues.put(DONE_MILLIS, timeHistory.getDoneMillis());
        contentValues.put(DIRTY_FLAG, timeHistory.getDirtyFlag());
        contentValues.put(CREATED_AT, timeHistory.getCreatedAt());
        contentValues.put(UPDATED_AT, timeHistory.getUpdatedAt());
        // New rows are always stored as active, whatever the object holds.
        contentValues.put(ARCHIVED, 0);

        return context.getContentResolver().insert(CONTENT_URI, contentValues);
    }

    /**
     * 여러 Time History 를 한 번에 삽입
     *
     * @param timeHistories 삽입할 Time History 목록
     * @return 삽입된 행의 수
     */
    public int bulkInsert(List<TimeHistory> timeHistories){
        // The array has one slot per list entry and is filled in list order. An empty list sends
        // an empty array.
        ContentValues[] contentValuesArr = new ContentValues[timeHistories.size()];

        for(int i=0; i<timeHistories.size(); i++){
            TimeHistory timeHistory = timeHistories.get(i);
            // Each entry gets fresh timestamps from its own clock reads, so entries in one batch
            // can carry different created_at values.
            timeHistory.setCreatedAt(DateUtil.getTimestamp());
            timeHistory.setUpdatedAt(DateUtil.getTimestamp());

            ContentValues contentValues = new ContentValues();

            contentValues.put(DAY_ID, timeHistory.getDayId());
            contentValues.put(SERVER_ID, timeHistory.getServerId());
            contentValues.put(SERVER_DAY_ID, timeHistory.getServerDayId());
            contentValues.put(STARTED_AT, timeHistory.getStartedAt());
            contentValues.put(ENDED_AT, timeHistory.getEndedAt());
            contentValues.put(DONE_MILLIS, timeHistory.getDoneMillis());
            contentValues.put(DIRTY_FLAG, timeHistory.getDirtyFlag());
            contentValues.put(CREATED_AT, timeHistory.getCreatedAt());
            contentValues.put(UPDATED_AT, timeHistory.getUpdatedAt());
            contentValues.put(ARCHIVED, 0);

            contentValuesArr[i] = contentValues;
        }

        // On the provider side this is served by the static bulkInsert, which wraps all rows in
        // one transaction.
        return context.getContentResolver().bulkInsert(CONTENT_URI, contentValuesArr);
    }

    /**
     * TimeHistory 매핑용 Projection
     */
    public static final String[] PROJECTION =
            {_ID, DAY_ID, SERVER_ID, SERVER_DAY_ID, STARTED_AT, ENDED_AT, DONE_MILLIS, DIRTY_FLAG,
                    CREATED_AT, UPDATED_AT, ARCHIVED};

    /**
     * 주어진 ID 에 해당하는 Time History 찾기
     *
     * @return 없다면 null, 있다면 해당 Time History
     */
    public TimeHistory find(long id) {

        // Unlike the amount log lookup, archived rows are excluded here: an archived id returns
        // null.
        String selection = ARCHIVED + "=?";
        String[] selectionArgs = {String.valueOf(0)};
        String sortOrder = null;

        Cursor cursor = context.getContentResolver()
                               .query(UriBuilder.buildUriWithId(CONTENT_URI, id), PROJECTION,
                                      selection, selectionArgs, sortOrder);

        TimeHistory timeHistory = null;

        if (cursor != null) {
            // Returns null for a null or empty cursor. The cursor is closed whenever it is
            // non-null.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    timeHistory = parseFrom(cursor);
                }
            }
            cursor.close();
        }

        return timeHistory;
    }

    /**
     * 주어진 일일 상세 정보에 해당하는 Time History 목록 찾기
     *
     * @return 현재 Day 에 해당하는 Time History 목록
     */
    public List<TimeHistory> findTimeHistoryListOfDay(long dayId) {

        String selection = DAY_ID + "=?";
        String[] selectionArgs = {String.valueOf(dayId)};
        // Ascending _id gives insertion order, because AUTOINCREMENT ids only grow.
        String sortOrder = _ID + " ASC";

        List<TimeHistory> timeHistoryList = new ArrayList<>();

        Cursor cursor = context.getContentResolver()
                               .query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        // A null cursor or no rows yields an empty list, never null.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    timeHistoryList.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }

        return timeHistoryList;
    }

    /**
     * Cursor 데이터 매핑용 메소드
     *
     * @param cursor TimeHistory 로 매핑시킬 cursor
     * @return 주어진 cursor 로부터 생성된 TimeHistory 객체
     */
    public static TimeHistory parseFrom(Cursor cursor) {

        TimeHistory timeHistory = new TimeHistory();

        timeHistory.setId(cursor.getLong(0));
        timeHistory.setDayId(cursor.getLong(1));
        timeHistory.setServerId(cursor.getLong(2));
        timeHistory.setServerDayId(cursor.getLong(3));
        timeHistory.setStartedAt(cursor.getLong(4));
        timeHistory.setEndedAt(cursor.getLong(5));
        timeHistory.setDoneMillis(cursor.getLong(6));
        timeHistory.setDirtyFlag(cursor.getInt(7));
        timeHistory.setCreatedAt(cursor.getLong(8));
        timeHistory.setUpdatedAt(cursor.getLong(9));

        return timeHistory;
    }

    /**
     * 테이블에 존재하는 모든 Time History 목록을 반환
     *
     * @return 테이블에 존재하는 Time History 의 모든 목록
     */
    public List<TimeHistory> findAll() {

        // No filter, so archived rows are included.
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        List<TimeHistory> timeHistoryList = new ArrayList<>();

        Cursor cursor = context.getContentResolver()
                               .query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    timeHistoryList.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }

        return timeHistoryList;
    }

    /**
     * 주어진 Time History 정보로 갱신
     *
     * @param timeHistory 갱신할 Time History 정보
     * @return 정상적으로 반영되었다면 1, 아니라면 0
     */
    public int update(TimeHistory timeHistory) {

        // Refreshes updatedAt on the caller's object before writing.
        timeHistory.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues contentValues = new ContentValues();

        contentValues.put(DAY_ID, timeHistory.getDayId());
        contentValues.put(SERVER_ID, timeHistory.getServerId());
        contentValues.put(SERVER_DAY_ID, timeHistory.getServerDayId());
        contentValues.put(STARTED_AT, timeHistory.getStartedAt());
        contentValues.put(ENDED_AT, timeHistory.getEndedAt());
        contentValues.put(DONE_MILLIS, timeHistory.getDoneMillis());
        contentValues.put(DIRTY_FLAG, timeHistory.getDirtyFlag());
        // created_at and archived are left untouched by an update.
        contentValues.put(UPDATED_AT, timeHistory.getUpdatedAt());

        String where = null;
        String[] selectionArgs = null;

        // The row is chosen by the id in the URI alone. The result is 0 when no row has that id.
        return context.getContentResolver()
                      .update(UriBuilder.buildUriWithId(CONTENT_URI, timeHistory.getId()),
                              contentValues, where, selectionArgs);
    }

    /**
     * Creates and returns TimeHistoryTable object.
     *
     * @param context Context
     */
    public static TimeHistoryTable from(Context context) {
        TimeHistoryTable timeHistoryTable = new TimeHistoryTable(context);
        return timeHistoryTable;
    }

    /**
     * Inserts Time history data in SQLite database.
     *
     * @param db Source SQLite database.
     * @param uri CONTENT_URI
     * @param values Time history data to insert.
     * @return URI of inserted Time history data.
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        // uri is unused. A failed insert yields -1, so the returned URI then ends in -1.
        long id = db.insert(TABLE_NAME, null, values);
        return UriBuilder.buildUriWithId(CONTENT_URI, id);
    }

    /**
     * Inserts several Time history rows in one transaction.
     * An exception rolls back all rows and reaches the caller; otherwise the row count is returned.
     */
    public static int bulkInsert(SQLiteDatabase db, Uri uri, ContentValues[] valuesArray){
        // Counts loop iterations; the count is returned only when the transaction is committed.
        int insertedRow = 0;
        try{
            // Wrapping all rows in one transaction means they commit together or none are kept.
            db.beginTransaction();

            for(ContentValues value: valuesArray){
                // The per-row result is discarded, so a row whose insert returned -1 is still
                // counted.
                TimeHistoryTable.insert(db, uri, value);
                insertedRow++;
            }
            // Reached only if every row was attempted without an exception. Otherwise
            // endTransaction rolls back all rows.
            db.setTransactionSuccessful();
        }catch (SQLiteException e){
            throw e;
        }finally {
            db.endTransaction();
        }
        return insertedRow;
    }

    /**
     * Updates Time history dataset in SQLite database.
     *
     * @param db Source SQLite database.
     * @param uri CONTENT_URI
     * @param values New dataset of Time history.
     * @param selection Filtering condition.
     * @param selectionArgs Filtering condition arguments.
     * @return Number of updated datasets.
     */
    public static int updateTimeHistory(SQLiteDatabase db, Uri uri, ContentValues values,
            String selection, String[] selectionArgs) {

        // selection and selectionArgs are ignored; only the URI's id picks the row.
        long id = ContentUris.parseId(uri);
        return db.update(TABLE_NAME, values, _ID + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * Gets Time History dataset from SQLite database.
     *
     * @param db Source SQLite database.
     * @param uri CONTENT_URI
     * @param projection Columns to query.
     * @param selection Filtering condition.
     * @param selectionArgs Filtering condition arguments.
     * @param sortOrder Sorting condition.
     * @return Queried Time history dataset.
     */
    public static Cursor getTimeHistories(SQLiteDatabase db, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor =
                db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);

        return cursor;
    }

    /**
     * Gets Time History dataset from SQLite database.
     *
     * @param db Source SQLite database.
     * @param uri CONTENT_URI
     * @param projection Columns to query.
     * @param selection Filtering condition.
     * @param selectionArgs Filtering condition arguments.
     * @param sortOrder Sorting condition.
     * @return Queried Time history dataset.
     */
    public static Cursor getTimeHistory(SQLiteDatabase db, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor;

        // The URI's id is ANDed onto the caller's filter, and its argument is placed last.
        // Example: "day_id=?" with ["3"] on .../time_history/7 becomes "day_id=? AND _id=?" with
        // ["3", "7"].
        if (selection != null) {
            long id = ContentUris.parseId(uri);

            String _selection = selection + " AND " + _ID + "=?";

            if (selectionArgs == null) {
                selectionArgs = new String[0];
            }
            // Requires non-null selectionArgs whenever selection is non-null.
            String[] _selectionArgs = new String[selectionArgs.length + 1];

            System.arraycopy(selectionArgs, 0, _selectionArgs, 0, selectionArgs.length);

            _selectionArgs[_selectionArgs.length - 1] = String.valueOf(id);

            cursor = db.query(TABLE_NAME, projection, _selection, _selectionArgs, null, null,
                    sortOrder);
        }
        else {
            // Without a caller filter, only the URI's id selects the row.
            long id = ContentUris.parseId(uri);
            cursor = db.query(TABLE_NAME, projection, _ID + "=?", new String[]{String.valueOf(id)},
                    null, null, sortOrder);
        }

        return cursor;
    }
}
