/*
 * Stores Day objects as rows of the "day" SQLite table, where removal is soft: delete and
 * deleteByTaskId set archived to 1, and task lookups return only rows whose archived is 0.
 * Instance methods, bound to a Context, build ContentValues and call the ContentResolver; the
 * static methods take an open SQLiteDatabase and carry out the SQL for the same table. Adding many
 * days goes through bulkInsertIfNotExist, whose static form inserts a row only when no unarchived
 * row has the same task and date. parseFrom reads columns by position, so it depends on
 * PROJECTION's order.
 */
package com.ixmero.application.database.model.task;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.BaseColumns;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DayTable implements BaseColumns {

    /**
     * Used only to reach the ContentResolver; instances come only from from(Context).
     */
    private Context context;

    public static final String TABLE_NAME = "day";

    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex.proto.provider/day";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.draradex.proto.provider/day";

    public static final String _ID = "_id";
    public static final String TASK_ID = "task_id";
    public static final String SERVER_ID = "server_id";
    public static final String SERVER_TASK_ID = "server_task_id";
    public static final String EXPECT_AMOUNT = "expect_amount";
    public static final String DONE_AMOUNT = "done_amount";
    public static final String DATE = "date";
    public static final String DAY_OF_WEEK = "day_of_week";
    public static final String DONE_SECOND = "done_second";
    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String ARCHIVED = "archived";

    public static final int CODE_DAY = 16385;
    public static final int CODE_DAY_ID = 16386;

    /**
     * Column order that parseFrom reads by index (0 = _id … 12 = archived); changes must be made
     * in both places together.
     */
    private static final String[] PROJECTION = {
            _ID, TASK_ID, SERVER_ID, SERVER_TASK_ID, EXPECT_AMOUNT, DONE_AMOUNT,
            DATE, DAY_OF_WEEK, DONE_SECOND, DIRTY_FLAG, CREATED_AT, UPDATED_AT, ARCHIVED
    };


    private DayTable(Context context) {
        this.context = context;
    }

    public void createTable(SQLiteDatabase db) {

        // No unique constraint covers task_id and date, so duplicate days are kept out only by the
        // check in the static bulkInsertIfNotExist; done_second defaults to 0 and archived to 0.
        String createStatement = Phrase.from("CREATE TABLE {table_name} ( {id} INTEGER PRIMARY KEY AUTOINCREMENT," +
                " {task_id} INTEGER," +
                " {server_id} INTEGER," +
                " {server_task_id} INTEGER," +
                " {expect_amount} INTEGER," +
                " {done_amount} INTEGER," +
                " {date} INTEGER," +
                " {day_of_week} INTEGER," +
                " {done_second} INTEGER NOT NULL DEFAULT 0," +
                " {dirty_flag} INTEGER DEFAULT 1," +
                " {created_at} INTEGER," +
                " {updated_at} INTEGER," +
                " {archived} INTEGER DEFAULT 0);")
                .put("table_name", TABLE_NAME)
                .put("id", _ID)
                .put("task_id", TASK_ID)
                .put("server_id", SERVER_ID)
                .put("server_task_id", SERVER_TASK_ID)
                .put("expect_amount", EXPECT_AMOUNT)
                .put("done_amount", DONE_AMOUNT)
                .put("date", DATE)
                .put("day_of_week", DAY_OF_WEEK)
                .put("done_second", DONE_SECOND)
                .put("dirty_flag", DIRTY_FLAG)
                .put("created_at", CREATED_AT)
                .put("updated_at", UPDATED_AT)
                .put("archived", ARCHIVED)
                .format()
                .toString();

        // Without IF NOT EXISTS, this fails if the table is already there.
        db.execSQL(createStatement);
    }



    /**
     * Sets both timestamps on the passed object; the dirty flag is taken from the object as it is,
     * not forced here.
     */
    public Uri insert(Day day) {
        day.setCreatedAt(DateUtil.getTimestamp());
        day.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = getContentValuesFrom(day);

        return context.getContentResolver().insert(CONTENT_URI, values);
    }

    /**
     * Builds a full row including created_at, and always writes archived as 0, so an inserted day
     * starts unarchived whatever the object holds.
     */
    private ContentValues getContentValuesFrom(Day day) {
        ContentValues values = new ContentValues();
        values.put(TASK_ID, day.getTaskId());
        values.put(SERVER_ID, day.getServerId());
        values.put(SERVER_TASK_ID, day.getServerTaskId());
        values.put(EXPECT_AMOUNT, day.getExpectAmount());
        values.put(DONE_AMOUNT, day.getDoneAmount());
        // The date is stored as an integer, and parseFrom reads it back with getInt.
        values.put(DATE, day.getIntDate());
        values.put(DAY_OF_WEEK, day.getDayOfWeek());
        values.put(DONE_SECOND, day.getDoneSecond());
        values.put(DIRTY_FLAG, day.getDirtyFlag());
        values.put(CREATED_AT, day.getCreatedAt());
        values.put(UPDATED_AT, day.getUpdatedAt());
        values.put(ARCHIVED, 0);

        return values;
    }

    /**
     * Turns every day into one ContentValues entry and hands the array to the resolver's
     * bulkInsert, returning the count reported back; an empty list sends an empty array. The
     * skip-if-present rule is applied only where the provider sends this URI to the static
     * bulkInsertIfNotExist.
     */
    public int bulkInsertIfNotExist(List<Day> dayList) {

        ContentValues[] divList = new ContentValues[dayList.size()];
        int index = 0;
        for ( Day day : dayList ) {
            // Each day gets its own clock readings, so days in one batch may carry slightly
            // different times.
            day.setCreatedAt(DateUtil.getTimestamp());
            day.setUpdatedAt(DateUtil.getTimestamp());

            ContentValues values = getContentValuesFrom(day);
            divList[index++] = values;
        }

        int insertedCount = context.getContentResolver().bulkInsert(CONTENT_URI, divList);

        return insertedCount;
    }

    /**
     * No archived condition is added here, so an archived day can still be returned; null comes
     * back when nothing is found.
     */
    public Day find(long dayId) {

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, dayId);
        Cursor cursor = contentResolver.query(uri, PROJECTION, null, null, null);

        Day result = null;
        if ( cursor != null ) {
            if ( cursor.getCount() > 0 ) {
                if ( cursor.moveToFirst() ) {
                    result = parseFrom(cursor);
                }
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Public so other code holding a cursor over this table can build Day objects; the cursor must
     * use PROJECTION's column order and sit on a row.
     */
    public static Day parseFrom(Cursor cursor) {

        Day result = new Day();
        result.setId(cursor.getLong(0));
        result.setTaskId(cursor.getLong(1));
        result.setServerId(cursor.getLong(2));
        result.setServerTaskId(cursor.getLong(3));
        result.setExpectAmount(cursor.getInt(4));
        result.setDoneAmount(cursor.getInt(5));
        result.setDate(cursor.getInt(6));
        result.setDayOfWeek(cursor.getInt(7));
        result.setDoneSecond(cursor.getInt(8));
        result.setDirtyFlag(cursor.getInt(9));
        result.setCreatedAt(cursor.getLong(10));
        result.setUpdatedAt(cursor.getLong(11));
        result.setArchived(cursor.getInt(12));


        return result;
    }

    public List<Day> findDayListOfTask(long taskId) {
        ContentResolver contentResolver = context.getContentResolver();

        // Only unarchived days of the task are returned; both values are bound to placeholders.
        String selection = TASK_ID + "=? AND " + ARCHIVED + "=?";
        String[] selectionArgs = new String[] {String.valueOf(taskId), String.valueOf(0)};
        // Days come out by date ascending and, for equal dates, by higher _id first: two rows with
        // the same date and ids 7 and 9 come out as 9, then 7.
        String orderBy = TASK_ID+" ASC, "+DATE+" ASC, "+_ID+" DESC";

        Cursor cursor = contentResolver.query(CONTENT_URI, PROJECTION, selection, selectionArgs, orderBy);

        List<Day> result = new ArrayList<>();

        if ( cursor != null ) {
            if ( cursor.getCount() > 0 ) {
                // The cursor starts before the first row, so moveToNext visits every row,
                // including the first.
                while ( cursor.moveToNext() ) {
                    result.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }
        return result;
    }



    //Task와 관련된 Day 말고, "모든 시점의 Day"를 가져오고 싶을 때만 사용하자.
    public List<Day> findAll() {

        List<Day> result = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(CONTENT_URI, PROJECTION, null, null, TASK_ID + " ASC, " + DATE + " ASC, " + _ID + " DESC");

        if ( cursor != null ) {
            if ( cursor.getCount() > 0 ) {
                while ( cursor.moveToNext() ) {
                    result.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }

        return result;
    }

    /**
     * Stamps updated_at, then writes through the day's id URI; created_at is not sent, so it keeps
     * its first value.
     */
    public int update(Day day) {

        day.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = getUpdateContentValuesFrom(day);

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, day.getId());
        int updatedRowCount = contentResolver.update(uri, values, null, null);

        return updatedRowCount;
    }

    /**
     * Unlike the insert values, this copies archived from the object, so an update can set a day
     * back to unarchived; created_at is left out.
     */
    private ContentValues getUpdateContentValuesFrom(Day day) {
        ContentValues values = new ContentValues();
        values.put(TASK_ID, day.getTaskId());
        values.put(SERVER_ID, day.getServerId());
        values.put(SERVER_TASK_ID, day.getServerTaskId());
        values.put(EXPECT_AMOUNT, day.getExpectAmount());
        values.put(DONE_AMOUNT, day.getDoneAmount());
        values.put(DATE, day.getIntDate());
        values.put(DAY_OF_WEEK, day.getDayOfWeek());
        values.put(DONE_SECOND, day.getDoneSecond());
        values.put(DIRTY_FLAG, day.getDirtyFlag());
        values.put(UPDATED_AT, day.getUpdatedAt());
        values.put(ARCHIVED, day.isArchivedByInt());

        return values;
    }

    /**
     * Queues one update per day on its id URI and sends them in one applyBatch call; each day's
     * updated_at is stamped in place first.
     */
    public void update(List<Day> dayList) {

        ArrayList<ContentProviderOperation> ops = new ArrayList<>(dayList.size());

        for ( Day day : dayList ) {
            day.setUpdatedAt(DateUtil.getTimestamp());

            ContentProviderOperation updateOp = ContentProviderOperation.newUpdate(UriBuilder.buildUriWithId(CONTENT_URI, day.getId()))
                    .withValues(getUpdateContentValuesFrom(day))
                    .build();
            ops.add(updateOp);
        }

        try {
            context.getContentResolver().applyBatch("com.draradex.proto.provider", ops);
        } catch ( RemoteException | OperationApplicationException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Archives rather than removes every day of the task, already archived ones included, and
     * stamps all of them with the same new updated_at.
     */
    public void deleteByTaskId(long taskId) {
        ContentResolver contentResolver = context.getContentResolver();

        String selection = TASK_ID + "=?";
        String[] selectionArgs = new String[] {String.valueOf(taskId)};

        ContentValues values = new ContentValues();
        values.put(ARCHIVED, 1);
        values.put(UPDATED_AT, DateUtil.getTimestamp());

        contentResolver.update(CONTENT_URI, values, selection, selectionArgs);
    }

    /**
     * Archives the single row with this day's id; updated_at is taken from the object as it
     * stands, with no new clock reading.
     */
    public void delete(Day day) {
        ContentValues values = new ContentValues();
        values.put(ARCHIVED, 1);
        values.put(UPDATED_AT, day.getUpdatedAt());

        String where = _ID + "=?";
        String[] args = new String[] { String.valueOf(day.getId()) };

        ContentResolver contentResolver = context.getContentResolver();

        contentResolver.update(CONTENT_URI, values, where, args);

    }


    public static DayTable from(Context context) {
        return new DayTable(context);
    }


    /**
     * db.insert returns -1 on failure, and the URI built from it then ends in -1.
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        long insertedId = db.insert(TABLE_NAME, null, values);
        Uri resultUri = UriBuilder.buildUriWithId(DayTable.CONTENT_URI, insertedId);

        return resultUri;
    }


    // Inserts each row only when no unarchived day exists for the same task and date.
    public static int bulkInsertIfNotExist(SQLiteDatabase db, Uri uri, ContentValues[] values) {
        // Runs the check and the insert for all rows in one transaction, so a row inserted earlier
        // in the same batch also counts as existing. For example, two entries for task 3 with the
        // same date and no matching row yet give one insert and a return value of 1.
        int inserted = 0;
        try {
            db.beginTransaction();
            for ( ContentValues divValue : values ) {
                // The casts unbox the values, so an entry without task_id or date throws a
                // NullPointerException, and the finally block below then rolls back the whole
                // batch.
                long taskId = (long) divValue.getAsLong(TASK_ID);
                int date = (int) divValue.getAsInteger(DATE);

                // Both values are numbers taken from the entry, so the SQL holds only digits where
                // they are joined in.
                Cursor isExist = db.rawQuery("SELECT * FROM " + DayTable.TABLE_NAME + " WHERE " + DayTable.ARCHIVED + "=" + 0 + " " +
                        "AND " + DayTable.TASK_ID + "=" + taskId + " " +
                        "AND " + DayTable.DATE + "=" + date + ";", null);

                // A null cursor is treated the same as no matching row, so the row is inserted.
                if ( isExist == null || isExist.getCount() == 0 ) {
                    insert(db, uri, divValue);
                    inserted++;
                }
                // Each check cursor is closed inside the loop, so one cursor is not left open per
                // row.
                if ( isExist != null ) {
                    isExist.close();
                }
            }
            // Reached only when every entry has been handled; otherwise endTransaction in the
            // finally block rolls back all inserts from this call.
            db.setTransactionSuccessful();
        } catch ( SQLiteException e ) {
            throw e;
        } finally {
            db.endTransaction();
        }
        return inserted;
    }

    // Restricts the query to the row whose id is at the end of the uri.
    public static Cursor getDay(SQLiteDatabase db,
                                Uri uri,
                                String[] projection,
                                String selection,
                                String[] selectionArgs,
                                String sortOrder) {
        Cursor result;
        // Merges the id into any given filter, e.g. "task_id=?" with args ["4"] on …/day/12
        // becomes "task_id=? AND _id=?" with args ["4", "12"]; with null arguments the id is the
        // only argument.
        if ( selection != null ) {
            // Throws NumberFormatException when the URI's last segment is not a number.
            long id = ContentUris.parseId(uri);
            selection = selection + " AND " + _ID + "=?";
            if ( selectionArgs == null ) {
                selectionArgs = new String[0];
            }
            selectionArgs = Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
            selectionArgs[selectionArgs.length -1] = String.valueOf(id);
            result = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        } else {
            long id = ContentUris.parseId(uri);
            selection = _ID + "=?";
            selectionArgs = new String[1];
            selectionArgs[0] = String.valueOf(id);
            result = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        }
        return result;
    }

    /**
     * Runs the caller's filter and order over the whole table unchanged; the caller closes the
     * cursor.
     */
    public static Cursor getDays(SQLiteDatabase db, Uri uri, String[] projection
            , String selection, String[] selectionArgs
            , String sortOrder) {

        Cursor cursor = db.query(TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder);


        return cursor;
    }


    /**
     * Any selection the caller passes is replaced by the id from the URI, so exactly that row is
     * targeted.
     */
    public static int updateDay(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        long id = ContentUris.parseId(uri);
        selection = _ID + "=?";
        selectionArgs = new String[] {String.valueOf(id)};
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * Uses the caller's filter as given; a null selection updates every day row.
     */
    public static int updateDays(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }

    @Deprecated
    public Cursor getDayByTaskId(long taskId) {
        // This projection leaves out dirty_flag, so it has 12 columns whose positions differ from
        // PROJECTION, and cursors from it cannot be handed to parseFrom.
        String[] projection = new String[] {
                _ID, TASK_ID, SERVER_ID, SERVER_TASK_ID, EXPECT_AMOUNT, DONE_AMOUNT,
                DATE, DAY_OF_WEEK, DONE_SECOND, CREATED_AT, UPDATED_AT, ARCHIVED
        };

        String selection = TASK_ID + "=? AND " + ARCHIVED + "=?";
        String[] selectionArgs = new String[] {String.valueOf(taskId), String.valueOf(0)};

        ContentResolver contentResolver = context.getContentResolver();

        String sortOrder = null;

        // Returns the raw cursor with no sort order; the caller owns it and must close it.
        return contentResolver.query(CONTENT_URI, projection, selection, selectionArgs, sortOrder);
    }

}
