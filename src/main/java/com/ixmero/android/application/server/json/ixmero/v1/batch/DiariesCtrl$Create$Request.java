package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.DiaryJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that posts a new diary together with the client's today_date.
 */
public class DiariesCtrl$Create$Request extends Batch.Operation {

    public DiariesCtrl$Create$Request() {
        super(Api.V1, "post", "/diaries");
    }

    /**
     * todayDate goes into the params as given by the caller.
     */
    public static DiariesCtrl$Create$Request build(final DiaryJson diaryJson, final int todayDate) {
        final DiariesCtrl$Create$Request request = new DiariesCtrl$Create$Request();
        request.params.put("diary", diaryJson);
        request.params.put("today_date", todayDate);
        return request;
    }
}
