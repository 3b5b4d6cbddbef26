/*
 * isBrokenSamsungDevice is true only when the manufacturer equals "samsung", ignoring case, and
 * the API level is 21 or 22; API 23 on the same maker gives false.
 */
package com.ixmero.android.application.util;

import android.os.Build;

/**
 * Marks the Samsung Android 5.0/5.1 devices whose date and time picker dialogs are broken.
 */
public class DialogTempUtil {
    public static boolean isBrokenSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
