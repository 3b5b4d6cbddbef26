/*
 * Stores app settings, counters and a list of units in one private SharedPreferences file, each
 * under its own constant key. Getters read a key with a fixed fallback. Setters write one key and
 * commit it synchronously. A Context is given per call, or taken from the static one set by
 * setContext when a call passes null or has no Context parameter, so setContext must run before
 * those calls. Units are kept as one JSON array string that add and remove rewrite in full. The
 * daily finish time is also cached in static fields.
 */
package com.ixmero.application.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnovik.framework.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

@Deprecated
public class IxmeroPreference {
    /**
     * Returned when no finish time is stored. The no-argument getter also returns it, without
     * touching the cache, while no static context is set.
     */
    private static final String DEFAULT_DAILY_FINISH_TIME = "04:00";
    private static final String KEY_NOTIFICATION_HOUR_OF_DAY = "key_alarm_hour_of_day";
    private static final String KEY_NOTIFICATION_MINUTE = "key_alarm_minute";
    private static final String KEY_NOTIFICATION_MODE = "key_alarm_mode";
    private static final String KEY_STOPWATCH_FIRST_AMOUNT = "key_stopwatch_first_amounts";
    private static final String KEY_STOPWATCH_SAVE_BUTTON_CLICK = "key_stopwatch_save_button_click";
    private static final String KEY_UNITS = "key_unit_set";

    /**
     * Every read and write opens this one file in private mode, so clearPreference removes all the
     * keys above in one commit.
     */
    private static final String SHARED_PREFERENCE_NAME = "todaybreaker_shared_preference";
    private static final String KEY_STOPWATCH_SCREEN_DIM = "key_stopwatch_screen_dim";
    private static final String KEY_FIRST_RUN = "key_first_run";
    private static final String KEY_REVIEW_RUN_COUNT = "key_review_run_count";
    private static final String KEY_REVIEW_RUN_COUNT_BY_FIVE = "key_review_run_count_by_five";
    private static final String KEY_IS_SHOW_NEW_FEATURE_DIALOG = "key_is_show_new_feature_dialog";
    private static final String KEY_LAST_VERSION_CODE_NEW_FEATURE_DIALOG_SHOWED = "key_last_version_new_feature_dialog_showed";
    private static final String KEY_COMBO_COUNT = "key_combo_count";
    private static final String KEY_MAX_COMBO_COUNT = "key_max_combo_count";
    private static final String KEY_DONE_AMOUNT_SAVING_COUNT = "key_done_amount_saving_count";
    private static final String KEY_IS_SHOW_GOOGLE_PLAY_REVIEW_DIALOG = "key_is_show_google_play_review_dialog";
    private static final String KEY_DAILY_FINISH_TIME = "key_daily_finish_time";
    private static final String KEY_DAY_COUNT_OF_LAST_CREATED_TASK = "key_day_count_of_last_created_task";
    private static final String KEY_BASE_IMAGE_DOWNLOADED = "key_base_image_downloaded";
    private static final String KEY_MAIN_IMAGE_NAME = "key_main_image_name";
    private static final String KEY_LAST_GOOGLE_PLAY_REVIEW_DIALOG_SHOWED_INT_DATE = "key_last_google_play_review_dialog_showed_int_date";
    /**
     * Fallback Context for getSharedPreferences and for the methods without a Context parameter.
     * It stays null until setContext is called.
     */
    private static Context context;
    /**
     * Last finish time read from storage. getDailyFinishTime returns it while the flag below is
     * false.
     */
    private static String cachedDailyFinishTime = null;
    /**
     * Starts true so the first getDailyFinishTime call reads storage. That call then clears it.
     */
    private static boolean isDailyFinishTimeUpdated = true;
    private static IxmeroPreference instance = null;

    private IxmeroPreference() {
    }

    /**
     * Each call opens a new editor. Callers chain one put with commit(), which writes to disk
     * before returning.
     */
    private SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        return editor;
    }

    /**
     * Returns true when no units are stored yet or the stored string parses as a JSON array. It
     * returns false only when parsing throws. addUnit and removeUnit write only on true, so a
     * stored string that getUnits cannot parse is never replaced by the list getUnits built from
     * it.
     */
    private boolean isStoredUnitsReadable(Context context) {
        try {
            String stored = getSharedPreferences(context).getString(KEY_UNITS, null);
            if (stored != null) {
                new JSONArray(stored);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates the instance on first call and returns the same one afterwards. All stored values
     * live in the preference file or in static fields, not in the instance.
     */
    public static IxmeroPreference getInstance() {
        if (instance == null) {
            instance = new IxmeroPreference();
        }

        return instance;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * Reads the current count and writes it plus one, e.g. a stored 3 becomes 4. With nothing
     * stored, 0 becomes 1.
     */
    public void addDoneAmountSavingCount(Context context) {
        int count = getDoneAmountSavingCount(context);
        getEditor(context).putInt(KEY_DONE_AMOUNT_SAVING_COUNT, ++count).commit();
    }

    /**
     * Rebuilds the whole array from getUnits, which is sorted and falls back to the default
     * resource. The first add therefore writes the defaults plus the new unit. E.g. stored
     * ["kg","cm"] is read as [cm, kg], and adding "m" stores ["cm","kg","m"]. A unit already
     * present causes no write.
     */
    public void addUnit(Context context, String unitString) {
        List<String> units = getUnits(context);
        if (!units.contains(unitString) && isStoredUnitsReadable(context)) {
            units.add(unitString);
            JSONArray jsonArray = new JSONArray();
            for (String unit : units) {
                jsonArray.put(unit);
            }
            getEditor(context).putString(KEY_UNITS, jsonArray.toString()).commit();
        }
    }

    public void clearPreference(Context context) {
        getEditor(context).clear().commit();
    }

    public int getComboCount(Context context) {
        return getSharedPreferences(context).getInt(KEY_COMBO_COUNT, 0);
    }

    /**
     * Reads storage only when the flag is set or nothing is cached yet. Later calls return the
     * cached string, so a Context passed then does not change the result.
     */
    public String getDailyFinishTime(Context context) {
        if (isDailyFinishTimeUpdated || cachedDailyFinishTime == null) {
            cachedDailyFinishTime = getSharedPreferences(context).getString(KEY_DAILY_FINISH_TIME, DEFAULT_DAILY_FINISH_TIME);
            isDailyFinishTimeUpdated = false;
        }
        return cachedDailyFinishTime;
    }

    /**
     * Without a static context this returns the default, not a cached value.
     */
    public String getDailyFinishTime() {
        if (context != null) {
            return getDailyFinishTime(context);
        } else {
            return DEFAULT_DAILY_FINISH_TIME;
        }
    }

    public int getDayCountOfLastCreatedTask(Context context) {
        return getSharedPreferences(context).getInt(KEY_DAY_COUNT_OF_LAST_CREATED_TASK, 29);
    }

    public int getDoneAmountSavingCount(Context context) {
        return getSharedPreferences(context).getInt(KEY_DONE_AMOUNT_SAVING_COUNT, 0);
    }

    /**
     * Passes the static field to getSharedPreferences because this method has no Context parameter
     * of its own.
     */
    public int getLastVersionCodeNewFeatureDialogShowed() {
        return getSharedPreferences(context).getInt(KEY_LAST_VERSION_CODE_NEW_FEATURE_DIALOG_SHOWED, 0);
    }

    public String getMainImageName(Context context) {
        return getSharedPreferences(context).getString(KEY_MAIN_IMAGE_NAME, null);
    }

    public int getMaxComboCount(Context context) {
        return getSharedPreferences(context).getInt(KEY_MAX_COMBO_COUNT, 0);
    }

    public int getNotificationHourOfDay(Context context) {
        return getSharedPreferences(context).getInt(KEY_NOTIFICATION_HOUR_OF_DAY, 0);
    }

    public int getNotificationMinute(Context context) {
        return getSharedPreferences(context).getInt(KEY_NOTIFICATION_MINUTE, 0);
    }

    public boolean getNotificationMode(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_NOTIFICATION_MODE, false);
    }

    public int getReviewRunCount(Context context) {
        return getSharedPreferences(context).getInt(KEY_REVIEW_RUN_COUNT, 0);
    }

    /**
     * A non-null argument wins. A null argument falls back to the static context, which must have
     * been set by then.
     */
    public SharedPreferences getSharedPreferences(Context context) {
        if (context != null) {
            return context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        }

        return IxmeroPreference.context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getStopwathchFirstAmount(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_STOPWATCH_FIRST_AMOUNT, true);
    }

    public boolean getStopwathchSaveButtonClick(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_STOPWATCH_SAVE_BUTTON_CLICK, true);
    }

    /**
     * Returns the stored units sorted alphabetically. If reading or parsing throws, the catch
     * returns whatever was collected before the failure, which can be an empty list.
     */
    public List<String> getUnits(Context context) {
        List<String> ret = new ArrayList<String>();
        try {
            // With nothing stored, the JSON text comes from the json_default_units string
            // resource. It is read through the given Context, or the static one when the argument
            // is null.
            String unitJSONArrayString = getSharedPreferences(context).getString(KEY_UNITS,
                    (context != null ? context : IxmeroPreference.context).getString(R.string.json_default_units));
            JSONArray jsonArray = new JSONArray(unitJSONArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                ret.add(jsonArray.getString(i));
            }
            Collections.sort(ret);
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Same read as getUnits, but keeps only entries starting with prefix, then sorts them. An
     * empty prefix keeps every entry. A null prefix throws inside the try, so the result is empty.
     */
    public List<String> getUnits(Context context, String prefix) {
        List<String> ret = new ArrayList<String>();
        try {
            String unitJSONArrayString = getSharedPreferences(context).getString(KEY_UNITS,
                    (context != null ? context : IxmeroPreference.context).getString(R.string.json_default_units));
            JSONArray jsonArray = new JSONArray(unitJSONArrayString);
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getString(i).startsWith(prefix)) {
                    ret.add(jsonArray.getString(i));
                }
            }
            Collections.sort(ret);
        } catch (Exception e) {
        }

        return ret;
    }

    public boolean isBaseImageDownloaded(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_BASE_IMAGE_DOWNLOADED, false);
    }

    public boolean isFirstRun(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_FIRST_RUN, true);
    }

    public boolean isReviewRunCountByFive(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_REVIEW_RUN_COUNT_BY_FIVE, false);
    }

    public boolean isShowGooglePlayReviewDialog(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_IS_SHOW_GOOGLE_PLAY_REVIEW_DIALOG, true);
    }

    /**
     * Uses the static context, like the other methods without a Context parameter.
     */
    public boolean isShowNewFeatureDialog() {
        return getSharedPreferences(context).getBoolean(KEY_IS_SHOW_NEW_FEATURE_DIALOG, true);
    }

    public boolean isStopwatchScreenDim(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_STOPWATCH_SCREEN_DIM, false);
    }

    /**
     * List.remove drops one matching entry and returns false when none exists, in which case
     * nothing is written. Otherwise the remaining units are stored sorted.
     */
    public void removeUnit(Context context, String unitString) {
        List<String> units = getUnits(context);
        if (units.remove(unitString) && isStoredUnitsReadable(context)) {
            JSONArray jsonArray = new JSONArray();
            for (String unit : units) {
                jsonArray.put(unit);
            }
            getEditor(context).putString(KEY_UNITS, jsonArray.toString()).commit();
        }
    }

    public void setBaseImageDownloaded(Context context, boolean isDownloaded) {
        getEditor(context).putBoolean(KEY_BASE_IMAGE_DOWNLOADED, isDownloaded).commit();
    }

    public void setDayCountOfLastCreatedTask(Context context, int dayCount) {
        getEditor(context).putInt(KEY_DAY_COUNT_OF_LAST_CREATED_TASK, dayCount).commit();
    }

    public void setFirstRun(Context context, boolean isFirstRun) {
        getEditor(context).putBoolean(KEY_FIRST_RUN, isFirstRun).commit();
    }

    /**
     * Writes through the static context, so setContext must have been called first.
     */
    public void setIsShowNewFeatureDialog(boolean isShowNewFeatureDialog) {
        getEditor(context).putBoolean(KEY_IS_SHOW_NEW_FEATURE_DIALOG, isShowNewFeatureDialog).commit();
    }

    public void setLastVersionCodeNewFeatureDialogShowed(int versionCode) {
        getEditor(context).putInt(KEY_LAST_VERSION_CODE_NEW_FEATURE_DIALOG_SHOWED, versionCode).commit();
    }

    public void setNotificationHourOfDay(Context context, int hourOfDay) {
        getEditor(context).putInt(KEY_NOTIFICATION_HOUR_OF_DAY, hourOfDay).commit();
    }

    public void setNotificationMinute(Context context, int minute) {
        getEditor(context).putInt(KEY_NOTIFICATION_MINUTE, minute).commit();
    }

    public void setNotificationMode(Context context, boolean isOn) {
        getEditor(context).putBoolean(KEY_NOTIFICATION_MODE, isOn).commit();
    }

    public void setReviewRunCount(Context context, int reviewRunCount) {
        getEditor(context).putInt(KEY_REVIEW_RUN_COUNT, reviewRunCount).commit();
    }

    public void setReviewRunCountByFive(Context context, boolean reviewRunCountByFive) {
        getEditor(context).putBoolean(KEY_REVIEW_RUN_COUNT_BY_FIVE, reviewRunCountByFive).commit();
    }

    public void setShowGooglePlayReviewDialog(Context context, boolean show) {
        getEditor(context).putBoolean(KEY_IS_SHOW_GOOGLE_PLAY_REVIEW_DIALOG, show).commit();
    }

    public void setStopwatchScreenDim(Context context, boolean isOn) {
        getEditor(context).putBoolean(KEY_STOPWATCH_SCREEN_DIM, isOn).commit();
    }

    public void setStopwathchFirstAmount(Context context, boolean flag) {
        getEditor(context).putBoolean(KEY_STOPWATCH_FIRST_AMOUNT, flag).commit();
    }

    public void setStopwathchSaveButtonClick(Context context, boolean flag) {
        getEditor(context).putBoolean(KEY_STOPWATCH_SAVE_BUTTON_CLICK, flag).commit();
    }
}
