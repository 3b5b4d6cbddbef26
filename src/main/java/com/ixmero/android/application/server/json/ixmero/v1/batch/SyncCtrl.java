package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder class that only groups the batch request and response types for the sync endpoints.
 */
public class SyncCtrl {
}
