/*
 * Unchecked exception with an optional detail message, so callers need not declare or catch it.
 */
package com.ixmero.android.application.server.util;

public class AnnotationNotFoundException extends RuntimeException {

    public AnnotationNotFoundException() {
    }

    public AnnotationNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
