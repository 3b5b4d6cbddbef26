/*
 * Subclass that the intent builders start in place of FileQueueService. It moves uploadFile onto a
 * BackgroundExecutor task and posts completeUpload back to the UI thread through UiThreadExecutor.
 * The upload loop's network and Realm work therefore runs off the main thread, while the uploading
 * flag is cleared, and stopSelf called, on the main thread where onStartCommand reads it.
 */
package com.ixmero.android.application.mvc.controller.fileupload;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class FileQueueService_
        extends FileQueueService {


    public static FileQueueService_.IntentBuilder_ intent(Context context) {
        return new FileQueueService_.IntentBuilder_(context);
    }

    @Override
    void completeUpload() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FileQueueService_.super.completeUpload();
            }
        }, 0);

    }

    @Override
    void uploadFile() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FileQueueService_.super.uploadFile();
                } catch (Throwable e) {
                    // Any Throwable from the pass is handed to the default uncaught exception
                    // handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
            extends ServiceIntentBuilder<FileQueueService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, FileQueueService_.class);
        }
    }

}
