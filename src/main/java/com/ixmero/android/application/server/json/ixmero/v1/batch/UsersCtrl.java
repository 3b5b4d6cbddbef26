/*
 * Describes a batched user update: Update.Request is a Batch.Operation fixed to a PATCH of
 * /update_user on API V1, carrying the DTO under the "user" param. Response turns the returned
 * user into a Realm model.
 */
package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

import io.realm.Realm;

public class UsersCtrl {

    public static class Update {
        public static class Request extends Batch.Operation {

            public Request() {
                super(Api.V1, "patch", "/update_user");
            }

            public static Request build(UserDTO userDTO) {
                Request request = new Request();
                request.params.put("user", userDTO);

                return request;
            }
        }

        public static class Response {
            public UserDTO user;

            public User toRealm(Realm realm) {
                // Needs user to be set by the reply; saving goes through the caller's open Realm.
                return user.save(realm);
            }
        }
    }

}
