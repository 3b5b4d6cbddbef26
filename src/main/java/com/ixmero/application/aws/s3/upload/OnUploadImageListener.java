/*
 * A single callback method that takes no arguments and returns nothing.
 */
package com.ixmero.application.aws.s3.upload;

public interface OnUploadImageListener {

    public abstract void onUploadImage();
}
