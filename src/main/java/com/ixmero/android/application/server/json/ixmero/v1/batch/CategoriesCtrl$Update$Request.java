package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that patches a single category; the base url ends in a slash so the id can be
 * appended.
 */
public class CategoriesCtrl$Update$Request extends Batch.Operation {

    public CategoriesCtrl$Update$Request() {
        super(Api.V1, "patch", "/categories/");
    }

    public static CategoriesCtrl$Update$Request build(final long id, final CategoryJson categoryJson, final int todayDate) {
        final CategoriesCtrl$Update$Request request = new CategoriesCtrl$Update$Request();
        // Appends the server id, for example 15 gives /categories/15.
        request.url += String.valueOf(id);
        request.params.put("category", categoryJson);
        request.params.put("today_date", todayDate);
        return request;
    }
}
