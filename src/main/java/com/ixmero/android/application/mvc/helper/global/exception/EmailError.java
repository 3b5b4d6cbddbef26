/*
 * Groups checked exceptions for email input: bad format, empty value, missing permission, or an
 * address that already exists.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class EmailError {
    public static class InvalidFormat extends Exception { }

    public static class Empty extends Exception { }

    public static class NotAllowPermission extends Exception { }

    public static class AlreadyExist extends Exception { }
}
