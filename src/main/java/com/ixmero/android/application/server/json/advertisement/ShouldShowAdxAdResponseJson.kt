/*
 * Holds the server's should_show answer; null when the key is absent.
 */
package com.ixmero.android.application.server.json.advertisement

import com.google.gson.annotations.SerializedName

data class ShouldShowAdxAdResponseJson(
    @SerializedName("should_show")
    val shouldShow: Boolean? = null
)
