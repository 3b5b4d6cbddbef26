/*
 * A dispatcher thread that moves items from the shared blocking queue into a fixed pool of three
 * worker threads. Each item taken is removed from the mirror list before it is handed to the pool.
 * When the queue is empty, the list is written to the backup file. The thread then waits on its
 * own monitor until the service calls notify after an offer, or until end clears the running flag.
 */
package com.ixmero.application.aws.s3.upload;

import android.content.Context;

import com.ixmero.application.aws.s3.BackUpQueueUtil;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class S3UploadThread extends Thread {
    private static final int DEFAULT_THREAD_POOL_SIZE = 3;
    private Context context;
    /**
     * Written under this object's lock in start and end; run checks it again inside that lock
     * before waiting, so an end that came earlier is not missed.
     */
    private boolean running;
    private BlockingQueue<S3ImageData> blockingQueue;
    private ArrayList<S3ImageData> tempArray;
    private Executor executor;

    public S3UploadThread(Context context, BlockingQueue<S3ImageData> blockingQueue, ArrayList<S3ImageData> tempArray) {
        super();
        this.context = context;
        this.running = false;
        this.blockingQueue = blockingQueue;
        this.tempArray = tempArray;
        this.executor = Executors.newFixedThreadPool(DEFAULT_THREAD_POOL_SIZE);

    }

    @Override
    public synchronized void start() {
        running = true;
        super.start();
    }

    public synchronized void end() {
        running = false;
        notify();
    }


    @Override
    public void run() {
        while (running) {
            try {
                final S3ImageData request = blockingQueue.poll();
                if (request == null) {
                    // Back up while idle so pending items survive a process restart. The list is
                    // shared with the service, so every use of it holds its lock.
                    synchronized (tempArray) {
                        BackUpQueueUtil.backUpQueue(context, tempArray);
                    }
                    synchronized (this) {
                        // Both conditions are checked while the lock is held, and the service's
                        // notify needs the same lock. An offer made before this check skips the
                        // wait, and one made after it wakes the thread.
                        if (running && blockingQueue.isEmpty()) {
                            wait();
                        }
                    }
                    continue;
                }
                synchronized (tempArray) {
                    // S3ImageData defines no equals, so this removes by identity: only this exact
                    // object leaves the list.
                    tempArray.remove(request);
                }
                executor.execute(request);
            } catch (InterruptedException e) {
                synchronized (tempArray) {
                    BackUpQueueUtil.backUpQueue(context, tempArray);
                }
                e.printStackTrace();
            }
        }
    }
}
