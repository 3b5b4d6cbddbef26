/*
 * One study level read from server JSON, every field nullable, with Gson renaming the snake_case
 * keys.
 */
package com.ixmero.android.application.server.json.studylevel

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO

class StudyLevelDTO: IDTO {
    var step: Int? = null
    var title: String? = null

    @SerializedName("id")
    var serverId: Long? = null

    /**
     * Gson fills this from start_score, and endScore from end_score.
     */
    @SerializedName("start_score")
    var startScore: Int? = null

    @SerializedName("end_score")
    var endScore: Int? = null
}
