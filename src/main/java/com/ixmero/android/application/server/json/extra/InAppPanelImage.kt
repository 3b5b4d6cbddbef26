/*
 * Holds one in-app panel image, reading the filename and url_address JSON keys through Gson.
 */
package com.ixmero.android.application.server.json.extra

import com.google.gson.annotations.SerializedName

data class InAppPanelImage(
    val id:Long,
    @SerializedName("filename")
    val fileName :String,
    @SerializedName("url_address")
    val url: String,
    val priority:Int
)
