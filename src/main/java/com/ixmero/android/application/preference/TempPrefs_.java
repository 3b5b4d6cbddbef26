/*
 * Gives typed access to the app-private TempPrefs file, which holds three boolean flags and one
 * int. Readers return each key with its default. edit() returns a TempPrefsEditor_ over the same
 * file whose staged writes apply together. Both this class and the TempPrefs interface are marked
 * deprecated.
 */
package com.ixmero.android.application.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

@Deprecated
public final class TempPrefs_ extends SharedPreferencesHelper {

  public TempPrefs_(Context context) {
    super(context.getSharedPreferences("TempPrefs", Context.MODE_PRIVATE));
  }

  public BooleanPrefField customStopwatchBackground() {
    // The three boolean flags default to true, so each reads as on until false is stored.
    return booleanField("customStopwatchBackground", true);
  }

  public TempPrefsEditor_ edit() {
    return new TempPrefsEditor_(getSharedPreferences());
  }

  public BooleanPrefField showNewStatisticsDialog() {
    return booleanField("showNewStatisticsDialog", true);
  }

  public IntPrefField showOffEventDialogDate() {
    // Reads 0 when unset, which matches the int default of the TempPrefs declaration.
    return intField("showOffEventDialogDate", 0);
  }

  public BooleanPrefField showUpdateDialog() {
    return booleanField("showUpdateDialog", true);
  }

  /**
   * Has one setter per key, and each setter chains back to this editor.
   */
  public static final class TempPrefsEditor_ extends EditorHelper<TempPrefsEditor_> {

    TempPrefsEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public BooleanPrefEditorField<TempPrefsEditor_> customStopwatchBackground() {
      return booleanField("customStopwatchBackground");
    }

    public BooleanPrefEditorField<TempPrefsEditor_> showNewStatisticsDialog() {
      return booleanField("showNewStatisticsDialog");
    }

    public IntPrefEditorField<TempPrefsEditor_> showOffEventDialogDate() {
      return intField("showOffEventDialogDate");
    }

    public BooleanPrefEditorField<TempPrefsEditor_> showUpdateDialog() {
      return booleanField("showUpdateDialog");
    }
  }
}
