/*
 * Groups checked exceptions for a task that doesn't exist or has an invalid server id.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class TaskError {
    public static class NotExist extends Exception { }

    public static class InvalidServerId extends Exception {
    }
}
