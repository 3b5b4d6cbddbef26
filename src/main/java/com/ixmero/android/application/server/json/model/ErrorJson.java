/*
 * Bare error payload with a code and a message, both Strings and null when absent.
 */
package com.ixmero.android.application.server.json.model;

public class ErrorJson {
    public String code;
    public String message;
}
