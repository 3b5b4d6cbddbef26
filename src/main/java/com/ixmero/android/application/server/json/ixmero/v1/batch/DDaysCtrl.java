/*
 * Describes the d-day create and update calls as batch operations, along with the replies they
 * return. build wraps a DDayJson under the "d_day" key. Unlike the category calls, no today date
 * is sent. Both replies carry the d-day and a sync_at string, and both can copy the d-day into
 * Realm.
 */
package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.entity.ixmero.DDay;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.model.DDayJson;
import com.ixmero.android.application.server.util.Api;

import io.realm.Realm;

public class DDaysCtrl {

    public static class Create {

        public static class Request extends Batch.Operation {

            public Request() {
                super(Api.V1, "post", "/d_days");
            }

            public static Request build(final DDayJson dDayJson) {
                final Request request = new Request();
                request.params.put("d_day", dDayJson);
                return request;
            }
        }

        public static class Response {
            @SerializedName("d_day")
            public DDayJson dDay;
            @SerializedName("sync_at")
            public String syncAt;

            /**
             * Writes the returned d-day to Realm without binding relations. dDay must be present
             * in the reply, or this dereference fails.
             */
            public DDay toRealm(Realm realm) {
                return dDay.toRealm(realm, false);
            }
        }
    }

    public static class Update {

        public static class Request extends Batch.Operation {

            public Request() {
                // build appends the id to this path, so id 7 becomes "/d_days/7".
                super(Api.V1, "patch", "/d_days/");
            }

            public static Request build(final long id, final DDayJson dDayJson) {
                final Request request = new Request();
                request.url += String.valueOf(id);
                request.params.put("d_day", dDayJson);
                return request;
            }
        }

        public static class Response {
            @SerializedName("d_day")
            public DDayJson dDay;
            @SerializedName("sync_at")
            public String syncAt;

            public DDay toRealm(Realm realm) {
                // Same conversion as the create reply: relations are left unbound.
                return dDay.toRealm(realm, false);
            }
        }
    }
}
