/*
 * Checked exception that passes its message straight to Exception and adds no fields.
 */
package com.ixmero.android.application.server.error;

public class GroupNotFoundError extends Exception {
    public GroupNotFoundError(String message) {
        super(message);
    }
}
