/*
 * Holds the fields of a group notice comment push, read by Gson: author name, notice, comment and
 * group ids, and the comment count.
 */
package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a key missing from the JSON stays null.
 */
data class MentionGroupNoticeCommentPushData(
        @SerializedName("group_notice_user_name") var groupNoticeUserName: String? = null,
        @SerializedName("group_notice_id") var groupNoticeId: Long? = null,
        @SerializedName("comment_id") var commentId: Long? = null,
        @SerializedName("group_notice_comments_count") var groupNoticeCommentsCount: Int? = null,
        @SerializedName("group_id")
        var groupId: Long? = null
)
