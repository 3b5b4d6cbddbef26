/*
 * Checked exception whose message is also kept in the public errorMessage field for direct reads.
 */
package com.ixmero.android.application.server.error;

public class GroupInvaildError extends Exception {
    public String errorMessage;
    public GroupInvaildError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }
}
