/*
 * Adds a priority column to task and numbers all tasks 1, 2, 3 and so on in name order, with one
 * UPDATE per row. The finally block always ends the transaction, so if any step throws before
 * setTransactionSuccessful, the new column and the numbering roll back together.
 */
package com.ixmero.application.database.updater;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

public class DBUpdaterV20 {

    public static void update(SQLiteDatabase db) {
        try {
            db.beginTransaction();

            // 1. Add 'priority' column
            String sqlForAddingPriorityColumn = "ALTER TABLE 'task' ADD 'priority' INTEGER;";
            db.execSQL(sqlForAddingPriorityColumn);

            // 2. Update value of 'priority' column ordered by 'name'
            String sqlForFetchingAllTask = "SELECT _id FROM task ORDER BY name;";
            Cursor taskCursor = db.rawQuery(sqlForFetchingAllTask, null);
            if (taskCursor != null) {
                if (taskCursor.getCount() > 0) {
                    int priority = 1;
                    while (taskCursor.moveToNext()) {
                        long taskId = taskCursor.getLong(0);

                        // Locale.US keeps the %d values as plain ASCII digits whatever the device
                        // locale.
                        String sqlForUpdatePriority = String.format(Locale.US, "UPDATE task SET priority=%d WHERE _id=%d;", priority, taskId);
                        db.execSQL(sqlForUpdatePriority);

                        priority++;
                    }
                }

                taskCursor.close();
            }

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }
}
