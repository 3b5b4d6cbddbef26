/*
 * Declares the TempPrefs keys and defaults that TempPrefs_ reads back.
 */
package com.ixmero.android.application.preference;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@Deprecated
@SharedPref(SharedPref.Scope.UNIQUE)
public interface TempPrefs {
    @DefaultBoolean(true)
    boolean customStopwatchBackground();

    @DefaultBoolean(true)
    boolean showNewStatisticsDialog();

    @DefaultBoolean(true)
    boolean showUpdateDialog();

    /**
     * This key has no default annotation, and TempPrefs_ reads it as 0 when unset.
     */
    int showOffEventDialogDate();
}
