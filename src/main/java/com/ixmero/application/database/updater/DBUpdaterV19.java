/*
 * Marks each non-archived task whose amount_type is not 2 as complete (state 1) once the
 * done_amount of its non-archived day rows adds up to at least the task's amount. One cursor walks
 * the tasks, a sum query runs for each task, and all updates commit together in one transaction.
 */
package com.ixmero.application.database.updater;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUpdaterV19 {

    public static void update(SQLiteDatabase db) {
        db.beginTransaction();

        String sqlForFetchingAllValidTask = "SELECT _id, amount FROM task WHERE archived=0 AND amount_type!=2;";
        Cursor taskCursor = db.rawQuery(sqlForFetchingAllValidTask, null);
        if (taskCursor != null) {
            if (taskCursor.getCount() > 0) {
                while (taskCursor.moveToNext()) {
                    long taskId = taskCursor.getLong(0);
                    int taskAmount = taskCursor.getInt(1);

                    String sqlForFetchingValidDays = "SELECT SUM(done_amount) FROM day WHERE archived=0 AND task_id=" + taskId + ";";
                    Cursor sumDoneAmountCursor = db.rawQuery(sqlForFetchingValidDays, null);
                    if (sumDoneAmountCursor != null) {
                        if (sumDoneAmountCursor.getCount() > 0) {
                            if (sumDoneAmountCursor.moveToFirst()) {
                                // The target counts as met when it is reached or passed; e.g.
                                // amount 10 with day amounts 4 and 6 sums to 10, so 10 <= 10 and
                                // the task becomes state 1.
                                if (taskAmount <= sumDoneAmountCursor.getInt(0)) {
                                    // Mark the task as complete
                                    String sqlForUpdatingStateToComplete = "UPDATE task SET state=1 WHERE _id=" + taskId + ";";
                                    db.execSQL(sqlForUpdatingStateToComplete);
                                }
                            }
                        }

                        sumDoneAmountCursor.close();
                    }
                }
            }

            taskCursor.close();
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
