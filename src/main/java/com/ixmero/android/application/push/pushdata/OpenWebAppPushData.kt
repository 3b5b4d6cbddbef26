/*
 * Push payload holding a single URL; it stays null if the key is absent.
 */
package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

data class OpenWebAppPushData(
        @SerializedName("url") var url: String? = null
)
