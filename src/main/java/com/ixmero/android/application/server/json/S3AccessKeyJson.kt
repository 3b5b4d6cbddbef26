package com.ixmero.android.application.server.json

import com.google.gson.annotations.SerializedName

/**
 * Gson maps access_key and secret_key here; an absent key leaves its field null.
 */
data class S3AccessKeyJson(
    @SerializedName("access_key")
    var accessKey: String? = null,
    @SerializedName("secret_key")
    var secretKey: String? = null
)
