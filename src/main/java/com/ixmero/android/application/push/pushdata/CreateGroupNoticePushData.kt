package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

/**
 * 스터디 공지사항 작성 푸시 데이터
 */
data class CreateGroupNoticePushData(
        @SerializedName("group_notice_id")
        var groupNoticeId: Long? = null
)
