/*
 * Holds a single field-less checked exception, NoSelected, for weekday selection.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class WeekError {

    //1. 요일이 0
    public static class NoSelected extends Exception { }

}
