/*
 * Registers the eleven DAO classes against one open SQLiteDatabase and hands out DaoSession
 * objects that share that database and the config map built here. The static helpers create or
 * drop every table, one DAO call at a time. OpenHelper uses the create helper when Android makes a
 * new database file. The schema number given to SQLiteOpenHelper decides when Android calls
 * onUpgrade instead, which a subclass must supply.
 */
package com.ixmero.android.application.database.greendao.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 21): knows all DAOs and opens sessions on the old SQLite store.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both SQLiteOpenHelper and the base master; raising it makes Android run the
     * subclass's onUpgrade on databases created with an older number.
     */
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each call runs its own CREATE TABLE. With ifNotExists false, a table that already exists
        // makes execSQL throw, and the tables after it are not created.
        UserDao.createTable(db, ifNotExists);
        PreferenceDao.createTable(db, ifNotExists);
        DailyTotalResultDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        WeekDao.createTable(db, ifNotExists);
        DayDao.createTable(db, ifNotExists);
        DiaryDao.createTable(db, ifNotExists);
        TimeHistoryDao.createTable(db, ifNotExists);
        TimeLogDao.createTable(db, ifNotExists);
        AmountLogDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        PreferenceDao.dropTable(db, ifExists);
        DailyTotalResultDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        WeekDao.dropTable(db, ifExists);
        DayDao.dropTable(db, ifExists);
        DiaryDao.dropTable(db, ifExists);
        TimeHistoryDao.dropTable(db, ifExists);
        TimeLogDao.dropTable(db, ifExists);
        AmountLogDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because the SQLiteOpenHelper method onUpgrade is not implemented here, so each
     * subclass decides how to handle older databases.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Passes false because onCreate runs only for a new database file, where no table
            // exists yet.
            createAllTables(db, false);
        }
    }

    /**
     * Each registration builds a DaoConfig for its class in daoConfigMap, which newSession passes
     * on to every session.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(PreferenceDao.class);
        registerDaoClass(DailyTotalResultDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(WeekDao.class);
        registerDaoClass(DayDao.class);
        registerDaoClass(DiaryDao.class);
        registerDaoClass(TimeHistoryDao.class);
        registerDaoClass(TimeLogDao.class);
        registerDaoClass(AmountLogDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one instance per key within the session, so loading the same row
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope; IdentityScopeType.None makes every load build a
     * fresh object.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
