/*
 * Holds one id read from JSON; as a Long it stays null when the key is absent.
 */
package com.ixmero.android.application.server.json.ixmero.backup;

public class PreferenceIdJson {

    public Long id;

}
