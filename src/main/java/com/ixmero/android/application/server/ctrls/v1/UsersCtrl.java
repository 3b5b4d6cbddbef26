/*
 * Request and reply shapes for the user endpoints: profile change, group ids, social and Facebook
 * login, patch and fetch, email/password validation and daily status. The SocialLogin build
 * overloads differ in how much they send, and two of them read the device id and push player id
 * through a Context. Social login errors carry a numeric code, which the static is methods of the
 * nested Exception classes classify. Patch.Response can save its user into Realm.
 */
package com.ixmero.android.application.server.ctrls.v1;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.server.json.group.DailyStatusDTO;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.SettingsUtil;

import io.realm.Realm;

import java.util.List;

public class UsersCtrl {

    public static class ChangeMyProfile {
        public static class Body {
            public UserDTO user = new UserDTO();

            /**
             * Sets only the name and profile image; the other UserDTO fields keep what new
             * UserDTO() gives them.
             */
            public static Body build(String name, String profileImage) {
                Body body = new Body();
                body.user.setName(name);
                body.user.setProfileImage(profileImage);

                return body;
            }
        }
    }

    public static class GroupIds {
        public static class Response {
            @SerializedName("group_ids")
            public List<Long> groupIds;
            public UserDTO user;
        }
    }

    public static class SocialLogin {

        public static class Body {
            public UserDTO user = new UserDTO();

            /**
             * Minimal overload: token and provider only, with no device or push identifiers.
             */
            public static Body build(String accessToken, String provider) {
                Body body = new Body();
                body.user.setAccessToken(accessToken);
                body.user.setProvider(provider);
                return body;
            }

            /**
             * Adds the device id from SettingsUtil and the push player id from OneSignalUtil, both
             * looked up through the given Context when the body is built.
             */
            public static Body build(Context context, String accessToken, String provider) {
                Body body = new Body();
                body.user.setAccessToken(accessToken);
                body.user.setProvider(provider);
                body.user.setDeviceUuid(SettingsUtil.INSTANCE.getAndroidID(context));
                body.user.setOneSignalPlayerId(OneSignalUtil.getOnesignalPlayerId(context));
                return body;
            }

            /**
             * Full overload that sets identity, credentials, invitation code, device and push ids
             * and preferences in one body. Six of its parameters are Strings, so swapping two of
             * them still compiles; the order is email, name, profile, accessToken, provider,
             * invitation code.
             */
            public static Body build(Context context, String email, String name, String profile, String accessToken, String provider, String freindInvitationCode,
                                     PreferenceDTO preferenceJson) {
                Body body = new Body();
                body.user.setEmail(email);
                body.user.setName(name);
                body.user.setProfileImage(profile);
                body.user.setFriendInvitationCode(freindInvitationCode);
                body.user.setAccessToken(accessToken);
                body.user.setProvider(provider);
                body.user.setDeviceUuid(SettingsUtil.INSTANCE.getAndroidID(context));
                body.user.setOneSignalPlayerId(OneSignalUtil.getOnesignalPlayerId(context));
                body.user.setPreferenceAttrs(preferenceJson);
                return body;
            }

        }

        public static class Response {
            public UserDTO user;
        }

        public static class Error {

            public Data error;

            public static class Data {
                public String message;

                /**
                 * Boxed, so unboxing it to pass to an is(int) method throws a NullPointerException
                 * when the code key is missing.
                 */
                @SerializedName("code")
                public Integer errorCode;

                @SerializedName("exist_provider")
                public String provider;

                @SerializedName("notice_message")
                public String noticeMessage;
            }

            public static class NeedToLoginError extends Exception {

                public String message;

                public NeedToLoginError(String message) {
                    this.message = message;
                }

                /**
                 * True only for 422311 and 422313; for example, is(422312) is false.
                 */
                public static boolean is(int errorCode) {
                    if (errorCode == 422311 ||
                            errorCode == 422313) {
                        return true;
                    }

                    return false;
                }
            }

            public static class AlreadyRegisterError extends Exception {

                public String provider;

                public AlreadyRegisterError(String provider) {
                    this.provider = provider;
                }

                /**
                 * True only for 422402.
                 */
                public static boolean is(int errorCode) {
                    if (errorCode == 422402) {
                        return true;
                    } else {
                        return false;
                    }
                }

            }

            public static class AlreadyExsistEmail extends Exception {

                public String message;

                public AlreadyExsistEmail(String data) {
                    this.message = data;
                }

                /**
                 * True only for 422401, so no code matches more than one of the three is methods.
                 */
                public static boolean is(int errorCode) {
                    if (errorCode == 422401) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }

    }

    public static class Patch {

        public static class Body {
            public UserDTO user;
        }

        public static class Response {
            public UserDTO user;

            /**
             * Delegates to UserDTO.save with the caller's Realm and returns the User it produces;
             * user must be non-null, or this throws a NullPointerException.
             */
            public User toRealm(Realm realm) {
                return this.user.save(realm);
            }
        }

    }

    public static class GetUser {

        public static class Response {
            public UserDTO user;
        }

    }

    public static class Validate {

        public static class Body {
            public UserDTO user = new UserDTO();

            /**
             * Sends the password as both password and confirmation, so the two always match.
             */
            public static Body build(String email, String password) {
                Body body = new Body();
                body.user.setEmail(email);
                body.user.setPassword(password);
                body.user.setPasswordConfirmation(password);
                return body;
            }

        }

        public static class Response {

            public String message;
        }

        public static class Error {

            public static final String ERROR_EXIST_EMAIL = "email has already been taken";

            /**
             * An object of per-field message lists rather than a string; getError flattens it.
             */
            public Message message;
        }

        public static class Message {

            public List<String> email;
            public List<String> password;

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
             * Checks email before password and returns the first non-empty message prefixed with
             * its key. For example, email ["has already been taken"] gives "email has already been
             * taken", which equals ERROR_EXIST_EMAIL. With neither message it returns "".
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

                return "";
            }

        }
    }

    public static class DailyStatus {

        public static class Body {
            @SerializedName("daily_status")
            public DailyStatusDTO dailyStatus;

            @SerializedName("notification_sending")
            public Boolean notificationSending;
        }

        public static class Error {
            public String message;
        }
    }

    public static class FacebookLogin {

        public static class Body {

            public UserDTO user = new UserDTO();

            /**
             * Takes the push player id as an argument and sends no device uuid, unlike the Context
             * overloads of SocialLogin.
             */
            public static Body build(String accessToken, String provider, String oneSignalPlayerId) {
                Body body = new Body();
                body.user.setAccessToken(accessToken);
                body.user.setProvider(provider);
                body.user.setOneSignalPlayerId(oneSignalPlayerId);
                return body;
            }

        }

        public static class Response {
            public boolean success;
            public String info;
            public Data data;

            /**
             * Defaults to false, so a reply without is_logged_in reads as not logged in.
             */
            @SerializedName("is_logged_in")
            public boolean isLoggedIn = false;

        }

        public static class Data {
            public UserDTO user;
            @SerializedName("profile_picture_url")
            public String profilePictureUrl;

        }

        public static class Error {

            /**
             * The exact message texts; a match needs the whole string, including the "Validation
             * failed: " prefix on two of them.
             */
            public static final String ERROR_NOT_PERMISSION_EMAIL = "translation missing: ko.activerecord.errors.messages.record_invalid";
            public static final String ERROR_EXIST_EMAIL = "already taken email";
            public static final String ERROR_EMAIL_CANT_BE_BLANK = "Validation failed: Email can't be blank";
            public static final String ERROR_INVALID_FRIEND_INVITATION_CODE = "Validation failed: Friend invitation code exists friend_invitation_code is invalid";

            public String message;

        }
    }

}
