/*
 * Holds a single checked exception for an invalid server id on a day.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class DayError {

    public static class InvalidServerId extends Exception {
    }
}
