package com.ixmero.android.application.server.error

/**
 * Exception whose message is given at construction and may be null.
 */
class PostAuthCodeError(override val message: String?) : java.lang.Exception()
