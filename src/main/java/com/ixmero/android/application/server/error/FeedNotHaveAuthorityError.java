/*
 * Checked exception with a message copied into the public errorMessage field, so callers can read
 * it without calling getMessage().
 */
package com.ixmero.android.application.server.error;

public class FeedNotHaveAuthorityError extends Exception {
    public String errorMessage;
    public FeedNotHaveAuthorityError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }
}
