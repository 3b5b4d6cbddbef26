/*
 * Row object for a user's settings: alarm and daily finish times as strings, a screen-dim switch,
 * combo counters, a JSON array of image names, a server id, a dirty flag and timestamps. It links
 * to a User through userId with a lazy cached lookup, and its delete, update and refresh forward
 * to PreferenceDao once __setDaoSession has attached it. getImageNameList turns the stored JSON
 * text into a list on demand, and newPreference builds an unsaved instance filled with default
 * values.
 */
package com.ixmero.android.application.database.greendao.entity;

import android.text.TextUtils;

import de.greenrobot.dao.DaoException;

import com.ixmero.application.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Preference {

    private Long id;
    private Long userId;
    private Long serverId;
    private Boolean alarmMode;
    private String alarmTime;
    private String dailyFinishTime;
    private Boolean stopwatchScreenDim;
    /**
     * Stored as JSON array text such as ["a","b"]; getImageNameList parses it, and nothing here
     * writes the list back into this field.
     */
    private String imageNames;
    private Integer comboCount;
    private Integer maxComboCount;
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PreferenceDao myDao;

    private User user;
    private Long user__resolvedKey;

    /**
     * Zero-padded by the format below, so hour 4 and minute 0 give "04:00", the same HH:mm shape
     * as the time strings in newPreference.
     */
    private static final int DEFAUL_FINISH_HOUR = 4;
    private static final int DEFAUL_FINISH_MINUTE = 0;
    private static final String DEFAUL_FINISH_TIME_STRING = String.format("%02d:%02d", DEFAUL_FINISH_HOUR,
            DEFAUL_FINISH_MINUTE);

    public Preference() {
    }

    public Preference(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order, with userId second.
     */
    public Preference(Long id, Long userId, Long serverId, Boolean alarmMode, String alarmTime, String dailyFinishTime,
                      Boolean stopwatchScreenDim, String imageNames, Integer comboCount, Integer maxComboCount, Integer dirtyFlag,
                      Long createdAt, Long updatedAt) {
        this.id = id;
        this.userId = userId;
        this.serverId = serverId;
        this.alarmMode = alarmMode;
        this.alarmTime = alarmTime;
        this.dailyFinishTime = dailyFinishTime;
        this.stopwatchScreenDim = stopwatchScreenDim;
        this.imageNames = imageNames;
        this.comboCount = comboCount;
        this.maxComboCount = maxComboCount;
        this.dirtyFlag = dirtyFlag;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Detaching with null also clears myDao, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getPreferenceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Boolean getAlarmMode() {
        return alarmMode;
    }

    public void setAlarmMode(Boolean alarmMode) {
        this.alarmMode = alarmMode;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getDailyFinishTime() {
        return dailyFinishTime;
    }

    public void setDailyFinishTime(String dailyFinishTime) {
        this.dailyFinishTime = dailyFinishTime;
    }

    public Boolean getStopwatchScreenDim() {
        return stopwatchScreenDim;
    }

    public void setStopwatchScreenDim(Boolean stopwatchScreenDim) {
        this.stopwatchScreenDim = stopwatchScreenDim;
    }

    public String getImageNames() {
        return imageNames;
    }

    public void setImageNames(String imageNames) {
        this.imageNames = imageNames;
    }

    public Integer getComboCount() {
        return comboCount;
    }

    public void setComboCount(Integer comboCount) {
        this.comboCount = comboCount;
    }

    public Integer getMaxComboCount() {
        return maxComboCount;
    }

    public void setMaxComboCount(Integer maxComboCount) {
        this.maxComboCount = maxComboCount;
    }

    public Integer getDirtyFlag() {
        return dirtyFlag;
    }

    public void setDirtyFlag(Integer dirtyFlag) {
        this.dirtyFlag = dirtyFlag;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        Long __key = this.userId;
        // Reloads when no User is cached or userId changed since the last resolve. A null userId
        // leaves the resolved key null, so the lookup repeats on each call.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User userNew = targetDao.load(__key);
            synchronized (this) {
                user = userNew;
            	user__resolvedKey = __key;
            }
        }
        return user;
    }

    public void setUser(User user) {
        synchronized (this) {
            this.user = user;
            // Takes the User's own id, so an unsaved User with a null id clears userId. It also
            // marks the key resolved, so getUser returns this object without a reload.
            userId = user == null ? null : user.getId();
            user__resolvedKey = userId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Parses imageNames afresh on every call and returns the same internal list each time:
     * ["a","b"] gives [a, b], and null or empty text gives an empty list. A list from an earlier
     * call is cleared and refilled by the next call, and editing it never changes imageNames.
     */
    public List<String> getImageNameList() {
        jsonStringToObject(imageNames);
        return imageNameList;
    }

    /**
     * Shared result buffer for getImageNameList, emptied at the start of each parse.
     */
    private List<String> imageNameList = new ArrayList<String>();

    private void jsonStringToObject(String imagesJsonString) {
        // Cleared before the empty check, so null or empty text yields an empty list rather than
        // the previous names.
        imageNameList.clear();
        if (TextUtils.isEmpty(imagesJsonString)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(imagesJsonString);

            // Each element is read with getString in array order, so the list keeps the JSON
            // order.
            for (int index = 0, length = jsonArray.length(); index < length; index++)
                imageNameList.add(jsonArray.getString(index));
        } catch (JSONException e) {
            // malformed JSON leaves the list with whatever was parsed so far
        }
    }

    /**
     * Builds an unsaved Preference with id left null: userId -1, alarm on at 21:00, daily finish
     * time 00:00, no screen dimming, no images, both combo counters 0 and dirtyFlag 1. createdAt
     * and updatedAt are each set from DateUtil.getTimestamp(). It has no session, so delete,
     * update and refresh throw until the DAO layer attaches it.
     */
    public static Preference newPreference() {
        Preference preference = new Preference();
        preference.setUserId(-1L);
        preference.setAlarmMode(true);
        preference.setAlarmTime("21:00");
        preference.setDailyFinishTime("00:00");
        preference.setStopwatchScreenDim(false);
        preference.setImageNames(null);
        preference.setComboCount(0);
        preference.setMaxComboCount(0);
        preference.setDirtyFlag(1);
        preference.setCreatedAt(DateUtil.getTimestamp());
        preference.setUpdatedAt(DateUtil.getTimestamp());
        return preference;
    }

}
