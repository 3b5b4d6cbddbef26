/*
 * Abstract base for the per-type task rules. Its factory hands out one cached instance per
 * task-type key, so an instance is shared by every task of that type and must not hold per-task
 * state.
 */
package com.ixmero.android.application.database.realm.entity.logic.task;

import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;

import java.util.HashMap;

public abstract class TaskLogic  {

    private static final HashMap<String, TaskLogic> logicHashMap =  new HashMap<>();

    public static TaskLogic of(Task task) {
        return of(task.getType());

    }

    public static TaskLogic of(Task.Type taskType) {
        // Locking the map makes the lookup and insert one step, so concurrent first calls for a
        // type create just one instance.
        synchronized (logicHashMap) {
            TaskLogic result = logicHashMap.get(taskType.value());

            if(result == null) {

                switch (taskType) {
                    case TIME:
                        result = new TimeTaskLogic();
                        break;

                    case DAILY:
                        result = new DailyTaskLogic();
                        break;

                    case TOTAL_BY_TIME:
                    case RANGE_BY_TIME:
                        result = new ByTimeTaskLogic();
                        break;

                    case CHECK:
                    // CHECK and any type not listed fall back to CheckTaskLogic.
                    default:
                        result = new CheckTaskLogic();
                        break;
                }
                logicHashMap.put(taskType.value(), result);
            }
            return result;
        }
    }



    /**
     * getState maps a task to its current state; getToday returns the Day for today; getDay
     * returns the Day for an int date, possibly null.
     */
    public abstract Task.State getState(Task task);

    public abstract Day getToday(Task task);

    public abstract Day getDay(Task task, int date);

}
