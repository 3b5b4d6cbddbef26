/*
 * Gives typed access to the app-private TaskIndexPrefs file: a selected category id, a sort option
 * string and six show flags. PrefBuilder.TaskIndexPrefs_build creates instances. Readers return
 * each key with its default, and edit() returns a TaskIndexPrefsEditor_ over the same file whose
 * staged writes take effect once applied. Key strings must match between the readers and the
 * editor methods.
 */
package com.ixmero.android.application.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class TaskIndexPrefs_ extends SharedPreferencesHelper {

  public TaskIndexPrefs_(Context context) {
    super(context.getSharedPreferences("TaskIndexPrefs", Context.MODE_PRIVATE));
  }

  public TaskIndexPrefsEditor_ edit() {
    return new TaskIndexPrefsEditor_(getSharedPreferences());
  }

  public LongPrefField selectedCategoryId() {
    // Reads -1 until a category id is stored.
    return longField("selectedCategoryId", -1);
  }

  public BooleanPrefField showBeforeStartingTask() {
    // All six show flags, showTodayTaskOnly included, default to true, so a fresh file reads every
    // flag as on.
    return booleanField("showBeforeStartingTask", true);
  }

  public BooleanPrefField showCompletedTask() {
    return booleanField("showCompletedTask", true);
  }

  public BooleanPrefField showExpiredTask() {
    return booleanField("showExpiredTask", true);
  }

  public BooleanPrefField showOffDayTask() {
    return booleanField("showOffDayTask", true);
  }

  public BooleanPrefField showTodayTask() {
    return booleanField("showTodayTask", true);
  }

  public BooleanPrefField showTodayTaskOnly() {
    return booleanField("showTodayTaskOnly", true);
  }

  public StringPrefField taskSortOption() {
    // Reads the empty string when unset, so an explicitly stored empty string cannot be told apart
    // from no stored choice.
    return stringField("taskSortOption", "");
  }

  /**
   * Offers a setter for each of the eight keys read above, and each setter chains back to this
   * editor.
   */
  public static final class TaskIndexPrefsEditor_ extends EditorHelper<TaskIndexPrefsEditor_> {

    TaskIndexPrefsEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public LongPrefEditorField<TaskIndexPrefsEditor_> selectedCategoryId() {
      return longField("selectedCategoryId");
    }

    public BooleanPrefEditorField<TaskIndexPrefsEditor_> showBeforeStartingTask() {
      return booleanField("showBeforeStartingTask");
    }

    public BooleanPrefEditorField<TaskIndexPrefsEditor_> showCompletedTask() {
      return booleanField("showCompletedTask");
    }

    public BooleanPrefEditorField<TaskIndexPrefsEditor_> showExpiredTask() {
      return booleanField("showExpiredTask");
    }

    public BooleanPrefEditorField<TaskIndexPrefsEditor_> showOffDayTask() {
      return booleanField("showOffDayTask");
    }

    public BooleanPrefEditorField<TaskIndexPrefsEditor_> showTodayTask() {
      return booleanField("showTodayTask");
    }

    public BooleanPrefEditorField<TaskIndexPrefsEditor_> showTodayTaskOnly() {
      return booleanField("showTodayTaskOnly");
    }

    public StringPrefEditorField<TaskIndexPrefsEditor_> taskSortOption() {
      return stringField("taskSortOption");
    }
  }
}
