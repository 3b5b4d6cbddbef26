/*
 * Keeps a process-wide singleton cache of Day objects keyed by local id. find and
 * findDayListOfTask both fill the cache. getDayOfDateFromTask builds on findDayListOfTask. Every
 * method synchronizes on the singleton, so cache reads and writes do not interleave. After
 * clearMemoryCache, later lookups read new Day objects from DayTable, and holders of the old
 * instances stop sharing edits with them.
 */
package com.ixmero.application.model.task.dao;

import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.task.DayTable;
import com.ixmero.application.model.task.Day;

import java.util.List;

/**
 * Keeps days by local id in memory, so each id maps to one shared Day instance.
 */
public class DayDAO extends DataAccessObject<Day> {

    /**
     * Keyed by a Day's local id. Values are the instances handed out to callers.
     */
    private LongSparseArray<Day> dayHash = new LongSparseArray<>();

    private DayDAO() {
        super();
    }

    @Override
    public synchronized void clearMemoryCache() {
        dayHash.clear();
    }

    /**
     * Checks the cache first. Ids of 0 or below never reach the table. A table miss is not cached,
     * so the same missing id is queried again on every call.
     */
    public synchronized Day find(long dayId) {
        Day day = dayHash.get(dayId);
        if (day == null && 0 < dayId) {
            day = DayTable.from(getContext()).find(dayId);
            if (day != null) {
                dayHash.put(dayId, day);
            }
        }
        return day;
    }

    /**
     * Reads the task's days from the table and swaps in any instance already cached.
     */
    public synchronized List<Day> findDayListOfTask(long taskId) {
        List<Day> dayList = DayTable.from(getContext()).findDayListOfTask(taskId);
        // Each row read from the table is swapped for an already-cached instance with the same id.
        // That way every caller sees one shared object, including any in-memory edits not yet
        // written. Only ids not cached yet get the fresh row stored.
        for (int i = 0; dayList.size() > i; ++i) {
            Day newDay = dayList.get(i);
            Day existDay = dayHash.get(newDay.getId());
            if (existDay == null) {
                dayHash.put(newDay.getId(), newDay);
            } else {
                dayList.set(i, existDay);
            }
        }
        return dayList;
    }

    /**
     * The task's days keyed by their yyyyMMdd date.
     */
    public synchronized SparseArray<Day> getDayOfDateFromTask(long taskId) {
        SparseArray<Day> dayOfDate = new SparseArray<>();
        for (Day day : findDayListOfTask(taskId)) {
            // If two of the task's days share a date, the one later in the list replaces the
            // earlier one.
            dayOfDate.put(day.getIntDate(), day);
        }
        return dayOfDate;
    }

    private static DayDAO instance;

    /**
     * Created lazily on first call. The synchronized static method keeps concurrent first calls
     * from building two instances.
     */
    public synchronized static DayDAO getInstance() {
        if (instance == null) {
            instance = new DayDAO();
        }
        return instance;
    }
}
