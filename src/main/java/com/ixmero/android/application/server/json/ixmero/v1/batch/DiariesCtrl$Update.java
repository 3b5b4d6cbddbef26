package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder for the diary update types.
 */
public class DiariesCtrl$Update {
}
