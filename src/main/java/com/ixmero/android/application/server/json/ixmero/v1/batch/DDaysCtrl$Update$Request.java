package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.DDayJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that patches a single d_day by its server id.
 */
public class DDaysCtrl$Update$Request extends Batch.Operation {

    public DDaysCtrl$Update$Request() {
        super(Api.V1, "patch", "/d_days/");
    }

    public static DDaysCtrl$Update$Request build(final long id, final DDayJson dDayJson) {
        final DDaysCtrl$Update$Request request = new DDaysCtrl$Update$Request();
        // For example id 7 turns the url into /d_days/7.
        request.url += String.valueOf(id);
        request.params.put("d_day", dDayJson);
        return request;
    }
}
