/*
 * Shapes the sign-up request and its replies. The request body starts with an empty UserDTO for
 * callers to fill. A success returns the user under data, while a failure carries per-field lists
 * of messages in Info, which getError turns into one line.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.sync.UserDTO;

import java.util.List;

public class RegistrationsCtrl {

    public static class Register {

        public static class Body {

            public UserDTO user;

            public Body() {
                user = new UserDTO();
            }

        }

        public static class Response {

            public boolean success;

            public String info;

            public Data data;

        }

        public static class Data {

            public UserDTO user;

        }

        public static class Error {

            /**
             * These match the full strings that getError builds, key prefix included.
             */
            public static final String ERROR_EXIST_EMAIL = "email has already been taken";
            public static final String ERROR_INVALID_FRIEND_INVITATION_CODE = "friend_invitation_code_exists friend_invitation_code is invalid";

            public boolean success;

            public String state;

            public String error;

            public Info info;

        }

        public static class Info {

            /**
             * Read from "email" by field name; each list may hold several messages, but only the
             * first is used.
             */
            public List<String> email;

            @SerializedName("password")
            public List<String> password;

            @SerializedName("password_confirmation")
            public List<String> passwordConfirmation;

            @SerializedName("name")
            public List<String> name;

            @SerializedName("friend_invitation_code_exists")
            public List<String> friendInvitationCodeExists;

            /**
             * Checks the fields in a fixed order: email, password, password_confirmation, name,
             * then friend_invitation_code_exists. It returns the first one with a message,
             * prefixed by its key. For example, email ["has already been taken"] gives "email has
             * already been taken", which equals ERROR_EXIST_EMAIL. With no messages it returns an
             * empty string.
             */
            public String getError() {
                String error = "";

                if (!TextUtils.isEmpty(getErrorFrom(email))) {
                    error = "email " + getErrorFrom(email);
                } else if (!TextUtils.isEmpty(getErrorFrom(password))) {
                    error = "password " + getErrorFrom(password);
                } else if (!TextUtils.isEmpty(getErrorFrom(passwordConfirmation))) {
                    error = "password_confirmation " + getErrorFrom(passwordConfirmation);
                } else if (!TextUtils.isEmpty(getErrorFrom(name))) {
                    error = "name " + getErrorFrom(name);
                } else if (!TextUtils.isEmpty(getErrorFrom(friendInvitationCodeExists))) {
                    error = "friend_invitation_code_exists " + getErrorFrom(friendInvitationCodeExists);
                }
                return error;
            }

            private static String getErrorFrom(List<String> target) {
                // Only the first message counts; a null or empty list gives "", which
                // TextUtils.isEmpty treats as no error.
                return target == null || target.size() == 0 ? "" : target.get(0);
            }
        }

    }

}
