/*
 * Holds one DAILY_TOTAL_RESULT row as plain boxed fields. DailyTotalResultDao fills these fields
 * from a cursor and binds them back into statements. Every field may be null, and a null is stored
 * as SQL NULL rather than as a default value. The class holds no session link, so it has no lazy
 * relations and no delete, update or refresh helpers; it is changed in the database only through
 * the DAO.
 */
package com.ixmero.android.application.database.greendao.entity;

/**
 * One date's achievement and study time of the old SQLite store.
 */
public class DailyTotalResult {

    /**
     * Row key mapped to column _id; it stays null until DailyTotalResultDao inserts the row and
     * copies the SQLite row id back through setId.
     */
    private Long id;
    /**
     * DailyTotalResultDao._queryUser_DailyTotalResultList matches this value against a user's id,
     * so it decides which user's list the row appears in.
     */
    private Long userId;
    private Long serverId;
    private Integer achievementRate;
    private Long doneSecond;
    private Integer date;
    private Long timestamp;
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;
    /**
     * Stored as INTEGER 1 or 0, and read back as true for any nonzero value.
     */
    private Boolean archived;

    /**
     * Leaves every field null, including id, so an insert lets SQLite choose the key.
     */
    public DailyTotalResult() {
    }

    public DailyTotalResult(Long id) {
        this.id = id;
    }

    /**
     * The argument order must match the column indexes in DailyTotalResultDao.Properties, because
     * readEntity passes cursor columns to this constructor by position.
     */
    public DailyTotalResult(Long id, Long userId, Long serverId, Integer achievementRate, Long doneSecond, Integer date, Long timestamp, Integer dirtyFlag, Long createdAt, Long updatedAt, Boolean archived) {
        this.id = id;
        this.userId = userId;
        this.serverId = serverId;
        this.achievementRate = achievementRate;
        this.doneSecond = doneSecond;
        this.date = date;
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

    public Integer getAchievementRate() {
        return achievementRate;
    }

    public void setAchievementRate(Integer achievementRate) {
        this.achievementRate = achievementRate;
    }

    public Long getDoneSecond() {
        return doneSecond;
    }

    public void setDoneSecond(Long doneSecond) {
        this.doneSecond = doneSecond;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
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
}
