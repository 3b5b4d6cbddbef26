/*
 * Gson-mapped holder for a consulting button's badge, title, colors and web link; every field is
 * nullable and starts as null.
 */
package com.ixmero.android.application.server.json.purchase

import com.google.gson.annotations.SerializedName

/**
 * Colors and link stay raw strings; nothing here parses or checks them.
 */
data class ConsultingButtonDTO(
        @SerializedName("badge_title") var badgeTitle:String? = null,
        @SerializedName("badge_color") var badgeColor:String? = null,
        @SerializedName("title") var title:String? = null,
        @SerializedName("title_text_color") var titleTextColor:String? = null,
        @SerializedName("background_color") var backgroundColor:String? = null,
        @SerializedName("web_link") var webLink:String? = null)
