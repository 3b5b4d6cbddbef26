/*
 * Base for write-type requests that relays the outcome to one optional listener on the handler's
 * thread. On success the listener receives the request itself; on failure it receives whatever
 * dbError the subclass set, which may be null. Subclasses still implement isWritable and
 * onExecuteSQL.
 */
package com.ixnovik.framework.database;

/**
 * 执行性质数据访问, 包含执行sql, 增加, 修改, 删除等操作, 并不包含查询
 */
public abstract class ExecuteDBRequest extends DBRequest {
    private OnDBProcessedListener onDBProcessedListener;

    /**
     * 当数据访问请求已经处理完毕的回调接口
     */
    public static interface OnDBProcessedListener {

        public void onDBProcessed(DBRequest request);

        public void onDBProcessError(DBError error);
    }

    @Override
    protected void onDBProcessError() {
        if (onDBProcessedListener != null) {
            onDBProcessedListener.onDBProcessError(dbError);
        }
    }

    @Override
    protected void onDBProcessed() {
        if (onDBProcessedListener != null) {
            onDBProcessedListener.onDBProcessed(this);
        }
    }

    public void setOnDBProcessedListener(OnDBProcessedListener onDBProcessedListener) {
        this.onDBProcessedListener = onDBProcessedListener;
    }
}
