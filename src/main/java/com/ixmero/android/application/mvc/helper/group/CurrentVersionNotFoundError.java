/*
 * Checked exception that only passes its message to Exception.
 */
package com.ixmero.android.application.mvc.helper.group;

public class CurrentVersionNotFoundError extends Exception {
    public CurrentVersionNotFoundError (String errorMessage) {
        super(errorMessage);
    }
}
