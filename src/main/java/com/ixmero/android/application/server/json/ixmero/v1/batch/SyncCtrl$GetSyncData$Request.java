package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation for GET /get_sync_data on the V1 API.
 */
public class SyncCtrl$GetSyncData$Request extends Batch.Operation {

    public SyncCtrl$GetSyncData$Request() {
        super(Api.V1, "get",
                "/get_sync_data");
    }

    /**
     * syncAt is sent as given, so a null value goes into the params as null. The boolean is sent
     * as 1 or 0, not true or false.
     */
    public static SyncCtrl$GetSyncData$Request build(String syncAt, int todayDate, boolean isSyncWithFutureDays) {
        SyncCtrl$GetSyncData$Request request = new SyncCtrl$GetSyncData$Request();
        request.params.put("sync_at", syncAt);
        request.params.put("today_date", todayDate);
        request.params.put("return_future_days", isSyncWithFutureDays ? 1 : 0);
        return request;
    }
}
