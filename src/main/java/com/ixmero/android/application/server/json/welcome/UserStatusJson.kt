/*
 * Holds study status that Gson fills from the "min_study_hour" and "is_study_less_than_one_hour"
 * keys; both fields are nullable.
 */
package com.ixmero.android.application.server.json.welcome

import com.google.gson.annotations.SerializedName

data class UserStatusJson(
        @SerializedName("min_study_hour")
        var minStudyHour: Int? = null,
        @SerializedName("is_study_less_than_one_hour")
        var isStudyLessThanOneHour: Boolean? = null
)
