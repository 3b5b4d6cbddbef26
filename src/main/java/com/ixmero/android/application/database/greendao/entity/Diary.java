/*
 * Holds one diary row as nullable fields. DiaryDao fills it through the twelve-argument
 * constructor or the setters when it reads a cursor, and reads it back through the getters when it
 * binds an insert or update. Every field uses a wrapper type so that a SQL NULL comes back as Java
 * null. Image names are kept as one JSON text value and split into a list only on request.
 */
package com.ixmero.android.application.database.greendao.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The diary written on a day of the old SQLite store.
 */
public class Diary {

    /**
     * DiaryDao.updateKeyAfterInsert writes the row id SQLite assigns back into this field, so a
     * Diary inserted with a null id has its key afterwards.
     */
    private Long id;
    private Long dayId;
    private Long serverId;
    private Long serverDayId;
    private String body;
    /**
     * Raw JSON array text; getImageNameList parses it again on every call rather than caching a
     * list.
     */
    private String imageNames;
    private Float score;
    private Long timestamp;
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;
    /**
     * Stored in the ARCHIVED column as 1 or 0, and any nonzero value read back becomes true.
     */
    private Boolean archived;

    public Diary() {
    }

    public Diary(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must equal the column ordinals, because DiaryDao.readEntity passes cursor
     * columns offset+0 through offset+11 by position.
     */
    public Diary(Long id, Long dayId, Long serverId, Long serverDayId, String body, String imageNames, Float score, Long timestamp, Integer dirtyFlag, Long createdAt, Long updatedAt, Boolean archived) {
        this.id = id;
        this.dayId = dayId;
        this.serverId = serverId;
        this.serverDayId = serverDayId;
        this.body = body;
        this.imageNames = imageNames;
        this.score = score;
        this.timestamp = timestamp;
        this.dirtyFlag = dirtyFlag;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.archived = archived;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDayId() {
        return dayId;
    }

    public void setDayId(Long dayId) {
        this.dayId = dayId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getServerDayId() {
        return serverDayId;
    }

    public void setServerDayId(Long serverDayId) {
        this.serverDayId = serverDayId;
    }

    public String getBody() {
        return body;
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

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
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

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    /**
     * imageNames holds a JSON array of file names; null, "" or malformed JSON give an empty list.
     */
    public List<String> getImageNameList() {
        // A fresh list is built on each call, so changing the returned list never alters
        // imageNames.
        List<String> imageNameList = new ArrayList<String>();
        if (TextUtils.isEmpty(imageNames)) {
            return imageNameList;
        }
        try {
            JSONArray jsonArray = new JSONArray(imageNames);
            // Example: the text ["a.jpg","b.jpg"] yields a two-element list in array order.
            for (int index = 0, length = jsonArray.length(); index < length; index++)
                imageNameList.add(jsonArray.getString(index));
        } catch (JSONException e) {
            // Drops any names added before the failure, so the caller gets all names or none.
            imageNameList.clear();
        }
        return imageNameList;
    }
}
