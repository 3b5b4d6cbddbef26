package com.ixmero.android.application.server.error

/**
 * Exception that overrides message and carries an optional numeric code.
 */
class GetAuthCodeError(override val message: String?, val code: Int?): Exception()
