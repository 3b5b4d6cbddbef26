/*
 * Defines the category table's SQLite schema and provides two ways to reach it. Instance methods,
 * obtained through from(Context), build ContentValues or selections and send them through the
 * ContentResolver to CONTENT_URI or to an id URI. Static methods take a SQLiteDatabase along with
 * the uri, values and selection arguments that a provider call carries, and run the matching
 * insert, query or update. Every instance read uses PROJECTION, so parseFrom can map columns by
 * position. Rows carry a dirty flag and an archived flag, and delete only sets archived, so reads
 * that should hide deleted categories filter on archived=0.
 */
package com.ixmero.application.database.model.category;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.category.Category;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

public class CategoryTable implements BaseColumns{
    public static final String _ID = "_id";

    public static final String TABLE_NAME = "category";

    public static final String USER_ID = "user_id";
    public static final String SERVER_ID = "server_id";
    public static final String NAME = "name";
    public static final String COLOR = "color";
    public static final String ARCHIVED = "archived";

    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";

    /**
     * Collection URI for the table; single-row URIs are made by passing it to
     * UriBuilder.buildUriWithId with a row id.
     */
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex.proto.provider/category";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.draradex.proto.provider/category";

    public static final int CODE_CATEGORY = 4097;
    public static final int CODE_CATEGORY_ID = 4098;

    /**
     * The order here fixes the cursor indexes that parseFrom reads, 0 (_ID) through 8 (ARCHIVED),
     * so a column added or moved here must be matched there.
     */
    private static final String[] PROJECTION = new String[]{_ID, USER_ID, SERVER_ID, NAME, COLOR, DIRTY_FLAG, CREATED_AT, UPDATED_AT, ARCHIVED};
    private Context context;

    private CategoryTable(Context context) {
        this.context = context;
    }

    public void createTable(SQLiteDatabase db) {
        // Phrase replaces each {key} with the matching column constant, and every placeholder
        // needs a put before format(); dirty_flag defaults to 1 and archived to 0 when an insert
        // leaves them out.
        String query = "CREATE TABLE {table_name} ( {id} INTEGER PRIMARY KEY AUTOINCREMENT, {user_id} INTEGER, {server_id} INTEGER, {name} TEXT, {color} INTEGER, {dirty_flag} INTEGER DEFAULT 1, {created_at} INTEGER, {updated_at} INTEGER, {archived} INTEGER DEFAULT 0 );";

        query = Phrase.from(query).put("table_name", TABLE_NAME).put("id", _ID)
                .put("user_id", USER_ID).put("server_id", SERVER_ID).put("name", NAME).put("color", COLOR).put("dirty_flag", DIRTY_FLAG)
                .put("created_at", CREATED_AT).put("updated_at", UPDATED_AT).put("archived", ARCHIVED).format().toString();
        db.execSQL(query);
    }

    public Uri insert(Category category) {
        // Both timestamps are written onto the passed object as well as into the row, so the
        // caller's Category carries them after the call.
        category.setCreatedAt(DateUtil.getTimestamp());
        category.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = new ContentValues();
        values.put(USER_ID, category.getUserId());
        values.put(SERVER_ID, category.getServerId());
        values.put(NAME, category.getName());
        values.put(COLOR, category.getColor());
        values.put(DIRTY_FLAG, category.getDirtyFlag());
        values.put(CREATED_AT, category.getCreatedAt());
        values.put(UPDATED_AT, category.getUpdatedAt());
        // Archived is written as 0 whatever the object holds, so a new row shows up in the reads
        // that filter on archived=0.
        values.put(ARCHIVED, 0);

        return context.getContentResolver().insert(CONTENT_URI, values);
    }

    public Cursor getCategories() {
        // Only unarchived rows, ordered by name; the returned cursor may be null, and the caller
        // must close it.
        String selection = ARCHIVED + "=?";
        String[] selectionArgs = {String.valueOf(0)};
        String sortOrder = NAME + " ASC";

        return context.getContentResolver().query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);
    }

    public Category find(long id) {
        // The archived=0 filter is sent together with the id URI, so a category that delete has
        // archived is not found here, just like a missing id; either way the result is null.
        String selection = ARCHIVED + "=?";
        String[] selectionArgs = {String.valueOf(0)};
        String sortOrder = NAME + " ASC";

        Category category = null;

        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, id);

        Cursor cursor = context.getContentResolver().query(uri, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            // moveToNext moves from the start position before the first row onto row 0, so only
            // the first row is parsed.
            if (cursor.getCount() > 0) {
                if (cursor.moveToNext())
                    category = parseFrom(cursor);
            }

            // The cursor is closed here, so only the parsed Category leaves this method.
            cursor.close();
        }

        return category;
    }

    /**
     * Reads columns by position, so the cursor must have been built with PROJECTION; it is public
     * so that rows from the getCategories cursor can be turned into objects the same way.
     */
    public Category parseFrom(Cursor cursor) {
        Category category = new Category();
        category.setId(cursor.getLong(0));
        category.setUserId(cursor.getLong(1));
        category.setServerId(cursor.getLong(2));
        category.setName(cursor.getString(3));
        category.setColor(cursor.getInt(4));
        category.setDirtyFlag(cursor.getInt(5));
        category.setCreatedAt(cursor.getLong(6));
        category.setUpdatedAt(cursor.getLong(7));
        category.setArchived(cursor.getInt(8));
        return category;
    }

    /**
     * No filter and no order: archived rows are included, and an empty or null cursor yields an
     * empty list, not null.
     */
    public List<Category> findAll(){
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = null;

        ArrayList<Category> categories = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    categories.add(parseFrom(cursor));
                }
            }

            cursor.close();
        }

        return categories;
    }

    public List<Category> findCategoryListOfUser(long userId) {
        // The user's unarchived categories, in no stated order.
        String selection = USER_ID + "=? AND " + ARCHIVED + "=?";
        String[] selectionArgs = {String.valueOf(userId), String.valueOf(0)};
        String sortOrder = null;

        ArrayList<Category> categoryList = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    categoryList.add(parseFrom(cursor));
                }
            }

            cursor.close();
        }

        return categoryList;
    }

    public List<Category> findCategoryListOfDirtyFromUser(long userId) {
        // No archived filter, so categories that delete has archived (which sets dirty_flag to 1)
        // are returned here along with edited ones.
        String selection = USER_ID + "=? AND " + DIRTY_FLAG + "=?";
        String[] selectionArgs = {String.valueOf(userId), String.valueOf(1)};
        String sortOrder = null;

        ArrayList<Category> categoryList = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    categoryList.add(parseFrom(cursor));
                }
            }

            cursor.close();
        }

        return categoryList;
    }

    /**
     * Writes the user, server id, name, color, updated_at and dirty flag from the object;
     * created_at and archived are left as they are in the row. The dirty flag is copied, not
     * forced to 1, so the caller decides whether the row is marked for syncing. Returns the row
     * count from the resolver.
     */
    public int update(Category category) {
        category.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = new ContentValues();

        values.put(USER_ID, category.getUserId());
        values.put(SERVER_ID, category.getServerId());
        values.put(NAME, category.getName());
        values.put(COLOR, category.getColor());
        values.put(UPDATED_AT, category.getUpdatedAt());
        values.put(DIRTY_FLAG, category.getDirtyFlag());

        String selection = null;
        String[] selectionArgs = null;

        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, category.getId());

        return context.getContentResolver().update(uri, values, selection, selectionArgs);
    }

    /**
     * Soft delete: sets archived=1 and bumps updated_at. The row is not removed, and its dirty
     * flag is set to 1 so the archival is picked up for syncing.
     */
    public int delete(Category category) {
        category.setUpdatedAt(DateUtil.getTimestamp());

        ContentValues values = new ContentValues();

        values.put(ARCHIVED, 1);
        values.put(UPDATED_AT, category.getUpdatedAt());
        values.put(DIRTY_FLAG, 1);

        String selection = null;
        String[] selectionArgs = null;

        // Only the id of the passed category picks the row; none of its other fields are written.
        Uri uri = UriBuilder.buildUriWithId(CONTENT_URI, category.getId());

        return context.getContentResolver().update(uri, values, selection, selectionArgs);
    }

    /**
     * Each call makes a new instance that holds the given context for its resolver calls.
     */
    public static CategoryTable from(Context context) {
        return new CategoryTable(context);
    }

    /**
     * The uri argument is not used. If db.insert fails, it returns -1, and that value becomes the
     * id in the returned URI.
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        long id = db.insert(TABLE_NAME, null, values);
        return UriBuilder.buildUriWithId(CONTENT_URI, id);
    }

    /**
     * Passes the caller's projection, selection and sort straight through, with no grouping; the
     * uri is not used.
     */
    public static Cursor getCategories(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * The id from the URI is ANDed with any caller selection. Its argument is appended last to
     * match the "?" added at the end. For example, selection "archived=?" with args ["0"] and id 5
     * becomes "archived=? AND _id=?" with ["0","5"]. Null args are treated as empty.
     */
    public static Cursor getCategory(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // parseId takes the last path segment, so a URI that ends in a non-numeric segment throws
        // NumberFormatException here.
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
     * The selection and selectionArgs are ignored, so any extra condition a caller passes has no
     * effect; only the id from the URI picks the row.
     */
    public static int updateCategory(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        return db.update(TABLE_NAME, values, _ID + "=?", new String[]{String.valueOf(id)});
    }
}
