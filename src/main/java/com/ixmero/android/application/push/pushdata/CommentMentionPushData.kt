package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

/**
 * Comment Mention 푸시 데이터
 */
data class CommentMentionPushData(
        @SerializedName("feed_id")
        var feedId: Long? = null,

        @SerializedName("comment_id")
        var commentId: Long? = null,

        @SerializedName("group_id")
        var groupId: Long? = null,

        @SerializedName("feed_comments_count")
        var feedCommentsCount: Int? = null
) {

}
