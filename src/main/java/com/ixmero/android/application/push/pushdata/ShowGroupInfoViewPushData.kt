/*
 * Push payload holding a single group id; it stays null if the key is absent.
 */
package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

data class ShowGroupInfoViewPushData(
        @SerializedName("group_id") var groupId: Long? = null
)
