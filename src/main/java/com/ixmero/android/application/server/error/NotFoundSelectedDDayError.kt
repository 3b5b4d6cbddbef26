/*
 * Exception with no message or cause, told apart only by type.
 */
package com.ixmero.android.application.server.error

class NotFoundSelectedDDayError: Exception()
