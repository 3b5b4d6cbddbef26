/*
 * Holds a single field-less checked exception, Empty, for unit input.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class UnitError {

    //1. 단위수 - 공백
    public static class Empty extends Exception { }

}
