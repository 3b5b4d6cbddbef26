/*
 * Checked exception with no message or fields; only its type tells callers what happened.
 */
package com.ixmero.android.application.server.error;

public class GroupIdsNotFoundError extends Exception {
}
