package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder class that only groups the get-sync-data types.
 */
public class SyncCtrl$GetSyncData {
}
