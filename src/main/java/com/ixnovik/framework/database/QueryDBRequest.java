/*
 * Base for read requests that fill a result object supplied by the caller. onExecuteSQL is fixed
 * to hand the stored result to the subclass's onQuerySQL. The final callbacks relay the outcome to
 * one optional query listener. On success the listener gets the request and reads the filled data
 * through getResult; on failure it gets dbError.
 */
package com.ixnovik.framework.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * 查询数据库请求类, 针对SELECT操作提出的数据请求类
 */
public abstract class QueryDBRequest<T> extends DBRequest {
    private T result;
    private OnQueryProcessedListener<T> onQueryProcessedListener;

    public QueryDBRequest(T result) {
        this.result = result;
    }

    /**
     * 返回结果， 需要具体用到什么数据， 由这个方法返回
     */
    public T getResult() {
        return result;
    }

    public abstract boolean onQuerySQL(SQLiteDatabase db, T result);

    @Override
    protected final void onDBProcessError() {
        if (onQueryProcessedListener != null) {
            onQueryProcessedListener.onQueryProcessError(dbError);
        }
    }

    @Override
    protected final void onDBProcessed() {
        if (onQueryProcessedListener != null) {
            onQueryProcessedListener.onQueryProcessed(this);
        }
    }

    /**
     * 执行SQL, 将结果对象传给onQuerySQL进行填充
     */
    @Override
    public final boolean onExecuteSQL(SQLiteDatabase db) {
        return onQuerySQL(db, result);
    }

    public void setOnQueryProcessedListener(OnQueryProcessedListener<T> onQueryProcessedListener) {
        this.onQueryProcessedListener = onQueryProcessedListener;
    }

    /**
     * Lets a subclass swap in a new object, for example when onQuerySQL builds a fresh one instead
     * of filling the instance it was passed.
     */
    protected void setResult(T result) {
        this.result = result;
    }

    /**
     * 当数据访问请求已经处理完毕的回调接口
     */
    public static interface OnQueryProcessedListener<T> {
        public void onQueryProcessed(QueryDBRequest<T> request);

        public void onQueryProcessError(DBError error);
    }
}
