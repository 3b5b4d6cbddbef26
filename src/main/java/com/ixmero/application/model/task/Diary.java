/*
 * Holds a diary entry for one day: body text, score, timestamp, image names stored as JSON text,
 * an archived flag and sync bookkeeping. The entry is linked to its Day through dayId. getDay and
 * getUserId resolve it through DayDAO on each call, and the user comes from that day. A new diary
 * starts with every id at -1 and with dirtyFlag 1.
 */
package com.ixmero.application.model.task;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixnovik.framework.database.DataObject;
import com.ixmero.application.model.task.dao.DayDAO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Diary extends DataObject {

	private long id;
	private long dayId;
	private long serverId;
	/**
	 * Server id of the linked day, -1 until known.
	 */
	private long serverDayId;
	private String body;
	private String imageNames; 
	private float score;
	private long timestamp;
	private int dirtyFlag;
	private long createdAt;
	private long updatedAt;
	private boolean archived;
	
	/**
	 * Reused by every getImageNameArray call, so the returned list is the same object each time.
	 */
	private ArrayList<String> imageNameArray;
	
	public Diary() {
		this.id = -1;
		this.dayId = -1;
		this.serverId = -1;
		this.serverDayId = -1;
		this.dirtyFlag = 1;
		
		this.imageNameArray = new ArrayList<String>();
	}
	
	public long getId() {
		return this.id;
	}
	public void setId(long id) {
		this.id = id;
	}

	public long getDayId() {
		return this.dayId;
	}
	public void setDayId(long dayId) {
		this.dayId = dayId;
	}
	
	public long getServerId() {
		return this.serverId;
	}
	public void setServerId(long serverId) {
		this.serverId = serverId;
	}

	public long getServerDayId() {
		return this.serverDayId;
	}
	public void setServerDayId(long serverDayId) {
		this.serverDayId = serverDayId;
	}
	
	public String getBody() {
		return this.body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	
	public String getImageNames() {
		return imageNames;
	}
	public void setImageNames(String imageNames) {
		this.imageNames = imageNames;
	}
	
	/**
	 * Parses imageNames again on every call, so a change made with setImageNames shows up on the
	 * next call.
	 */
	public ArrayList<String> getImageNameArray() {
		this.jsonStringToObject(this.getImageNames());
		return this.imageNameArray;
	}

	/**
	 * Null or empty text clears the list. With invalid JSON the error is logged and the old
	 * contents stay, since clear runs only after the array parses.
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
	
	public float getScore() {
		return this.score;
	}
	public void setScore(float score) {
		this.score = score;
	}
	
	public long getTimestamp() {
		return this.timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getDirtyFlag() {
		return this.dirtyFlag;
	}
	public void setDirtyFlag(int dirtyFlag) {
		this.dirtyFlag = dirtyFlag;
	}
	
	public long getCreatedAt() {
		return this.createdAt;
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
	
	public boolean isArchived() {
		return this.archived;
	}
	public int isArchivedByInt() {
		return this.archived ? 1 : 0;
	}
	public void setArchived(boolean archived) {
		this.archived = archived;
	}
	/**
	 * Only 1 archives the entry, and any other number clears the flag.
	 */
	public void setArchived(int archived) {
		this.archived = 1 == archived;
	}
	
	public Day getDay() {
		return DayDAO.getInstance().find(this.dayId);
	}
	
	/**
	 * A diary counts as synced once it has a server id, even if dirtyFlag is still 1.
	 */
	public boolean isSynced() {
		return -1 != this.serverId;
	}
	
	/**
	 * The day must resolve. If getDay returns null, this call throws NullPointerException.
	 */
	public long getUserId() {
		return this.getDay().getUserId();
	}
	
}
