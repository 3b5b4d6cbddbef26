/*
 * Adds an integer STATE column to the TASK table inside a transaction; existing and new rows get
 * the default 0 unless given a value.
 */
package com.ixmero.application.database.updater;

import android.database.sqlite.SQLiteDatabase;

public class DBUpdaterV18 {

    public static void update(SQLiteDatabase db) {
        db.beginTransaction();

        // Add 'state' column in 'task' table
        String sqlForAddingTaskStateColumn = "ALTER TABLE 'TASK' ADD 'STATE' INTEGER DEFAULT 0;";
        db.execSQL(sqlForAddingTaskStateColumn);

        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
