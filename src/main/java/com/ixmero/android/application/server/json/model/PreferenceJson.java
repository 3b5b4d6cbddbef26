/*
 * Holds a user's settings as the server sends them in JSON and stores them in Realm as a
 * Preference linked one-to-one with a User. toRealm reuses the Preference with the same serverId,
 * or a new one, and passes it to the inherited createOrUpdate. onBindCommonFields writes every
 * scalar setting with a default, and onBindRelationFields moves the link to the user whose
 * serverId equals serverUserId. The static from builds the JSON in the other direction, from a
 * greenDAO Preference plus TempPrefs_.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Preference;
import com.ixmero.android.application.database.realm.entity.ixmero.User;
import com.ixmero.android.application.preference.TempPrefs_;

import io.realm.Realm;

import java.util.List;

public class PreferenceJson extends Realmable<Preference> {
    @SerializedName("id")
    public Long serverId;

    @SerializedName("user_id")
    public Long serverUserId;

    @SerializedName("finish_time")
    public String finishTime;

    @SerializedName("notification_mode")
    public Boolean notificationMode;

    @SerializedName("notification_time")
    public String notificationTime;

    @SerializedName("stopwatch_background_image_name")
    public String stopwatchBackgroundImageName;

    @SerializedName("stopwatch_screen_dim")
    public Boolean stopwatchScreenDim;

    @SerializedName("custom_stopwatch_background")
    public Boolean customStopwatchBackground;

    @SerializedName("combo_count")
    public Integer comboCount;

    @SerializedName("max_combo_count")
    public Integer maxComboCount;

    @SerializedName("today_date")
    public Integer todayDate;

    @SerializedName("pictures_attributes")
    public List<PictureJson> picturesAttrs;

    public List<PictureJson> pictures;

    public PreferenceJson() {
    }

    /**
     * Only some fields are filled: serverId, serverUserId, todayDate, stopwatchBackgroundImageName
     * and both picture lists stay null. customStopwatchBackground comes from tempPrefs, not
     * greenPref.
     */
    public static PreferenceJson from(com.ixmero.android.application.database.greendao.entity.Preference greenPref, TempPrefs_ tempPrefs) {
        PreferenceJson json = new PreferenceJson();

        json.finishTime = greenPref.getDailyFinishTime();
        json.notificationMode = greenPref.getAlarmMode();
        json.notificationTime = greenPref.getAlarmTime();
        json.stopwatchScreenDim = greenPref.getStopwatchScreenDim();
        json.customStopwatchBackground = tempPrefs.customStopwatchBackground().get();
        json.comboCount = greenPref.getComboCount();
        json.maxComboCount = greenPref.getMaxComboCount();

        return json;
    }

    @Override
    public Preference toRealm(Realm realm, boolean isNeedOptimize) {
        // The lookup is by serverId, so each server preference maps to one stored row.
        Preference preference = realm.where(Preference.class).equalTo("serverId", serverId).findFirst();

        if (preference == null) preference = new Preference();

        return createOrUpdate(realm, preference, isNeedOptimize);
    }

    @Override
    protected Preference onCreate(Realm realm, Preference realmObject) {
        return Preference.toRealmObject(realm, realmObject, false);
    }

    @Override
    protected void onBindCommonFields(Preference realmObject) {
        // Every setting gets a value, with defaults for missing keys. Example: JSON with only id 3
        // gives finish time "00:00", notifications on at "21:00", combo counts and todayDate 0,
        // and screen dim and custom background false. stopwatchBackgroundImageName and the
        // pictures are not bound here.
        realmObject.setServerId(serverId != null ? serverId : -1);
        realmObject.setFinishTime(finishTime != null ? finishTime : "00:00");
        realmObject.setStopwatchScreenDim(stopwatchScreenDim != null ? stopwatchScreenDim : false);
        realmObject.setCustomStopwatchBackground(customStopwatchBackground != null ? customStopwatchBackground : false);
        realmObject.setComboCount(comboCount != null ? comboCount : 0);
        realmObject.setMaxComboCount(maxComboCount != null ? maxComboCount : 0);
        realmObject.setNotificationMode(notificationMode != null ? notificationMode : true);
        realmObject.setNotificationTime(notificationTime != null ? notificationTime : "21:00");
        realmObject.setTodayDate(todayDate != null ? todayDate : 0);
        realmObject.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, Preference realmObject) {
        // When the stored user already has serverUserId as its server id, the method returns
        // without change, so repeated syncs leave the link as it is.
        User oldUser = realmObject.getUser();
        Long oldUserServerId = oldUser != null ? oldUser.getServerId() : null;

        if (isSameId(oldUserServerId, serverUserId)) {
            return;
        }

        // Both sides of the old one-to-one link are cleared before the new one is set, so the old
        // user no longer points at this preference.
        if (oldUser != null) {
            oldUser.setPreference(null);
            realmObject.setUser(null);
        }

        if (serverUserId != null) {
            // Expects the User with this serverId to be stored already, so users are saved before
            // their preferences.
            User user = realm.where(User.class).equalTo("serverId", serverUserId).findFirst();
            user.setPreference(realmObject);
            realmObject.setUser(user);
        }
    }
}
