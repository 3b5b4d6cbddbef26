package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that posts a new category to the v1 categories endpoint.
 */
public class CategoriesCtrl$Create$Request extends Batch.Operation {

    public CategoriesCtrl$Create$Request() {
        super(Api.V1, "post", "/categories");
    }

    /**
     * today_date goes out next to the category; the value is passed on as given by the caller.
     */
    public static CategoriesCtrl$Create$Request build(final CategoryJson categoryJson, final int todayDate) {
        final CategoriesCtrl$Create$Request request = new CategoriesCtrl$Create$Request();
        request.params.put("category", categoryJson);
        request.params.put("today_date", todayDate);
        return request;
    }
}
