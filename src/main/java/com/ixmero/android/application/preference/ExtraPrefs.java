/*
 * Declares the three keys read and written through ExtraPrefs_.
 */
package com.ixmero.android.application.preference;

public interface ExtraPrefs {

    boolean isFirstDownload();

    String inAppPanelImages();

    String studymateFreeImages();

}
