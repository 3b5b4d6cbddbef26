package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Holder class for the day batch request and response types.
 */
public class DaysCtrl {
}
