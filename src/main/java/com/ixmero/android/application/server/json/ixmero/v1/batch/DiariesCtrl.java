package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Holder class for the diary batch types.
 */
public class DiariesCtrl {
}
