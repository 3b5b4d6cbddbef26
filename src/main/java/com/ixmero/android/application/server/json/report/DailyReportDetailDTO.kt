/*
 * Holds one daily report's detail as parsed by Gson, with a ManagerDTO nested under the manager
 * key. Every field is nullable, so any key missing from the JSON leaves that field null rather
 * than failing the parse. The two fields at the end have no SerializedName, so Gson matches them
 * by their field names.
 */
package com.ixmero.android.application.server.json.report

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO

open class DailyReportDetailDTO : IDTO{
    @SerializedName("yesterday_achievement_rate") var yesterdayAchievementRate : Int? = null
    /**
     * The property name differs from its key, so search by the key when tracing this value.
     */
    @SerializedName("studymate_program_started_days") var studymateNDays : Int? =null
    @SerializedName("same_goal_mean_done_second") var sameGoalMeanDoneSecond : Int? = null
    @SerializedName("same_goal_mean_achievement_rate") var sameGoalMeanAchievementRate : Int? = null
    @SerializedName("same_goal_rank_by_done_second") var sameGoalRankByDoneSecond : Int? = null
    @SerializedName("same_goal_rank_by_achievement_rate") var sameGoalRankByAchievementRate : Int? = null

    @SerializedName("goal_title") var goalTitle : String? = null

    @SerializedName("result_feedback") var resultFeedback : String? = null
    @SerializedName("concentration_feedback") var concentrationFeedback : String? = null
    @SerializedName("yesterday_resolution") var yesterdayResolution : String? = null

    @SerializedName("feedback_finisher") var feedbackFinisher : String? = null
    @SerializedName("yesterday_done_second") var yesterdayDoneSecond : Int? = null

    /**
     * Parsed from a nested JSON object into ManagerDTO and null when the manager key is absent.
     */
    @SerializedName("manager") var manager : ManagerDTO? =null

    //Clinet단에서 사용할 변수
    var title : String? = null
    var date : Int? = null
}
