/*
 * Checked exception with no message or fields; callers can tell it apart only by its type.
 */
package com.ixmero.android.application.server.error;

public class GroupNotCreateError extends Exception {
}
