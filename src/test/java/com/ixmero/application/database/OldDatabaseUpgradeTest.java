/*
 * Checks the task database helper against hand-built databases. One test upgrades version 2 tables
 * in place and checks that days still join to their tasks. The other builds the current schema and
 * checks that a bulk insert of off days is all or nothing. Each test works on its own in-memory
 * SQLiteDatabase, calls the helper's onUpgrade or onCreate directly on it, and reads the result
 * back with raw SQL.
 */
package com.ixmero.application.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentValues;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixmero.android.application.TestPlanner;
import com.ixmero.application.database.model.task.OffDayTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An install whose task database is still at version 2 is upgraded when the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class OldDatabaseUpgradeTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, including one that failed.
        TestPlanner.forgetProcessState();
    }

    @Test
    public void upgradeKeepsEachDayWithItsTask() {
        // create(null) gives a memory-backed database with no cursor factory, so no tables exist
        // from a previous test and nothing is left behind.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Version 2's tables; task 2 was deleted, so the ids have a gap.
        db.execSQL("CREATE TABLE task( _id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, unit TEXT, amount INTEGER, dailyTargetMinutes INTEGER DEFAULT 0, startDate INTEGER, endDate INTEGER, dailyUpdatedDate INTEGER, amountType INTEGER NOT NULL DEFAULT 0, startPoint INTEGER);");
        db.execSQL("CREATE TABLE day( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, expectAmount INTEGER, doneAmount INTEGER, date INTEGER, dayOfWeek INTEGER, minutesOfStudy INTEGER NOT NULL DEFAULT 0);");
        db.execSQL("CREATE TABLE week( _id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, sun INTEGER, mon INTEGER, tues INTEGER, wednes INTEGER, thurs INTEGER, fri INTEGER, satur INTEGER, targetTimeType INTEGER DEFAULT 3);");
        // Only tasks 1 and 3 exist. If the upgrade renumbered tasks densely, English would become
        // 2 while day 2 still pointed at 3, and the join below would give just "Math ".
        db.execSQL("INSERT INTO task (_id, title, unit, amount, startDate, endDate) VALUES (1, 'Math', 'pages', 10, 20240101, 20240102), (3, 'English', 'words', 50, 20240101, 20240102);");
        db.execSQL("INSERT INTO day (_id, task_id, expectAmount, doneAmount, date, dayOfWeek) VALUES (1, 1, 10, 4, 20240101, 2), (2, 3, 50, 20, 20240101, 2);");

        // Upgrades straight from 2 to 21 without onCreate, so every step between the two versions
        // has to run against the tables above.
        new IxmeroDBHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 2, 21);

        // Reads task.name, a column the version 2 table lacks, so the upgrade must also have
        // produced it. Ordering by day id puts Math before English.
        Cursor c = db.rawQuery("SELECT task.name FROM day JOIN task ON day.task_id = task._id ORDER BY day._id", null);
        StringBuilder names = new StringBuilder();
        while (c.moveToNext()) names.append(c.getString(0)).append(' ');
        c.close();
        assertEquals("Math English ", names.toString());
        db.close();
    }

    @Test
    public void offDayBulkInsertWithARowWithoutTaskFailsAndKeepsNone() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The current schema, built as on a fresh install.
        new IxmeroDBHelper(RuntimeEnvironment.getApplication()).onCreate(db);
        ContentValues withTask = new ContentValues();
        withTask.put(OffDayTable.TASK_ID, 1);
        withTask.put(OffDayTable.DATE, 20240101);
        ContentValues withoutTask = new ContentValues();
        // This row has no TASK_ID, which the test expects the table to reject.
        withoutTask.put(OffDayTable.DATE, 20240102);
        try {
            OffDayTable.bulkInsert(db, OffDayTable.CONTENT_URI, new ContentValues[]{withTask, withoutTask});
            // Reached only if bulkInsert returns without throwing.
            fail("the failed row was reported as stored");
        } catch (SQLiteException expected) {
        }
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + OffDayTable.TABLE_NAME, null);
        c.moveToFirst();
        // Zero rows means the valid first row was not kept either, so the batch has to be written
        // as one unit that is undone when the second row fails.
        assertEquals(0, c.getInt(0));
        c.close();
        db.close();
    }
}
