/*
 * Holds one report summary as parsed by Gson, with every field nullable. reportType is kept as a
 * raw String, and ReportType lists the values it is compared against. Several property names
 * differ from their keys, such as achivementRate for yesterday_achievement_rate and doneSecond for
 * yesterday_done_second. The two unannotated fields at the end are matched by their own names.
 */
package com.ixmero.android.application.server.json.report

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO

class ReportDTO : IDTO {

    /**
     * Each constant's type string equals its name, so type can be compared with the raw reportType
     * string.
     */
    enum class ReportType private constructor(val type: String) {
        DailyReport("DailyReport"),
        WeeklyReport("WeeklyReport"),
        MonthlyReport("MonthlyReport")
    }

    @SerializedName("id") var serverId: Long? = null
    @SerializedName("start_date") var startDate: Int? = null
    @SerializedName("end_date") var endDate: Int? = null
    @SerializedName("report_type") var reportType: String? = null     //reportType  -->  "DailyReport"/ "WeeklyReport"/ "MonthlyReport"
    /**
     * This uses the same key as yesterdayAchievementRate in DailyReportDetailDTO, under a
     * different property name.
     */
    @SerializedName("yesterday_achievement_rate") var achivementRate: Int? = null
    @SerializedName("brief_feedback_text") var briefFeedbackText: String? = null
    @SerializedName("mission_score") var missionScroe: Int? = null
    @SerializedName("yesterday_done_second") var doneSecond: Int? = null
    @SerializedName("report_url") var reportUrl: String? = null
    @SerializedName("is_read") var isRead: Boolean? = null

    //Clinet단에서 사용할 변수
    var date: Int? = null
    var title: String? = null
}
