/*
 * A thread with a running flag and an image count; the service sets the count and calls notify
 * while holding this object's monitor.
 */
package com.ixmero.application.aws.s3.upload;

public class PatchImageNameThread extends Thread {

    private boolean running;
    long uploadImageCount;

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

    }

    public void setUploadImageCount(long uploadImageCount) {
        this.uploadImageCount = uploadImageCount;
    }
}
