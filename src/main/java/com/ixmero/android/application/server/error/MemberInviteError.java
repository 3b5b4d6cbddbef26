/*
 * Checked exception whose message is also kept in the public errorMessage field for direct access.
 */
package com.ixmero.android.application.server.error;

public class MemberInviteError extends Exception {
    public String errorMessage;
    public MemberInviteError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }
}
