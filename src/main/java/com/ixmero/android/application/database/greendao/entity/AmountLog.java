/*
 * Row object for one amount-log record, tied to a Day through dayId and carrying server ids,
 * before and after done amounts, a dirty flag and timestamps. After the DAO layer calls
 * __setDaoSession, getDay can lazily load and cache the linked Day, and delete, update and refresh
 * forward to the session's AmountLogDao. Before that, or after attaching null, those calls throw
 * DaoException. setDay and setDayId both move the key, and getDay reloads whenever the key no
 * longer matches the cached one.
 */
package com.ixmero.android.application.database.greendao.entity;

import de.greenrobot.dao.DaoException;

public class AmountLog {

    private Long id;
    private Long serverId;
    private Long serverDayId;
    private Integer beforeDoneAmount;
    private Integer afterDoneAmount;
    private Long timestamp;
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;
    private Boolean archived;

    /**
     * Foreign key to Day; getDay compares it against day__resolvedKey to decide whether the cached
     * Day is stale.
     */
    private Long dayId;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AmountLogDao myDao;

    public AmountLog() {
    }

    public AmountLog(Long id) {
        this.id = id;
    }

    /**
     * Takes dayId second, right after id, unlike the field declaration order, so callers building
     * rows positionally must follow this order.
     */
    public AmountLog(Long id, Long dayId, Long serverId, Long serverDayId, Integer beforeDoneAmount, Integer afterDoneAmount, Long timestamp, Integer dirtyFlag, Long createdAt, Long updatedAt, Boolean archived) {
        this.id = id;
        this.dayId = dayId;
        this.serverId = serverId;
        this.serverDayId = serverDayId;
        this.beforeDoneAmount = beforeDoneAmount;
        this.afterDoneAmount = afterDoneAmount;
        this.timestamp = timestamp;
        this.dirtyFlag = dirtyFlag;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.archived = archived;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also nulls myDao, so the active-entity methods below then throw instead
        // of writing.
        myDao = daoSession != null ? daoSession.getAmountLogDao() : null;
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

    public Integer getBeforeDoneAmount() {
        return beforeDoneAmount;
    }

    public void setBeforeDoneAmount(Integer beforeDoneAmount) {
        this.beforeDoneAmount = beforeDoneAmount;
    }

    public Integer getAfterDoneAmount() {
        return afterDoneAmount;
    }

    public void setAfterDoneAmount(Integer afterDoneAmount) {
        this.afterDoneAmount = afterDoneAmount;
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

    /** To-one relationship, resolved on first access. */
    public Day getDay() {
        Long __key = this.dayId;
        // Reloads when nothing is cached yet or the key moved: with Day 5 cached and setDayId(7)
        // called, the next call loads 7. A null dayId keeps the resolved key null, so each call
        // repeats the lookup.
        if (day__resolvedKey == null || !day__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DayDao targetDao = daoSession.getDayDao();
            Day dayNew = targetDao.load(__key);
            // The load runs outside the lock; only the pair of day and its key is assigned
            // together, so other threads see them match.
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
            // Copies the Day's own id, so a Day not yet inserted (null id) leaves dayId null.
            // Marking the key resolved stops getDay from replacing this object with a reload.
            dayId = day == null ? null : day.getId();
            day__resolvedKey = dayId;
        }
    }

    /**
     * Cached Day and the dayId it was loaded or set for.
     */
    private Day day;
    private Long day__resolvedKey;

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

}
