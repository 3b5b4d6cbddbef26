/*
 * Gson-mapped description box with a title, image name, text items and contents.
 */
package com.ixmero.android.application.server.json.purchase

import com.google.gson.annotations.SerializedName

/**
 * imageFile has no SerializedName, so Gson reads it from a JSON key of that exact name; contents
 * starts as empty text, not null.
 */
data class DescriptionBoxesDTO(
        var title:String? = null,
        @SerializedName("image_name") var imageName:String? = null,
        @SerializedName("items") var items:List<String> = emptyList(),
        @SerializedName("contents") var contents:String? = "",
        var imageFile:ByteArray? = null)
