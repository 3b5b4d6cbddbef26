/*
 * Push payload with a URL; the JSON key target_view fills webViewType, not a field of that name.
 */
package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

data class OpenUrlPushData(
        @SerializedName("url") var url: String? = null,
        @SerializedName("target_view") var webViewType: String? = null
)
