/*
 * Email sign-in request and reply. SignIn.Body.build fills a UserDTO with the credentials, the
 * device uuid, the device model and the push player id. A successful reply returns the name, the
 * authentication_token and the device list, and a failure returns only an error string.
 */
package com.ixmero.android.application.server.ctrls.v1;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.model.DeviceJson;
import com.ixmero.android.application.server.json.sync.UserDTO;

import java.util.List;

public class SessionsCtrl {

    public static class SignIn {

        public static class Body {

            public UserDTO user = new UserDTO();

            public static Body build(String email, String password, String deviceUuid, String oneSignalPlayerId) {
                Body body = new Body();
                body.user.setEmail(email);
                body.user.setPassword(password);
                body.user.setDeviceUuid(deviceUuid);
                // Build.MODEL is read from the running Android device, so the device name is not
                // an argument and cannot be set through build.
                body.user.setDeviceName(Build.MODEL);
                body.user.setOneSignalPlayerId(oneSignalPlayerId);
                return body;
            }

        }

        public static class Response {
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
