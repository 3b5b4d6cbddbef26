package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder for the picture create request.
 */
public class PictureCtrl$Create {
}
