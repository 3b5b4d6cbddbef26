/*
 * Gson fills these from the payload's group_id and user_id keys, and absent keys stay null.
 */
package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

data class JoinToGroupPushData(
        @SerializedName("group_id")
        var groupId: Long? = null,

        @SerializedName("user_id")
        var userId: Long? = null
)
