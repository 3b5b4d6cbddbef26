/*
 * Bodies and replies for device sign-out and device registration. SignOutUuid.Body sends a
 * DeviceJson holding only the given uuid. Register.Body sends a freshly constructed UserDTO that
 * this code fills with nothing.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.ixmero.android.application.server.json.model.DeviceJson;
import com.ixmero.android.application.server.json.sync.UserDTO;

public class DeviceCtrl {

    public static class SignOutUuid {

        public static class Body {

            /**
             * Created eagerly so that build can assign uuid straight away without a null check.
             */
            public DeviceJson device = new DeviceJson();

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

    public static class  Register
    {

        public static class Body {

            public UserDTO user;

            /**
             * Takes no arguments, so any user fields must be set on the returned body before it is
             * sent.
             */
            public static Body build() {
                UserDTO user = new UserDTO();

                Body body = new Body();
                body.user = user;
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

}
