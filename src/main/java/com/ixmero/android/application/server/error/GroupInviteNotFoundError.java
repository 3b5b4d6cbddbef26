/*
 * Checked exception whose message is held both by Throwable and by the public errorMessage field.
 */
package com.ixmero.android.application.server.error;

public class GroupInviteNotFoundError extends Exception {
    public String errorMessage;
    public GroupInviteNotFoundError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }
}
