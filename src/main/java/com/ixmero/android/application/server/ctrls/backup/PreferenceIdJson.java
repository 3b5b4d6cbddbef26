/*
 * Holds one id, which stays null until set; the constructor takes no arguments.
 */
package com.ixmero.android.application.server.ctrls.backup;

public class PreferenceIdJson {
    public Long id;

    public PreferenceIdJson() {
    }
}
