/*
 * Puts in-memory caches in front of DailyTotalResultTable: one shared object per local id, plus
 * per-user views loaded lazily from the table, namely a list, a map keyed by the int date and a
 * list of dirty entries. When a view is loaded it swaps in objects already cached by id, so all
 * views hold the same instances. update and setUser write through to the table and sync the dirty
 * list from the object's own dirty flag, while insert only registers the new id. Public instance
 * methods are synchronized on the one instance from getInstance.
 */
package com.ixmero.application.model.dailytotalresult.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.dailytotalresult.DailyTotalResultTable;
import com.ixmero.application.model.dailytotalresult.DailyTotalResult;
import com.ixmero.application.model.user.User;

import java.util.List;

public class DailyTotalResultDAO extends DataAccessObject<DailyTotalResult> {

    private static DailyTotalResultDAO instance = null;

    private LongSparseArray<DailyTotalResult> dailyTotalResultHash;
    /**
     * Per user id, results keyed by their int date; a SparseArray holds one value per key, so two
     * results with the same date leave only the later one.
     */
    private LongSparseArray<SparseArray<DailyTotalResult>> dailyTotalResultOfIntDateFromUser;
    private LongSparseArray<List<DailyTotalResult>> dailyTotalResultListOfUser;
    /**
     * Per user id, results whose dirty flag is 1, loaded once from the table and then edited in
     * memory by update and setUser.
     */
    private LongSparseArray<List<DailyTotalResult>> dailyTotalResultListOfDirtyFromUser;

    private DailyTotalResultDAO() {
        dailyTotalResultHash = new LongSparseArray<>();
        dailyTotalResultOfIntDateFromUser = new LongSparseArray<>();
        dailyTotalResultListOfUser = new LongSparseArray<>();
        dailyTotalResultListOfDirtyFromUser = new LongSparseArray<>();
    }

    /**
     * Like the other methods this is synchronized, so clearing waits for a synchronized lookup.
     */
    @Override
    public synchronized void clearMemoryCache() {
        dailyTotalResultHash.clear();
        dailyTotalResultOfIntDateFromUser.clear();
        dailyTotalResultListOfUser.clear();
        dailyTotalResultListOfDirtyFromUser.clear();
    }

    public synchronized void insert(DailyTotalResult dailyTotalResult) {
        if (null != dailyTotalResult) {

            Uri uri = DailyTotalResultTable.from(getContext()).insert(dailyTotalResult);
            // The new row id is parsed from the returned Uri; only a positive id is assigned and
            // cached, and no per-user view gets the object until setUser adds it.
            long id = ContentUris.parseId(uri);
            if (0 < id) {
                dailyTotalResult.setId(id);
                dailyTotalResultHash.put(id, dailyTotalResult);
            }

        }
    }

    public synchronized DailyTotalResult find(long id) {
        DailyTotalResult dailyTotalResult = dailyTotalResultHash.get(id);
        // The table is consulted only for positive ids, and a loaded result is cached under the
        // requested id.
        if (null == dailyTotalResult && 0 < id) {
            dailyTotalResult = DailyTotalResultTable.from(getContext()).find(id);
            if (null != dailyTotalResult) {
                dailyTotalResultHash.put(id, dailyTotalResult);
            }
        }
        return dailyTotalResult;
    }

    /**
     * Returns null when nothing for the user is stored under that date; the first call for a user
     * loads the user's list and builds the map.
     */
    public synchronized DailyTotalResult findDailyTotalResultOfIntDate(int dateOfInt, long userID) {
        return getDailyTotalResultOfIntDateFromUser(userID).get(dateOfInt);
    }

    private SparseArray<DailyTotalResult> getDailyTotalResultOfIntDateFromUser(long userID) {
        SparseArray<DailyTotalResult> dailyTotalResultHash = dailyTotalResultOfIntDateFromUser.get(userID);
        if (null == dailyTotalResultHash) {
            dailyTotalResultHash = new SparseArray<>();

            List<DailyTotalResult> dailyTotalResultList = getDailyTotalResultListOfUser(userID);
            for (DailyTotalResult dailyTotalResult : dailyTotalResultList) {
                DailyTotalResult cached = this.dailyTotalResultHash.get(dailyTotalResult.getId());
                if (null == cached) {
                    this.dailyTotalResultHash.put(dailyTotalResult.getId(), dailyTotalResult);
                } else {
                    dailyTotalResult = cached;
                }
                dailyTotalResultHash.put(dailyTotalResult.getDate(), dailyTotalResult);
            }

            dailyTotalResultOfIntDateFromUser.put(userID, dailyTotalResultHash);
        }
        return dailyTotalResultHash;
    }

    private List<DailyTotalResult> getDailyTotalResultListOfUser(long userID) {
        List<DailyTotalResult> dailyTotalResultList = dailyTotalResultListOfUser.get(userID);
        if (null == dailyTotalResultList) {
            dailyTotalResultList = DailyTotalResultTable.from(getContext()).findDailyTotalResultListOfUser(userID);
            for (int index = 0; index < dailyTotalResultList.size(); index++) {
                DailyTotalResult dailyTotalResult = dailyTotalResultList.get(index);
                // An already cached object replaces the freshly read copy, e.g. a result found
                // earlier by id 7 stays the object at that list position.
                DailyTotalResult cached = dailyTotalResultHash.get(dailyTotalResult.getId());
                if (null == cached) {
                    dailyTotalResultHash.put(dailyTotalResult.getId(), dailyTotalResult);
                } else {
                    dailyTotalResultList.set(index, cached);
                }
            }
            dailyTotalResultListOfUser.put(userID, dailyTotalResultList);
        }
        return dailyTotalResultList;
    }

    private List<DailyTotalResult> getDailyTotalResultListOfDirtyFromUser(long userID) {
        List<DailyTotalResult> dailyTotalResultList = dailyTotalResultListOfDirtyFromUser.get(userID);
        if (null == dailyTotalResultList) {
            dailyTotalResultList = DailyTotalResultTable.from(getContext()).findDailyTotalResultListOfDirtyFromUser(userID);
            for (int index = 0; index < dailyTotalResultList.size(); index++) {
                DailyTotalResult dailyTotalResult = dailyTotalResultList.get(index);
                DailyTotalResult cached = dailyTotalResultHash.get(dailyTotalResult.getId());
                if (null == cached) {
                    dailyTotalResultHash.put(dailyTotalResult.getId(), dailyTotalResult);
                } else {
                    dailyTotalResultList.set(index, cached);
                }
            }
            dailyTotalResultListOfDirtyFromUser.put(userID, dailyTotalResultList);
        }
        return dailyTotalResultList;
    }

    public synchronized void update(DailyTotalResult dailyTotalResult) {
        // Ids of 0 or below are ignored; only the dirty list is adjusted here, and the per-user
        // list and date map are left as they are.
        if (null != dailyTotalResult && 0 < dailyTotalResult.getId()) {
            DailyTotalResultTable.from(getContext()).update(dailyTotalResult);

            // A flag of exactly 1 counts as dirty and any other value as clean; removing before
            // adding keeps a result that is already listed from appearing twice and moves it to
            // the end.
            if (1 == dailyTotalResult.getDirtyFlag()) {
                getDailyTotalResultListOfDirtyFromUser(dailyTotalResult.getUserId()).remove(dailyTotalResult);
                getDailyTotalResultListOfDirtyFromUser(dailyTotalResult.getUserId()).add(dailyTotalResult);
            } else {
                getDailyTotalResultListOfDirtyFromUser(dailyTotalResult.getUserId()).remove(dailyTotalResult);
            }
        }
    }

    // ----------
    // user
    // ----------
    public synchronized void setUser(DailyTotalResult dailyTotalResult, User user) {
        // The old user's list, dirty list and date entry are cleared first so the result sits
        // under one user only; the date entry is found by the result's current date.
        User oldUser = dailyTotalResult.getUser();
        if (null != oldUser) {
            getDailyTotalResultListOfUser(oldUser.getId()).remove(dailyTotalResult);
            getDailyTotalResultListOfDirtyFromUser(oldUser.getId()).remove(dailyTotalResult);
            getDailyTotalResultOfIntDateFromUser(oldUser.getId()).delete(dailyTotalResult.getDate());
        }

        long userID = -1;
        // A null user, or one with id 0 or below, files the result under user id -1 and leaves the
        // dirty list untouched.
        if (null != user && 0 < user.getId()) {
            userID = user.getId();
            dailyTotalResult.setUserId(userID);

            getDailyTotalResultListOfUser(userID).add(dailyTotalResult);
            getDailyTotalResultOfIntDateFromUser(userID).put(dailyTotalResult.getDate(), dailyTotalResult);

            if (1 == dailyTotalResult.getDirtyFlag()) {
                getDailyTotalResultListOfDirtyFromUser(dailyTotalResult.getUserId()).remove(dailyTotalResult);
                getDailyTotalResultListOfDirtyFromUser(dailyTotalResult.getUserId()).add(dailyTotalResult);
            } else {
                getDailyTotalResultListOfDirtyFromUser(dailyTotalResult.getUserId()).remove(dailyTotalResult);
            }
        } else {
            dailyTotalResult.setUserId(userID);

            getDailyTotalResultListOfUser(userID).add(dailyTotalResult);
            getDailyTotalResultOfIntDateFromUser(userID).put(dailyTotalResult.getDate(), dailyTotalResult);
        }
        // The row is written last, carrying the new user id.
        DailyTotalResultTable.from(getContext()).update(dailyTotalResult);
    }


    /**
     * Creates the single instance on first call; all cached state lives in it, so clearMemoryCache
     * on it resets every view.
     */
    public static DailyTotalResultDAO getInstance() {
        if (null == instance) {
            instance = new DailyTotalResultDAO();
        }
        return instance;
    }

}
