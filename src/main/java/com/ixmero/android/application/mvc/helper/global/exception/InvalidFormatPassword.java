/*
 * Checked exception for a password in an invalid format, with no fields.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class InvalidFormatPassword extends Exception { }
