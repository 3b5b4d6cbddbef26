/*
 * Checked exception carrying a message, stored both through super and in the public errorMessage
 * field.
 */
package com.ixmero.android.application.server.error;

public class GroupInviteDeleteError extends Exception {
    public String errorMessage;

    public GroupInviteDeleteError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }
}
