/*
 * Maps one alarm record from server JSON through Gson, nesting the sender as a UserDTO and an
 * optional AlarmDialogJson. Every field is nullable and defaults to null, so a missing key leaves
 * null instead of failing.
 */
package com.ixmero.android.application.server.json.alarm

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.sync.UserDTO

/**
 * notificatedAtTimeStamp has no backing field, so Gson neither reads nor writes it; for example,
 * notificated_at 1500 yields 1500000, while a null value yields -1.
 */
data class AlarmJson(
        @SerializedName("id") var serverId:Long? = null,
        @SerializedName("display_text") var displayText: String? = null,
        @SerializedName("destination_type") var destinationType: String? = null,
        @SerializedName("destination_id") var destionationId: Long? = null,
        @SerializedName("sender_type") var senderType: String? = null,
        @SerializedName("subject_type") var subjectType: String? = null,
        @SerializedName("subject_id") var subjectId: Long? = null,
        @SerializedName("sender") var sender: UserDTO? = null,
        @SerializedName("is_read") var isRead: Boolean? = null,
        @SerializedName("notificated_at") var notificatedAt: Long? = null,
        @SerializedName("action") var action: String? = null,
        @SerializedName("url") var url: String? = null,
        @SerializedName("dialog") var dialog: AlarmDialogJson? = null
) {
    // Server sends seconds; convert to milliseconds, -1 when absent
    val notificatedAtTimeStamp: Long
        get() = if (notificatedAt != null) notificatedAt!! * 1000 else -1
}
