/*
 * Caches amount logs in memory over AmountLogTable and a DirtyData query, through one process-wide
 * instance whose public methods lock it. Rows are indexed by local id and by server id and grouped
 * per day and per user's pending set; the grouped lists load lazily on first use and are then
 * edited in place. Each loaded list reuses instances already in amountLogHash, so one id maps to
 * one object across every cache. update and setDay write to the table and then patch the cached
 * lists, while clearMemoryCache drops everything so the next read reloads.
 */
package com.ixmero.application.model.log.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.DirtyData;
import com.ixmero.application.database.model.log.AmountLogTable;
import com.ixmero.application.model.log.AmountLog;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.util.DateUtil;

import java.util.List;

public class AmountLogDAO extends DataAccessObject<AmountLog> {
    /**
     * Keyed by local row id; filled by insert, find and both list loaders.
     */
    private LongSparseArray<AmountLog> amountLogHash = new LongSparseArray<>();
    /**
     * Only logs whose server id is not -1 are entered here.
     */
    private LongSparseArray<AmountLog> amountLogHashByServerId = new LongSparseArray<>();
    private LongSparseArray<List<AmountLog>> amountLogListOfDay = new LongSparseArray<>();
    /**
     * Keyed by user id; holds the logs whose dirty flag was 1 when last seen by update or setDay.
     */
    private LongSparseArray<List<AmountLog>> amountLogListOfDirtyFromUser = new LongSparseArray<>();

    @Override
    public synchronized void clearMemoryCache() {
        amountLogHash.clear();
        amountLogListOfDay.clear();
        amountLogHashByServerId.clear();
        amountLogListOfDirtyFromUser.clear();
    }

    public synchronized void insert(AmountLog amountLog) {
        if (amountLog != null) {
            Uri uri = AmountLogTable.from(getContext()).insert(amountLog);
            long insertedId = ContentUris.parseId(uri);
            // ContentUris.parseId gives -1 when the returned uri ends without a numeric id, so a
            // failed insert leaves the id at -1 and caches nothing. The new log is not added to
            // any day or dirty list here; setDay does that.
            if (0 < insertedId) {
                amountLog.setId(insertedId);
                amountLogHash.put(insertedId, amountLog);
                if (-1 != amountLog.getServerId()) {
                    amountLogHashByServerId.put(amountLog.getServerId(), amountLog);
                }
            }
        }
    }

    public synchronized AmountLog find(long id) {
        AmountLog cachedAmountLog = amountLogHash.get(id);
        if (cachedAmountLog == null) {
            // Ids of zero or below skip the database and give null; a miss is not cached, so every
            // lookup of a missing row queries again.
            if (0 < id) {
                AmountLog amountLog = AmountLogTable.from(getContext()).find(id);
                if (amountLog != null) {
                    amountLogHash.put(id, amountLog);
                    if (-1 != amountLog.getServerId()) {
                        amountLogHashByServerId.put(amountLog.getServerId(), amountLog);
                    }
                    cachedAmountLog = amountLog;
                }
            }
        }
        return cachedAmountLog;
    }

    public synchronized List<AmountLog> findAmountLogOfDay(long dayId) {
        List<AmountLog> amountLogList = getAmountLogListOfDay(dayId);
        return amountLogList;
    }

    private List<AmountLog> getAmountLogListOfDay(long dayId) {
        List<AmountLog> amountLogList = amountLogListOfDay.get(dayId);
        if (amountLogList == null) {
            amountLogList = AmountLogTable.from(getContext()).findAmountLogListOfDay(dayId);
            // Swapping in the cached instance makes edits made through find show up in this list,
            // and lets later remove calls get the same object.
            for (int i = 0; i < amountLogList.size(); i++) {
                AmountLog newItem = amountLogList.get(i);
                AmountLog cachedAmountLog = amountLogHash.get(newItem.getId());
                if (cachedAmountLog == null) {
                    amountLogHash.put(newItem.getId(), newItem);
                } else {
                    amountLogList.set(i, cachedAmountLog);
                }
            }
            amountLogListOfDay.put(dayId, amountLogList);
        }
        return amountLogList;
    }

    private List<AmountLog> getAmountLogListOfDirtyFromUser(long userId) {
        List<AmountLog> amountLogList = amountLogListOfDirtyFromUser.get(userId);
        if (amountLogList == null) {
            amountLogList = DirtyData.from(getContext()).findAmountLogListOfDirtyFromUser(userId);
            for (int i = 0; i < amountLogList.size(); i++) {
                AmountLog newItem = amountLogList.get(i);
                AmountLog cachedAmountLog = amountLogHash.get(newItem.getId());
                if (cachedAmountLog == null) {
                    amountLogHash.put(newItem.getId(), newItem);
                } else {
                    amountLogList.set(i, cachedAmountLog);
                }
            }
            amountLogListOfDirtyFromUser.put(userId, amountLogList);
        }
        return amountLogList;
    }

    public synchronized void update(AmountLog amountLog) {
        if (amountLog != null) {
            if (0 < amountLog.getId()) {
                // Stamped before the write so the stored row carries the new time.
                amountLog.setUpdatedAt(DateUtil.getTimestamp());

                AmountLogTable.from(getContext()).update(amountLog);
                if (-1 != amountLog.getServerId()) {
                    amountLogHashByServerId.put(amountLog.getServerId(), amountLog);
                }

                // Remove then add leaves one entry per log and moves it to the end; a user's first
                // call loads the list after the table write, so it may already hold this log.
                if (1 == amountLog.getDirtyFlag()) {
                    getAmountLogListOfDirtyFromUser(amountLog.getUserId()).remove(amountLog);
                    getAmountLogListOfDirtyFromUser(amountLog.getUserId()).add(amountLog);
                } else {
                    getAmountLogListOfDirtyFromUser(amountLog.getUserId()).remove(amountLog);
                }
            }
        }
    }

    public synchronized void setDay(AmountLog amountLog, Day day) {
        // Read before setDayId changes the id, so the log leaves the list of the day it was in;
        // that list is loaded first if not cached.
        Day previousDay = amountLog.getDay();
        if (previousDay != null) {
            getAmountLogListOfDay(previousDay.getId()).remove(amountLog);
        }

        // A null day, or one without a positive id, detaches the log with dayId -1 and leaves
        // serverDayId and the dirty list unchanged.
        if (day != null && 0 < day.getId()) {
            long dayId = day.getId();
            amountLog.setDayId(dayId);
            amountLog.setServerDayId(day.getServerId());
            getAmountLogListOfDay(dayId).add(amountLog);
            if (1 == amountLog.getDirtyFlag()) {
                getAmountLogListOfDirtyFromUser(amountLog.getUserId()).remove(amountLog);
                getAmountLogListOfDirtyFromUser(amountLog.getUserId()).add(amountLog);
            } else {
                getAmountLogListOfDirtyFromUser(amountLog.getUserId()).remove(amountLog);
            }
        } else {
            amountLog.setDayId(-1L);
        }
        // Written in both branches, and updatedAt is left as it was.
        AmountLogTable.from(getContext()).update(amountLog);
    }

    private static AmountLogDAO instance;

    private AmountLogDAO() {

    }

    /**
     * Lazily creates the single instance; locking on the class keeps two threads from creating
     * separate caches.
     */
    public static synchronized AmountLogDAO getInstance() {
        if (instance == null) {
            instance = new AmountLogDAO();
        }
        return instance;
    }
}
