/*
 * Checked exception whose text is stored twice: as getMessage() and in the public errorMessage
 * field.
 */
package com.ixmero.android.application.server.error;

public class FeedNotFoundError extends Exception {
    public String errorMessage;

    public FeedNotFoundError(String message) {
        super(message);
        this.errorMessage = message;
    }
}
