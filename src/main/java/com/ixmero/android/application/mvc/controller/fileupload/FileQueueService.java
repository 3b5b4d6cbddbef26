/*
 * Runs a Realm-backed upload queue as a started Service. enqueue writes Element rows to the
 * file-queue Realm and then sends COMMAND_START_UPLOAD. onStartCommand begins one upload pass
 * unless one is already running, and uploadFile drains the queue head-first through S3. Each
 * uploaded element is deleted from the queue, and each failure raises that element's retry count.
 * The pass ends when the queue is empty or the head element has failed too often. The uploading
 * flag, shared by onStartCommand and completeUpload, keeps passes from overlapping, and
 * completeUpload then stops the service.
 */
package com.ixmero.android.application.mvc.controller.fileupload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixmero.android.application.aws.s3.Bucket;
import com.ixmero.android.application.aws.s3.Key;
import com.ixmero.android.application.aws.s3.S3;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.filequeue.Element;

import io.realm.Realm;

import java.io.File;
import java.util.List;

public class FileQueueService extends Service {

    public static final String KEY_COMMAND = "KEY_COMMAND";
    public static final String COMMAND_START_UPLOAD = "COMMAND_START_UPLOAD";

    private S3 s3;
    /**
     * True from the start of a pass until completeUpload runs; any start command that arrives in
     * between is dropped.
     */
    private boolean uploading;

    @Override
    public void onCreate() {
        super.onCreate();
        this.s3 = S3.getInstance(this);
        this.uploading = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or an intent without the command extra, leaves command null, so nothing
        // starts.
        String command = null;

        if (intent != null) {
            command = intent.getStringExtra(KEY_COMMAND);
        }

        if (
                command != null && command.equals(COMMAND_START_UPLOAD) && !this.uploading
                ) {
            this.uploading = true;
            this.uploadFile();
        }

        // Not sticky: a killed service is not restarted without a new start intent. The rows stay
        // in Realm, so the next enqueue or startUpload picks them up.
        return START_NOT_STICKY;
    }

    void uploadFile() {
        final Realm realm = IxmeroRealm.get().fileQueue();

        int maxRetryCount = 3;

        // The head element is read again on every iteration. A success deletes it, so the next row
        // moves up; a failure leaves it at the head for the next try.
        while (0 < realm.where(Element.class).count()) {
            Element element = realm.where(Element.class).findFirst();
            Bucket bucket = Bucket.parse(element.getBucket());
            Key key = Key.parse(element.getKey());
            File file = new File(element.getLocalFilePath());

            String fileName = element.getFileName();

            if (this.s3.upload(bucket, key, file, fileName, element.isOverwrite())) {
                realm.beginTransaction();
                element.deleteFromRealm();
                realm.commitTransaction();
            }
            else {
                realm.beginTransaction();
                // Starting from zero, the fourth consecutive failure raises the count to 4, which
                // exceeds 3. The count is then reset to 0 and the pass stops with the element
                // still queued, so it is tried again on the next start command.
                element.setRetryCount(element.getRetryCount() + 1);
                realm.commitTransaction();

                // give up for now once an element has failed too often
                if (element.getRetryCount() > maxRetryCount) {
                    realm.beginTransaction();
                    element.setRetryCount(0);
                    realm.commitTransaction();
                    break;
                }
            }
        }

        realm.close();
        this.completeUpload();
    }

    void completeUpload() {
        this.uploading = false;
        this.stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static FileQueueService_.IntentBuilder_ intent(Context context) {
        return FileQueueService_.intent(context);
    }

    /**
     * Writes the element in one transaction and starts the service only after commit. If the write
     * fails it is rolled back and no upload is triggered.
     */
    public static void enqueue(Context context, Element element) {
        Realm fileQueueRealm = IxmeroRealm.get().fileQueue();
        fileQueueRealm.beginTransaction();

        try {
            Element.toRealmObject(fileQueueRealm, element, false);
            fileQueueRealm.commitTransaction();
            FileQueueService_.intent(context).extra(KEY_COMMAND, COMMAND_START_UPLOAD).start();
        }
        catch (Exception e) {
            e.printStackTrace();
            if (fileQueueRealm.isInTransaction()) {
                fileQueueRealm.cancelTransaction();
            }
        }
        finally {
            fileQueueRealm.close();
        }
    }

    /**
     * Writes every element in one transaction, so one failing write rolls back the whole list and
     * no upload starts. An empty list still commits and still sends the start command.
     */
    public static void enqueue(Context context, List<Element> elementList) {
        Realm fileQueueRealm = IxmeroRealm.get().fileQueue();
        fileQueueRealm.beginTransaction();

        try {
            for (Element element : elementList) {
                Element.toRealmObject(fileQueueRealm, element, false);
            }
            fileQueueRealm.commitTransaction();
            FileQueueService_.intent(context).extra(KEY_COMMAND, COMMAND_START_UPLOAD).start();
        }
        catch (Exception e) {
            if (fileQueueRealm.isInTransaction()) {
                fileQueueRealm.cancelTransaction();
            }
        }
        finally {
            fileQueueRealm.close();
        }
    }

    /**
     * Sends the start command without touching the queue; while a pass is running the command is
     * ignored.
     */
    public static void startUpload(Context context) {
        FileQueueService_.intent(context).extra(KEY_COMMAND, COMMAND_START_UPLOAD).start();
    }
}
