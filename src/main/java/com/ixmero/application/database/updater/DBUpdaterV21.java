/*
 * Adds a COMPLETED integer column to TASK and then sets it to 0 on every row, since the column has
 * no default. The finally block ends the transaction, rolling back both steps if either throws.
 */
package com.ixmero.application.database.updater;

import android.database.sqlite.SQLiteDatabase;

public class DBUpdaterV21 {

    public static void update(SQLiteDatabase db) {
        try {
            db.beginTransaction();

            // 1. Add 'completed' column
            String sqlForAddingTaskCompletedColumn = "ALTER TABLE 'TASK' ADD 'COMPLETED' INTEGER;";
            db.execSQL(sqlForAddingTaskCompletedColumn);

            // 2. Migrate task's 'completed' data
            String migrateTaskStatus = "UPDATE task SET COMPLETED=0;";
            db.execSQL(migrateTaskStatus);

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }
}
