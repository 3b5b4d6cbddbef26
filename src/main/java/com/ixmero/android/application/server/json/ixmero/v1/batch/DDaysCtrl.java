package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Holder class for the d_day batch requests and responses.
 */
public class DDaysCtrl {
}
