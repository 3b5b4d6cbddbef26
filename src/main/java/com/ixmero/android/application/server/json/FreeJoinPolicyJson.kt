package com.ixmero.android.application.server.json

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys named in SerializedName onto these nullable fields, and a key missing
 * from the input leaves its field null.
 */
data class FreeJoinPolicyJson(
    @SerializedName("should_description_show")
    var shouldShowDescription: Boolean? = null,
    @SerializedName("description")
    var description: String? = null
)
