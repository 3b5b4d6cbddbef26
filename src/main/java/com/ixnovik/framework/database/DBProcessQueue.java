/*
 * A process-wide singleton queue that runs database requests one at a time on a single background
 * thread, in the order they were enqueued. start must be called first: it stores the context and
 * the helper, and creates a Handler on the calling thread. enqueue injects these three into each
 * request before handing it to the executor, so results are posted back to the thread that called
 * start.
 */
package com.ixnovik.framework.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于提交数据库请求的队列
 * <li>本队列是全局唯一对象进行请求的提交，请求将会经过队列，排队执行</li>
 */
public class DBProcessQueue {
    private static DBProcessQueue instance;
    private static Context context;
    private static Handler handler;
    private static SQLiteOpenHelper sqLiteOpenHelper;
    private ExecutorService executorService;

    /**
     * 私有构造函数，单例
     */
    private DBProcessQueue() {
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * 返回单例对象
     * <p>提交请求前需要先调用start方法进行初始化</p>
     *
     * @return 返回单例对象
     */
    public static DBProcessQueue getInstance() {
        if (instance == null) {
            instance = new DBProcessQueue();
        }
        return instance;
    }

    /**
     * 启动队列程序，实例化一些必要的对象
     *
     * @param context           全局上下文
     * @param sqLiteOpenHelper 数据库工具类，用来创建读写程序
     */
    public static void start(Context context, SQLiteOpenHelper sqLiteOpenHelper) {
        DBProcessQueue.context = context;
        handler = new Handler();
        DBProcessQueue.sqLiteOpenHelper = sqLiteOpenHelper;
    }

    /**
     * 将请求提交到队列中, 在单一的后台线程中依次执行
     */
    public synchronized boolean enqueue(DBRequest request) {
        request.setSQLiteOpenHelper(sqLiteOpenHelper).setHandler(handler);
        request.setContext(context);
        executorService.execute(request);

        // Always returns true; failures surface later through the request's own callbacks.
        return true;
    }
}
