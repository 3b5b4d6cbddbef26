package com.ixmero.android.application.database.greendao.entity;

import de.greenrobot.dao.DaoException;

/**
 * Database entity for one time record belonging to a Day. The Day relation is lazily resolved
 * through the attached DaoSession.
 */
public class TimeLog {

    private Long id;
    private Long dayId;
    private Long serverId;
    private Long serverDayId;
    /**
     * Time in milliseconds
     */
    private Long beforeSecond;
    /**
     * Time in milliseconds
     */
    private Long afterSecond;
    /**
     * Time in milliseconds
     */
    private Long doneSecond;
    /**
     * Time in milliseconds
     */
    private Long timestamp;
    /**
     * 0: synced / 1: create / 2: delete / 3: update
     */
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;
    private Boolean archived;
    private Day day;
    private Long day__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TimeLogDao myDao;

    public TimeLog() {
    }

    public TimeLog(Long id) {
        this.id = id;
    }

    /**
     * This is the full-field constructor. Eight parameters are Long, so swapping arguments
     * compiles silently.
     */
    public TimeLog(Long id, Long dayId, Long serverId, Long serverDayId, Long beforeSecond, Long afterSecond, Long doneSecond, Long timestamp, Integer dirtyFlag, Long createdAt, Long updatedAt, Boolean archived) {
        this.id = id;
        this.dayId = dayId;
        this.serverId = serverId;
        this.serverDayId = serverDayId;
        this.beforeSecond = beforeSecond;
        this.afterSecond = afterSecond;
        this.doneSecond = doneSecond;
        this.timestamp = timestamp;
        this.dirtyFlag = dirtyFlag;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.archived = archived;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, and after that getDay(), delete(), update() and
        // refresh() throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTimeLogDao() : null;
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

    /**
     * Time in milliseconds
     */
    public Long getBeforeSecond() {
        return beforeSecond;
    }

    /**
     * Time in milliseconds
     */
    public void setBeforeSecond(Long beforeSecond) {
        this.beforeSecond = beforeSecond;
    }

    /**
     * Time in milliseconds
     */
    public Long getAfterSecond() {
        return afterSecond;
    }

    /**
     * Time in milliseconds
     */
    public void setAfterSecond(Long afterSecond) {
        this.afterSecond = afterSecond;
    }

    /**
     * Time in milliseconds
     */
    public Long getDoneSecond() {
        return doneSecond;
    }

    /**
     * Time in milliseconds
     */
    public void setDoneSecond(Long doneSecond) {
        this.doneSecond = doneSecond;
    }

    /**
     * Time in milliseconds
     */
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Time in milliseconds
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 0: synced / 1: create / 2: delete / 3: update
     */
    public Integer getDirtyFlag() {
        return dirtyFlag;
    }

    /**
     * 0: synced / 1: create / 2: delete / 3: update
     */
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

    /** To-one relationship, resolved on first access. */
    public Day getDay() {
        Long __key = this.dayId;
        // Reloads whenever dayId differs from the last resolved key. A null dayId queries again on
        // every call.
        if (day__resolvedKey == null || !day__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DayDao targetDao = daoSession.getDayDao();
            Day dayNew = targetDao.load(__key);
            // The query runs outside the lock. The lock only publishes the day and its key
            // together.
            synchronized (this) {
                day = dayNew;
        	    day__resolvedKey = __key;
            }
        }
        return day;
    }

    public void setDay(Day day) {
        synchronized (this) {
            this.day = day;
            // Keeps the foreign key and the resolved key in step, so getDay() returns this object
            // without querying. A null day clears dayId.
            dayId = day == null ? null : day.getId();
            day__resolvedKey = dayId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // delete, update and refresh all require an attached session. A freshly constructed
        // instance throws here until the DAO sets one.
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

}
