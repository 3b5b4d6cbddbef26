package com.ixmero.android.application.server.json

/**
 * Mutable pair of message and numeric code, both null by default.
 */
data class ErrorJson(
    var message: String? = null,
    var code: Int? = null
)
