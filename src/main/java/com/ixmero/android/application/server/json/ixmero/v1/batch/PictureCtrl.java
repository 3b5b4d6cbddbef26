package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Holder class for the picture batch types.
 */
public class PictureCtrl {
}
