/*
 * Declares the keys of LockPrefs with the values read while they are unset: "[]" for allowApps, 50
 * for countOfUnLock, true for isFlipLockWithVibrate, and -1 for the other four ints.
 */
package com.ixmero.android.application.preference;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface LockPrefs {

    /**
     * The default is the two-character text "[]", not an empty string.
     */
    @DefaultString("[]")
    public String allowApps();

    public boolean isShowDialog();

    @DefaultInt(50)
    public int countOfUnLock();

    @DefaultInt(-1)
    public int useLockScreen();

    public boolean isFlipLockWithFlash();

    @DefaultBoolean(true)
    public boolean isFlipLockWithVibrate();

    @DefaultInt(-1)
    public int savedNotificationVibration();

    @DefaultInt(-1)
    public int savedRingVibration();

    @DefaultInt(-1)
    public int savedUserRingerMode();

    public boolean isStopwatchScreenDim();
}
