/*
 * Checked exception with only a no-argument constructor, carrying no message.
 */
package com.ixmero.android.application.mvc.helper.group;

public class IncompatibilityVersionError extends Exception {
    public IncompatibilityVersionError() {
        super();
    }
}
