/*
 * Sends user and settings data to OneSignal as tags, and routes tapped notifications into the app.
 * initialize registers the opened handler, which passes the raw payload to the push routing
 * activity. Each update method builds a JSONObject with only its own keys and sends it with
 * OneSignal.sendTags. initUserTag sends the full profile in one batch, and updateUserProperites
 * sends a smaller subset. Every tag method swallows JSONException, so a failed put sends nothing
 * and reports nothing.
 */
package com.ixmero.android.application.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.onesignal.OneSignal;
import com.ixmero.android.application.entity.realm.model.GoalShip;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.StudymateApproval;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData;
import com.ixmero.android.application.push.PushRoutingActivity_;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignalUtil {
    public static final String APP_ID = "YOUR_ONESIGNAL_APP_ID";

    public static void initialize(final Context context) {
        // The opened handler starts the routing activity with the raw payload under the
        // onesignal_data extra. FLAG_ACTIVITY_NEW_TASK is needed because the given context need
        // not be an Activity. The Notification in-focus option shows pushes in the tray even while
        // the app is in the foreground.
        OneSignal.startInit(context)
                .setNotificationOpenedHandler(result -> PushRoutingActivity_.intent(context)
                        .extra("onesignal_data", result.notification.payload.rawPayload)
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .start())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();
    }

    public static String getOnesignalPlayerId(Context context) {
        // Reads the player id from the private SharedPreferences file named after the OneSignal
        // class. When the key is absent it returns a single space, not null.
        SharedPreferences prefs = context.getSharedPreferences(
                OneSignal.class.getSimpleName(), Context.MODE_PRIVATE);
        return prefs.getString("GT_PLAYER_ID", " ");
    }

    public static void updateGroupNotiMode(boolean enable) {
        try {
            JSONObject json = new JSONObject();
            json.put("group_notification_mode", enable);
            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

    public static void updateWiseSayingNotiMode(boolean enable) {
        try {
            JSONObject json = new JSONObject();
            json.put("wise_saying_notification_mode", enable);
            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }

    }

    public static void updateStudymateAdAlarm(boolean enable) {
        try {
            JSONObject json = new JSONObject();
            json.put("ad_alarm", enable);
            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

    public static void updateGroupStateProperty(boolean belongToGroup) {
        try {
            JSONObject json = new JSONObject();
            // Sent as the string belonging or left, not as a boolean.
            json.put("group_state", belongToGroup ? "belonging" : "left");
            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

    public static void updateTaskNumber(User user) {
        try {
            JSONObject json = new JSONObject();
            // Sends the count of the user's non-archived tasks. A null user throws
            // NullPointerException, which the JSONException catch does not cover.
            json.put("task_number", user.getNoArchivedTasks().size());
            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

    public static void updateDailyTotalResult(int achievementRate, long doneSecond) {
        try {
            JSONObject json = new JSONObject();
            json.put("daily_total_result_achievement_rate", achievementRate);
            json.put("daily_total_result_done_second", doneSecond);
            OneSignal.sendTags(json);
        } catch (JSONException e) {}
    }

    public static void updateGoal(CreateGoalShipData data) {
        try {
            JSONObject json = new JSONObject();
            // Joins title and detail title with " / ", e.g. Math and Algebra gives "Math /
            // Algebra". The four ids are sent in the same batch.
            json.put("goal", data.getGoalTitle() + " / " + data.getGoalDetailTitle());
            json.put("goal_id", data.getGoalId());
            json.put("goal_detail_id", data.getGoalDetailId());
            json.put("second_goal_detail_id", data.getSecondDetailId());
            json.put("third_goal_detail_id", data.getThirdDetailId());
            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

    public static void updateGoal(String goal, String goalDetail) {
        try {
            JSONObject json = new JSONObject();
            // Sends only the goal text key, with no id keys.
            json.put("goal", goal + " / " + goalDetail);
            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

    public static void updateUserPosition(String value) {
        try {
            JSONObject json = new JSONObject();
            json.put("user_position", value);
            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

    public static void initUserTag(User user, Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("email", user.getEmail());
            json.put("name", user.getName());
            json.put("point", user.getPoint());
            json.put("provider", user.getProviderString());
            UserPosition position = user.getPosition();
            // True for either a current or a pre studymate position.
            json.put("is_studymate", position.isStudyMate() || position.isPreStudyMate());
            json.put("invitation_code", user.getInvitationCode());

            // The build identity tags are literal values and must be edited by hand when the app
            // version changes.
            json.put("app_version_type", "production");
            json.put("app_version_name", "0.30.44");
            json.put("app_version_code", 505);
            json.put("android_version", Build.VERSION.RELEASE);
            json.put("android_api_level", Build.VERSION.SDK_INT);
            json.put("language", Locale.getDefault().getLanguage());
            json.put("locale", Locale.getDefault().getLanguage());
            json.put("time_zone", SettingsUtil.INSTANCE.getTimeZone());
            json.put("utc_offset", SettingsUtil.INSTANCE.getUtcOffset());

            Preference preference = user.getPreference();
            // With no stored Preference, each of these three alert tags is sent as true; otherwise
            // the saved setting is sent.
            json.put("ad_alarm", preference == null || preference.getAdAlarm());
            json.put("wise_saying_notification_mode", preference == null || preference.getWiseSayingNotificationMode());
            json.put("group_notification_mode", preference == null || preference.getGroupNotificationMode());

            GoalShip goalShip = user.getGoalShip();
            // Goal tags are only added when the user has a goal ship; otherwise this batch leaves
            // them out.
            if (goalShip != null) {
                goalShip.getGoalTitle();

                // A null detail title makes the text end with a colon, e.g. "Math:"; otherwise it
                // reads "Math / Algebra".
                json.put("goal", goalShip.getGoalTitle()
                                + (null != goalShip.getGoalDetailTitle() ? " / " + goalShip.getGoalDetailTitle() : ":")
                );
                json.put("goal_id", goalShip.getGoalServerId());
                json.put("goal_detail_id", goalShip.getGoalDetailServerId());
                json.put("second_goal_detail_id", goalShip.getSecondGoalDetailServerId());
                json.put("third_goal_detail_id", goalShip.getThirdGoalDetailServerId());
            }

            json.put("user_position", user.getAnliyticsPosition());

            StudymateApproval active = user.getActiveStudymateApproval();
            // The defaults stay when there is no active approval or when that field is null. Each
            // of the two values is checked on its own.
            String productType = "normal";
            String premiumType = "not_premium";
            if (active != null) {
                if (active.getProductType() != null) {
                    productType = active.getProductType();
                }
                if (active.getPremiumTypeString() != null) {
                    premiumType = active.getPremiumTypeString();
                }
            }
            json.put("product_type", productType);
            // The key is spelled primium_type, the same as in updateUserProperites; keep both in
            // step.
            json.put("primium_type", premiumType);

            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

    public static void updateMembership(Context context) {
        try {
            JSONObject json = new JSONObject();
            // The membership value comes from the certification preference for the given context.
            json.put("membership", CertificationPreference.getInstance().getCertificatedProductType(context));
            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

    public static void updateUserProperites(User user) {
        try {
            JSONObject json = new JSONObject();
            json.put("email", user.getEmail());
            json.put("name", user.getName());
            json.put("point", user.getPoint());
            json.put("provider", user.getProviderString());
            UserPosition position = user.getPosition();
            json.put("is_studymate", position.isStudyMate() || position.isPreStudyMate());
            // Sends the position's name() string.
            json.put("user_position", user.getAnliyticsPosition().name());

            StudymateApproval active = user.getActiveStudymateApproval();
            String productType = "normal";
            String premiumType = "not_premium";
            if (active != null) {
                if (active.getProductType() != null) {
                    // The premium type is only read when a product type exists, and it is taken
                    // even when null. Android's JSONObject.put with a null value removes the key,
                    // so primium_type is then left out.
                    productType = active.getProductType();
                    premiumType = active.getPremiumTypeString();
                }
            }
            json.put("product_type", productType);
            json.put("primium_type", premiumType);

            OneSignal.sendTags(json);
        } catch (JSONException e) {
        }
    }

}
