/*
 * Builds the bodies for device registration and sign-out and maps their replies. Register takes
 * the user's UserDTO and stamps it with the device uuid, the Build.MODEL name and a push player
 * id. SignOutUuid sends only a DeviceJson that carries the uuid.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import android.os.Build;

import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.server.json.model.DeviceJson;
import com.ixmero.android.application.server.json.sync.UserDTO;

public class DeviceCtrl {

    public static class Register {

        public static class Body {

            public UserDTO user;

            public static Body build(String uuid, User user, String oneSignalPlayerId) {
                // user must be non-null, since getDto is called on it before anything else.
                UserDTO userDto = user.getDto();
                userDto.setDeviceUuid(uuid);
                // Build.MODEL is Android's device model string, filled in here so callers never
                // pass a name.
                userDto.setDeviceName(Build.MODEL);
                userDto.setOneSignalPlayerId(oneSignalPlayerId);

                Body body = new Body();

                body.user = userDto;

                return body;
            }

        }

        public static class Response {

            public String message;

        }

        public static class Error {

            public String message;

        }

    }

    public static class SignOutUuid {

        public static class Body {

            public DeviceJson device;

            public Body() {
                // Creating the DeviceJson up front lets build set its uuid without a null check.
                device = new DeviceJson();
            }

            public static Body build(String uuid) {
                Body body = new Body();
                body.device.uuid = uuid;

                return body;
            }

        }

        public static class Response {

            public String success;

            public String info;

        }

    }

}
