/*
 * Defines the picture create and update batch operations and one reply type that both share.
 * Requests carry only the picture, under the "picture" key. Update appends the id to the path. The
 * shared reply stores the returned picture into Realm.
 */
package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.database.realm.entity.ixmero.Picture;
import com.ixmero.android.application.server.json.model.PictureJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

import io.realm.Realm;

public class PictureCtrl {

    public static class Create {

        public static class Request extends Batch.Operation {

            public Request() {
                super(Api.V1, "post", "/pictures");
            }

            public static Request build(final PictureJson pictureJson) {

                final Request request = new Request();
                request.params.put("picture", pictureJson);
                return request;
            }
        }
    }

    public static class Update {

        public static class Request extends Batch.Operation {

            public Request() {
                // Once build runs, id 9 makes the path "/pictures/9".
                super(Api.V1, "patch", "/pictures/");
            }

            public static Request build(final long id, final PictureJson pictureJson) {
                final Request request = new Request();
                request.url += String.valueOf(id);
                request.params.put("picture", pictureJson);
                return request;
            }
        }
    }

    /**
     * Sits at the outer level, so create and update replies are read the same way.
     */
    public static class Response {
        public PictureJson picture;

        public Picture toRealm(final Realm realm) {
            // Relations are not bound, and picture must be set in the reply.
            return picture.toRealm(realm, false);
        }
    }
}
