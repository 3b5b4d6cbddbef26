/*
 * Checked exception for a failed sign-in; it carries no fields or message.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class SignInError extends Exception { }
