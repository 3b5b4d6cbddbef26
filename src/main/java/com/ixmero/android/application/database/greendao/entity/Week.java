/*
 * Holds one row of weekday minute values for a task. The plain fields are filled through the full
 * constructor when a row is read and are read back through the getters when it is written. Once a
 * session has been handed in through __setDaoSession, getTask lazily loads the related Task by
 * taskId and caches it together with the key it was loaded for. That cache is reloaded whenever
 * taskId no longer matches the cached key.
 */
package com.ixmero.android.application.database.greendao.entity;

import de.greenrobot.dao.DaoException;

/**
 * Minutes planned per weekday for a task of the old SQLite store.
 */
public class Week {

    private Long id;
    /**
     * Local key of the related Task; getTask loads by this value.
     */
    private Long taskId;
    private Long serverId;
    private Long serverTaskId;
    /**
     * Seven boxed per-day values, Sunday first, so a day left unset stays null instead of zero.
     */
    private Integer sunMinute;
    private Integer monMinute;
    private Integer tueMinute;
    private Integer wedMinute;
    private Integer thuMinute;
    private Integer friMinute;
    private Integer satMinute;
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;
    private Boolean archived;

    /**
     * transient keeps the session out of Java serialization; it is null until __setDaoSession is
     * called.
     */
    private transient DaoSession daoSession;

    public Week() {
    }

    public Week(Long id) {
        this.id = id;
    }

    /**
     * Argument order, Sunday through Saturday after the three ids, must match the order in which
     * rows are read into this constructor.
     */
    public Week(Long id, Long taskId, Long serverId, Long serverTaskId, Integer sunMinute, Integer monMinute, Integer tueMinute, Integer wedMinute, Integer thuMinute, Integer friMinute, Integer satMinute, Integer dirtyFlag, Long createdAt, Long updatedAt, Boolean archived) {
        this.id = id;
        this.taskId = taskId;
        this.serverId = serverId;
        this.serverTaskId = serverTaskId;
        this.sunMinute = sunMinute;
        this.monMinute = monMinute;
        this.tueMinute = tueMinute;
        this.wedMinute = wedMinute;
        this.thuMinute = thuMinute;
        this.friMinute = friMinute;
        this.satMinute = satMinute;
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

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getServerTaskId() {
        return serverTaskId;
    }

    public void setServerTaskId(Long serverTaskId) {
        this.serverTaskId = serverTaskId;
    }

    public Integer getSunMinute() {
        return sunMinute;
    }

    public void setSunMinute(Integer sunMinute) {
        this.sunMinute = sunMinute;
    }

    public Integer getMonMinute() {
        return monMinute;
    }

    public void setMonMinute(Integer monMinute) {
        this.monMinute = monMinute;
    }

    public Integer getTueMinute() {
        return tueMinute;
    }

    public void setTueMinute(Integer tueMinute) {
        this.tueMinute = tueMinute;
    }

    public Integer getWedMinute() {
        return wedMinute;
    }

    public void setWedMinute(Integer wedMinute) {
        this.wedMinute = wedMinute;
    }

    public Integer getThuMinute() {
        return thuMinute;
    }

    public void setThuMinute(Integer thuMinute) {
        this.thuMinute = thuMinute;
    }

    public Integer getFriMinute() {
        return friMinute;
    }

    public void setFriMinute(Integer friMinute) {
        this.friMinute = friMinute;
    }

    public Integer getSatMinute() {
        return satMinute;
    }

    public void setSatMinute(Integer satMinute) {
        this.satMinute = satMinute;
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
     * Supplies the session that getTask needs; until it is called, getTask throws.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** To-one relationship, resolved on first access. */
    public Task getTask() {
        // Read once so the check and the load below use the same key, even if taskId is changed
        // meanwhile.
        Long __key = this.taskId;
        // Reload only when the key changed since the last load; if taskId was 5 and is set to 7,
        // the next call loads Task 7. With a null taskId the cached key stays null, so the lookup
        // repeats on every call.
        if (task__resolvedKey == null || !task__resolvedKey.equals(__key)) {
            // A detached entity cannot load, so this fails fast instead of returning a stale Task.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the assignment of the pair below is
            // synchronized.
            Task taskNew = daoSession.getTaskDao().load(__key);
            // Setting task and its key together under the lock keeps another caller from seeing a
            // Task paired with a different key.
            synchronized (this) {
                task = taskNew;
                task__resolvedKey = __key;
            }
        }
        return task;
    }

    /**
     * Cached related Task, valid only for task__resolvedKey.
     */
    private Task task;
    /**
     * The taskId the cached Task was loaded for; null until the first load.
     */
    private Long task__resolvedKey;
}
