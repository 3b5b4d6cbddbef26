package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.CategoryJson;

/**
 * Reply to a category update; it only carries the parsed category.
 */
public class CategoriesCtrl$Update$Response {

    public CategoryJson category;
}
