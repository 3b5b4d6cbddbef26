/*
 * Holds a notice parsed by Gson, with nested CommentDTO and UserDTO lists for comments and voters.
 * Two raw fields get derived views: dataType maps the data_type string onto NoticeDataType, and
 * imageArray passes the images string through toImageArray.
 */
package com.ixmero.android.application.server.json.notice

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.model.product.CommentDTO
import com.ixmero.android.application.server.json.report.ManagerJson
import com.ixmero.android.application.server.json.sync.UserDTO
import com.ixmero.android.application.toImageArray

data class NoticeDTO(
        @field:SerializedName("id")
        var serverId: Long? = null,

        @field:SerializedName("manager")
        var manager: ManagerJson? = null,

        @field:SerializedName("user")
        var userDTO: UserDTO? = null,

        var images: String? = null,

        var title: String? = null,

        var body: String? = null,

        @field:SerializedName("published_at")
        var publishedAt: Long? = null,

        @field:SerializedName("comments")
        var comments: List<CommentDTO>? = null,

        @field:SerializedName("is_read")
        var isRead: Boolean? = null,

        var voted: Boolean? = null,

        @field:SerializedName("votes_count")
        var likesCount: Int? = null,

        @field:SerializedName("comments_count")
        var commentsCount: Int? = null,

        @field:SerializedName("voted_users")
        var votedUsers: List<UserDTO>? = null,

        @field:SerializedName("data_type")
        var dataTypeString: String? = null,

        @field:SerializedName("is_pinned")
        var isPinned: Boolean? = null

) {
    /**
     * Only an exact match of the user-created server string yields USER_CREATED. Null or any other
     * value falls back to MANAGER_CREATED, so "user_created" gives USER_CREATED but "User_Created"
     * does not.
     */
    val dataType: NoticeDataType
        get() {
            dataTypeString?.let {
                return if (it == NoticeDataType.USER_CREATED.serverString) {
                    NoticeDataType.USER_CREATED
                } else {
                    NoticeDataType.MANAGER_CREATED
                }
            } ?: kotlin.run {
                return NoticeDataType.MANAGER_CREATED
            }
        }

    /**
     * Recomputed from images on every read, never cached.
     */
    val imageArray: List<String?>?
        get() = images.toImageArray()
}
