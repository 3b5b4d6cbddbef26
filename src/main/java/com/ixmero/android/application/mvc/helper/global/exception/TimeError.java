/*
 * Holds a single checked exception for a time value of zero.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class TimeError {

    public static class ZeroTime extends Exception { }

}
