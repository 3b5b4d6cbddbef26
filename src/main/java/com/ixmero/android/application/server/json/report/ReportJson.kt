/*
 * Gson fills ReportJson from a server report record; annotated properties bind to the snake_case
 * keys, while title, version and date bind by their own names.
 */
package com.ixmero.android.application.server.json.report

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin emits a no-argument constructor; a key missing from the
 * JSON therefore stays null, and readers must null-check each field.
 */
data class ReportJson (
        @SerializedName("is_read")
        public var isRead: Boolean? = null,

        public var title: String? = null,

        public var version: Int? = null,

        @SerializedName("report_type")
        public var reportType: String? = null,

        @SerializedName("id")
        public var serverId: Long? = null,

        @SerializedName("brief_feedback_text")
        public var briefFeedbackText: String? = null,

        public var date: Int? = null,

        @SerializedName("yesterday_done_second")
        public var doneSecond: Int? = null,

        @SerializedName("yesterday_achievement_rate")
        public var achivementRate:Int? = null,

        @SerializedName("mission_score")
        public var missionScroe: Int? = null,

        @SerializedName("start_date")
        public var startDate: Int? = null,

        @SerializedName("report_url")
        public var reportUrl : String? = null,

        @SerializedName("end_date")
        public var endDate : Int? = null,

        @SerializedName("description")
        public var description : String? = null

){
    /**
     * reportType is a String, not this enum, so matching it to these constants needs an explicit
     * conversion such as valueOf, which throws on an unmatched name.
     */
    public enum class ReportType {
        DailyReport,
        WeeklyReport,
        MonthlyReport
    }
}
