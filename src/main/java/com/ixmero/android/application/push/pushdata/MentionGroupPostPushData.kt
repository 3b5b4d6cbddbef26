/*
 * Push payload with a feed id and a group post id, read by Gson; each stays null when its key is
 * missing.
 */
package com.ixmero.android.application.push.pushdata

import com.google.gson.annotations.SerializedName

data class MentionGroupPostPushData(
        @SerializedName("feed_id") var feedId: Long? = null,

        @SerializedName("group_post_id") var groupPostId: Long? = null
)
