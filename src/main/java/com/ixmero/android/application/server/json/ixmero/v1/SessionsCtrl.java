/*
 * Builds the sign-in body from credentials and device details and maps the reply. On success the
 * reply carries the user name, an authentication token and a list of DeviceJson entries.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.model.DeviceJson;
import com.ixmero.android.application.server.json.sync.UserDTO;

import java.util.List;

public class SessionsCtrl {

    public static class SignIn {

        public static class Body {

            public UserDTO user;

            public Body() {
                // The UserDTO exists from construction, so build can call its setters directly.
                user = new UserDTO();
            }

            public static Body build(String email, String password, String uuid, String oneSignalPlayerId) {
                Body body = new Body();
                body.user.setEmail(email);
                body.user.setPassword(password);
                body.user.setDeviceUuid(uuid);
                // The device name always comes from Build.MODEL, never from a caller argument.
                body.user.setDeviceName(Build.MODEL);
                body.user.setOneSignalPlayerId(oneSignalPlayerId);

                return body;
            }

        }

        public static class Response {

            /**
             * Primitive, so a missing "success" key reads as false.
             */
            public boolean success;

            public String info;

            public Data data;

        }

        public static class Data {

            public String name;

            @SerializedName("authentication_token")
            public String authToken;

            public List<DeviceJson> devices;

        }

        public static class Error {

            public String error;

        }

    }

}
