/*
 * Sign-up request and reply shapes. Register.Body sends a UserDTO, and success returns the created
 * user under data. Failure returns an Error whose info holds lists of validation messages, one
 * list per field. Info.getError turns those lists into one line.
 */
package com.ixmero.android.application.server.ctrls.v1;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.sync.UserDTO;

import java.util.List;

public class RegistrationsCtrl {

    public static class Register {

        public static class Body {
            /**
             * Created eagerly so callers can set user fields directly on a new body.
             */
            public UserDTO user = new UserDTO();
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
            public boolean success;
            public String state;
            public Info info;
            public String error;

            public static final String ERROR_INVALID_NAME = "name can't be blank";
            public static final String ERROR_EXIST_EMAIL = "email has already been taken";
            public static final String ERROR_INVALID_FRIEND_INVITATION_CODE = "friend_invitation_code_exists friend_invitation_code is invalid";

        }

        public static class Info {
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
             * Returns the first element, or "" for a null or empty list; a null first element
             * comes back as null, which TextUtils.isEmpty in getError also treats as empty.
             */
            private static String getErrorFrom(List<String> values) {
                String value = "";
                if (values != null) {
                    if (values.size() != 0) {
                        value = values.get(0);
                    }
                }

                return value;
            }

            /**
             * Checks the fields in a fixed order (email, password, password_confirmation, name,
             * friend_invitation_code_exists) and returns only the first non-empty message,
             * prefixed with its key. For example, email ["has already been taken"] together with
             * name ["can't be blank"] gives "email has already been taken", and the name message
             * is dropped. With no messages at all it returns "".
             */
            public String getError() {
                String error = getErrorFrom(email);

                if (!TextUtils.isEmpty(error)) {
                    return "email " + error;
                }

                error = getErrorFrom(password);
                if (!TextUtils.isEmpty(error)) {
                    return "password " + error;
                }

                error = getErrorFrom(passwordConfirmation);
                if (!TextUtils.isEmpty(error)) {
                    return "password_confirmation " + error;
                }

                error = getErrorFrom(name);
                if (!TextUtils.isEmpty(error)) {
                    return "name " + error;
                }

                error = getErrorFrom(friendInvitationCodeExists);
                if (!TextUtils.isEmpty(error)) {
                    return "friend_invitation_code_exists " + error;
                }

                return "";
            }
        }
    }
}
