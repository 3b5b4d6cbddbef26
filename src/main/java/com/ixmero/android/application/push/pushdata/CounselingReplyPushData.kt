/*
 * Gson maps a push payload's snake_case keys onto these nullable fields, which stay null when a
 * key is absent.
 */
package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

/**
 * The type property reads the counseling_branch_tag_name key.
 */
data class CounselingReplyPushData(
        @SerializedName("counseling_id")
        var counselingId: Long? = null,

        @SerializedName("counseling_branch_tag_name")
        var type: String? = null,

        @SerializedName("reply_id")
        var replyId: Long? = null
)
