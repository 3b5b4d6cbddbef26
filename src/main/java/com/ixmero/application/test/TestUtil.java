/*
 * Holds a compile-time mode flag; release mode is always its inverse.
 */
package com.ixmero.application.test;

public class TestUtil {
    private static final boolean DEBUG_MODE = false;

    public static boolean isDebugMode() {
        return DEBUG_MODE;
    }

    public static boolean isReleaseMode() {
        return !isDebugMode();
    }
}
