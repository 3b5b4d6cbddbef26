/*
 * Exception without message or cause; callers distinguish it by type alone.
 */
package com.ixmero.android.application.server.error

class NotSelectedDDayError : Exception()
