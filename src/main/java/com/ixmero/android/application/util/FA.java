/*
 * Wraps the Facebook AppEventsLogger. initialize must run once, before any event, to create the
 * shared logger and to set the signed-in user's email as user id. getInstance throws before that,
 * and a second initialize throws too. Events are logged by string resource id or by raw name
 * through that logger. The update methods each build a Bundle of user properties from user,
 * preference or membership data. They send it with the static AppEventsLogger.updateUserProperties
 * rather than through getInstance.
 */
package com.ixmero.android.application.util;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.GoalShip;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.StudymateApproval;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;

import io.realm.Realm;

import java.util.Locale;

public class FA {

    private static AppEventsLogger sInstance;

    public static void clear() {
        AppEventsLogger.clearUserID();
    }

    /**
     * id is a string resource; its text, read from the application context, becomes the event
     * name.
     */
    public static void event(int id) {
        Context ctx = CommonKt.getApplicationContext();
        FA.getInstance().logEvent(ctx.getString(id), null);
    }

    /**
     * Throws IllegalStateException until initialize has set the logger.
     */
    synchronized static AppEventsLogger getInstance() {
        if (sInstance == null) throw new IllegalStateException("Call initialize() before getInstance()");
        return sInstance;
    }

    /**
     * Sends the full property set for a user. user, its position and getAnliyticsPosition must be
     * non-null, while the approval, goal ship, createdAt, appVersionType and preference may each
     * be null.
     */
    public static void initUserTag(User user, String appVersionType, String createdAt) {
        AppEventsLogger.setUserID(user.getEmail());

        Bundle params = new Bundle();

        params.putString("email", user.getEmail());
        params.putString("name", user.getName());
        params.putInt("point", user.getPoint());
        params.putString("provider", user.getProviderString());
        params.putInt("invitation_code", user.getInvitationCode());

        // These version fields are fixed values; the appVersionType argument goes to "platform"
        // further down.
        params.putString("app_version_type", "production");
        params.putString("app_version_name", "0.30.44");
        params.putInt("app_version_code", 505);

        params.putString("android_version", Build.VERSION.RELEASE);
        params.putInt("android_api_level", Build.VERSION.SDK_INT);
        params.putString("language", Locale.getDefault().getLanguage());

        UserPosition position = user.getPosition();
        params.putBoolean("is_studymate", position.isStudyMate() || position.isPreStudyMate());

        params.putString("user_position", user.getAnliyticsPosition().name());

        // The defaults stand unless an active approval supplies a value, and each value is checked
        // separately.
        String productType = "normal";
        String premiumType = "not_premium";

        StudymateApproval approval = user.getActiveStudymateApproval();
        if (null != approval) {
            if (null != approval.getProductType()) {
                productType = approval.getProductType();
            }

            if (null != approval.getPremiumTypeString()) {
                premiumType = approval.getPremiumTypeString();
            }
        }

        params.putString("product_type", productType);
        params.putString("primium_type", premiumType);

        if (null != user.getGoalShip()) {
            GoalShip goalShip = user.getGoalShip();
            // Missing parts become ":". No title with detail "D" gives ": / D", title "T" with no
            // detail gives "T:", and neither gives "::".
            String goal = (null != goalShip.getGoalTitle() ? goalShip.getGoalTitle() : ":");
            goal += (null != goalShip.getGoalDetailTitle() ? " / " + goalShip.getGoalDetailTitle() : ":");
            params.putString("goal", goal);
        }

        if (null != createdAt) {
            params.putString("created_at", createdAt);
        }

        if (null != appVersionType) {
            params.putString("platform", appVersionType);
        }

        Preference pref = user.getPreference();
        // A missing preference counts as all three switches on.
        params.putBoolean("ad_alarm", (null == pref || pref.getAdAlarm()));
        params.putBoolean("wise_saying_notification_mode", (null == pref || pref.getWiseSayingNotificationMode()));
        params.putBoolean("group_notification_mode", (null == pref || pref.getGroupNotificationMode()));
        AppEventsLogger.updateUserProperties(params, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {

            }
        });
    }

    /**
     * Opens a Realm only to look up the signed-in user and closes it afterward. With no signed-in
     * user, the user id is left unset.
     */
    public synchronized static void initialize(Context ctx) {
        if (sInstance != null) throw new IllegalStateException("Extra call to initialize facebook analytics");
        sInstance = AppEventsLogger.newLogger(ctx);

        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(ctx).getSignedUser(realm);
        if (null != user) {
            AppEventsLogger.setUserID(user.getEmail());
        }
        realm.close();
    }

    public static void updateDailyTotalResult(int achievementRate, long doneSecond) {
        Bundle params = new Bundle();
        params.putInt("daily_total_result_achievement_rate", achievementRate);
        params.putLong("daily_total_result_done_second", doneSecond);

        AppEventsLogger.updateUserProperties(params, null);
    }

    public static void updateGoal(String title, String detail) {
        Bundle params = new Bundle();
        // Null parts print as "null", so title "T" with a null detail gives "T / null".
        String goal = (title + " / " + detail);
        params.putString("goal", goal);

        AppEventsLogger.updateUserProperties(params, null);
    }

    public static void updateGroupStateProperty(boolean belongToGroup) {
        Bundle params = new Bundle();
        String state = belongToGroup ? "belonging" : "left";
        params.putString("group_state", state);

        AppEventsLogger.updateUserProperties(params, null);
    }

    public static void updateMembership() {
        Bundle params = new Bundle();
        Context ctx = CommonKt.getApplicationContext();
        // The value goes in with putSerializable, so it is the object CertificationPreference
        // returns rather than a formatted string.
        params.putSerializable("membership", CertificationPreference.getInstance().getCertificatedProductType(ctx));
        AppEventsLogger.updateUserProperties(params, null);
    }

    public static void updateStudymateAdAlarm(boolean adAlarm) {
        Bundle params = new Bundle();
        params.putBoolean("ad_alarm", adAlarm);
        AppEventsLogger.updateUserProperties(params, null);
    }

    public static void updateTaskNumber(User user) {
        Bundle params = new Bundle();
        int count = user.getNoArchivedTasks().size();

        params.putInt("task_number", count);
        AppEventsLogger.updateUserProperties(params, null);
    }

    public static void updateUserPosition(String position) {
        Bundle params = new Bundle();
        params.putString("user_position", position);

        AppEventsLogger.updateUserProperties(params, null);
    }

    /**
     * Sends a smaller set than initUserTag, with no version, platform, goal, creation or
     * preference fields.
     */
    public static void updateUserProperites(User user) {
        Bundle params = new Bundle();
        params.putString("email", user.getEmail());
        params.putString("name", user.getName());
        params.putInt("point", user.getPoint());
        params.putString("provider", user.getProviderString());

        UserPosition position = user.getPosition();
        params.putBoolean("is_studymate", position.isStudyMate() || position.isPreStudyMate());
        params.putString("user_position", user.getAnliyticsPosition().name());

        String productType = "normal";
        String premiumType = "not_premium";

        StudymateApproval approval = user.getActiveStudymateApproval();
        // Unlike initUserTag, both values come from the approval only when its product type is
        // non-null, so premiumType takes whatever getPremiumTypeString returns there, including
        // null.
        if (null != approval && null != approval.getProductType()) {
            productType = approval.getProductType();
            premiumType = approval.getPremiumTypeString();
        }

        params.putString("product_type", productType);
        params.putString("primium_type", premiumType);

        AppEventsLogger.updateUserProperties(params, null);
    }

    /**
     * value is used as the event name exactly as given; initialize must have run first.
     */
    public static void event(String value) {
        FA.getInstance().logEvent(value, null);
    }
}
