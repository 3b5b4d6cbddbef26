/*
 * Holds per-widget settings for four widget kinds, each in its own map keyed by app widget id.
 * AppWidgetPreference stores the whole object as JSON. Maps are created on the first add, so a
 * fresh or deserialized object may have null maps, and each getter and delete checks for null
 * first. Most methods synchronize on the instance so that edits from different threads don't
 * interleave on one map.
 */
package com.ixmero.android.application.util;

import com.ixmero.android.application.mvc.helper.appwidget.AchievementRateAppWidgetSetting;
import com.ixmero.android.application.mvc.helper.appwidget.DoneSecondAppWidgetSetting;
import com.ixmero.android.application.mvc.helper.appwidget.DueDayAppWidgetSetting;
import com.ixmero.android.application.mvc.helper.appwidget.TaskIndexAppWidgetSetting;

import java.util.HashMap;

public class AppWidgetSettings {

    public static final String ATTR_OPACITY = "opacity";

    /**
     * Gson uses these field names as JSON keys, so renaming a field stops earlier saved settings
     * from loading into it. Map keys are written as strings and parsed back to Integer: widget id
     * 12 is stored under "12".
     */
    private HashMap<Integer, AchievementRateAppWidgetSetting> achievementRateSettings;

    private HashMap<Integer, DoneSecondAppWidgetSetting> doneSecondSettings;

    private HashMap<Integer, DueDayAppWidgetSetting> dueDaySettings;

    private HashMap<Integer, TaskIndexAppWidgetSetting> taskIndexSettings;

    /**
     * Adding under an id that already exists replaces the earlier setting, since HashMap.put
     * overwrites it.
     */
    public synchronized void addAchievementRateAppWidgetSetting(int appWidgetId,
                                                                AchievementRateAppWidgetSetting setting) {

        if (achievementRateSettings == null) {
            achievementRateSettings = new HashMap<>();
        }

        // The int id is autoboxed, so a later lookup with the same int matches by value.
        achievementRateSettings.put(appWidgetId, setting);
    }

    /**
     * Same lazy create-then-put pattern as the achievement rate map.
     */
    public synchronized void addDoneSecondAppWidgetSetting(int appWidgetId,
                                                           DoneSecondAppWidgetSetting setting) {

        if (doneSecondSettings == null) {
            doneSecondSettings = new HashMap<>();
        }

        doneSecondSettings.put(appWidgetId, setting);
    }

    /**
     * A null setting is accepted and stored, after which the getter returns null for that id.
     */
    public synchronized void addDueDayAppWidgetSetting(int appWidgetId,
                                                       DueDayAppWidgetSetting setting) {

        if (dueDaySettings == null) {
            dueDaySettings = new HashMap<>();
        }

        dueDaySettings.put(appWidgetId, setting);
    }

    public synchronized void addTaskIndexAppWidgetSetting(int appWidgetId,
                                                          TaskIndexAppWidgetSetting setting) {

        if (taskIndexSettings == null) {
            taskIndexSettings = new HashMap<>();
        }

        taskIndexSettings.put(appWidgetId, setting);
    }

    /**
     * Removing an id that is absent, or calling this before any add, does nothing.
     */
    public synchronized void deleteAchievementRateAppWidgetSetting(int appWidgetId) {

        if (achievementRateSettings != null) {
            achievementRateSettings.remove(appWidgetId);
        }
    }
    
    public synchronized void deleteDoneSecondAppWidgetSetting(int appWidgetId) {
        
         if (doneSecondSettings != null) {
            doneSecondSettings.remove(appWidgetId);
        }
    }
    
    public synchronized void deleteDueDayAppWidgetSetting(int appWidgetId) {
        
        if (dueDaySettings != null) {
            dueDaySettings.remove(appWidgetId);
        }
    }

    public void deleteTaskIndexAppWidgetSetting(int appWidgetId) {
        
        if (taskIndexSettings != null) {
            taskIndexSettings.remove(appWidgetId);
        }
    }

    /**
     * Returns null both when no map exists yet and when the id has no entry, so callers cannot
     * tell the two cases apart.
     */
    public synchronized AchievementRateAppWidgetSetting getAchievementRateAppWidgetSetting(int appWidgetId) {

        if (achievementRateSettings == null) {
            return null;
        }

        return achievementRateSettings.get(appWidgetId);
    }

    public synchronized DoneSecondAppWidgetSetting getDoneSecondAppWidgetSetting(int appWidgetId) {

        if (doneSecondSettings == null) {
            return null;
        }

        return doneSecondSettings.get(appWidgetId);
    }

    public synchronized DueDayAppWidgetSetting getDueDayAppWidgetSetting(int appWidgetId) {

        if (dueDaySettings == null) {
            return null;
        }

        return dueDaySettings.get(appWidgetId);
    }

    /**
     * Task index lookups follow the same null rules as the other getters.
     */
    public synchronized TaskIndexAppWidgetSetting getTaskIndexAppWidgetSetting(int appWidgetId) {

        if (taskIndexSettings == null) {
            return null;
        }

        return taskIndexSettings.get(appWidgetId);
    }

}
