package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

/**
 * 스터디 탈퇴 푸시 데이터
 */
data class LeaveFromGroupPushData(
        @SerializedName("group_id")
        var groupId: Long? = null,

        @SerializedName("user_id")
        var userId: Long? = null
)
