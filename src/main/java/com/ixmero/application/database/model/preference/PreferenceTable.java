/*
 * Reads and writes Preference objects as rows of the "preference" SQLite table, at two levels.
 * Instance methods, bound to a Context, turn a Preference into ContentValues and go through the
 * ContentResolver, using CONTENT_URI for table-wide calls and CONTENT_URI plus an id for single
 * rows. The static methods take an open SQLiteDatabase and run the matching SQL themselves, taking
 * the uri, selection and arguments that such a call carries. Rows come back as objects through
 * parseFrom, which reads columns by position, so its indices and PROJECTION must stay in the same
 * order. createTable has to run before any other call touches the table.
 */
package com.ixmero.application.database.model.preference;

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
import com.ixmero.application.model.preference.Preference;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.Arrays;

public class PreferenceTable implements BaseColumns {

    /**
     * Used only to reach the ContentResolver, so every instance method needs a non-null Context.
     */
    private Context context;

    public PreferenceTable(Context context) {
        this.context = context;
    }

    public static final String TABLE_NAME = "preference";

    /**
     * Table-wide URI; single-row URIs are built from it by UriBuilder.buildUriWithId with the row
     * id appended.
     */
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex.proto.provider/preference";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.draradex.proto.provider/preference";

    public static final String _ID = "_id";

    public static final String USER_ID = "user_id";

    public static final String SERVER_ID = "server_id";

    public static final String ALARM_MODE = "alarm_mode";

    public static final String ALARM_TIME = "alarm_time";

    public static final String DAILY_FINISH_TIME = "daily_finish_time";

    public static final String STOPWATCH_SCREEN_DIM = "stopwatch_screen_dim";

    public static final String IMAGE_NAME = "image_names";

    public static final String COMBO_COUNT = "combo_count";

    public static final String MAX_COMBO_COUNT = "max_combo_count";

    public static final String DIRTY_FLAG = "dirty_flag";

    public static final String CREATED_AT = "created_at";

    public static final String UPDATED_AT = "updated_at";

    public static final int CODE_PREFERENCE = 90113;
    public static final int CODE_PREFERENCE_ID = 90114;

    /**
     * The order here is the column order parseFrom reads by index (0 = _id … 12 = updated_at); a
     * new column must be added here and read at the matching index.
     */
    private static final String[] PROJECTION = {
            _ID, USER_ID, SERVER_ID, ALARM_MODE,
            ALARM_TIME, DAILY_FINISH_TIME, STOPWATCH_SCREEN_DIM,
            IMAGE_NAME, COMBO_COUNT, MAX_COMBO_COUNT,
            DIRTY_FLAG, CREATED_AT, UPDATED_AT
    };

    public void createTable(SQLiteDatabase db) {
        // Each {placeholder} is filled by the put call with the same key, so the column names in
        // the SQL always come from the constants above.
        String createStatement = Phrase.from("CREATE TABLE {table_name} ( {id} INTEGER PRIMARY KEY AUTOINCREMENT," +

                " {user_id} INTEGER NOT NULL," +
                " {server_id} INTEGER," +
                " {alarm_mode} INTEGER DEFAULT 0," +
                " {alarm_time} TEXT DEFAULT '00:00'," +
                " {daily_finish_time} TEXT DEFAULT '04:00'," +
                " {stopwatch_screen_dim} INTEGER DEFAULT 0," +
                " {image_names} TEXT," +
                " {combo_count} INTEGER," +
                " {max_combo_count} INTEGER," +

                " {dirty_flag} INTEGER DEFAULT 1," +
                " {created_at} INTEGER," +
                " {updated_at} INTEGER" + " );")
                .put("table_name", TABLE_NAME)
                .put("id", _ID)
                .put("user_id", USER_ID)
                .put("server_id", SERVER_ID)
                .put("alarm_mode", ALARM_MODE)
                .put("alarm_time", ALARM_TIME)
                .put("daily_finish_time", DAILY_FINISH_TIME)
                .put("stopwatch_screen_dim", STOPWATCH_SCREEN_DIM)
                .put("image_names", IMAGE_NAME)
                .put("combo_count", COMBO_COUNT)
                .put("max_combo_count", MAX_COMBO_COUNT)

                .put("dirty_flag", DIRTY_FLAG)
                .put("created_at", CREATED_AT)
                .put("updated_at", UPDATED_AT)
                .format()
                .toString();

        // The statement has no IF NOT EXISTS, so running it on a database that already holds the
        // table fails.
        db.execSQL(createStatement);
    }

    /**
     * Stamps created_at and updated_at from two separate clock calls and forces the dirty flag to
     * 1 before writing, so the passed object is changed in place and a new row always starts
     * dirty.
     */
    public Uri insert(Preference preference) {

        preference.setCreatedAt(DateUtil.getTimestamp());
        preference.setUpdatedAt(DateUtil.getTimestamp());
        preference.setDirtyFlag(1);

        ContentValues values = new ContentValues();
        values.put(USER_ID, preference.getUserId());
        values.put(SERVER_ID, preference.getServerId());
        // The boolean setting is stored as an int column, read back with getInt in parseFrom.
        values.put(ALARM_MODE , preference.isAlarmModeByInt()); //int
        values.put(ALARM_TIME, preference.getAlarmTime()); // String
        values.put(DAILY_FINISH_TIME, preference.getDailyFinishTime()); //String
        values.put(STOPWATCH_SCREEN_DIM, preference.isStopwatchScreenDimByInt()); //int
        values.put(IMAGE_NAME, preference.getImageNames());
        values.put(COMBO_COUNT, preference.getComboCount());
        values.put(MAX_COMBO_COUNT, preference.getMaxComboCount());

        values.put(DIRTY_FLAG, preference.getDirtyFlag());
        values.put(CREATED_AT, preference.getCreatedAt());
        values.put(UPDATED_AT, preference.getUpdatedAt());

        // Returns whatever URI the resolver reports for the new row.
        return context.getContentResolver().insert(CONTENT_URI, values);
    }

    /**
     * Writes every column except created_at, so the creation time stays as first stored; the dirty
     * flag is copied from the object, not forced. Returns the number of rows changed, which is 0
     * when no row has this id.
     */
    public int update(Preference preference) {
        preference.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = new ContentValues();
        values.put(USER_ID, preference.getUserId());
        values.put(SERVER_ID, preference.getServerId());
        values.put(ALARM_MODE , preference.isAlarmModeByInt()); //int
        values.put(ALARM_TIME, preference.getAlarmTime()); // String
        values.put(DAILY_FINISH_TIME, preference.getDailyFinishTime()); //String
        values.put(STOPWATCH_SCREEN_DIM, preference.isStopwatchScreenDimByInt()); //int
        values.put(IMAGE_NAME, preference.getImageNames());
        values.put(COMBO_COUNT, preference.getComboCount());
        values.put(MAX_COMBO_COUNT, preference.getMaxComboCount());

        values.put(DIRTY_FLAG, preference.getDirtyFlag());
        values.put(UPDATED_AT, preference.getUpdatedAt());

        ContentResolver contentResolver = context.getContentResolver();
        // The id goes into the URI rather than into a selection, which is why selection and
        // arguments are null.
        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, preference.getId());
        int updatedRowCount = contentResolver.update(uri, values, null, null);
        return updatedRowCount;
    }

    /**
     * Returns null when the query gives no cursor or no rows; otherwise only the first row is
     * read, and the cursor is closed in both cases.
     */
    public Preference find(long preferenceId) {

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, preferenceId);
        Cursor cursor = contentResolver.query(uri, PROJECTION, null, null, null);

        Preference result = null;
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
     * Looks a row up by owner instead of by row id; with no sort order, if one user has several
     * rows, which one is returned first is not fixed.
     */
    public Preference findPreferenceOfUser(long userId) {

        ContentResolver contentResolver = context.getContentResolver();
        String selection = USER_ID + "=?";
        // The user id is bound as an argument to the ? placeholder rather than joined into the SQL
        // text.
        String[] selectionArgs = new String[] {String.valueOf(userId)};
        Cursor cursor = contentResolver.query(CONTENT_URI, PROJECTION, selection, selectionArgs, null);

        Preference result = null;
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
     * Relies on the cursor having the PROJECTION columns in that order and being positioned on a
     * row.
     */
    private Preference parseFrom(Cursor cursor) {

        Preference result = new Preference();
        result.setId(cursor.getLong(0));
        result.setUserId(cursor.getLong(1));
        result.setServerId(cursor.getLong(2));
        result.setAlarmMode(cursor.getInt(3)); //int
        result.setAlarmTime(cursor.getString(4));//String
        result.setDailyFinishTime(cursor.getString(5)); //String
        result.setStopwatchScreenDim(cursor.getInt(6)); //int
        result.setImageNames(cursor.getString(7));
        result.setComboCount(cursor.getInt(8));
        result.setMaxComboCount(cursor.getInt(9));

        result.setDirtyFlag(cursor.getInt(10));
        result.setCreatedAt(cursor.getLong(11));
        result.setUpdatedAt(cursor.getLong(12));

        return result;
    }

    /**
     * Sends a delete for this object's id URI and returns the row count the resolver reports.
     */
    public int delete(Preference preference) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, preference.getId());
        int rowCount = contentResolver.delete(uri, null, null);
        return rowCount;
    }

    public static PreferenceTable from(Context context) {
        return new PreferenceTable(context);
    }



    /**
     * db.insert returns -1 on failure, in which case the returned URI ends in -1 rather than a
     * real row id.
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        long insertedId = db.insert(TABLE_NAME, null, values);
        Uri resultUri = UriBuilder.buildUriWithId(PreferenceTable.CONTENT_URI, insertedId);

        return resultUri;
    }

    /**
     * Passes the caller's projection, selection and order straight to SQLite over the whole table;
     * the caller must close the cursor.
     */
    public static Cursor getPreferences(SQLiteDatabase db, Uri uri, String[] projection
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



    // Restricts the query to the row whose id is at the end of the uri.
    public static Cursor getPreference(SQLiteDatabase db,
                                       Uri uri,
                                       String[] projection,
                                       String selection,
                                       String[] selectionArgs,
                                       String sortOrder) {
        Cursor result;
        // Keeps the caller's filter and adds the id, e.g. selection "user_id=?" with args ["5"] on
        // …/preference/3 becomes "user_id=? AND _id=?" with args ["5", "3"].
        if ( selection != null ) {
            // ContentUris.parseId throws NumberFormatException when the last path segment is not a
            // number.
            long id = ContentUris.parseId(uri);
            selection = selection + " AND " + _ID + "=?";
            // A filter with no ? may come with null arguments; an empty array lets the copy below
            // still add the id, giving ["3"].
            if ( selectionArgs == null ) {
                selectionArgs = new String[0];
            }
            // Grows the array by one so the id fills the last slot, matching the " AND _id=?"
            // placeholder appended last.
            selectionArgs = Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
            selectionArgs[selectionArgs.length -1] = String.valueOf(id);
            result = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        } else {
            // With no filter, the id alone selects the row.
            long id = ContentUris.parseId(uri);
            selection = _ID + "=?";
            selectionArgs = new String[1];
            selectionArgs[0] = String.valueOf(id);
            result = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        }
        return result;
    }

    /**
     * Replaces any selection the caller passed with the id from the URI, so only that one row can
     * change.
     */
    public static int updatePreference(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        long id = ContentUris.parseId(uri);
        selection = _ID + "=?";
        selectionArgs = new String[] {String.valueOf(id)};
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }

    /**
     * The caller's filter is used as given; a null selection updates every row in the table.
     */
    public static int updatePreferences(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }

}
