/*
 * Caches time logs in memory over TimeLogTable and a DirtyData query, shared through one lazily
 * created instance whose public methods lock it. Logs are indexed by local id and by server id and
 * grouped per day and per user's pending set, with the grouped lists loaded on first use and then
 * edited in place. Loaded lists reuse instances already held in timeLogHash, so one id maps to one
 * object. update and setDay write to the table first and then adjust the cached lists, and
 * clearMemoryCache drops all four maps.
 */
package com.ixmero.application.model.log.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.DirtyData;
import com.ixmero.application.database.model.log.TimeLogTable;
import com.ixmero.application.model.log.TimeLog;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.util.DateUtil;

import java.util.List;

public class TimeLogDAO extends DataAccessObject<TimeLog> {
    private LongSparseArray<TimeLog> timeLogHash = new LongSparseArray<>();
    /**
     * Only logs with a server id other than -1 are stored here.
     */
    private LongSparseArray<TimeLog> timeLogHashByServerId = new LongSparseArray<>();
    private LongSparseArray<List<TimeLog>> timeLogListOfDay = new LongSparseArray<>();
    /**
     * Keyed by user id; lists logs whose dirty flag was 1 when last handled by update or setDay.
     */
    private LongSparseArray<List<TimeLog>> timeLogListOfDirtyFromUser = new LongSparseArray<>();

    @Override
    public synchronized void clearMemoryCache() {
        timeLogHash.clear();
        timeLogListOfDay.clear();
        timeLogHashByServerId.clear();
        timeLogListOfDirtyFromUser.clear();
    }

    public synchronized void insert(TimeLog timeLog) {
        if (timeLog != null) {
            Uri uri = TimeLogTable.from(getContext()).insert(timeLog);
            long insertedId = ContentUris.parseId(uri);
            // parseId returns -1 for a uri without a numeric id, so on failure the log keeps id -1
            // and is not cached. No day or dirty list gains the log here; setDay adds it.
            if (0 < insertedId) {
                timeLog.setId(insertedId);
                timeLogHash.put(insertedId, timeLog);
                if (-1 != timeLog.getServerId()) {
                    timeLogHashByServerId.put(timeLog.getServerId(), timeLog);
                }
            }
        }
    }

    private List<TimeLog> getTimeLogListOfDirtyFromUser(long userId) {
        List<TimeLog> timeLogList = timeLogListOfDirtyFromUser.get(userId);
        if (timeLogList == null) {
            timeLogList = DirtyData.from(getContext()).findTimeLogListOfDirtyFromUser(userId);
            // Rows already in timeLogHash are swapped for the cached instance, so this list and
            // find hand out the same object per id.
            for (int i = 0; i < timeLogList.size(); i++) {
                TimeLog newItem = timeLogList.get(i);
                TimeLog cachedTimeLog = timeLogHash.get(newItem.getId());
                if (cachedTimeLog == null) {
                    timeLogHash.put(newItem.getId(), newItem);
                } else {
                    timeLogList.set(i, cachedTimeLog);
                }
            }
            timeLogListOfDirtyFromUser.put(userId, timeLogList);
        }
        return timeLogList;
    }

    public synchronized TimeLog find(long id) {
        TimeLog cachedTimeLog = timeLogHash.get(id);
        if (cachedTimeLog == null) {
            // Ids of zero or below return null without a query; a missing row is not cached, so
            // each later lookup queries again.
            if (0 < id) {
                TimeLog timeLog = TimeLogTable.from(getContext()).find(id);
                if (timeLog != null) {
                    timeLogHash.put(id, timeLog);
                    if (-1 != timeLog.getServerId()) {
                        timeLogHashByServerId.put(timeLog.getServerId(), timeLog);
                    }
                    cachedTimeLog = timeLog;
                }
            }
        }
        return cachedTimeLog;
    }

    public synchronized List<TimeLog> findTimeLogListOfDay(long dayId) {
        List<TimeLog> timeLogList = getTimeLogListOfDay(dayId);
        return timeLogList;
    }

    private List<TimeLog> getTimeLogListOfDay(long dayId) {
        List<TimeLog> timeLogList = timeLogListOfDay.get(dayId);
        if (timeLogList == null) {
            timeLogList = TimeLogTable.from(getContext()).findTimeLogListOfDay(dayId);
            // Same instance reuse as the dirty loader, tying day lists to timeLogHash.
            for (int i = 0; i < timeLogList.size(); i++) {
                TimeLog newItem = timeLogList.get(i);
                TimeLog cachedTimeLog = timeLogHash.get(newItem.getId());
                if (cachedTimeLog == null) {
                    timeLogHash.put(newItem.getId(), newItem);
                } else {
                    timeLogList.set(i, cachedTimeLog);
                }
            }
            timeLogListOfDay.put(dayId, timeLogList);
        }
        return timeLogList;
    }

    public synchronized void update(TimeLog timeLog) {
        if (timeLog != null) {
            if (0 < timeLog.getId()) {
                // Set before the table write so the stored row holds the new time.
                timeLog.setUpdatedAt(DateUtil.getTimestamp());

                TimeLogTable.from(getContext()).update(timeLog);
                if (-1 != timeLog.getServerId()) {
                    timeLogHashByServerId.put(timeLog.getServerId(), timeLog);
                }

                // Remove then add gives one entry per log, now at the end; a first-time load here
                // runs after the write and may already contain this log.
                if (1 == timeLog.getDirtyFlag()) {
                    getTimeLogListOfDirtyFromUser(timeLog.getUserId()).remove(timeLog);
                    getTimeLogListOfDirtyFromUser(timeLog.getUserId()).add(timeLog);
                } else {
                    getTimeLogListOfDirtyFromUser(timeLog.getUserId()).remove(timeLog);
                }
            }
        }
    }

    public synchronized void setDay(TimeLog timeLog, Day day) {
        // Read while dayId still holds the old value, so the log leaves its former day's list
        // before being moved.
        Day previousDay = timeLog.getDay();
        if (previousDay != null) {
            getTimeLogListOfDay(previousDay.getId()).remove(timeLog);
        }

        // A null day or a day without a positive id sets dayId to -1 only, leaving serverDayId and
        // the dirty list untouched.
        if (day != null && 0 < day.getId()) {
            long dayId = day.getId();
            timeLog.setDayId(dayId);
            timeLog.setServerDayId(day.getServerId());
            getTimeLogListOfDay(dayId).add(timeLog);
            if (1 == timeLog.getDirtyFlag()) {
                getTimeLogListOfDirtyFromUser(timeLog.getUserId()).remove(timeLog);
                getTimeLogListOfDirtyFromUser(timeLog.getUserId()).add(timeLog);
            } else {
                getTimeLogListOfDirtyFromUser(timeLog.getUserId()).remove(timeLog);
            }
        } else {
            timeLog.setDayId(-1L);
        }
        // Stamped in both branches right before the write.
        timeLog.setUpdatedAt(DateUtil.getTimestamp());
        TimeLogTable.from(getContext()).update(timeLog);
    }

    private static TimeLogDAO instance;

    private TimeLogDAO() {

    }

    /**
     * Lazily creates the shared instance on the first call; the private constructor leaves this as
     * the only way to get one.
     */
    public static TimeLogDAO getInstance() {
        if (instance == null) {
            instance = new TimeLogDAO();
        }
        return instance;
    }
}
