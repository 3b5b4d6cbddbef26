/*
 * Checked exception carrying a message, kept both as the exception message and in the public
 * errorMessage field.
 */
package com.ixmero.android.application.server.error;

public class DailyReportNotFoundError extends Exception {
    public String errorMessage;
    public DailyReportNotFoundError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }
}
