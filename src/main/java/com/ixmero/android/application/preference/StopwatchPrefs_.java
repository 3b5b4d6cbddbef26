package com.ixmero.android.application.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class StopwatchPrefs_ extends SharedPreferencesHelper {

  public StopwatchPrefs_(Context context) {
    super(context.getSharedPreferences("StopwatchPrefs", Context.MODE_PRIVATE));
  }

  public StringPrefField currentLap() {
    return stringField("currentLap", "");
  }

  public LongPrefField dayId() {
    return longField("dayId", -1);
  }

  public LongPrefField elapsedTimeInMillis() {
    // Starts at 0 ms when unset.
    return longField("elapsedTimeInMillis", 0L);
  }

  public StopwatchPrefsEditor_ edit() {
    return new StopwatchPrefsEditor_(getSharedPreferences());
  }

  public StringPrefField recordedLapList() {
    return stringField("recordedLapList", "[]");
  }

  public IntPrefField schemeVersion() {
    // Reads 0 when unset, so a file that was never given a version looks the same as one
    // explicitly set to 0.
    return intField("schemeVersion", 0);
  }

  public StringPrefField stopwatchMode() {
    // Defaults to the text none rather than empty, while stopwatchState defaults to 0.
    return stringField("stopwatchMode", "none");
  }

  public IntPrefField stopwatchState() {
    return intField("stopwatchState", 0);
  }

  public LongPrefField taskId() {
    return longField("taskId", -1);
  }

  public StringPrefField taskName() {
    return stringField("taskName", "");
  }

  public IntPrefField todoDate() {
    return intField("todoDate", -1);
  }

  public LongPrefField todoId() {
    return longField("todoId", -1);
  }

  public StringPrefField todoName() {
    return stringField("todoName", "");
  }

  /**
   * Offers a setter for every key except elapsedTimeInMillis, so that key cannot be written
   * through this editor. Each setter returns a field editor chaining back here, so several keys
   * can be staged and then applied together.
   */
  public static final class StopwatchPrefsEditor_ extends EditorHelper<StopwatchPrefsEditor_> {

    StopwatchPrefsEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<StopwatchPrefsEditor_> currentLap() {
      return stringField("currentLap");
    }

    public LongPrefEditorField<StopwatchPrefsEditor_> dayId() {
      return longField("dayId");
    }

    public StringPrefEditorField<StopwatchPrefsEditor_> recordedLapList() {
      return stringField("recordedLapList");
    }

    public IntPrefEditorField<StopwatchPrefsEditor_> schemeVersion() {
      return intField("schemeVersion");
    }

    public StringPrefEditorField<StopwatchPrefsEditor_> stopwatchMode() {
      return stringField("stopwatchMode");
    }

    public IntPrefEditorField<StopwatchPrefsEditor_> stopwatchState() {
      return intField("stopwatchState");
    }

    public LongPrefEditorField<StopwatchPrefsEditor_> taskId() {
      return longField("taskId");
    }

    public StringPrefEditorField<StopwatchPrefsEditor_> taskName() {
      return stringField("taskName");
    }

    public IntPrefEditorField<StopwatchPrefsEditor_> todoDate() {
      return intField("todoDate");
    }

    public LongPrefEditorField<StopwatchPrefsEditor_> todoId() {
      return longField("todoId");
    }

    public StringPrefEditorField<StopwatchPrefsEditor_> todoName() {
      return stringField("todoName");
    }
  }
}
