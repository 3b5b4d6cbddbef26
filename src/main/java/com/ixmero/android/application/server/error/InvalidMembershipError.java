/*
 * Checked exception that only forwards its message to Exception and has no fields.
 */
package com.ixmero.android.application.server.error;

public class InvalidMembershipError extends Exception {
    public InvalidMembershipError(String message) {
        super(message);
    }
}
