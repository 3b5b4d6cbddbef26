/*
 * Groups two field-less checked exceptions for names: Invaild and Empty.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class NameError {

    public static class Invaild extends Exception { }

    public static class Empty extends Exception { }
}
