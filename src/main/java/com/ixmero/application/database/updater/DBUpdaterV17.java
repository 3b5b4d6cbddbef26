package com.ixmero.application.database.updater;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUpdaterV17 {

    public static void update(SQLiteDatabase db) {
        db.beginTransaction();
        archiveTimeHistory(db);
        archiveDay(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private static void archiveTimeHistory(SQLiteDatabase db) {
        // Time history rows with day_id 0 are archived.
        db.execSQL("UPDATE time_history SET archived=1 WHERE day_id=0;");
    }

    private static void archiveDay(SQLiteDatabase db) {
        /*
         * archived=0인 Day를 task_id와 date로 GROUP BY한 후 COUNT가 1보다 큰 항목을 찾는다.
         * 같은 task_id, date를 갖는 Day 중에서 가장 먼저 생성된 것만 남기고 나머지는 archived=1로 업데이트한다.
         */
        String sql = "SELECT task_id, date FROM day WHERE archived=0" + " GROUP BY task_id, date" + " HAVING COUNT(date) > 1;";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long taskId = cursor.getLong(cursor.getColumnIndex("task_id"));
                int date = cursor.getInt(cursor.getColumnIndex("date"));

                // 같은 taskId와 date를 가지는 Day 중 CreatedAt이 가장 빠른 것을 가져온다.
                String query = "SELECT created_at FROM day WHERE archived=0" + " AND task_id=" + taskId + " AND date=" + date + " ORDER BY created_at ASC LIMIT 1;";

                // For each duplicated task and date pair, this finds the earliest created_at among
                // its unarchived rows.
                Cursor createdAtCurcor = db.rawQuery(query, null);

                if (createdAtCurcor != null) {
                    if (createdAtCurcor.getCount() > 0 && createdAtCurcor.moveToFirst()) {
                        /* 가장 빠른 createdAt 보다 큰 createdAt을 가지는 같은 taskId, date를 가진 데이터는 archived=1으로 업데이트 한다. */
                        long createdAt = createdAtCurcor.getLong(createdAtCurcor.getColumnIndex("created_at"));
                        // Rows sharing the earliest created_at all stay unarchived, so exact
                        // timestamp ties can leave duplicates.
                        db.execSQL("UPDATE day SET archived=1 WHERE (archived=0" + " AND task_id=" + taskId + " AND date=" + date + " AND created_at>" + createdAt + ");");
                    }
                    createdAtCurcor.close();
                }
            }
            cursor.close();
        }
    }
}
