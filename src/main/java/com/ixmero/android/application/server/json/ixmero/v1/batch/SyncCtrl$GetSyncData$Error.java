package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder class kept alongside the sync request and response types; it declares no fields.
 */
public class SyncCtrl$GetSyncData$Error {
}
