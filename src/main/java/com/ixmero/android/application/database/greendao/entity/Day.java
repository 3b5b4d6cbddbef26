/*
 * Holds one DAY row. Once DayDao attaches a DaoSession, it loads related rows on demand: four
 * to-many lists keyed by this day's id and a to-one Task keyed by taskId. Each list getter queries
 * once, caches the result and returns that same list until its reset method clears it, so later
 * database changes stay unseen until a reset. delete, update and refresh pass this object to
 * DayDao. They throw DaoException on an instance built with a constructor and not yet loaded or
 * inserted through the DAO.
 */
package com.ixmero.android.application.database.greendao.entity;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * One date of a task in the old SQLite store, with its logs and diary.
 */
public class Day {

    private Long id;
    private Long taskId;
    private Long serverId;
    private Long serverTaskId;
    private Integer expectAmount;
    private Integer doneAmount;
    private Integer date;
    private Integer dayOfWeek;
    private Integer doneSecond;
    private Integer dirtyFlag;
    private Long createdAt;
    private Long updatedAt;
    private Boolean archived;

    /**
     * transient keeps the session out of Java serialization; it stays null until __setDaoSession
     * runs.
     */
    private transient DaoSession daoSession;

    /**
     * Derived from daoSession in __setDaoSession, and null whenever the session is null.
     */
    private transient DayDao myDao;

    /**
     * A null list means not yet loaded; the matching getter fills it and the reset method clears
     * it again.
     */
    private List<Diary> diaryList;
    private List<TimeHistory> timeHistoryList;
    private List<AmountLog> amountLogList;
    private List<TimeLog> timeLogList;

    public Day() {
    }

    public Day(Long id) {
        this.id = id;
    }

    /**
     * The argument order is the DAY column order, because DayDao.readEntity passes cursor values
     * to this constructor by position.
     */
    public Day(Long id, Long taskId, Long serverId, Long serverTaskId, Integer expectAmount, Integer doneAmount, Integer date, Integer dayOfWeek, Integer doneSecond, Integer dirtyFlag, Long createdAt, Long updatedAt, Boolean archived) {
        this.id = id;
        this.taskId = taskId;
        this.serverId = serverId;
        this.serverTaskId = serverTaskId;
        this.expectAmount = expectAmount;
        this.doneAmount = doneAmount;
        this.date = date;
        this.dayOfWeek = dayOfWeek;
        this.doneSecond = doneSecond;
        this.dirtyFlag = dirtyFlag;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.archived = archived;
    }

    /**
     * DayDao.attachEntity calls this method. Passing null detaches the instance, after which
     * delete, update, refresh and any relation getter without a cached value throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDayDao() : null;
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

    public Integer getExpectAmount() {
        return expectAmount;
    }

    public void setExpectAmount(Integer expectAmount) {
        this.expectAmount = expectAmount;
    }

    public Integer getDoneAmount() {
        return doneAmount;
    }

    public void setDoneAmount(Integer doneAmount) {
        this.doneAmount = doneAmount;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Integer getDoneSecond() {
        return doneSecond;
    }

    public void setDoneSecond(Integer doneSecond) {
        this.doneSecond = doneSecond;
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

    public List<Diary> getDiaryList() {
        // The query runs outside the lock, and the lock stores the result only if the field is
        // still null. Two threads that race may both query, but both return the first list stored.
        if (diaryList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DiaryDao targetDao = daoSession.getDiaryDao();
            // Uses this day's id as the key, and a Day that has never been inserted has a null id.
            List<Diary> diaryListNew = targetDao._queryDay_DiaryList(id);
            synchronized (this) {
                if(diaryList == null) {
                    diaryList = diaryListNew;
                }
            }
        }
        return diaryList;
    }

    /**
     * Makes the next getDiaryList call query the database again.
     */
    public synchronized void resetDiaryList() {
        diaryList = null;
    }

    public List<TimeHistory> getTimeHistoryList() {
        if (timeHistoryList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TimeHistoryDao targetDao = daoSession.getTimeHistoryDao();
            // Same load-once pattern as getDiaryList, keyed by this day's id through
            // TimeHistoryDao.
            List<TimeHistory> timeHistoryListNew = targetDao._queryDay_TimeHistoryList(id);
            synchronized (this) {
                if(timeHistoryList == null) {
                    timeHistoryList = timeHistoryListNew;
                }
            }
        }
        return timeHistoryList;
    }

    public synchronized void resetTimeHistoryList() {
        timeHistoryList = null;
    }

    public List<AmountLog> getAmountLogList() {
        if (amountLogList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AmountLogDao targetDao = daoSession.getAmountLogDao();
            List<AmountLog> amountLogListNew = targetDao._queryDay_AmountLogList(id);
            synchronized (this) {
                if(amountLogList == null) {
                    amountLogList = amountLogListNew;
                }
            }
        }
        return amountLogList;
    }

    public synchronized void resetAmountLogList() {
        amountLogList = null;
    }

    public List<TimeLog> getTimeLogList() {
        if (timeLogList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TimeLogDao targetDao = daoSession.getTimeLogDao();
            List<TimeLog> timeLogListNew = targetDao._queryDay_TimeLogList(id);
            synchronized (this) {
                if(timeLogList == null) {
                    timeLogList = timeLogListNew;
                }
            }
        }
        return timeLogList;
    }

    public synchronized void resetTimeLogList() {
        timeLogList = null;
    }

    /**
     * Deletes only this DAY row by key; the method does nothing itself to related diary or log
     * rows or to the lists cached here.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes every column of this instance back to the row with the same id.
        myDao.update(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the database into this same instance; the cached relation lists
        // and task are not reset.
        myDao.refresh(this);
    }

    /**
     * A day holds at most one diary; null when it has none.
     */
    public Diary getDiary() {
        List<Diary> diaries = getDiaryList();
        // An empty list gives null. With several diaries, the first in query order is returned;
        // for example, two diaries return the one at index 0.
        return diaries.size() > 0 ? diaries.get(0) : null;
    }

    /** To-one relationship, resolved on first access. */
    public Task getTask() {
        // The cache is keyed by the taskId at the time of the call, so changing taskId from 5 to 7
        // reloads while an unchanged 5 returns the cached task. While taskId is null the check
        // never matches, so each call goes back to load.
        Long __key = this.taskId;
        if (task__resolvedKey == null || !task__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; it yields null if no TASK row has this key.
            Task taskNew = daoSession.getTaskDao().load(__key);
            synchronized (this) {
                task = taskNew;
                task__resolvedKey = __key;
            }
        }
        return task;
    }

    /**
     * The Task last loaded and the taskId it was loaded for; getTask compares that key with the
     * current taskId to decide whether to reload.
     */
    private Task task;
    private Long task__resolvedKey;
}
