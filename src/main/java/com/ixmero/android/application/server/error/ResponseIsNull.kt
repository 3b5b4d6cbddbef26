package com.ixmero.android.application.server.error

/**
 * Open, so it can be subclassed; carries no message or cause.
 */
open class ResponseIsNull : Exception()
