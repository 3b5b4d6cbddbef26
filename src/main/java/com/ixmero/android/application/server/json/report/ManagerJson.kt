/*
 * Gson maps a server manager record onto ManagerJson: the keys id, name, profile_image,
 * description and tag_names fill the matching properties, and any absent key keeps its default.
 */
package com.ixmero.android.application.server.json.report

import com.google.gson.annotations.SerializedName

data class ManagerJson(
        @SerializedName("id")
        var serverId: Long? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("profile_image")
        var profileImage: String? = null,

        @SerializedName("description")
        var description : String? = null,

        @SerializedName("tag_names")
        var tagNames : List<String> = listOf()
)
