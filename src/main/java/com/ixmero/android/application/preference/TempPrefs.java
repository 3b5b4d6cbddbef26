package com.ixmero.android.application.preference;

@Deprecated
public interface TempPrefs {
    boolean customStopwatchBackground();

    boolean showNewStatisticsDialog();

    boolean showUpdateDialog();

    /**
     * Stored as an int; TempPrefs_ reads 0 when unset.
     */
    int showOffEventDialogDate();
}
