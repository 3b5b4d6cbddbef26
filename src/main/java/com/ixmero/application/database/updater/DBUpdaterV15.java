/*
 * Makes sure tasks whose category_id is -1 point to a default category, reusing a category with
 * the same name DBUpdaterV14 used or creating one. It also divides time_history start and end
 * values above 10000000000 by 1000, all in one transaction.
 */
package com.ixmero.application.database.updater;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixmero.application.util.DateUtil;

public class DBUpdaterV15 {

    public static void update(SQLiteDatabase db) {
        db.beginTransaction();
        updateCategoryIdOfTask(db);
        updateStartedAtAndEndedAtTimeHistory(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private static void updateCategoryIdOfTask(SQLiteDatabase db) {
        long categoryId;
        String categoryQuery = "SELECT _id from category WHERE name='\\=== default ===\\';";

        Cursor categoryCursor = db.rawQuery(categoryQuery, null);
        if (categoryCursor != null) {
            // When several rows share the name, whichever row the query returns first is used.
            if (categoryCursor.getCount() > 0) {
                categoryCursor.moveToFirst();
                categoryId = categoryCursor.getLong(categoryCursor.getColumnIndex("_id"));
            } else {
                categoryId = createDefaultCategory(db);
            }
            categoryCursor.close();
        } else {
            // A null cursor is handled like an empty result, by inserting a new category.
            categoryId = createDefaultCategory(db);
        }

        String taskQuery = "UPDATE task SET category_id=" + categoryId + " WHERE category_id=-1;";

        db.execSQL(taskQuery);
    }

    private static long createDefaultCategory(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("user_id", -1);
        values.put("server_id", -1);
        values.put("name", "\\=== default ===\\");
        values.put("color", 0);
        // Unlike the insert in DBUpdaterV14, this one sets dirty_flag explicitly.
        values.put("dirty_flag", 1);
        values.put("created_at", DateUtil.getTimestamp());
        values.put("updated_at", DateUtil.getTimestamp());
        values.put("archived", 0);

        return db.insert("category", null, values);
    }

    private static void updateStartedAtAndEndedAtTimeHistory(SQLiteDatabase db) {
        // With integer values SQLite's division truncates, so 20000000123 becomes 20000000; values
        // at or below the threshold are left alone.
        db.execSQL("UPDATE time_history SET started_at=(started_at / 1000) WHERE started_at>10000000000;");
        db.execSQL("UPDATE time_history SET ended_at=(ended_at / 1000) WHERE ended_at>10000000000;");
    }
}
