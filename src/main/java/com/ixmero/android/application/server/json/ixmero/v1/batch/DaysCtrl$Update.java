package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder for the day update types.
 */
public class DaysCtrl$Update {
}
