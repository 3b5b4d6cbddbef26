/*
 * Holds the JSON shapes Gson maps for the user endpoints, grouped as nested static classes per
 * action. Request bodies are made through static build methods that fill a fresh object, which is
 * then serialized. Response and error classes are plain public fields filled from the parsed
 * reply, with @SerializedName tying snake_case keys to Java names. The only logic is
 * Validate.Message.getError, which reduces per-field error lists to one line of text.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.group.DailyStatusDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;

import java.util.List;

public class UsersCtrl {

    public static class GroupAutoMatching {

        public static class Update {
            public static class Response {
                public String status;
            }

            /**
             * Private, yet Gson still serializes it through reflection, so build(true) gives
             * {"user":{"auto_matching_status":true}}.
             */
            private static class User {
                @SerializedName("auto_matching_status")
                public Boolean matching;
            }

            public static class Body {
                public User user;

                public static Body build(boolean matching) {
                    Body body = new Body();
                    body.user = new User();
                    body.user.matching = matching;

                    return body;
                }
            }
        }

        public static class Index {
            public static class Response {
                public String status;
            }
        }
    }

    public static class GroupIds {
        public static class Response {
            /**
             * Boxed and list fields stay null when the reply lacks the key, so readers must check
             * them before use.
             */
            @SerializedName("group_ids")
            public List<Long> groupIds;

            public UserDTO user;

        }
    }

    public static class DailyStatus {
        public static class Sync {
            @SerializedName("daily_status")
            public DailyStatusDTO dailyStatus;
            /**
             * Boolean wrapper, so a missing key (null) can be told apart from an explicit false.
             */
            @SerializedName("notification_sending")
            public Boolean notificationSending;
        }

        public static class Error {
            public String message;
        }
    }

    public static class FacebookLogin {
        public static class Error {
            public static final String ERROR_EMAIL_CANT_BE_BLANK = "Validation failed: Email can't be blank";
            public static final String ERROR_INVALID_FRIEND_INVITATION_CODE = "Validation failed: Friend invitation code exists friend_invitation_code is invalid";
            public static final String ERROR_EXIST_EMAIL = "already taken email";
            public String message;
        }

        public static class Data {
            @SerializedName("profile_picture_url")
            public String profilePictureUrl;
            public UserDTO user;
        }

        public static class Response {
            public boolean success;
            public String info;
            public Data data;
        }

        public static class Body {
            public UserDTO user;

            /**
             * Creating the UserDTO here lets build call its setters without a null check.
             */
            public Body() {
                user = new UserDTO();
            }

            public static Body build(String accessToken, String provider, String oneSignalPlayerId) {
                Body body = new Body();
                body.user.setAccessToken(accessToken);
                body.user.setProvider(provider);
                body.user.setOneSignalPlayerId(oneSignalPlayerId);

                return body;
            }
        }
    }

    public static class GetUser {
        public static class Response {
            public UserDTO user;
        }
    }

    public static class Validate {
        public static class Error {
            public static final String ERROR_EXIST_EMAIL = "email has already been taken";

            /**
             * Unlike the other Error classes, message here is an object of per-field lists, not a
             * string.
             */
            public Message message;
        }

        public static class Message {
            public List<String> email;
            public List<String> password;

            /**
             * Returns the first entry of the list, or "" when the list is null or empty; a null
             * first entry comes back as null.
             */
            private static String getErrorFrom(List<String> messages) {
                return (messages == null || messages.size() == 0) ? "" : messages.get(0);
            }

            /**
             * Email takes precedence: with email ["has already been taken"] and password ["is too
             * short"], the result is "email has already been taken". Password is checked only when
             * the email error is null or empty, and "" comes back when both are.
             */
            public String getError() {
                String emailError = getErrorFrom(email);
                if (!TextUtils.isEmpty(emailError)) {
                    return "email " + emailError;
                }

                String passwordError = getErrorFrom(password);
                if (!TextUtils.isEmpty(passwordError)) {
                    return "password " + passwordError;
                }

                return "";
            }
        }

        public static class Response {
            public String message;
        }

        public static class Body {
            public UserDTO user;

            public Body() {
                user = new UserDTO();
            }

            /**
             * The confirmation is set from the same argument, so it always matches the password.
             */
            public static Body build(String email, String password) {
                Body body = new Body();
                body.user.setEmail(email);
                body.user.setPassword(password);
                body.user.setPasswordConfirmation(password);

                return body;
            }
        }
    }

}
