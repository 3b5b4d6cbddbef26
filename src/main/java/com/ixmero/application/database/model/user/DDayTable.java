/*
 * Maps DDay objects to rows of the d_day table in two layers. Instance methods build ContentValues
 * or selections and go through the ContentResolver on CONTENT_URI, or on CONTENT_URI with a row id
 * appended. The static methods take a SQLiteDatabase plus the request's URI, selection and
 * arguments and run the matching SQL, in the shape of ContentProvider operations. Deletion is
 * soft: delete sets archived to 1, and only find and findDDayOfUser exclude archived rows. Write
 * methods stamp created_at and updated_at on the passed object itself before building the values.
 */
package com.ixmero.application.database.model.user;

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
import com.ixmero.application.model.user.DDay;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

public class DDayTable implements BaseColumns {
    public static final String TABLE_NAME = "d_day";

    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon()
            .appendPath(DDayTable.TABLE_NAME).build();
    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/com.draradex.proto.provider/d_day";
    public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/com.draradex.proto.provider/d_day";

    public static final String _ID = "_id";
    public static final String USER_ID = "user_id";
    public static final String SERVER_ID = "server_id";
    public static final String NAME = "name";
    public static final String DATE = "date";
    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String ARCHIVED = "archived";

    /**
     * parseFrom reads columns by index 0 to 8 in this order, so reorder both together.
     */
    private static final String[] PROJECTION = {_ID, USER_ID, SERVER_ID, NAME, DATE, DIRTY_FLAG, CREATED_AT, UPDATED_AT, ARCHIVED};

    // for uri matcher
    public static final int CODE_D_DAY = 0x14001;
    public static final int CODE_D_DAY_ID = 0x14002;

    private Context context;

    public DDayTable(Context context) {
        this.context = context;
    }

    public void createTable(SQLiteDatabase db) {
        // Phrase fills each {key} placeholder from a put call; every placeholder needs a put and
        // every put must name a placeholder, or Phrase throws. New rows default to dirty_flag 1
        // and archived 0.
        String format = "CREATE TABLE {table_name} ( " +
                "{id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "{user_id} INTEGER NOT NULL, " +
                "{server_id} INTEGER, " +
                "{name} TEXT, " +
                "{date} INTEGER, " +
                "{dirty_flag} INTEGER DEFAULT 1, " +
                "{created_at} INTEGER, " +
                "{updated_at} INTEGER, " +
                "{archived} INTEGER DEFAULT 0);";

        String query = Phrase
                .from(format)
                .put("table_name", TABLE_NAME)
                .put("id", _ID)
                .put("user_id", USER_ID)
                .put("server_id", SERVER_ID)
                .put("name", NAME)
                .put("date", DATE)
                .put("dirty_flag", DIRTY_FLAG)
                .put("created_at", CREATED_AT)
                .put("updated_at", UPDATED_AT)
                .put("archived", ARCHIVED)
                .format().toString();

        db.execSQL(query);
    }

    /**
     * Leaves _id out so AUTOINCREMENT assigns it, and always writes archived 0 whatever the object
     * holds; dirty_flag comes from the object, not the column default. Returns the URI the
     * provider hands back.
     */
    public Uri insert(DDay dDay) {
        dDay.setCreatedAt(DateUtil.getTimestamp());
        dDay.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues contentValues = new ContentValues();

        contentValues.put(USER_ID, dDay.getUserId());
        contentValues.put(SERVER_ID, dDay.getServerId());
        contentValues.put(NAME, dDay.getName());
        contentValues.put(DATE, dDay.getIntDate());
        contentValues.put(DIRTY_FLAG, dDay.getDirtyFlag());
        contentValues.put(CREATED_AT, dDay.getCreatedAt());
        contentValues.put(UPDATED_AT, dDay.getUpdatedAt());
        contentValues.put(ARCHIVED, 0);

        return context.getContentResolver().insert(CONTENT_URI, contentValues);
    }

    /**
     * Writes all fields except created_at and archived, so an archived row stays archived and
     * keeps its creation time; returns the number of rows the provider reports changed.
     */
    public int update(DDay dDay) {
        dDay.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues contentValues = new ContentValues();

        contentValues.put(USER_ID, dDay.getUserId());
        contentValues.put(SERVER_ID, dDay.getServerId());
        contentValues.put(NAME, dDay.getName());
        contentValues.put(DATE, dDay.getIntDate());
        contentValues.put(DIRTY_FLAG, dDay.getDirtyFlag());
        contentValues.put(UPDATED_AT, dDay.getUpdatedAt());

        return context.getContentResolver().update(
                UriBuilder.buildUriWithId(CONTENT_URI, dDay.getId()),
                contentValues,
                null,
                null
        );
    }

    public DDay find(long id) {
        // Adds archived=0 to the id lookup, so a soft-deleted row comes back as null even though
        // it is still stored.
        String selection = ARCHIVED + "=?";
        String[] selectionArgs = { String.valueOf(0) };

        Cursor cursor = context.getContentResolver().query(
                UriBuilder.buildUriWithId(CONTENT_URI, id),
                DDayTable.PROJECTION,
                selection,
                selectionArgs,
                null
        );

        DDay dDay = null;
        if(cursor != null) {
            // Only the first row is parsed; a null cursor or an empty result yields null.
            if(cursor.getCount() > 0 && cursor.moveToFirst()) {
                dDay = parseFrom(cursor);
            }
            cursor.close();
        }
        return dDay;
    }

    /**
     * Lists one user's rows that are not archived; returns an empty list, never null, when the
     * cursor is null or has no rows.
     */
    public List<DDay> findDDayOfUser(long userId){
        String selection = USER_ID + "=? AND " + ARCHIVED + "=?";
        String[] selectionArgs = { String.valueOf(userId), String.valueOf(0) };

        ArrayList<DDay> dDayList = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(
                CONTENT_URI,
                DDayTable.PROJECTION,
                selection,
                selectionArgs,
                null
        );

        if(cursor != null) {
            if(cursor.getCount() > 0) {
                // A fresh cursor sits before the first row, so moveToNext visits every row
                // starting with the first.
                while(cursor.moveToNext()) {
                    dDayList.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }

        return dDayList;
    }

    /**
     * Selects rows with dirty_flag 1 without filtering on archived, so soft-deleted rows still
     * marked dirty are included.
     */
    public List<DDay> findDDayListOfDirtyFromUser(long userId){
        String selection = USER_ID + "=? AND " + DIRTY_FLAG + "=?";
        String[] selectionArgs = { String.valueOf(userId), String.valueOf(1) };

        ArrayList<DDay> dDayList = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(
                CONTENT_URI,
                DDayTable.PROJECTION,
                selection,
                selectionArgs,
                null
        );

        if(cursor != null) {
            if(cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    dDayList.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }

        return dDayList;
    }

    /**
     * Matches on server_id alone, with no user or archived filter; if several rows share the
     * server id, the first one the cursor yields is returned.
     */
    public DDay findDDayByServerId(long serverId){
        String selection = SERVER_ID + "=?";
        String[] selectionArgs = { String.valueOf(serverId) };

        Cursor cursor = context.getContentResolver().query(
                CONTENT_URI,
                DDayTable.PROJECTION,
                selection,
                selectionArgs,
                null
        );

        DDay dDay = null;
        if(cursor != null) {
            if(cursor.getCount() > 0 && cursor.moveToFirst()) {
                dDay = parseFrom(cursor);
            }
            cursor.close();
        }
        return dDay;
    }

    /**
     * Returns every row of every user, archived ones included.
     */
    public List<DDay> findAll() {
        ArrayList<DDay> dDayList = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(
                CONTENT_URI,
                DDayTable.PROJECTION,
                null,
                null,
                null
        );

        if(cursor != null) {
            if(cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    dDayList.add(parseFrom(cursor));
                }
            }
            cursor.close();
        }

        return dDayList;
    }

    /**
     * Reads columns by position, so the cursor must come from a query using PROJECTION in its
     * declared order.
     */
    private DDay parseFrom(Cursor cursor) {
        DDay dDay = new DDay();

        dDay.setId(cursor.getLong(0));
        dDay.setUserId(cursor.getLong(1));
        dDay.setServerId(cursor.getLong(2));
        dDay.setName(cursor.getString(3));
        dDay.setDate(cursor.getInt(4));
        dDay.setDirtyFlag(cursor.getInt(5));
        dDay.setCreatedAt(cursor.getLong(6));
        dDay.setUpdatedAt(cursor.getLong(7));
        dDay.setArchived(cursor.getInt(8));

        return dDay;
    }

    /**
     * Soft delete: the row stays in the table with archived set to 1 and a fresh updated_at;
     * dirty_flag is not changed here.
     */
    public int delete(DDay dDay) {
        dDay.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues contentValues = new ContentValues();
        contentValues.put(UPDATED_AT, dDay.getUpdatedAt());
        contentValues.put(ARCHIVED, 1);

        return context.getContentResolver().update(
                UriBuilder.buildUriWithId(CONTENT_URI, dDay.getId()),
                contentValues,
                null,
                null
        );
    }

    public static DDayTable from(Context context) {
        return new DDayTable(context);
    }

    /* ContentProvider part start */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, so any id below 1 is raised as an
        // SQLiteException naming the request URI; otherwise the item URI with the new id is
        // returned.
        long id = db.insert(DDayTable.TABLE_NAME, null, values);

        if(0 < id) {
            return UriBuilder.buildUriWithId(CONTENT_URI, id);
        } else {
            throw new SQLiteException("Failed to insert row into " + uri);
        }
    }

    public static Cursor getDDayById(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] args, String order) {
        // Takes the row id from the last URI segment. A caller selection is kept and the id test
        // is ANDed after it, with the id appended as the last argument: selection archived=? with
        // args [0] on .../d_day/7 becomes archived=? AND _id=? with [0, 7].
        long id = ContentUris.parseId(uri);
        Cursor cursor;
        if(selection != null) {
            selection = selection + " AND " + _ID + "=?";
            String [] selectionArgs = new String[args.length + 1];
            for (int i = 0; i < args.length; ++i) {
                selectionArgs[i] = args[i];
            }
            selectionArgs[selectionArgs.length - 1] = String.valueOf(id);
            cursor = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, order);
        } else {
            selection = _ID + "=?";
            String [] selectionArgs = new String[]{ String.valueOf(id) };
            cursor = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, order);
        }
        return cursor;
    }

    public static Cursor getDDays(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String order) {
        // Passes the caller's projection, selection, arguments and order straight to the table
        // query.
        return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, order);
    }

    public static int updateDDayById(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the id from the URI limits the update; the selection and selectionArgs parameters
        // are not applied.
        long id = ContentUris.parseId(uri);
        String filter = _ID + "=?";
        String[] argus = new String[]{ String.valueOf(id) };
        return db.update(TABLE_NAME, values, filter, argus);
    }

    public static int update(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The selection passes through unchanged; a null selection makes SQLiteDatabase.update
        // change every row.
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }
    /* ContentProvider part end */
}
