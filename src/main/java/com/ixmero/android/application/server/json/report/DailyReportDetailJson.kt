/*
 * Holds one daily report as parsed from a server JSON response by Gson, with nested D-day and
 * manager objects parsed into their own types. Every property is a nullable var defaulting to
 * null, so any key absent from the payload simply stays null, and readers must null-check each
 * value before use.
 */
package com.ixmero.android.application.server.json.report

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.sync.DDayDTO

data class DailyReportDetailJson(var id: Long? = null,
                                 var version: Int? = null,
                                 var title: String? = null,
                                 @SerializedName("is_read") var isRead: Boolean? = null,

                                 @SerializedName("yesterday_achievement_rate") var yesterdayAchievementRate: Int? = null,
                                 @SerializedName("yesterday_done_second") var yesterdayDoneSecond: Int? = null,
                                 @SerializedName("opening_ment") var openingMent: String? = null,
                                 var date: Int? = null,
                                 @SerializedName("d_day") var dDay: DDayDTO? = null,

                                 @SerializedName("dynamic_feedback_text") var dynamicFeedbackText: String? = null,
                                 @SerializedName("last_week_achievement_rate_mean") var lastWeekAchievementRateMean: Int? = null,
                                 @SerializedName("last_week_done_second_mean") var lastWeekDoneSecondMean: Int? = null,
                                 @SerializedName("static_feedback_text") var staticFeedBackText: String? = null,
                                 @SerializedName("studymate_program_started_days") var studymateNDays: Int? = null,
                                 @SerializedName("yesterday_resolution") var yesterdayResolution: String? = null,
                                 @SerializedName("result_feedback") var resultFeedback: String? = null,
                                 @SerializedName("concentration_feedback") var concentrationFeedback: String? = null,
                                 @SerializedName("feedback_finisher") var feedbackFinisher: String? = null,
                                 @SerializedName("goal_title") var goalTitle: String? = null,
                                 @SerializedName("same_goal_mean_achievement_rate") var sameGoalMeanAchievementRate: Int? = null,
                                 @SerializedName("same_goal_rank_by_achievement_rate") var sameGoalRankByAchievementRate: Int? = null,
                                 @SerializedName("same_goal_mean_done_second") var sameGoalMeanDoneSecond: Int? = null,
                                 @SerializedName("same_goal_rank_by_done_second") var sameGoalRankByDoneSecond: Int? = null,
                                 @SerializedName("manager") var manager: ManagerJson? = null)
