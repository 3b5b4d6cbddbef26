/*
 * Android started service that owns the upload queue, its mirror list and the dispatcher thread.
 * onCreate builds both collections, loads the backup file into them, then starts S3UploadThread
 * and PatchImageNameThread. The static enqueue and notifyUploadImageCount helpers send intents
 * that arrive in onStartCommand. There, an upload count above zero goes to the patch thread. A
 * request built from the extras is added to the list, backed up, offered to the queue and
 * signalled to the upload thread.
 */
package com.ixmero.application.aws.s3.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixmero.application.aws.s3.BackUpQueueUtil;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class S3UploaderService extends Service {
    /**
     * Intent extra keys, shared by the static helpers that write them and the handlers that read
     * them, each prefixed with the class name.
     */
    public static final String KEY_UPLOAD_IMAGE_COUNT = "S3UploaderService.KEY_UPLOAD_IMAGE_COUNT";
    public static final String KEY_IMAGE_NAMES = "S3UploaderService.KEY_IMAGE_NAMES";
    public static final String KEY_TABLE_NAME = "S3UploaderService.KEY_TABLE_NAME";
    public static final String KEY_SERVER_ID = "S3UploaderService.KEY_SERVER_ID";

    private BlockingQueue<S3ImageData> blockingQueue;
    private ArrayList<S3ImageData> tempArray;
    private S3UploadThread s3UploadThread;
    private PatchImageNameThread patchImageNameThread;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created without a capacity limit, so offer in onStartCommand does not block.
        blockingQueue = new LinkedBlockingDeque<>();
        tempArray = new ArrayList<>();
        // Loading runs before the upload thread starts, so the thread never sees the collections
        // half-filled from the backup.
        BackUpQueueUtil.initQueue(this, blockingQueue, tempArray);
        s3UploadThread = new S3UploadThread(this, blockingQueue, tempArray);
        s3UploadThread.start();
        patchImageNameThread = new PatchImageNameThread();
        patchImageNameThread.start();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        notifyPatch(intent);
        S3ImageData request = makeS3ImageDataFrom(intent);
        if (request != null) {
            // Saved to the backup file before it is offered, so the item is on disk even if the
            // thread picks it up immediately.
            // The upload thread uses the same list, so both hold its lock.
            synchronized (tempArray) {
                tempArray.add(request);
                BackUpQueueUtil.backUpQueue(this, tempArray);
            }
            blockingQueue.offer(request);
            synchronized (s3UploadThread) {
                s3UploadThread.notify();
            }
        }
        // START_STICKY lets the system recreate the service after it is killed and call this
        // method again with a null intent, which both helpers above ignore.
        return START_STICKY;
    }

    private void notifyPatch(final Intent intent) {
        if (intent != null) {
            final long uploadImageCount = intent.getLongExtra(KEY_UPLOAD_IMAGE_COUNT, -1);
            // A missing extra gives -1, and zero is skipped too; a count of 5 is stored and the
            // thread is woken.
            if (0 < uploadImageCount) {
                synchronized (patchImageNameThread) {
                    patchImageNameThread.setUploadImageCount(uploadImageCount);
                    patchImageNameThread.notify();
                }
            }
        }
    }

    private S3ImageData makeS3ImageDataFrom(final Intent intent) {
        if (intent != null) {
            final String imageNames = intent.getStringExtra(KEY_IMAGE_NAMES);
            final String tableName = intent.getStringExtra(KEY_TABLE_NAME);
            final long serverId = intent.getLongExtra(KEY_SERVER_ID, -1);
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // end clears the flag and notifies, so a thread blocked in wait leaves its loop at the
        // next check.
        s3UploadThread.end();
    }

    public static void enqueue(Context context, final String imageNames, final String tableName, final long serverId) {
        Intent intent = new Intent(context, S3UploaderService.class);
        intent.putExtra(KEY_IMAGE_NAMES, imageNames);
        intent.putExtra(KEY_TABLE_NAME, tableName);
        intent.putExtra(KEY_SERVER_ID, serverId);
        context.startService(intent);
    }

    public static void notifyUploadImageCount(Context context, final long uploadImageCount) {
        Intent intent = new Intent(context, S3UploaderService.class);
        intent.putExtra(KEY_UPLOAD_IMAGE_COUNT, uploadImageCount);
        context.startService(intent);
    }
}
