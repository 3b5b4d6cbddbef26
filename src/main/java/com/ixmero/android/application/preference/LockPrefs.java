package com.ixmero.android.application.preference;

/**
 * Keys and value types for lock-screen settings; useLockScreen is an int rather than a boolean,
 * and the three saved* values are ints.
 */
public interface LockPrefs {

    public String allowApps();

    public boolean isShowDialog();

    public int countOfUnLock();

    public int useLockScreen();

    public boolean isFlipLockWithFlash();

    public boolean isFlipLockWithVibrate();

    public int savedNotificationVibration();

    public int savedRingVibration();

    public int savedUserRingerMode();

    public boolean isStopwatchScreenDim();
}
