/*
 * Holds one user's settings: alarm mode and time, daily finish time, stopwatch dimming, combo
 * counters and image names stored as JSON text. It also carries sync bookkeeping: server id, dirty
 * flag and timestamps. Each boolean has int accessors that treat 1 as true and anything else as
 * false. getImageNameArray re-parses the JSON text into one reused list on every call, and getUser
 * looks the owner up through UserDAO each time.
 */
package com.ixmero.application.model.preference;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.user.User;
import com.ixmero.application.model.user.dao.UserDAO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Preference extends DataObject {
	
	private long id;
	private long userId;
	/**
	 * The value -1 means the settings have no server copy yet, and isSynced tests for it.
	 */
	private long serverId;
	
	private boolean alarmMode;
	private String alarmTime;
	
	private String dailyFinishTime;
	
	private boolean stopwatchScreenDim;
	
	/**
	 * JSON array of strings, parsed on demand into imageNameArray.
	 */
	private String imageNames; 
	
	private int comboCount;
	private int maxComboCount;
	
	private int dirtyFlag;
	private long createdAt;
	private long updatedAt;

	/**
	 * The same list instance is returned on every call and refilled from imageNames, so callers
	 * holding it see it change.
	 */
	private ArrayList<String> imageNameArray;
	
	public Preference() {
		this.id = -1;
		this.userId = -1;
		this.serverId = -1;
		
		this.alarmMode = false;
		// Times are kept as "HH:mm" text and default to "00:00".
		this.alarmTime = "00:00";
		
		this.dailyFinishTime = "00:00";
		
		this.stopwatchScreenDim = false;
		
		// A new preference starts dirty (1), so it counts as unsaved on the server until the flag
		// is cleared.
		this.dirtyFlag = 1;
		
		this.imageNameArray = new ArrayList<String>();
	}
	
	public long getId() {
		return this.id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public long getUserId() {
		return this.userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	public long getServerId() {
		return this.serverId;
	}
	public void setServerId(long serverId) {
		this.serverId = serverId;
	}
	
	public boolean isAlarmMode() {
		return this.alarmMode;
	}
	public int isAlarmModeByInt() {
		return this.alarmMode ? 1 : 0;
	}
	/**
	 * Only 1 turns the alarm on. For example, 2 or -1 leave it off.
	 */
	public void setAlarmMode(int alarmMode) {
		this.alarmMode = 1 == alarmMode;
	}
	
	public String getAlarmTime() {
		return this.alarmTime;
	}
	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}
	
	public String getDailyFinishTime() {
		return this.dailyFinishTime;
	}
	public void setDailyFinishTime(String dailyFinishTime) {
		this.dailyFinishTime = dailyFinishTime;
	}
	
	public boolean isStopwatchScreenDim() {
		return this.stopwatchScreenDim;
	}
	public int isStopwatchScreenDimByInt() {
		return this.stopwatchScreenDim ? 1 : 0;
	}
	public void setStopwatchScreenDim(boolean stopwatchScreenDim) {
		this.stopwatchScreenDim = stopwatchScreenDim;
	}
	public void setStopwatchScreenDim(int stopwatchScreenDim) {
		this.stopwatchScreenDim = 1 == stopwatchScreenDim;
	}
	
	public String getImageNames() {
		return imageNames;
	}
	public ArrayList<String> getImageNameArray() {
		this.jsonStringToObject(this.imageNames);
		return imageNameArray;
	}

	/**
	 * Null or empty text clears the list. For '["a.png","b.png"]' the list becomes those two
	 * names. Invalid JSON is logged to Crashlytics, and the previous contents are kept because
	 * clear runs only after a successful parse.
	 */
	private void jsonStringToObject(String imagesJsonString) {
		if (TextUtils.isEmpty(imagesJsonString)) {
			this.imageNameArray.clear();
		} else {
			try {

				JSONArray jsonArray = new JSONArray(imagesJsonString);

				this.imageNameArray.clear();

				int imageCount = jsonArray.length();
				for (int i = 0; i < imageCount; ++i) {
					this.imageNameArray.add(jsonArray.getString(i));
				}
			} catch (JSONException e) {
				Crashlytics.getInstance().core.logException(e);
			}
		}
	}
	public void setImageNames(String imageName) {
		this.imageNames = imageName;
	}
	
	public int getComboCount() {
		return comboCount;
	}
	public void setComboCount(int comboCount) {
		this.comboCount = comboCount;
	}

	public int getMaxComboCount() {
		return maxComboCount;
	}
	public void setMaxComboCount(int maxComboCount) {
		this.maxComboCount = maxComboCount;
	}

	public int getDirtyFlag() {
		return dirtyFlag;
	}
	public void setDirtyFlag(int dirtyFlag) {
		this.dirtyFlag = dirtyFlag;
	}
	
	public long getCreatedAt() {
		return createdAt;
	}
	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}
	public long getUpdatedAt() {
		return this.updatedAt;
	}
	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}
	
	/**
	 * A preference counts as synced as soon as it has a server id, regardless of dirtyFlag.
	 */
	public boolean isSynced() {
		return -1 != this.serverId;
	}
	
	public User getUser() {
		return UserDAO.getInstance().find(this.userId);
	}
	
}
