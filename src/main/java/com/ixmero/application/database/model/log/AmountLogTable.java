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
import com.ixmero.application.model.log.AmountLog;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the amount_log table's columns and wraps both access paths: instance methods go through the
 * ContentResolver, and static methods act directly on a SQLiteDatabase from the provider side.
 */
public class AmountLogTable implements BaseColumns {

    /**
     * Amount Log Table Column names
     **/
    public static final String TABLE_NAME = "amount_log";

    /**
     * Column order here, in CREATE_TABLE and in PROJECTION must match, because parseFrom reads by
     * position.
     */
    public static final String _ID = BaseColumns._ID;          // id

    public static final String DAY_ID = "day_id";              // 일일 상세 번호
    public static final String SERVER_ID = "server_id";        // 서버 Amount Log ID
    public static final String SERVER_DAY_ID = "server_day_id";// 서버 일일 상세 번호
    public static final String BEFORE_DONE_AMOUNT = "before_done_amount"; // 이전 완료량
    public static final String AFTER_DONE_AMOUNT = "after_done_amount"; // 완료량
    public static final String TIMESTAMP = "timestamp";           // 기록된 시간
    public static final String DIRTY_FLAG = "dirty_flag";         // 1-동기화 전, 0-동기화 된 상태
    public static final String CREATED_AT = "created_at";         // 생성 날짜
    public static final String UPDATED_AT = "updated_at";         // 마지막 수정 날짜
    public static final String ARCHIVED = "archived";             // 0-활성, 1-아카이빙 처리

    /**
     * 반환 타입 : 집합
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex"
            + ".proto.provider/amount_log";
    /**
     * Paired with CODE_AMOUNT_LOG_ID; the collection code and the single-row code are consecutive
     * values.
     */
    public static final int CODE_AMOUNT_LOG = 24577;

    /**
     * 반환 타입 : 각개 Amount Log
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.draradex"
            + ".proto.provider/amount_log";
    public static final int CODE_AMOUNT_LOG_ID = 24578;

    /**
     * Amount Log 데이터 접근 URI
     */
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon()
                                                                   .appendPath(TABLE_NAME)
                                                                   .build();

    /**
     * Set only through from(Context); every instance method uses it to reach the ContentResolver.
     */
    private Context context;

    /**
     * 데이터 테이블 생성
     *
     * @param database
     */
    public void createTable(SQLiteDatabase database) {

        // Each {name} placeholder is replaced by the matching column constant, so renaming a
        // constant changes the SQL too. day_id is the only NOT NULL column. Rows start with
        // dirty_flag 1 and archived 0 unless values say otherwise.
        final String CREATE_TABLE = Phrase.from("CREATE TABLE {table_name} ( "
                                                     + "{id} INTEGER PRIMARY KEY AUTOINCREMENT, {day_id} INTEGER NOT NULL, "
                                                     + "{server_id} INTEGER, {server_day_id} INTEGER, "
                                                     +
                                                     "{before_done_amount} INTEGER, {after_done_amount} INTEGER, "
                                                     + "{timestamp} INTEGER, {dirty_flag} INTEGER DEFAULT 1, "
                                                     + "{created_at} INTEGER, {updated_at} INTEGER, "
                                                     + "{archived} INTEGER DEFAULT 0 );")
                                       .put("table_name", TABLE_NAME)
                                       .put("id", _ID)
                                       .put("day_id", DAY_ID)
                                       .put("server_id", SERVER_ID)
                                       .put("server_day_id", SERVER_DAY_ID)
                                       .put("before_done_amount", BEFORE_DONE_AMOUNT)
                                       .put("after_done_amount", AFTER_DONE_AMOUNT)
                                       .put("timestamp", TIMESTAMP)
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
     * 새로운 Amount Log 삽입
     *
     * @param amountLog 새로운 Amount Log
     * @return 삽입된 Amount Log 의 URI
     */
    public Uri insert(AmountLog amountLog) {
        // Mutates the caller's object. createdAt and updatedAt come from two separate clock reads,
        // so they can differ slightly.
        amountLog.setCreatedAt(DateUtil.getTimestamp());
        amountLog.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues contentValues = new ContentValues();

        contentValues.put(DAY_ID, amountLog.getDayId());
        contentValues.put(SERVER_ID, amountLog.getServerId());
        contentValues.put(SERVER_DAY_ID, amountLog.getServerDayId());
        contentValues.put(BEFORE_DONE_AMOUNT, amountLog.getBeforeDoneAmount());
        contentValues.put(AFTER_DONE_AMOUNT, amountLog.getAfterDoneAmount());
        contentValues.put(TIMESTAMP, amountLog.getTimestamp());
        contentValues.put(DIRTY_FLAG, amountLog.getDirtyFlag());
        contentValues.put(CREATED_AT, amountLog.getCreatedAt());
        contentValues.put(UPDATED_AT, amountLog.getUpdatedAt());
        // archived is always written as 0 on insert, whatever the object holds.
        contentValues.put(ARCHIVED, 0);

        // Goes through the provider, which ends in the static insert below.
        return context.getContentResolver().insert(CONTENT_URI, contentValues);
    }

    /**
     * AmountLog 매핑용 Projection
     */
    private static final String[] PROJECTION =
            {_ID, DAY_ID, SERVER_ID, SERVER_DAY_ID, BEFORE_DONE_AMOUNT, AFTER_DONE_AMOUNT, TIMESTAMP,
             DIRTY_FLAG, CREATED_AT, UPDATED_AT, ARCHIVED};

    /**
     * 주어진 ID 에 해당하는 Amount Log 찾기
     *
     * @return 없다면 null, 있다면 해당 Amount Log
     */
    public AmountLog find(long id) {

        // No filter is needed because the id is carried in the URI. This lookup does not exclude
        // archived rows.
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        Cursor cursor = context.getContentResolver()
                               .query(UriBuilder.buildUriWithId(CONTENT_URI, id), PROJECTION,
                                      selection, selectionArgs, sortOrder);

        AmountLog amountLog = null;

        if (cursor != null) {
            // Returns null when the cursor is null or empty. The cursor is closed whenever it is
            // non-null.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    amountLog = parseFrom(cursor);
                }
            }
            cursor.close();
        }

        return amountLog;
    }

    /**
     * 주어진 일일 상세 정보에 해당하는 Amount Log 목록 찾기
     *
     * @return 현재 Day 에 해당하는 Amount Log 목록
     */
    public List<AmountLog> findAmountLogListOfDay(long dayId) {

        // Matches the local day_id, not server_day_id. The list order is whatever the query
        // returns, since no sort order is given.
        String selection = DAY_ID + "=?";
        String[] selectionArgs = {String.valueOf(dayId)};
        String sortOrder = null;

        List<AmountLog> amountLogList = new ArrayList<>();

        Cursor cursor = context.getContentResolver()
                               .query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        // An empty result or a null cursor yields an empty list, never null.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    amountLogList.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }

        return amountLogList;
    }

    /**
     * 테이블에 존재하는 모든 Amount Log 목록을 반환
     *
     * @return 테이블에 존재하는 Amount Log 의 모든 목록
     */
    public List<AmountLog> findAll() {

        // Returns archived and active rows alike.
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;
        List<AmountLog> amountLogList = new ArrayList<>();

        Cursor cursor = context.getContentResolver()
                               .query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    amountLogList.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }

        return amountLogList;
    }

    /**
     * Cursor 데이터 매핑용 메소드
     *
     * @param cursor AmountLog 로 매핑시킬 cursor
     * @return 주어진 cursor 로부터 생성된 AmountLog 객체
     */
    public static AmountLog parseFrom(Cursor cursor) {

        AmountLog amountLog = new AmountLog();

        amountLog.setId(cursor.getInt(0));
        amountLog.setDayId(cursor.getInt(1));
        amountLog.setServerId(cursor.getInt(2));
        amountLog.setServerDayId(cursor.getInt(3));
        amountLog.setBeforeDoneAmount(cursor.getInt(4));
        amountLog.setAfterDoneAmount(cursor.getInt(5));
        amountLog.setTimestamp(cursor.getLong(6));
        amountLog.setDirtyFlag(cursor.getInt(7));
        amountLog.setCreatedAt(cursor.getLong(8));
        amountLog.setUpdatedAt(cursor.getLong(9));

        return amountLog;
    }

    /**
     * 주어진 Amount Log 정보로 갱신
     *
     * @param amountLog 갱신할 Amount Log 정보
     * @return 정상적으로 반영되었다면 1, 아니라면 0
     */
    public int update(AmountLog amountLog) {

        // Refreshes updatedAt on the caller's object before the write.
        amountLog.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues contentValues = new ContentValues();

        contentValues.put(DAY_ID, amountLog.getDayId());
        contentValues.put(SERVER_ID, amountLog.getServerId());
        contentValues.put(SERVER_DAY_ID, amountLog.getServerDayId());
        contentValues.put(BEFORE_DONE_AMOUNT, amountLog.getBeforeDoneAmount());
        contentValues.put(AFTER_DONE_AMOUNT, amountLog.getAfterDoneAmount());
        contentValues.put(TIMESTAMP, amountLog.getTimestamp());
        contentValues.put(DIRTY_FLAG, amountLog.getDirtyFlag());
        // created_at and archived are not written, so an update keeps their stored values.
        contentValues.put(UPDATED_AT, amountLog.getUpdatedAt());

        String where = null;
        String[] selectionArgs = null;

        // The row is chosen only by the id in the URI. The result is the number of rows changed, 0
        // when no row has that id.
        return context.getContentResolver()
                      .update(UriBuilder.buildUriWithId(CONTENT_URI, amountLog.getId()),
                              contentValues, where, selectionArgs);
    }

    /**
     * Creates and returns AmountLogTable object.
     *
     * @param context Context
     */
    public static AmountLogTable from(Context context) {
        // The only way to obtain an instance, since the constructor is private.
        AmountLogTable amountLogTable = new AmountLogTable(context);
        return amountLogTable;
    }

    /**
     * Private Constructor
     *
     * @param context Context
     */
    private AmountLogTable(Context context) {
        this.context = context;
    }

    /**
     * Inserts Amount Log data in SQLite database.
     *
     * @param db Source SQLite database.
     * @param uri CONTENT_URI
     * @param values Amount Log data to insert.
     * @return URI of inserted Amount Log data.
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        // The uri argument is not used. SQLiteDatabase.insert returns -1 on failure, so the
        // returned URI then ends in -1.
        long id = db.insert(TABLE_NAME, null, values);
        return UriBuilder.buildUriWithId(CONTENT_URI, id);
    }

    /**
     * Gets Amount Log dataset from SQLite database.
     *
     * @param db Source SQLite database.
     * @param uri CONTENT_URI
     * @param projection Columns to query.
     * @param selection Filtering condition.
     * @param selectionArgs Filtering condition arguments.
     * @param sortOrder Sorting condition.
     * @return Queried Amount Log dataset.
     */
    public static Cursor getAmountLogs(SQLiteDatabase db, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor =
                db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);

        return cursor;
    }

    /**
     * Gets Amount Log dataset from SQLite database.
     *
     * @param db Source SQLite database.
     * @param uri CONTENT_URI
     * @param projection Columns to query.
     * @param selection Filtering condition.
     * @param selectionArgs Filtering condition arguments.
     * @param sortOrder Sorting condition.
     * @return Queried Amount Log dataset.
     */
    public static Cursor getAmountLog(SQLiteDatabase db, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor;

        // The URI's id is appended as an extra AND clause. Its argument goes last, so the caller's
        // ? placeholders keep their positions. Example: selection "day_id=?", args ["5"] and uri
        // .../amount_log/12 give "day_id=? AND _id=?" with ["5", "12"].
        if (selection != null) {
            long id = ContentUris.parseId(uri);

            String _selection = selection + " AND " + _ID + "=?";

            if (selectionArgs == null) {
                selectionArgs = new String[0];
            }
            // Expects selectionArgs to be non-null whenever selection is non-null.
            String[] _selectionArgs = new String[selectionArgs.length + 1];

            System.arraycopy(selectionArgs, 0, _selectionArgs, 0, selectionArgs.length);
            _selectionArgs[_selectionArgs.length - 1] = String.valueOf(id);

            cursor = db.query(TABLE_NAME, projection, _selection, _selectionArgs, null, null,
                    sortOrder);
        }
        else {
            // Without a caller filter, only the id from the URI selects the row.
            long id = ContentUris.parseId(uri);
            cursor = db.query(TABLE_NAME, projection, _ID + "=?", new String[]{String.valueOf(id)},
                    null, null, sortOrder);
        }

        return cursor;
    }

    /**
     * Updates Amount Log dataset in SQLite database.
     *
     * @param db Source SQLite database.
     * @param uri CONTENT_URI
     * @param values New dataset of Amount Log.
     * @param selection Filtering condition.
     * @param selectionArgs Filtering condition arguments.
     * @return Number of updated datasets.
     */
    public static int updateAmountLog(SQLiteDatabase db, Uri uri, ContentValues values,
            String selection, String[] selectionArgs) {

        // The selection and selectionArgs parameters are ignored; only the URI's id picks the row.
        long id = ContentUris.parseId(uri);

        return db.update(TABLE_NAME, values, _ID + "=?", new String[]{String.valueOf(id)});
    }
}
