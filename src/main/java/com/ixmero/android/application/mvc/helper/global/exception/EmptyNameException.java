/*
 * Checked exception for an empty name; it carries no fields or message.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class EmptyNameException extends Exception { }
