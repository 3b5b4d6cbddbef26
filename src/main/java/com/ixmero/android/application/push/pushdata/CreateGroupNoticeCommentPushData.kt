package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

/**
 *  스터디 공지 댓글 푸시 데이터
 */
data class CreateGroupNoticeCommentPushData(

        @SerializedName("group_notice_user_name")
        var groupNoticeUserName: String? = null,

        @SerializedName("group_notice_id")
        var groupNoticeId: Long? = null,

        @SerializedName("comment_id")
        var commentId: Long? = null,

        @SerializedName("group_notice_comments_count")
        var groupNoticeCommentsCount: Int? = null,

        @SerializedName("group_id")
        var groupId: Long? = null

)
