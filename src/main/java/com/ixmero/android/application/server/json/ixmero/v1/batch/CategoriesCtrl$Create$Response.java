package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.server.json.model.CategoryJson;

import io.realm.Realm;

/**
 * Reply to a category create; category has to be non-null before toRealm is called.
 */
public class CategoriesCtrl$Create$Response {

    public CategoryJson category;

    public Category toRealm(Realm realm) {
        // Stored without relation binding.
        return category.toRealm(realm, false);
    }
}
