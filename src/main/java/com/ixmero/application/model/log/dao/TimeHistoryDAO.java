/*
 * Caches time history rows in memory over TimeHistoryTable and a DirtyData query, shared through
 * one lazily created instance whose public methods lock it. Entries are indexed by local id and by
 * server id and grouped per day and per user's pending set; the grouped lists load on first use
 * and are then edited in place. Loaded lists reuse instances already in timeHistoryHash, keeping
 * one object per id. Single inserts, updates and setDay patch the caches directly, while a bulk
 * insert drops the whole cache and lets later reads reload.
 */
package com.ixmero.application.model.log.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.DirtyData;
import com.ixmero.application.database.model.log.TimeHistoryTable;
import com.ixmero.application.model.log.TimeHistory;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.util.DateUtil;

import java.util.List;

public class TimeHistoryDAO extends DataAccessObject<TimeHistory> {
    /**
     * Keyed by local row id; filled by the single insert, find and both list loaders.
     */
    private LongSparseArray<TimeHistory> timeHistoryHash = new LongSparseArray<>();
    /**
     * Holds only entries whose server id is not -1.
     */
    private LongSparseArray<TimeHistory> timeHistoryHashByServerId = new LongSparseArray<>();
    private LongSparseArray<List<TimeHistory>> timeHistoryListOfDay = new LongSparseArray<>();
    /**
     * Keyed by user id; holds entries whose dirty flag was 1 when last passed through update or
     * setDay.
     */
    private LongSparseArray<List<TimeHistory>> timeHistoryListOfDirtyFromUser = new LongSparseArray<>();

    @Override
    public synchronized void clearMemoryCache() {
        timeHistoryHash.clear();
        timeHistoryListOfDay.clear();
        timeHistoryHashByServerId.clear();
        timeHistoryListOfDirtyFromUser.clear();
    }

    public synchronized void insert(TimeHistory item) {
        if (item != null) {
            Uri uri = TimeHistoryTable.from(getContext()).insert(item);
            long insertedId = ContentUris.parseId(uri);
            // A uri without a numeric id parses to -1, which leaves the entry unsaved in memory
            // and its id at -1. Day and dirty lists are not touched; setDay adds the entry to
            // them.
            if (0 < insertedId) {
                item.setId(insertedId);
                timeHistoryHash.put(insertedId, item);
                if (-1 != item.getServerId()) {
                    timeHistoryHashByServerId.put(item.getServerId(), item);
                }
            }
        }
    }

    /**
     * Null or empty lists do nothing. The new rows' ids are not read back, so every cache is
     * cleared instead of patched; objects handed out earlier stay with their callers but are no
     * longer shared with later reads.
     */
    public synchronized void insert(List<TimeHistory> items) {
        if (items != null && 0 < items.size()) {
            TimeHistoryTable.from(getContext()).bulkInsert(items);
            clearMemoryCache();
        }
    }

    public synchronized TimeHistory find(long id) {
        TimeHistory cachedItem = timeHistoryHash.get(id);
        if (cachedItem == null) {
            // Non-positive ids skip the table and return null; misses are not remembered, so each
            // repeat queries again.
            if (0 < id) {
                TimeHistory timeHistory = TimeHistoryTable.from(getContext()).find(id);
                if (timeHistory != null) {
                    timeHistoryHash.put(id, timeHistory);
                    if (-1 != timeHistory.getServerId()) {
                        timeHistoryHashByServerId.put(timeHistory.getServerId(), timeHistory);
                    }
                    cachedItem = timeHistory;
                }
            }
        }
        return cachedItem;
    }

    private List<TimeHistory> getTimeHistoryListOfDirtyFromUser(long userId) {
        List<TimeHistory> timeHistoryList = timeHistoryListOfDirtyFromUser.get(userId);
        if (timeHistoryList == null) {
            timeHistoryList = DirtyData.from(getContext()).findTimeHistoryListOfDirtyFromUser(userId);
            // Replacing rows with the cached instance keeps the dirty list and timeHistoryHash
            // pointing at the same objects, so in-place edits and removes reach both.
            for (int i = 0; i < timeHistoryList.size(); i++) {
                TimeHistory newItem = timeHistoryList.get(i);
                TimeHistory cachedItem = timeHistoryHash.get(newItem.getId());
                if (cachedItem == null) {
                    timeHistoryHash.put(newItem.getId(), newItem);
                } else {
                    timeHistoryList.set(i, cachedItem);
                }
            }
            timeHistoryListOfDirtyFromUser.put(userId, timeHistoryList);
        }
        return timeHistoryList;
    }

    public synchronized List<TimeHistory> findTimeHistoryListOfDay(long dayId) {
        List<TimeHistory> timeHistoryList = getTimeHistoryListOfDay(dayId);
        return timeHistoryList;
    }

    private List<TimeHistory> getTimeHistoryListOfDay(long dayId) {
        List<TimeHistory> timeHistoryList = timeHistoryListOfDay.get(dayId);
        if (timeHistoryList == null) {
            timeHistoryList = TimeHistoryTable.from(getContext()).findTimeHistoryListOfDay(dayId);
            // Same reuse of cached instances as the dirty loader, so the day list and find share
            // one object per id.
            for (int i = 0; i < timeHistoryList.size(); i++) {
                TimeHistory newItem = timeHistoryList.get(i);
                TimeHistory cachedItem = timeHistoryHash.get(newItem.getId());
                if (cachedItem == null) {
                    timeHistoryHash.put(newItem.getId(), newItem);
                } else {
                    timeHistoryList.set(i, cachedItem);
                }
            }
            timeHistoryListOfDay.put(dayId, timeHistoryList);
        }
        return timeHistoryList;
    }

    public synchronized void update(TimeHistory timeHistory) {
        if (timeHistory != null) {
            if (0 < timeHistory.getId()) {
                // The time is set before the write so the stored row holds it.
                timeHistory.setUpdatedAt(DateUtil.getTimestamp());

                TimeHistoryTable.from(getContext()).update(timeHistory);
                if (-1 != timeHistory.getServerId()) {
                    timeHistoryHashByServerId.put(timeHistory.getServerId(), timeHistory);
                }

                // Remove then add keeps a single entry and moves it to the end; when the list is
                // first loaded here, the query runs after the table write and may already include
                // this entry.
                if (1 == timeHistory.getDirtyFlag()) {
                    getTimeHistoryListOfDirtyFromUser(timeHistory.getUserId()).remove(timeHistory);
                    getTimeHistoryListOfDirtyFromUser(timeHistory.getUserId()).add(timeHistory);
                } else {
                    getTimeHistoryListOfDirtyFromUser(timeHistory.getUserId()).remove(timeHistory);
                }
            }
        }
    }

    public synchronized void setDay(TimeHistory timeHistory, Day day) {
        // Must run before setDayId, because getDay reads the old dayId to pick the list to remove
        // from.
        Day previousDay = timeHistory.getDay();
        if (previousDay != null) {
            getTimeHistoryListOfDay(previousDay.getId()).remove(timeHistory);
        }

        // A null day or one without a positive id only sets dayId to -1; serverDayId and the dirty
        // list stay as they were.
        if (day != null && 0 < day.getId()) {
            long dayId = day.getId();
            timeHistory.setDayId(dayId);
            timeHistory.setServerDayId(day.getServerId());
            getTimeHistoryListOfDay(dayId).add(timeHistory);
            if (1 == timeHistory.getDirtyFlag()) {
                getTimeHistoryListOfDirtyFromUser(timeHistory.getUserId()).remove(timeHistory);
                getTimeHistoryListOfDirtyFromUser(timeHistory.getUserId()).add(timeHistory);
            } else {
                getTimeHistoryListOfDirtyFromUser(timeHistory.getUserId()).remove(timeHistory);
            }
        } else {
            timeHistory.setDayId(-1L);
        }
        // Stamped in both branches just before the write, as update does.
        timeHistory.setUpdatedAt(DateUtil.getTimestamp());
        TimeHistoryTable.from(getContext()).update(timeHistory);
    }

    private static TimeHistoryDAO instance;

    private TimeHistoryDAO() {

    }

    /**
     * Lazily creates the single instance under the class lock, so only one cache exists.
     */
    public static synchronized TimeHistoryDAO getInstance() {
        if (instance == null) {
            instance = new TimeHistoryDAO();
        }
        return instance;
    }
}
