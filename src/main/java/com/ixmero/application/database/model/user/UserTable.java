/*
 * Maps User objects to rows of the user table in two layers. Instance methods can be reached only
 * through from, because the constructor is private, and they read and write via the
 * ContentResolver on CONTENT_URI or its per-id URI. The static methods run the corresponding SQL
 * on a SQLiteDatabase for ContentProvider requests. The user table has no archived column, so
 * delete removes the row. insert and update stamp timestamps on the passed User before building
 * the values, and parseFrom turns a cursor row back into a User.
 */
package com.ixmero.application.database.model.user;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.user.User;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

public class UserTable implements BaseColumns {
    public static final String TABLE_NAME = "user";

    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon()
            .appendPath(UserTable.TABLE_NAME).build();
    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/com.draradex.proto.provider/user";
    public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/com.draradex.proto.provider/user";

    public static final String _ID = "_id";
    public static final String EMAIL = "email";
    public static final String NAME = "name";
    public static final String AUTHENTICATION_TOKEN = "authentication_token";
    public static final String IMAGE_NAMES = "image_names";
    public static final String SYNC_AT = "sync_at";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";

    /**
     * parseFrom reads columns by index, so this order must stay in step with it.
     */
    private static final String[] PROJECTION = {_ID, EMAIL, NAME, AUTHENTICATION_TOKEN, IMAGE_NAMES, SYNC_AT, CREATED_AT, UPDATED_AT};

    // for Uri Matcher
    public static final int CODE_USER = 0x15001;
    public static final int CODE_USER_ID = 0x15002;

    private Context context;

    private UserTable(Context context) {
        this.context = context;
    }

    public void createTable(SQLiteDatabase db) {
        // sync_at is declared TEXT with default 0, and parseFrom reads it back as a string;
        // created_at and updated_at are integers.
        String format = "CREATE TABLE {table_name} ( " +
                "{id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "{email} TEXT, " +
                "{name} TEXT, " +
                "{authentication_token} TEXT, " +
                "{image_names} TEXT, " +
                "{sync_at} TEXT DEFAULT 0, " +
                "{created_at} INTEGER, " +
                "{updated_at} INTEGER);";

        String query = Phrase
                .from(format)
                .put("table_name", TABLE_NAME)
                .put("id", _ID)
                .put("email", EMAIL)
                .put("name", NAME)
                .put("authentication_token", AUTHENTICATION_TOKEN)
                .put("image_names", IMAGE_NAMES)
                .put("sync_at", SYNC_AT)
                .put("created_at", CREATED_AT)
                .put("updated_at", UPDATED_AT)
                .format().toString();

        db.execSQL(query);
    }

    /**
     * Leaves _id out so AUTOINCREMENT assigns it; created_at and updated_at are each set from
     * DateUtil.getTimestamp on the passed User before it is written.
     */
    public Uri insert(User user) {
        user.setCreatedAt(DateUtil.getTimestamp());
        user.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues contentValues = new ContentValues();
        contentValues.put(EMAIL, user.getEmail());
        contentValues.put(NAME, user.getName());
        contentValues.put(AUTHENTICATION_TOKEN, user.getAuthenticationToken());
        contentValues.put(IMAGE_NAMES, user.getImageNames());
        contentValues.put(SYNC_AT, user.getSyncAt());
        contentValues.put(CREATED_AT, user.getCreatedAt());
        contentValues.put(UPDATED_AT, user.getUpdatedAt());

        return context.getContentResolver().insert(CONTENT_URI, contentValues);
    }

    public User find(long id) {
        // Queries the per-id URI with no extra selection; a null cursor or no matching row yields
        // null.
        Cursor cursor = context.getContentResolver().query(
                UriBuilder.buildUriWithId(CONTENT_URI, id),
                UserTable.PROJECTION,
                null,
                null,
                null
        );

        User user = null;
        if(cursor != null) {
            if(cursor.getCount() > 0 && cursor.moveToFirst()) {
                user = parseFrom(cursor);
            }
            cursor.close();
        }

        return user;
    }

    /**
     * Reads by index, so the cursor must come from a query using PROJECTION.
     */
    private static User parseFrom(Cursor cursor) {
        User user = new User();

        user.setId(cursor.getLong(0));
        user.setEmail(cursor.getString(1));
        user.setName(cursor.getString(2));
        user.setAuthenticationToken(cursor.getString(3));
        user.setImageNames(cursor.getString(4));
        user.setSyncAt(cursor.getString(5));
        user.setCreatedAt(cursor.getLong(6));
        user.setUpdatedAt(cursor.getLong(7));

        return user;
    }

    public User find(String email) {
        // The schema does not make email unique, so when several rows match, the first one the
        // cursor yields is returned.
        String selection = EMAIL + "=?";
        String[] selectionArgs = {email};

        Cursor cursor = context.getContentResolver().query(
                CONTENT_URI,
                UserTable.PROJECTION,
                selection,
                selectionArgs,
                null
        );

        User user = null;
        if(cursor != null) {
            if(cursor.getCount() > 0 && cursor.moveToFirst()) {
                user = parseFrom(cursor);
            }
            cursor.close();
        }

        return user;
    }

    /**
     * Writes every field except created_at, which keeps its insert value; the return value is the
     * provider's count of changed rows.
     */
    public int update(User user) {
        user.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues contentValues = new ContentValues();
        contentValues.put(EMAIL, user.getEmail());
        contentValues.put(NAME, user.getName());
        contentValues.put(AUTHENTICATION_TOKEN, user.getAuthenticationToken());
        contentValues.put(IMAGE_NAMES, user.getImageNames());
        contentValues.put(SYNC_AT, user.getSyncAt());
        contentValues.put(UPDATED_AT, user.getUpdatedAt());

        return context.getContentResolver().update(
                UriBuilder.buildUriWithId(CONTENT_URI, user.getId()),
                contentValues,
                null,
                null
        );
    }

    /**
     * Hard delete through the per-id URI; returns the provider's count of removed rows.
     */
    public int delete(User user) {
        return context.getContentResolver().delete(
                UriBuilder.buildUriWithId(CONTENT_URI, user.getId()),
                null,
                null
        );
    }

    public static UserTable from(Context context) {
        return new UserTable(context);
    }

    /* ContentProvider part start */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        // Returns the item URI carrying the new row id.
        long id = db.insert(UserTable.TABLE_NAME, null, values);
        return UriBuilder.buildUriWithId(CONTENT_URI, id);
    }

    public static Cursor getUser(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] args, String order) {
        // Reads the id from the URI's last segment. A caller selection gets AND _id=? appended,
        // and the id is copied in after the caller's arguments: email=? with [a] on .../user/3
        // becomes email=? AND _id=? with [a, 3]. Without a selection, only the id filter is used.
        long id = ContentUris.parseId(uri);
        String filter = "";
        Cursor cursor;
        if(selection != null) {
            selection = selection + " AND " + _ID + "=?";
            String [] selectionArgs = new String[args.length + 1];
            System.arraycopy(args, 0, selectionArgs, 0, args.length);
            selectionArgs[selectionArgs.length - 1] = String.valueOf(id);
            cursor = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, order);
        } else {
            filter = _ID + "=?";
            String [] selectionArgs = new String[]{ String.valueOf(id) };
            cursor = db.query(TABLE_NAME, projection, filter, selectionArgs, null, null, order);
        }
        return cursor;
    }

    public static Cursor getUsers(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String order) {
        // Passes the provider's query arguments straight to the user table.
        return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, order);
    }

    public static int updateUser(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the URI's id limits the update; the selection and selectionArgs parameters are
        // ignored.
        long id = ContentUris.parseId(uri);
        String filter = _ID + "=?";
        String[] argus = new String[]{ String.valueOf(id) };
        return db.update(TABLE_NAME, values, filter, argus);
    }

    public static int updateUsers(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Uses the caller's selection as is; a null selection updates every row.
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }
    /* ContentProvider part end */
}
