/*
 * Checked exception that forwards its message to Exception and declares no extra state.
 */
package com.ixmero.android.application.server.error;

public class SearchMemberByEmailError extends Exception {
    public SearchMemberByEmailError(String message) {
        super(message);
    }
}
