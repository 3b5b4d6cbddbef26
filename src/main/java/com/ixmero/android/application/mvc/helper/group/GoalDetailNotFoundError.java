/*
 * Checked exception that only passes its message to Exception.
 */
package com.ixmero.android.application.mvc.helper.group;

public class GoalDetailNotFoundError extends Exception {
    public GoalDetailNotFoundError (String errorMessage) {
        super(errorMessage);
    }
}
