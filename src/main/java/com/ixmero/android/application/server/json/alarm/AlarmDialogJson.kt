/*
 * Gson-mapped title and body of an alarm's dialog; both stay null when absent.
 */
package com.ixmero.android.application.server.json.alarm

import com.google.gson.annotations.SerializedName

data class AlarmDialogJson(
        @SerializedName("title") var title: String? = null,
        @SerializedName("body") var body: String? = null
)
