/*
 * Keeps one app-wide greenDAO DaoSession in static fields. start opens a writable database through
 * IxmeroDBHelper, wraps it in a DaoMaster and stores a new session, and get returns that session.
 * end empties its identity caches and drops it, and restart runs end then start with the context
 * saved by the last start.
 */
package com.ixmero.android.application.database.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixmero.android.application.database.greendao.entity.DaoMaster;
import com.ixmero.android.application.database.greendao.entity.DaoMaster.OpenHelper;
import com.ixmero.android.application.database.greendao.entity.DaoSession;
import com.ixmero.application.database.IxmeroDBHelper;

@Deprecated
public class DBSession {
    private static DaoSession daoSession;
    private static Context context;

    private DBSession() {
    }

    public static void start(final Context context) {
        DBSession.context = context;
        OpenHelper helper = new IxmeroDBHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static void restart() {
        if (context != null) {
            end();
            start(context);
        }
    }

    /**
     * Needs a prior start(), because it calls clear on the held session before nulling it.
     */
    public static void end() {
        daoSession.clear();
        daoSession = null;
    }

    public static DaoSession get() {
        return daoSession;
    }
}
