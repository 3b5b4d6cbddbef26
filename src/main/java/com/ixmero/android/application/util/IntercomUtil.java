/*
 * Keeps the Intercom session and user attributes, plus OneSignal tags, in step with the signed-in
 * user. initialize runs with the Application and then calls refresh, which reads the signed user
 * from Realm and either logs in (identify by server id, send attributes, hand over push) or logs
 * out (reset). The static isLogin flag records which of logIn or logOut ran last. The update
 * methods each send a small set of OneSignal tags and drop any JSONException without notice.
 */
package com.ixmero.android.application.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.onesignal.OneSignal;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;
import io.realm.Realm;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IntercomUtil {

    /**
     * Static and process-wide; written only by logIn and logOut.
     */
    private static boolean isLogin = false;

    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * The key strings below are the attribute and tag names seen by Intercom and OneSignal;
     * changing one sends data under a new name.
     */
    private static final String NAME = "name";

    private static final String EMAIL = "email";

    private static final String POINT = "point";

    private static final String PROVIDER = "provider";

    private static final String DATE_SIGNUP = "created_at";

    private static final String MY_INVITATION_CODE = "invitation_code";

    private static final String PLATFORM = "platform";




    private static final String MEMBERSHIP = "membership";

    private static final String TASK_COUNT = "task_number";

    private static final String GOAL_NAME = "goal";

    private static final String GROUP_STATE = "group_state";

    private static final String ACHV = "daily_total_result_achievement_rate";

    private static final String SEC = "daily_total_result_done_second";




    private static final String BUILD_TYPE = "app_version_type";

    private static final String BUILD_NAME = "app_version_name";

    private static final String BUILD_CODE = "app_version_code";

    private static final String OS_NAME = "android_version";

    private static final String OS_CODE = "android_api_level";

    private static final String LOCALE = "language";

    /**
     * 애플리케이션이 시작될 때 무조건 초기화해야함
     */
    public static void initialize(Application application) {
        Intercom.initialize(application, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
        refresh(application);
    }

    /**
     * 사용자 정보가 바뀔경우 반드시 refresh 해줘야함
     */
    public static void refresh(Context context) {
        // logIn reads every user field synchronously, before the Realm is closed below; a managed
        // Realm object cannot be read after its Realm is closed.
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(context).getSignedUser(realm);
        // A signed-in user who is not a study mate is treated the same as no user and logged out.
        if (user == null || !user.isStudyMate()) {
            logOut();
        } else {
            logIn(user);
        }
        realm.close();
    }

    public static boolean isLogin() {
        return isLogin;
    }

    /**
     * 로그인처리
     */
    public static void logIn(User user) {
        isLogin = true;
        successfulLogin(user.getServerId());
        initUserTag(user);
        Intercom.client().handlePushMessage();
    }

    /**
     * 로그인처리
     */
    public static void logIn(UserDTO user) {
        isLogin = true;
        successfulLogin(user.getServerId());
        initUserTag(user);
        Intercom.client().handlePushMessage();
    }

    private static void successfulLogin(long serverId) {
        // Intercom takes the id as a string, so server id 42 becomes "42".
        Registration registration = Registration.create().withUserId(""+serverId);
        Intercom.client().registerIdentifiedUser(registration);
    }

    /**
     * 로그아웃
     */
    public static void logOut() {
        // The flag is cleared before the reset call, so isLogin is false even if reset throws.
        isLogin = false;
        Intercom.client().reset();
    }


    public static void initUserTag(UserDTO user) {
        try {

            // userMap carries name and email as standard fields; the same values repeat inside
            // custom_attributes together with the build, OS and locale details.
            Map<String, Object> userMap = new HashMap<>();
            userMap.put(NAME, user.getName());
            userMap.put(EMAIL, user.getEmail());

            Map<String, Object> tags = new HashMap<>();
            tags.put(EMAIL, user.getEmail());
            tags.put(NAME, user.getName());
            tags.put(POINT, user.getPoint());
            tags.put(PROVIDER, user.getProviderString());
            tags.put(DATE_SIGNUP, user.getCreatedAt());
            tags.put(MY_INVITATION_CODE, user.getInvitationCode());
            tags.put(PLATFORM, user.getPlatform());
            // The literal does not start with "beta", so this tag is always "production".
            tags.put(BUILD_TYPE, "0.21.84".startsWith("beta") ? "beta" : "production");
            tags.put(BUILD_NAME, "0.21.84");
            tags.put(BUILD_CODE, 377);
            tags.put(OS_NAME, Build.VERSION.RELEASE);
            tags.put(OS_CODE, Build.VERSION.SDK_INT);
            tags.put(LOCALE, Locale.getDefault().getLanguage());

            userMap.put("custom_attributes", tags);

            Intercom.client().updateUser(userMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the UserDTO overload, this one sends no created_at or platform attribute.
     */
    public static void initUserTag(User user) {
        try {

            Map<String, Object> userMap = new HashMap<>();
            userMap.put(NAME, user.getName());
            userMap.put(EMAIL, user.getEmail());

            Map<String, Object> tags = new HashMap<>();
            tags.put(EMAIL, user.getEmail());
            tags.put(NAME, user.getName());
            tags.put(POINT, user.getPoint());
            tags.put(PROVIDER, user.getProviderString());
            tags.put(MY_INVITATION_CODE, user.getInvitationCode());
            tags.put(BUILD_TYPE, "0.21.84".startsWith("beta") ? "beta" : "production");
            tags.put(BUILD_NAME, "0.21.84");
            tags.put(BUILD_CODE, 377);
            tags.put(OS_NAME, Build.VERSION.RELEASE);
            tags.put(OS_CODE, Build.VERSION.SDK_INT);
            tags.put(LOCALE, Locale.getDefault().getLanguage());
            userMap.put("custom_attributes", tags);

            Intercom.client().updateUser(userMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the basic profile fields as OneSignal tags only; Intercom is not updated here.
     */
    public static void updateUserProperites(User user) {
        try {
            JSONObject tags = new JSONObject();
            tags.put(EMAIL, user.getEmail());
            tags.put(NAME, user.getName());
            tags.put(POINT, user.getPoint());
            tags.put(PROVIDER, user.getProviderString());
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
        }
    }

    public static void updateTaskNumber(User user){
        try {
            JSONObject tags = new JSONObject();
            // The tag value is the count of tasks from getNoArchivedTasks, so 3 such tasks send 3.
            tags.put(TASK_COUNT,user.getNoArchivedTasks().size());
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
        }
    }


    public static void updateMembership(Context _context) {
        try {
            JSONObject tags = new JSONObject();
            tags.put(MEMBERSHIP, CertificationPreference.getInstance().getCertificatedProductType(_context));
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
        }
    }

    public static void updateGoal(String category, String djangoRandomPath) {
        try {
            JSONObject tags = new JSONObject();
            // Category and path are joined by a colon: "math" and "x1" give "math:x1".
            tags.put(GOAL_NAME, category + ":" + djangoRandomPath);
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
        }
    }

    public static void updateGroupStateProperty(boolean isInGroup){

        try {
            JSONObject tags = new JSONObject();
            // true sends "belonging" and false sends "left".
            tags.put(GROUP_STATE, isInGroup ? "belonging" : "left");
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
        }
    }

    public static void updateDailyTotalResult(int achv, long sec){

        try {
            JSONObject tags = new JSONObject();
            tags.put(ACHV, achv);
            tags.put(SEC, sec);
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
        }
    }

    /**
     * Copies each bundle entry as-is into a JSONObject. An entry whose put throws, such as a NaN
     * or infinite double, is skipped, and an empty bundle yields {}.
     */
    public static JSONObject bundleAsJSONObject(Bundle bundle) {
        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            try {
                json.put(key, bundle.get(key));
            } catch (JSONException e) {
            }
        }
        return json;
    }
}
