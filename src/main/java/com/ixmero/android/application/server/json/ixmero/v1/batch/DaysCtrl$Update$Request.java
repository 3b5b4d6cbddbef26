package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.DayJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that patches a single day; the base url ends in a slash so the id can be
 * appended.
 */
public class DaysCtrl$Update$Request extends Batch.Operation {

    public DaysCtrl$Update$Request() {
        super(Api.V1, "patch", "/days/");
    }

    public static DaysCtrl$Update$Request build(final long id, final DayJson dayJson, final int todayDate) {
        final DaysCtrl$Update$Request request = new DaysCtrl$Update$Request();
        // For example id 3 turns the url into /days/3.
        request.url += String.valueOf(id);
        request.params.put("day", dayJson);
        request.params.put("today_date", todayDate);
        return request;
    }
}
