/*
 * Gives typed access to the app-private SharedPreferences file named LockPrefs. Each reader method
 * on LockPrefs_ returns a field bound to one key, together with the default used while that key is
 * unset. edit() returns a LockPrefsEditor_ over the same file; its methods, named after the same
 * keys, stage writes that take effect once the editor is applied. A key string must match exactly
 * between a reader and its editor method, or the write lands under a different key and reads keep
 * returning the default.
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
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class LockPrefs_ extends SharedPreferencesHelper {

  /**
   * MODE_PRIVATE keeps the file readable only by this app, and every instance opened under the
   * name LockPrefs reads and writes the same file.
   */
  public LockPrefs_(Context context) {
    super(context.getSharedPreferences("LockPrefs", Context.MODE_PRIVATE));
  }

  public StringPrefField allowApps() {
    // Reads back the text [] when nothing has been stored.
    return stringField("allowApps", "[]");
  }

  public IntPrefField countOfUnLock() {
    return intField("countOfUnLock", 50);
  }

  public LockPrefsEditor_ edit() {
    return new LockPrefsEditor_(getSharedPreferences());
  }

  public BooleanPrefField isFlipLockWithFlash() {
    return booleanField("isFlipLockWithFlash", false);
  }

  public BooleanPrefField isFlipLockWithVibrate() {
    return booleanField("isFlipLockWithVibrate", true);
  }

  public BooleanPrefField isShowDialog() {
    return booleanField("isShowDialog", false);
  }

  public BooleanPrefField isStopwatchScreenDim() {
    return booleanField("isStopwatchScreenDim", false);
  }

  public IntPrefField savedNotificationVibration() {
    // These int fields, like useLockScreen below, return -1 until a value has been written, while
    // countOfUnLock above starts at 50.
    return intField("savedNotificationVibration", -1);
  }

  public IntPrefField savedRingVibration() {
    return intField("savedRingVibration", -1);
  }

  public IntPrefField savedUserRingerMode() {
    return intField("savedUserRingerMode", -1);
  }

  public IntPrefField useLockScreen() {
    return intField("useLockScreen", -1);
  }

  /**
   * Each method returns a field editor that chains back to this editor, so several keys can be set
   * in one call chain before applying.
   */
  public static final class LockPrefsEditor_ extends EditorHelper<LockPrefsEditor_> {

    LockPrefsEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<LockPrefsEditor_> allowApps() {
      return stringField("allowApps");
    }

    public IntPrefEditorField<LockPrefsEditor_> countOfUnLock() {
      return intField("countOfUnLock");
    }

    public BooleanPrefEditorField<LockPrefsEditor_> isFlipLockWithFlash() {
      return booleanField("isFlipLockWithFlash");
    }

    public BooleanPrefEditorField<LockPrefsEditor_> isFlipLockWithVibrate() {
      return booleanField("isFlipLockWithVibrate");
    }

    public BooleanPrefEditorField<LockPrefsEditor_> isShowDialog() {
      return booleanField("isShowDialog");
    }

    public BooleanPrefEditorField<LockPrefsEditor_> isStopwatchScreenDim() {
      return booleanField("isStopwatchScreenDim");
    }

    public IntPrefEditorField<LockPrefsEditor_> savedNotificationVibration() {
      return intField("savedNotificationVibration");
    }

    public IntPrefEditorField<LockPrefsEditor_> savedRingVibration() {
      return intField("savedRingVibration");
    }

    public IntPrefEditorField<LockPrefsEditor_> savedUserRingerMode() {
      return intField("savedUserRingerMode");
    }

    public IntPrefEditorField<LockPrefsEditor_> useLockScreen() {
      return intField("useLockScreen");
    }
  }
}
