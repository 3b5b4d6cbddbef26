/*
 * Push payload pairing an integer notification id with a target_view string; both default to null
 * when their keys are missing.
 */
package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

data class ShowTargetViewPushData(
        @SerializedName("notification_id") var notificationId: Int? = null,
        @SerializedName("target_view") var targetView: String? = null
)
