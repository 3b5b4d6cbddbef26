/*
 * Keeps one shared in-memory copy of each Week on top of WeekTable reads and writes, with four
 * sparse arrays indexed by row id, server id, task id and user id. The arrays are filled lazily on
 * lookup and kept in step by insert, update, setTask and delete. Lookups that read the database
 * check weekHash first and swap in an instance already cached there. A per-user list, loaded from
 * DirtyData on first use, tracks weeks whose dirty flag is 1. Public methods are synchronized.
 */
package com.ixmero.application.model.task.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.DirtyData;
import com.ixmero.application.database.model.task.WeekTable;
import com.ixmero.application.model.task.Task;
import com.ixmero.application.model.task.Week;

import java.util.List;

public class WeekDAO extends DataAccessObject<Week> {

    /**
     * Cache keyed by local row id; the other lookups return the instance stored here when one
     * exists.
     */
    private LongSparseArray<Week> weekHash = new LongSparseArray<>();

    /**
     * Weeks keyed by server id; a week whose server id is -1 is never put here.
     */
    private LongSparseArray<Week> weekHashByServerId = new LongSparseArray<>();

    /**
     * Maps a task id to its week; filled by getWeekOfTask and setTask.
     */
    private LongSparseArray<Week> weekOfTask = new LongSparseArray<>();

    /**
     * Dirty weeks per user id; a user has no entry until getWeekListOfDirtyFromUser loads one.
     */
    private LongSparseArray<List<Week>> weekListOfDirtyFromUser = new LongSparseArray<>();

    private WeekDAO() {
        super();
    }

    @Override
    public synchronized void clearMemoryCache() {
        // Later lookups reload from the database, so objects handed out before this call may no
        // longer be the cached ones.
        weekHash.clear();
        weekOfTask.clear();
        weekHashByServerId.clear();
        weekListOfDirtyFromUser.clear();
    }

    public synchronized void insert(Week week) {
        if (week != null) {
            Uri uri = WeekTable.from(getContext()).insert(week);
            // The new row id comes from the returned URI; a value of 0 or less means no row, and
            // then the week gets no id and nothing is cached.
            long weekId = ContentUris.parseId(uri);
            if (0 < weekId) {
                week.setId(weekId);
                weekHash.put(weekId, week);
                if (-1L != week.getServerId()) {
                    weekHashByServerId.put(week.getServerId(), week);
                }
                // A week with no task yet (or a task with no category) belongs to no user's list.
                Task task = week.getTask();
                if (1 == week.getDirtyFlag() && null != task && null != task.getCategory()) {
                    // Only a dirty list already loaded for that user is changed here; if none is
                    // cached, nothing is added.
                    List<Week> weekListOfDirty = weekListOfDirtyFromUser.get(task.getUserId());
                    if (weekListOfDirty != null) {
                        // Removing before adding keeps the week from being listed twice and moves
                        // it to the end.
                        weekListOfDirty.remove(week);
                        weekListOfDirty.add(week);
                    }
                }
            }
        }
    }

    public synchronized Week find(long weekId) {
        Week week = weekHash.get(weekId);
        // Ids of 0 or less skip the database on a miss; e.g. find(5) misses, loads row 5 and
        // caches it under 5, and also under 42 if its server id is 42.
        if (week == null && 0 < weekId) {
            week = WeekTable.from(getContext()).find(weekId);
            if (week != null) {
                weekHash.put(weekId, week);
                if (-1L != week.getServerId()) {
                    weekHashByServerId.put(week.getServerId(), week);
                }
            }
        }
        return week;
    }

    public synchronized Week findWeekOfTask(long taskId) {
        return getWeekOfTask(taskId) ;
    }

    /**
     * Not synchronized itself; it is only reached through the synchronized findWeekOfTask.
     */
    private Week getWeekOfTask(long taskId) {
        Week week = weekOfTask.get(taskId);
        if (week == null) {
            week = WeekTable.from(getContext()).findWeekOfTask(taskId);
            if (week != null) {
                // If a week with the same row id is already cached, that instance is returned and
                // remembered for the task instead of the freshly read one.
                Week existWeek = weekHash.get(week.getId());
                if (existWeek == null)  {
                    weekHash.put(week.getId(), week);
                } else week = existWeek;
                weekOfTask.put(taskId, week);
            }
        }
        return week;
    }

    private List<Week> getWeekListOfDirtyFromUser(long userId) {
        List<Week> weekListOfDirty = weekListOfDirtyFromUser.get(userId);
        if (weekListOfDirty == null) {
            // The loaded list is cached and later changed in place, so entries are swapped for
            // cached instances to keep remove and add working on the same objects.
            weekListOfDirty = DirtyData.from(getContext()).findWeekListOfDirtyFromUser(userId);
            for (int i = 0; weekListOfDirty.size() > i; ++i) {
                Week newWeek = weekListOfDirty.get(i);
                Week existWeek = weekHash.get(newWeek.getId());
                if (existWeek == null) {
                    weekHash.put(newWeek.getId(), newWeek);
                } else {
                    weekListOfDirty.set(i, existWeek);
                }
            }
            weekListOfDirtyFromUser.put(userId, weekListOfDirty);
        }
        return weekListOfDirty;
    }

    private Week getWeekByServerId(long serverWeekId) {
        Week week = weekHashByServerId.get(serverWeekId);
        if (week == null) {
            week = WeekTable.from(getContext()).findWeekByServerId(serverWeekId);
            if (week != null) {
                // As in getWeekOfTask, an instance already cached under the same row id is
                // preferred.
                Week existWeek = weekHash.get(week.getId());
                if (existWeek == null)  {
                    weekHash.put(week.getId(), week);
                } else week = existWeek;
                weekHashByServerId.put(serverWeekId, week);
            }
        }
        return week;
    }

    public synchronized void update(Week week) {
        // Weeks without a positive row id were never inserted and are ignored.
        if (week != null && 0 < week.getId()) {
            WeekTable.from(getContext()).update(week);
            if (-1L != week.getServerId()) {
                weekHashByServerId.put(week.getServerId(), week);
            }
            // Dirty flag 1 keeps the week in its user's dirty list, moved to the end; any other
            // flag removes it. Either path may first load the list from DirtyData.
            if (1 == week.getDirtyFlag()) {
                getWeekListOfDirtyFromUser(week.getUserId()).remove(week);
                getWeekListOfDirtyFromUser(week.getUserId()).add(week);
            } else {
                getWeekListOfDirtyFromUser(week.getUserId()).remove(week);
            }
        }
    }

    public synchronized void setTask(Week week, Task newTask) {
        Task oldTask = week.getTask();
        if (oldTask != null) {
            // The old task's entry is dropped so that task id no longer resolves to this week.
            weekOfTask.delete(oldTask.getId());
        }
        if (newTask != null && 0 < newTask.getId()) {
            long newTaskId = newTask.getId();
            week.setTaskId(newTaskId);
            week.setServerTaskId(newTask.getServerId());
            weekOfTask.put(newTaskId, week);
            if (1 == week.getDirtyFlag()) {
                getWeekListOfDirtyFromUser(week.getUserId()).remove(week);
                getWeekListOfDirtyFromUser(week.getUserId()).add(week);
            } else {
                getWeekListOfDirtyFromUser(week.getUserId()).remove(week);
            }
        } else {
            // With no task or an unsaved one, the task id becomes -1 and the dirty list is left
            // unchanged.
            week.setTaskId(-1L);
        }
        // The row is written in both branches, including when the task was cleared.
        WeekTable.from(getContext()).update(week);
    }

    public synchronized void delete(Week week) {
        if (week != null && 0 < week.getId()) {
            // Cache entries are removed, then the week is marked archived and dirty and placed at
            // the end of its user's dirty list, where it stays after the row delete.
            weekHash.delete(week.getId());
            weekOfTask.delete(week.getTaskId());
            weekHashByServerId.delete(week.getServerId());

            week.setArchived(true);
            week.setDirtyFlag(1);

            getWeekListOfDirtyFromUser(week.getUserId()).remove(week);
            getWeekListOfDirtyFromUser(week.getUserId()).add(week);

            WeekTable.from(getContext()).delete(week);
        }
    }

    private static WeekDAO instance;

    /**
     * Synchronized on the class, so concurrent first calls still create one instance.
     */
    public synchronized static WeekDAO getInstance() {
        if (instance == null) {
            instance = new WeekDAO();
        }
        return instance;
    }
}
