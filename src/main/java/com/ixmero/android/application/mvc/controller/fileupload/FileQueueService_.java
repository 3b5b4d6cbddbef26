package com.ixmero.android.application.mvc.controller.fileupload;

import android.content.Context;

import org.androidannotations.api.a.g;
import org.androidannotations.api.a_2;
import org.androidannotations.api.b_2;

/**
 * Generated subclass that moves the upload loop off the calling thread and sends completion back
 * through a task runner.
 */
public final class FileQueueService_
        extends FileQueueService {


    public static FileQueueService_.IntentBuilder_ intent(Context context) {
        return new FileQueueService_.IntentBuilder_(context);
    }

    @Override
    void completeUpload() {
        b_2.runTask("", new Runnable() {
            @Override
            public void run() {
                FileQueueService_.super.completeUpload();
            }
        }, 0);

    }

    @Override
    void uploadFile() {
        // Runs the blocking loop in the background, so onStartCommand returns at once.
        a_2.execute(new a_2.a_3("", 0, "") {
            @Override
            public void execute() {
                try {
                    FileQueueService_.super.uploadFile();
                } catch (Throwable e) {
                    // Hands any throwable to the default handler so background failures are not
                    // silently lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
            extends g<FileQueueService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, FileQueueService_.class);
        }
    }

}
