/*
 * Plain holder for one TimeHistory row: each field maps to one TIME_HISTORY column. TimeHistoryDao
 * fills it through the full constructor when reading, and reads it back through the getters when
 * binding an insert or update. Every field is a boxed type so that a SQL NULL is kept as null
 * instead of turning into zero.
 */
package com.ixmero.android.application.database.greendao.entity;

/**
 * One timed study span of a day in the old SQLite store.
 */
public class TimeHistory {

    /**
     * Primary key; stays null until an insert, after which TimeHistoryDao writes the new SQLite
     * row id into it.
     */
    private Long id;
    /**
     * Local id of the owning day; rows are matched on this value when a day's time history list is
     * resolved.
     */
    private Long dayId;
    private Long serverId;
    private Long serverDayId;
    private Long startedAt;
    private Long endedAt;
    private Long doneMillis;
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;
    /**
     * Stored as INTEGER 1 or 0; null means the column is NULL.
     */
    private Boolean archived;

    public TimeHistory() {
    }

    public TimeHistory(Long id) {
        this.id = id;
    }

    /**
     * Argument order must match the TIME_HISTORY column order, because readEntity passes cursor
     * columns 0 to 10 in sequence.
     */
    public TimeHistory(Long id, Long dayId, Long serverId, Long serverDayId, Long startedAt, Long endedAt, Long doneMillis, Integer dirtyFlag, Long createdAt, Long updatedAt, Boolean archived) {
        this.id = id;
        this.dayId = dayId;
        this.serverId = serverId;
        this.serverDayId = serverDayId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.doneMillis = doneMillis;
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

    public Long getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Long startedAt) {
        this.startedAt = startedAt;
    }

    public Long getEndedAt() {
        return endedAt;
    }

    public void setEndedAt(Long endedAt) {
        this.endedAt = endedAt;
    }

    public Long getDoneMillis() {
        return doneMillis;
    }

    public void setDoneMillis(Long doneMillis) {
        this.doneMillis = doneMillis;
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
