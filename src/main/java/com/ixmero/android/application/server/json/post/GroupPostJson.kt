/*
 * Holds a group post as Gson reads it from the server and turns it into GroupPostData, filling
 * every missing field with a fixed default.
 */
package com.ixmero.android.application.server.json.post

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.mvp.post.write.GroupPostData
import com.ixmero.android.application.server.json.sync.UserDTO
import com.ixmero.android.application.toImageArray

data class GroupPostJson(
    @field:SerializedName("id") var id: Long? = null,
    @field:SerializedName("user") var user: UserDTO? = null,
    @field:SerializedName("images") var images: String? = null,
    @field:SerializedName("body") var body: String? = null,
    @field:SerializedName("is_edited") var isEdited: Boolean? = null
) {
    val imagesArray: List<String>
        get() = images.toImageArray()

    /**
     * Missing id or user server id become -1, a missing user name or body becomes empty, missing
     * images become the literal "[]", and a missing isEdited becomes false.
     */
    val groupPostData: GroupPostData
        get() = GroupPostData(
            id ?: -1L,
            user?.serverId ?: -1L,
            user?.name ?: "",
            images ?: "[]",
            body ?: "",
            isEdited ?: false
        )
}
