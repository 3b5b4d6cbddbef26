/*
 * Maps Post objects to rows of the post SQLite table and back, and deletes by archiving. Instance
 * methods go through the ContentResolver at CONTENT_URI or its id-suffixed form. The static
 * methods run SQL directly on a SQLiteDatabase with the arguments of a provider request. Because
 * delete sets archived to 1 instead of removing the row, find and findPostOfUser filter on
 * archived = 0. findAll and the dirty-row query return archived rows as well.
 */
package com.ixmero.application.database.model.post;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.squareup.phrase.Phrase;
import com.ixmero.application.database.model.IxmeroDB;
import com.ixmero.application.model.post.Post;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.UriBuilder;

import java.util.ArrayList;
import java.util.List;

public class PostTable implements BaseColumns {
    public static final String TABLE_NAME = "post";
    public static final String _ID = "_id";
    public static final String USER_ID = "user_id";
    public static final String SERVER_ID = "server_id";
    public static final String BODY = "body";
    public static final String IMAGE_NAME = "image_names";
    public static final String TIMESTAMP = "timestamp";
    public static final String DIRTY_FLAG = "dirty_flag";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String ARCHIVED = "archived";

    /**
     * Uri for the whole table; one post is addressed by appending its id through
     * UriBuilder.buildUriWithId.
     */
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().
            appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex.proto" +
            ".provider/" + TABLE_NAME;

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.draradex" +
            ".proto.provider/" + TABLE_NAME;

    // uris
    public static final int CODE_POST = 0x08001;
    public static final int CODE_POST_ID = 0x08002;

    /**
     * parseFrom reads columns by index in this order, from 0 for _id to 9 for archived, so
     * reordering here breaks decoding.
     */
    private static final String[] PROJECTION = {
            _ID,
            USER_ID,
            SERVER_ID,
            BODY,
            IMAGE_NAME,
            TIMESTAMP,
            DIRTY_FLAG,
            CREATED_AT,
            UPDATED_AT,
            ARCHIVED
    };
    private Context context;

    /**
     * Public, so instances can be built directly as well as through from(context).
     */
    public PostTable(Context context) {
        this.context = context;
    }

    /**
     * Phrase fills each {placeholder} with its column constant. Every row needs a user_id.
     * image_names holds a single text value. dirty_flag defaults to 1 and archived to 0 for rows
     * inserted without them.
     */
    public void createTable(SQLiteDatabase db) {
        String SQL_CREATE = "CREATE TABLE {table_name} ( " +
                "{id} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "{user_id} INTEGER NOT NULL, " +
                "{server_id} INTEGER, " +
                "{body} TEXT, " +
                "{image_names} TEXT, " +
                "{timestamp} INTEGER, " +
                "{dirty_flag} INTEGER DEFAULT 1, " +
                "{created_at} INTEGER, " +
                "{updated_at} INTEGER, " +
                "{archived} INTEGER DEFAULT 0 " +
                ");";

        String QUERY = Phrase.from(SQL_CREATE).
                put("table_name", TABLE_NAME).
                put("id", _ID).
                put("user_id", USER_ID).
                put("server_id", SERVER_ID).
                put("body", BODY).
                put("image_names", IMAGE_NAME).
                put("timestamp", TIMESTAMP).
                put("dirty_flag", DIRTY_FLAG).
                put("created_at", CREATED_AT).
                put("updated_at", UPDATED_AT).
                put("archived", ARCHIVED).
                format().toString();

        db.execSQL(QUERY);
    }

    /**
     * Stamps created and updated times on the passed object before copying its fields. archived is
     * always written as 0, so a new post starts visible to find. Returns the resolver's uri for
     * the new row.
     */
    public Uri insert(Post post) {
        post.setCreatedAt(DateUtil.getTimestamp());
        post.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues cv = new ContentValues();
        cv.put(USER_ID, post.getUserId());
        cv.put(SERVER_ID, post.getServerId());
        cv.put(BODY, post.getBody());
        cv.put(IMAGE_NAME, post.getImageNames());
        cv.put(TIMESTAMP, post.getTimestamp());
        cv.put(DIRTY_FLAG, post.getDirtyFlag());
        cv.put(CREATED_AT, post.getCreatedAt());
        cv.put(UPDATED_AT, post.getUpdatedAt());
        cv.put(ARCHIVED, 0);
        return context.getContentResolver().insert(CONTENT_URI, cv);
    }

    /**
     * Refreshes updatedAt and rewrites every column except created_at. archived is taken from
     * isArchivedByInt, so the stored archive state follows the object's state.
     */
    public int update(Post post) {
        post.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues cv = new ContentValues();
        cv.put(USER_ID, post.getUserId());
        cv.put(SERVER_ID, post.getServerId());
        cv.put(BODY, post.getBody());
        cv.put(IMAGE_NAME, post.getImageNames());
        cv.put(TIMESTAMP, post.getTimestamp());
        cv.put(DIRTY_FLAG, post.getDirtyFlag());
        cv.put(UPDATED_AT, post.getUpdatedAt());
        cv.put(ARCHIVED, post.isArchivedByInt());

        // No extra filter: the id in the uri alone selects the row.
        String filter = null;
        String[] filterArgs = null;
        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI, post.getId()),
                        cv, filter, filterArgs);
    }

    /**
     * Adds archived = 0 to the id lookup, so an archived post gives null just as a missing one
     * does. On the provider side, getPost ANDs the id test onto this selection.
     */
    public Post find(long postId) {
        Post post = null;
        Cursor c = context.getContentResolver().query(UriBuilder.buildUriWithId(CONTENT_URI, postId),
                PROJECTION, ARCHIVED + "=?", new String[]{String.valueOf(0)},
                null);
        if(c != null) {
            if(c.getCount() > 0)
                if(c.moveToFirst())
                    post = parseFrom(c);
            c.close();
        }
        return post;
    }

    /**
     * Returns the user's posts with archived = 0, in no set order. The list is empty when nothing
     * matches or the cursor is null.
     */
    public List<Post> findPostOfUser(long userId) {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, USER_ID +
                        "=? AND " + ARCHIVED + "=?",
                new String[]{String.valueOf(userId), String.valueOf(0)},
                null);
        ArrayList<Post> items = new ArrayList<Post>();
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                while(cursor.moveToNext())
                    items.add(parseFrom(cursor));
            }
            cursor.close();
        }
        return items;
    }

    /**
     * Returns the user's rows whose dirty_flag is 1, the schema default for new rows, whether
     * archived or not.
     */
    public List<Post> findPostListOfDirtyFromUser(long userId) {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, USER_ID +
                        "=? AND " + DIRTY_FLAG + "=?",
                new String[]{String.valueOf(userId), String.valueOf(1)},
                null);
        ArrayList<Post> items = new ArrayList<Post>();
        if(cursor != null) {
            if(cursor.getCount() > 0) {
                while(cursor.moveToNext())
                    items.add(parseFrom(cursor));
            }
            cursor.close();
        }
        return items;
    }

    /**
     * Every row, archived ones included, with no ordering.
     */
    public List<Post> findAll() {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, PROJECTION, null, null, null);
        ArrayList<Post> items = new ArrayList<Post>();
        if(cursor != null) {
            if(cursor.getCount() > 0)
                while(cursor.moveToNext())
                    items.add(parseFrom(cursor));
            cursor.close();
        }
        return items;
    }

    /**
     * Reads by position, so it depends on the cursor having PROJECTION's column order. The
     * archived flag is read back as an int for setArchived.
     */
    private Post parseFrom(Cursor cursor) {
        Post post = new Post();
        post.setId(cursor.getInt(0));
        post.setUserId(cursor.getInt(1));
        post.setServerId(cursor.getInt(2));
        post.setBody(cursor.getString(3));
        post.setImageNames(cursor.getString(4));
        post.setTimestamp(cursor.getLong(5));
        post.setDirtyFlag(cursor.getInt(6));
        post.setCreatedAt(cursor.getLong(7));
        post.setUpdatedAt(cursor.getLong(8));
        post.setArchived(cursor.getInt(9));
        return post;
    }

    /**
     * Marks the row archived and refreshes updated_at, leaving the row in the table with
     * dirty_flag unchanged. Returns the resolver's count of updated rows.
     */
    public int delete(Post post) {
        post.setUpdatedAt(DateUtil.getTimestamp());
        ContentValues values = new ContentValues();
        values.put(UPDATED_AT, post.getUpdatedAt());
        values.put(ARCHIVED, 1);

        String where = null;
        String[] filterArgs = null;
        return context.getContentResolver().update(UriBuilder.buildUriWithId(CONTENT_URI, post.getId()),
                values, where, filterArgs);
    }

    /**
     * Each call builds a new wrapper around the given context.
     */
    public static PostTable from(Context context) {
        return new PostTable(context);
    }

    /**
     * Inserts the values as given, with no timestamps added. SQLiteDatabase.insert returns -1 on
     * failure, and that id is still passed to buildUriWithId.
     */
    public static Uri insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        long id = db.insert(TABLE_NAME, null, values);
        return UriBuilder.buildUriWithId(CONTENT_URI, id);
    }

    /**
     * Runs the caller's projection, selection and sort order against the whole table.
     */
    public static Cursor getPosts(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }


    /**
     * Limits a query to the row whose id ends the uri. A caller selection gets the id test ANDed
     * on. For example, archived=? with args {"0"} on .../post/4 becomes archived=? AND _id=? with
     * args {"0", "4"}. Without a selection, only the id test applies.
     */
    public static Cursor getPost(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        if(selection != null)  {
            long id = ContentUris.parseId(uri);
            selection += " AND " + _ID + "=?";
            // A selection without arguments still needs an array to copy from, so null becomes
            // empty and the id lands at index 0.
            if(selectionArgs == null) {
                selectionArgs = new String[0];
            }
            String[] newSelectionArgs = new String[selectionArgs.length + 1];
            System.arraycopy(selectionArgs, 0, newSelectionArgs, 0, selectionArgs.length);
            newSelectionArgs[newSelectionArgs.length - 1] = String.valueOf(id);
            cursor = db.query(TABLE_NAME, projection, selection, newSelectionArgs, null, null, sortOrder);

        } else {
            long id = ContentUris.parseId(uri);
            cursor = db.query(TABLE_NAME, projection, _ID + "=?", new String[]{String.valueOf(id)}, null, null, sortOrder);
        }
        return cursor;
    }

    /**
     * Changes only the row whose id is parsed from the uri; that id is the sole filter passed to
     * SQLite.
     */
    public static int updatePost(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        String filter = _ID + "=?";
        return db.update(TABLE_NAME, values, filter, new String[]{String.valueOf(id)});
    }

    /**
     * Unlike updatePost, applies the values to every row matched by the caller's selection. A null
     * selection updates every row in the table.
     */
    public static int updatePosts(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE_NAME, values, selection, selectionArgs);
    }

}
