/*
 * Checked exception for an empty password; it carries no fields or message.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class EmptyPasswordException extends Exception { }
