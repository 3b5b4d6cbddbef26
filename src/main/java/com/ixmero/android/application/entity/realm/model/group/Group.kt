/*
 * Persists a group record in Realm, holding server-supplied statistics, study targets and
 * leader-panel settings alongside its memberships and an optional linked user. Two computed
 * properties turn the stored day-type and hour-range strings into enums on each read. Membership
 * helpers count enabled members, resolve one user's role, and build comment entries for everyone
 * except the linked user. bindProperties copies scalar fields onto a fresh GroupDTO from newDTO,
 * while relational fields are left untouched. The companion object mirrors the property names as
 * string constants.
 */
package com.ixmero.android.application.entity.realm.model.group

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.server.json.group.TargetStudyDayType
import com.ixmero.android.application.server.json.group.TargetStudyHourRange

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Every constructor parameter has a default, so Kotlin generates the no-argument constructor Realm
 * needs to instantiate the class; serverId, studyLeaderUserId and id start at -1, and finishTime
 * starts at "04:00".
 */
open class Group(

        var serverId:Long = -1,

        var name:String = "",
        var goalTitle:String =  "",
        var finishTime:String = "04:00",
        var joinCode:String = "",
        var groupImage:String? = null,

        var percentageFromTop : Double =  0.0 ,
        var isStudyMate : Boolean =  false ,
        var averageAchievementRate : Double =  0.0 ,
        var averageDoneSecond : Double =  0.0 ,

        var rank :Int = 0,
        var score: Double = 0.0,
        var groupNoticesCount: Int = 0,
        var isUserManagable: Boolean  = false,
        var isStudyLeader: Boolean = false,
        var studyLeaderUserId: Long = -1,
        var targetMembersCount: Int = 0,

        var targetStudyHour: Int = 0,
        var targetStudyDayTypeString: String? = null,
        var targetStudyHourRangeString: String? = null,

        var memberCount: Int = 0,
        var description: String = "",
        var createdTimestamp: Long = 0,
        var canUseLeaderPanel: Boolean = false,
        var leaderPanelUrl: String? = null,
        var user: User? = null,
        var memberships:RealmList<Membership> = RealmList(),
        override var id: Long = -1

) : RealmObject(), AutoIncrementId<Group>, DTOable<GroupDTO> {

    // Unknown server strings fall back to EVERYDAY
    val targetStudyDayType : TargetStudyDayType get() = when (targetStudyDayTypeString) {
        // Matching is by string equality, so a null targetStudyDayTypeString also falls through to
        // EVERYDAY.
        TargetStudyDayType.WEEKDAY.serverString -> TargetStudyDayType.WEEKDAY
        TargetStudyDayType.WEEKEND.serverString -> TargetStudyDayType.WEEKEND
        else -> TargetStudyDayType.EVERYDAY
    }

    // Unknown server strings fall back to EQ
    val targetStudyHourRange : TargetStudyHourRange get() = when (targetStudyHourRangeString) {
        // As with the day type, a null targetStudyHourRangeString also lands in EQ.
        TargetStudyHourRange.LTE.serverString -> TargetStudyHourRange.LTE
        TargetStudyHourRange.GTE.serverString -> TargetStudyHourRange.GTE
        else -> TargetStudyHourRange.EQ
    }

    /**
     * Runs a Realm query over the membership list for isEnabled equal to true and narrows the Long
     * count to Int; the elvis yields 0 if the chain produces null.
     */
    fun getIsEnableMember(): Int {
        return memberships.where()
                ?.equalTo("isEnabled",true)?.count()?.toInt() ?: 0
    }

    /**
     * Copies each scalar field to the DTO one-to-one, keeping the raw strings rather than the
     * parsed enums; id, user and memberships are not written here.
     */
    override fun bindProperties(dto: GroupDTO) {
        dto.serverId = serverId
        dto.name = name
        dto.goalTitle = goalTitle
        dto.finishTime = finishTime
        dto.joinCode = joinCode
        dto.groupImage = groupImage
        dto.percentageFromTop = percentageFromTop
        dto.isStudyMate = isStudyMate
        dto.averageAchievementRate = averageAchievementRate
        dto.averageDoneSecond = averageDoneSecond
        dto.rank = rank
        dto.score = score
        dto.groupNoticesCount = groupNoticesCount
        dto.isUserManagable = isUserManagable
        dto.isStudyLeader = isStudyLeader
        dto.studyLeaderUserId = studyLeaderUserId
        dto.targetMembersCount = targetMembersCount
        dto.targetStudyHour = targetStudyHour
        dto.targetStudyDayTypeString = targetStudyDayTypeString
        dto.targetStudyHourRangeString = targetStudyHourRangeString
        dto.memberCount = memberCount
        dto.description = description
        dto.createdTimestamp = createdTimestamp
        dto.canUseLeaderPanel = canUseLeaderPanel
        dto.leaderPanelUrl = leaderPanelUrl
    }

    override fun newDTO(): GroupDTO = GroupDTO()

    /**
     * Left empty, so no relational data (user or memberships) reaches the DTO at any depth.
     */
    override fun bindRelationalProperties(dto: GroupDTO, depth: Int) {
    }

    /**
     * Queries memberships for a matching userServerId and takes the first hit, so with duplicate
     * memberships for one user only the first found decides the role. Role.none is returned when
     * no membership matches or its roleType is null.
     */
    fun getUserRole(userServerId: Long) : Role{
        val currentMembership  = memberships
                .where()
                ?.equalTo("userServerId", userServerId)
                ?.findFirst()
        return currentMembership?.roleType ?: Role.none

    }

    /**
     * Filters in memory over the whole list, dropping memberships whose userServerId equals the
     * linked user's serverId. Each one left becomes a new MembershipForComment carrying its name,
     * profile image and user server id, in list order.
     */
    fun getMembershipForComments() : List<MembershipForComment>{
        return memberships
                .filter{it.userServerId != user?.serverId}
                .map { MembershipForComment().apply { name = it.name; profile = it.profileImage; serverId = it.userServerId } }
    }

    companion object{
        /**
         * Each string equals its property's name, so renaming a property means updating the
         * matching constant.
         */
        const val _tableName = "Group"

        const val _id = "id"
        const val _name = "name"
        const val _goalTitle = "goalTitle"
        const val _finishTime = "finishTime"
        const val _joinCode = "joinCode"
        const val _groupImage = "groupImage"

        const val _percentageFromTop = "percentageFromTop"
        const val _isStudyMate = "isStudyMate"
        const val _averageAchievementRate = "averageAchievementRate"
        const val _averageDoneSecond = "averageDoneSecond"
        const val _rank = "rank"
        const val _score = "score"

        const val _groupNoticesCount = "groupNoticesCount"
        const val _targetMembersCount = "targetMembersCount"

        const val _targetStudyHour = "targetStudyHour"
        const val _targetStudyDayTypeString = "targetStudyDayTypeString"
        const val _targetStudyHourRangeString = "targetStudyHourRangeString"

        const val _memberCount = "memberCount"
        const val _description = "description"
        const val _canUseLeaderPanel = "canUseLeaderPanel"
        const val _leaderPanelUrl = "leaderPanelUrl"
        const val _user = "user"
        const val _memberships = "memberships"
        const val _studyLeaderUserId = "studyLeaderUserId"
        const val _isStudyLeader = "isStudyLeader"
        const val _createdTimestamp = "createdTimestamp"
        const val _serverId = "serverId"
        const val _isUserManagable = "isUserManagable"

    }
}
