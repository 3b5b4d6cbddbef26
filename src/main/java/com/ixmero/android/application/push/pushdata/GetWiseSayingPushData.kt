package com.ixmero.android.application.push.pushdata

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 명언 관련 푸시 데이터
 */
@Parcelize
data class GetWiseSayingPushData(

        @SerializedName("notification_window_id")
        var notificationWindowId: Long? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("content")
        var content: String? = null

) : Parcelable
