package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.DiaryJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that patches a single diary; the base url ends in a slash so the id can be
 * appended.
 */
public class DiariesCtrl$Update$Request extends Batch.Operation {

    public DiariesCtrl$Update$Request() {
        super(Api.V1, "patch", "/diaries/");
    }

    public static DiariesCtrl$Update$Request build(final long id, final DiaryJson diaryJson, final int todayDate) {
        final DiariesCtrl$Update$Request request = new DiariesCtrl$Update$Request();
        // For example id 9 turns the url into /diaries/9.
        request.url += String.valueOf(id);
        request.params.put("diary", diaryJson);
        request.params.put("today_date", todayDate);
        return request;
    }
}
