/*
 * Exception with no message or cause, signalling that a name did not pass validation.
 */
package com.ixmero.android.application.mvc.helper.global.exception

class NotValidNameException : Exception()
