package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder for the d_day update types.
 */
public class DDaysCtrl$Update {
}
