/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package com.ixmero.android.application.mvp.group.planstart.helper;

public class PlanStampIsNullException extends Exception {
    public PlanStampIsNullException() {
        super();
    }
}
