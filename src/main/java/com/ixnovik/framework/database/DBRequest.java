/*
 * Base for one unit of database work, run either on the queue's background thread through run or
 * directly through executeSync. Both paths open a database, call process, and then close the
 * database. process stores the result of the subclass's onExecuteSQL and, when it is given a
 * handler, posts onDBProcessed or onDBProcessError to it. The queue injects the helper, handler
 * and context before run. executeSync takes its helper as an argument and passes no handler, so no
 * callbacks fire and the caller reads the returned flag instead.
 */
package com.ixnovik.framework.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

/**
 * 基础数据访问类, 针对所有的数据访问, 开放抽象方法实现即可
 */
public abstract class DBRequest implements Runnable {
    /**
     * Stays null unless the subclass calls setDBError; it is what listeners receive on failure.
     */
    protected DBError dbError;
    private boolean isProcessSuccess = false;

    private SQLiteOpenHelper sqLiteOpenHelper;
    private SQLiteDatabase database;
    private Handler handler;
    private Context context;

    /**
     * 请求数据库, 内部使用, 打开失败时返回null
     */
    private SQLiteDatabase requestDatabase() {
        SQLiteDatabase db = null;
        // Returns null when an SQLiteException is thrown, so the caller can report the failure.
        while (true) {
            try {
                if (isWritable()) {
                    db = sqLiteOpenHelper.getWritableDatabase();
                } else {
                    db = sqLiteOpenHelper.getWritableDatabase();
                }

                return db;
            } catch (SQLiteException e) {
                return null;
            }
        }
    }

    /**
     * 给出一个数据库帮助类, 可以同步执行当前数据访问请求 需要注意的是, 执行完毕后打开的数据库会被关闭
     *
     * @param helper 数据库帮助类
     * @return 成功返回true 失败返回false
     */
    public boolean executeSync(SQLiteOpenHelper helper) {
        if (isWritable()) {
            database = helper.getWritableDatabase();
        } else {
            database = helper.getReadableDatabase();
        }

        boolean result = process(database, null);
        // The database is closed whether onExecuteSQL succeeded or not.
        database.close();
        return result;
    }

    /**
     * 返回在队列中，执行当前请求的时候，所持有的Context对象
     */
    public Context getContext() {
        return context;
    }

    /**
     * 返回在队列中，执行当前请求的时候，所持有的SQLiteOpenHelper对象
     */
    public SQLiteOpenHelper getSQLiteOpenHelper() {
        return sqLiteOpenHelper;
    }

    /**
     * 进行处理
     *
     * @param database 数据访问对象
     * @param handler  Handler对象, 不为null时通过它回调处理结果
     */
    final boolean process(SQLiteDatabase database, Handler handler) {

        // The result is kept in a field so that the posted Runnable can read it on the handler's
        // thread.
        isProcessSuccess = onExecuteSQL(database);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isProcessSuccess) {
                        onDBProcessed();
                    } else {
                        onDBProcessError();
                    }
                }
            });
        }
        return isProcessSuccess;
    }

    public abstract boolean isWritable();

    /**
     * 执行sql, 子类实现这个方法进行sql操作逻辑
     *
     * @param db 数据访问对象
     * @return 最终执行成功返回 true 不成功返回 false
     */
    public abstract boolean onExecuteSQL(SQLiteDatabase db);

    /**
     * 当请求处理失败，进行回调的时候，告诉子类 这个方法在Handler所在的线程上执行
     */
    protected abstract void onDBProcessError();

    protected abstract void onDBProcessed();

    @Override
    public final void run() {
        // 请求数据库
        database = requestDatabase();
        // A database that cannot be opened is reported through the same onDBProcessError callback,
        // without calling onExecuteSQL.
        if (database == null) {
            isProcessSuccess = false;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDBProcessError();
                    }
                });
            }
            return;
        }
        // process posts its callback before close runs, so a callback may execute after the
        // database is closed and should not use it.
        process(database, handler);
        database.close();
    }

    /**
     * 对当前请求的上下文赋值
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置数据库处理中的错误信息
     *
     * @param error 错误信息
     */
    protected void setDBError(DBError error) {
        this.dbError = error;
    }

    /**
     * Package-private; the queue chains it with setSQLiteOpenHelper during enqueue.
     */
    DBRequest setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    DBRequest setSQLiteOpenHelper(SQLiteOpenHelper sqLiteOpenHelper) {
        this.sqLiteOpenHelper = sqLiteOpenHelper;
        return this;
    }
}
