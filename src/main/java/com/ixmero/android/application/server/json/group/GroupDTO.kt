/*
 * Holds one group as Gson reads it from server JSON, and copies it into a stored Realm Group.
 * bindProperties merges the scalar fields: for most fields, a null DTO value keeps what is already
 * stored. bindRelationalProperties attaches the group to a User's groups list. findObject looks up
 * the stored Group by serverId, and newObject builds an empty one. getRole and the two target
 * getters derive typed values from the raw membership list and server strings, falling back to
 * defaults.
 */
package com.ixmero.android.application.server.json.group

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.interfaces.common.RealmObjectable
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.group.Group
import com.ixmero.android.application.entity.realm.model.group.Role
import com.ixmero.android.application.server.json.sync.UserDTO

import io.realm.Realm

class GroupDTO : IDTO, RealmObjectable<Group> {
    @SerializedName("id")
    var serverId: Long? = null
    var name: String? = null
    @SerializedName("goal_title")
    var goalTitle: String? = null
    @SerializedName("group_image")
    var groupImage: String? = null
    @SerializedName("join_code")
    var joinCode: String? = null
    @SerializedName("finish_time")
    var finishTime: String? = null
    @SerializedName("is_stared")
    var isStared: Boolean?  = null
    @SerializedName("is_study_mate")
    var isStudyMate: Boolean?  = null
    var rank: Int? = null
    var score: Double? = null
    @SerializedName("goal_id")
    var goalId: Long? = null
    @SerializedName("group_notices_count")
    var groupNoticesCount: Int? = null // 그룹의 공지 개수
    @SerializedName("is_user_managable")
    var isUserManagable: Boolean? = null // 유저의 그룹 관리 가능 여부
    @SerializedName("is_study_leader")
    var isStudyLeader: Boolean? = null // 유저의 스터디 리더 여부
    @SerializedName("study_leader_user_id")
    var studyLeaderUserId: Long? = null // 스터디 리더 서버 DB id
    @SerializedName("target_members_count")
    var targetMembersCount: Int? = null // 모집 인원
    @SerializedName("created_at")
    var createdAt: String? = null
    @SerializedName("target_study_hour")
    var targetStudyHour : Int? = null
    @SerializedName("target_study_day_type")
    var targetStudyDayTypeString: String? = null
    @SerializedName("target_study_hour_range")
    var targetStudyHourRangeString:String? = null
    @SerializedName("members_count")
    var memberCount: Int? = null
    var description:String? = null
    @SerializedName("tags")
    var tags: List<String> = listOf()
    @SerializedName("created_timestamp")
    var createdTimestamp: Long? = null
    @SerializedName("percentage_from_top")
    var percentageFromTop: Double? = null
    @SerializedName("is_full")
    var isFull: Boolean? = null // 꽉찼는가
    @SerializedName("is_almost_full")
    var isAlmostFull: Boolean? = null // 거의 꽉찼는가
    @SerializedName("is_list_visible")
    var isListVisible: Boolean? = null // 리스트에서 노출되는가
    @SerializedName("is_info_completed")
    var isInfoCompleted: Boolean? = null
    @SerializedName("avg_achievement_rate")
    var averageAchievementRate: Double? = null // 그룹 달성률 평균
    @SerializedName("avg_done_second")
    var averageDoneSecond: Double? = null // 그룹 공부 시간 평균
    @SerializedName("full_rate")
    var fullRate: Double? = null
    /**
     * Defaults to empty, which getRole treats as having no role for anyone.
     */
    var memberships: List<MembershipDTO> = listOf()
    @SerializedName("daily_statuses")
    var dailyStatuses: List<DailyStatusDTO>? = null
    @SerializedName("can_use_leader_panel")
    var canUseLeaderPanel: Boolean ? = null
    @SerializedName("leader_panel_url")
    var leaderPanelUrl: String? = null
    @SerializedName("master_user")
    var masterUser: UserDTO? = null

    /**
     * Returns Role.none when the membership list is empty. If the list is not empty but holds no
     * entry for userServerId, it also returns Role.none.
     */
    fun getRole(userServerId : Long) : Role {
        if (memberships.isEmpty()) return Role.none
        // The first matching entry wins if a user appears twice. For example, with entries for
        // users 5 and 7 and userServerId 7, the result is the role of user 7's entry.
        return memberships.filter{ it.userServerId == userServerId }.let {
            it.firstOrNull()?.getRoleType() ?: Role.none
        }
    }

    fun getTargetStudyDayType() : TargetStudyDayType {
        // The match is exact and case-sensitive. "weekend" gives WEEKEND, while null, "Weekend" or
        // any other string gives EVERYDAY.
        return if(targetStudyDayTypeString == TargetStudyDayType.WEEKDAY.serverString) TargetStudyDayType.WEEKDAY
        else if(targetStudyDayTypeString == TargetStudyDayType.WEEKEND.serverString) TargetStudyDayType.WEEKEND
        else TargetStudyDayType.EVERYDAY
    }

    fun getTargetStudyHourRange() : TargetStudyHourRange {
        // As with the day type, null or any unmatched string gives EQ, so only "lte" and "gte"
        // select the other two values.
        return if(targetStudyHourRangeString == TargetStudyHourRange.LTE.serverString) TargetStudyHourRange.LTE
        else if(targetStudyHourRangeString == TargetStudyHourRange.GTE.serverString) TargetStudyHourRange.GTE
        else TargetStudyHourRange.EQ
    }

    /**
     * The pattern `value ?: realmObject.value` keeps the stored field when the JSON omitted it or
     * sent null. This way a partial server response does not erase data already held.
     */
    override fun bindProperties(realmObject: Group) {
        realmObject.serverId = serverId ?: realmObject.serverId
        realmObject.name = name ?: realmObject.name
        realmObject.goalTitle = goalTitle ?: realmObject.goalTitle
        realmObject.finishTime = finishTime ?: realmObject.finishTime
        realmObject.joinCode = joinCode ?: realmObject.joinCode
        // Copied without a fallback, so a null image here clears the stored one.
        realmObject.groupImage = groupImage
        realmObject.percentageFromTop = percentageFromTop ?: realmObject.percentageFromTop
        realmObject.isStudyMate = isStudyMate ?: realmObject.isStudyMate
        realmObject.averageAchievementRate = averageAchievementRate ?: realmObject.averageAchievementRate
        realmObject.averageDoneSecond = averageDoneSecond ?: realmObject.averageDoneSecond
        realmObject.rank = rank ?: realmObject.rank
        realmObject.score = score ?: realmObject.score
        realmObject.groupNoticesCount = groupNoticesCount ?: realmObject.groupNoticesCount
        realmObject.isUserManagable = isUserManagable ?: realmObject.isUserManagable
        realmObject.isStudyLeader = isStudyLeader ?: realmObject.isStudyLeader
        realmObject.studyLeaderUserId = studyLeaderUserId ?: realmObject.studyLeaderUserId
        realmObject.targetMembersCount = targetMembersCount ?: realmObject.targetMembersCount
        realmObject.targetStudyHour = targetStudyHour ?: realmObject.targetStudyHour
        // These two strings are also copied without a fallback, so null replaces the stored
        // values.
        realmObject.targetStudyDayTypeString = targetStudyDayTypeString
        realmObject.targetStudyHourRangeString = targetStudyHourRangeString
        realmObject.memberCount = memberCount ?: realmObject.memberCount
        realmObject.description = description ?: realmObject.description
        realmObject.createdTimestamp = createdTimestamp ?: realmObject.createdTimestamp
        realmObject.canUseLeaderPanel = canUseLeaderPanel ?: realmObject.canUseLeaderPanel
        realmObject.leaderPanelUrl = leaderPanelUrl ?: realmObject.leaderPanelUrl
    }

    /**
     * The User is taken as the final element of an unfiltered, unsorted findAll result.
     */
    override fun bindRelationalProperties(realmObject: Group, realm: Realm) {
        // 마지막 유저의 그룹 목록에 다시 연결
        realm.where(User::class.java).findAll().last()?.run {
            // Removing before adding keeps the group from appearing twice in the list. It also
            // moves the group to the end when it was already linked.
            groups.remove(realmObject)
            groups.add(realmObject)
            realmObject.user = this
        }
    }

    /**
     * With no serverId, no query runs and the result is null.
     */
    override fun findObject(realm: Realm): Group? = if(serverId != null) {
        realm.where(Group::class.java).equalTo("serverId", serverId).findFirst()
    } else null

    /**
     * Returns a new Group built by its constructor, not yet linked to any Realm.
     */
    override fun newObject(): Group = Group()

}
