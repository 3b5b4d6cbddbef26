/*
 * Deletes, in one transaction, every time_log row whose before_second exceeds 100000000, and
 * changes nothing else.
 */
package com.ixmero.application.database.updater;

import android.database.sqlite.SQLiteDatabase;

public class DBUpdaterV12 {

    public static void update(SQLiteDatabase db) {
        db.beginTransaction();
        db.execSQL("DELETE FROM time_log WHERE before_second>100000000");
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
