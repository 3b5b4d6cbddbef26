/*
 * Defines the category create and update calls as batch operations, along with the shapes of their
 * replies. Each build method starts from a fresh Request. The Request constructor fixes the API
 * version, HTTP verb and path. build then fills params with the category and the today date. Only
 * the create reply can copy its category into Realm.
 */
package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.server.util.Api;

import io.realm.Realm;

/**
 * Holder class; the nested request and response types sit inside it.
 */
public class CategoriesCtrl {

    public static class Create {

        public static class Request extends Batch.Operation {

            public Request() {
                // Create posts to the collection path, so no id is added.
                super(Api.V1, "post", "/categories");
            }

            public static Request build(final CategoryJson categoryJson, final int todayDate) {
                final Request request = new Request();
                request.params.put("category", categoryJson);
                request.params.put("today_date", todayDate);
                return request;
            }
        }

        public static class Response {

            public CategoryJson category;

            /**
             * Stores the returned category without binding relations (withRelation is false).
             * category must have been filled from the reply, because it is dereferenced here.
             */
            public Category toRealm(Realm realm) {
                return category.toRealm(realm, false);
            }
        }
    }

    public static class Update {

        public static class Request extends Batch.Operation {

            public Request() {
                // The trailing slash lets build append the id, so id 42 gives "/categories/42". A
                // Request made with this constructor alone has no id in its path.
                super(Api.V1, "patch", "/categories/");
            }

            public static Request build(final long id, final CategoryJson categoryJson, final int todayDate) {
                final Request request = new Request();
                request.url += String.valueOf(id);
                request.params.put("category", categoryJson);
                request.params.put("today_date", todayDate);
                return request;
            }
        }

        public static class Response {

            public CategoryJson category;
        }
    }
}
