/*
 * Unchecked wrapper around a lower-level failure, so callers need not declare it; the message
 * comes from the cause's toString(), or is null when the cause is null.
 */
package com.ixmero.android.application.server.error;

public class NetworkError extends RuntimeException {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
