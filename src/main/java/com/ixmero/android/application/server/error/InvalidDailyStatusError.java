/*
 * Checked exception that passes its message to Exception and declares no fields of its own.
 */
package com.ixmero.android.application.server.error;

public class InvalidDailyStatusError extends Exception {
    public InvalidDailyStatusError(String message) {
        super(message);
    }
}
