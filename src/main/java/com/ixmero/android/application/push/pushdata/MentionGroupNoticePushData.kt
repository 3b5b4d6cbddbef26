/*
 * Push payload holding only the group notice id; it is null when the key is absent.
 */
package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

data class MentionGroupNoticePushData (
        @SerializedName("group_notice_id") var groupNoticeId: Long? = null
)
