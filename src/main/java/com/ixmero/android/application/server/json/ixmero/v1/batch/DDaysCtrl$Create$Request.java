package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.DDayJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that posts a new d_day; unlike categories it sends no today_date.
 */
public class DDaysCtrl$Create$Request extends Batch.Operation {

    public DDaysCtrl$Create$Request() {
        super(Api.V1, "post", "/d_days");
    }

    /**
     * The JSON is sent under the key d_day.
     */
    public static DDaysCtrl$Create$Request build(final DDayJson dDayJson) {
        final DDaysCtrl$Create$Request request = new DDaysCtrl$Create$Request();
        request.params.put("d_day", dDayJson);
        return request;
    }
}
