/*
 * Realm-persisted user record that owns the user's tasks, D-days, categories, groups, daily
 * results, stamps and studymate approvals, and derives statistics and membership status from them.
 * Most statistics start from getDays, which collects the Day objects of non-archived tasks for one
 * date or a date range. They then drop off days, group by date, task or category, and average or
 * sum the values. Status properties read the approval lists: the active* getters pick the first
 * matching approval, and position and anliyticsPosition test them in a fixed priority order.
 * bindProperties copies only scalar fields into a UserDTO.
 */
package com.ixmero.android.application.entity.realm.model

import android.text.TextUtils
import com.ixmero.android.application.DateRange
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.entity.realm.model.group.Group
import com.ixmero.android.application.entity.realm.model.group.Role
import com.ixmero.android.application.server.json.sync.UserDTO
import com.ixmero.android.application.toDate
import com.ixmero.android.application.toInt
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference
import com.ixmero.application.util.DateUtil
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import java.util.Date
import kotlin.math.min

/**
 * Every constructor parameter has a default, which gives the no-argument constructor Realm needs
 * to create this open class. A fresh User starts with serverId -1, dirty true, syncAt 0.0 and
 * empty lists.
 */
open class User(
    serverId: Long = -1,
    email: String = "",
    authToken: String? = null,
    name: String = "",
    username: String? = null,
    provider: String = "email",
    invitationCode: Int = 0,
    point: Int = 0,
    profileImage: String? = null,
    myMessage: String? = null,
    createdAt: Date? = null,
    awsAKey: String? = null,
    awsSKey: String? = null,
    preference: Preference? = null,
    goalShip: GoalShip? = null,
    wakeUpCall: WakeUpCall? = null,
    studymatePromiss: StudymatePromiss? = null,
    tasks: RealmList<Task> = RealmList(),
    dDays: RealmList<DDay> = RealmList(),
    dailyTotalResults: RealmList<DailyTotalResult> = RealmList(),
    categories: RealmList<Category> = RealmList(),
    groups: RealmList<Group> = RealmList(),
    wakeUpStamps: RealmList<WakeUpStamp> = RealmList(),
    planFinishStamps: RealmList<PlanFinishStamp> = RealmList(),
    planStartStamps: RealmList<PlanStartStamp> = RealmList(),
    studymateApprovals: RealmList<StudymateApproval> = RealmList(),
    studymateDemoApprovals: RealmList<StudymateDemoApproval> = RealmList(),
    dirty: Boolean = true,
    syncAt: Double = 0.0
) : RealmObject(), DTOable<UserDTO> {

    var serverId: Long = serverId
    var email: String = email
    var authToken: String? = authToken
    var name: String = name
    var username: String? = username
    var provider: String = provider
    var invitationCode: Int = invitationCode
    var point: Int = point
    var profileImage: String? = profileImage
    var myMessage: String? = myMessage
    var createdAt: Date? = createdAt
    var categories: RealmList<Category> = categories
    var groups: RealmList<Group> = groups
    var syncAt: Double = syncAt
    var tasks: RealmList<Task> = tasks
    var dDays: RealmList<DDay> = dDays
    var dailyTotalResults: RealmList<DailyTotalResult> = dailyTotalResults
    var wakeUpStamps: RealmList<WakeUpStamp> = wakeUpStamps
    var planFinishStamps: RealmList<PlanFinishStamp> = planFinishStamps
    var planStartStamps: RealmList<PlanStartStamp> = planStartStamps
    var dirty: Boolean = dirty
    var awsAKey: String? = awsAKey
    var awsSKey: String? = awsSKey
    var preference: Preference? = preference
    var wakeUpCall: WakeUpCall? = wakeUpCall
    var goalShip: GoalShip? = goalShip
    var studymatePromiss: StudymatePromiss? = studymatePromiss
    var studymateApprovals: RealmList<StudymateApproval> = studymateApprovals
    var studymateDemoApprovals: RealmList<StudymateDemoApproval> = studymateDemoApprovals

    companion object {
        const val _UnownedEmail = "unowned"

        /**
         * These strings are the property names used in Realm queries such as equalTo, so each must
         * match its property exactly. Renaming a property without its constant makes those queries
         * fail.
         */
        const val _tableName = "User"
        const val _serverId = "serverId"
        const val _email = "email"
        const val _authToken = "authToken"
        const val _name = "name"
        const val _username = "username"
        const val _provider = "provider"
        const val _invitationCode = "invitationCode"
        const val _point = "point"
        const val _profileImage = "profileImage"
        const val _myMessage = "myMessage"
        const val _tasks = "tasks"
        const val _dDays = "dDays"
        const val _dirty = "dirty"
        const val _syncAt = "syncAt"
        const val _dailyTotalResults = "dailyTotalResults"

        const val _preference = "preference"

        const val _awsAKey = "awsAKey"
        const val _awsSKey = "awsSKey"
        const val _categories = "categories"
        const val _wakeUpCall = "wakeUpCall"
        const val _studymatePromiss = "studymatePromiss"
    }

    /**
     * Copies scalar fields only; a null profileImage is sent as an empty string. The AWS keys,
     * createdAt, syncAt and all lists are not copied.
     */
    override fun bindProperties(dto: UserDTO) {
        dto.serverId = serverId
        dto.email = email
        dto.authToken = authToken
        dto.name = name
        dto.username = username
        dto.provider = provider
        dto.invitationCode = invitationCode
        dto.point = point
        dto.profileImage = profileImage ?: ""
        dto.myMessage = myMessage
        dto.dirty = dirty
    }

    /**
     * Intentionally empty, so a UserDTO never carries tasks, groups or other related objects.
     */
    override fun bindRelationalProperties(dto: UserDTO, depth: Int) {}
    override fun newDTO(): UserDTO = UserDTO()

    /**
     * Searches only this user's list and returns the first entry with the given date, or null. The
     * three stamp getters below follow the same pattern.
     */
    fun getDailyTotalResult(date: Int): DailyTotalResult? {
        return dailyTotalResults.where().equalTo(DailyTotalResult._date, date).findFirst()
    }


    fun getPlanFinishStamp(dateInt: Int): PlanFinishStamp? {
        return planFinishStamps.where().equalTo(PlanFinishStamp._date, dateInt).findFirst()
    }

    fun getPlanStartStamp(dateInt: Int): PlanStartStamp? {
        return planStartStamps.where().equalTo(PlanStartStamp._date, dateInt).findFirst()
    }

    fun getWakeUpStamp(dateInt: Int): WakeUpStamp? {
        return wakeUpStamps.where().equalTo(WakeUpStamp._date, dateInt).findFirst()
    }

    /**
     * Each access runs a new query, and the result is a RealmResults that stays tied to the Realm
     * it came from.
     */
    val noArchivedTasks: RealmResults<Task>
        get() = tasks.where().equalTo(Task._archived, false).findAll()

    val noArchivedDDays: RealmResults<DDay>
        get() = dDays.where().equalTo(DDay._archived, false).findAll()

    val noArchivedCategorys: RealmResults<Category>
        get() = categories.where().equalTo(Category._archived, false).findAll()

    /**
     * Compares against DateUtil.getIntTodayDate on every read, so the value can change when the
     * day changes without any write.
     */
    val isTodayPlanFinishCompleted: Boolean
        get() = this.planFinishStamps.where().equalTo(PlanFinishStamp._date, DateUtil.getIntTodayDate()).findFirst() != null

    val isTodayPlanStartCompleted: Boolean
        get() = this.planStartStamps.where().equalTo(PlanFinishStamp._date, DateUtil.getIntTodayDate()).findFirst() != null

    val isTodayWakeUpCompleted: Boolean
        get() = this.wakeUpStamps.where().equalTo(WakeUpStamp._date, DateUtil.getIntTodayDate()).findFirst() != null


    /**
     * True only when an unexpired demo approval is also in its demo state. isStudymateDemoExtra,
     * by contrast, accepts any unexpired demo approval.
     */
    val isStudymateDemo : Boolean
        get() {
            return activeDemoApproval?.state?.isInDemo() ?: false
        }


    /**
     * Returns one Day per non-archived task that has a Day on that date. Tasks without one are
     * skipped.
     */
    fun getDays(date: Int) = noArchivedTasks.mapNotNull { it.getDay(date) }

    /**
     * Range version; the per-task lists are flattened into one list of Days.
     */
    fun getDays(start: Int, end: Int) = noArchivedTasks.mapNotNull { it.getDays(start, end) }.flatMap { it.map { day -> day } }

    fun getStopwatchLogs(date: Int) = getDays(date).flatMap { it.stopwatchLogs }

    /**
     * Returns one pair per date in the range, in order. Each pair holds the mean capped rate as a
     * percent and the summed doneSecond. Example: rates 0.5 and 1.4 on one date give (50+100)/2 =
     * 75. Dates with no non-off Day give 0 to 0.
     */
    fun getAchievementRateAndDoneSecond(start: Int, end: Int): List<Pair<Int, Int>> {
        return getDays(start, end).filter { it.state != DayState.OffDay }
            .groupBy { it.date }.mapValues {
                val achievementRate = it.value.map { min(it.achievementRate, 1f) * 100 }.average().toInt()
                val sum = it.value.sumOf { it.doneSecond }
                achievementRate to sum
            }.let {
                // Infix to binds tighter than ?:, so a missing date falls back to the pair (0, 0).
                DateRange(start.toDate()!!, end.toDate()!!).map { dateInt -> it[dateInt.toInt()!!]?: 0 to 0 }
            }
    }

    /**
     * Off days stay in when they have done work. With no counted days, average() is NaN, and
     * NaN.toInt() is 0.
     */
    fun intAchievementRate(date: Int) = getDays(date)
        .filterNot { it.state == DayState.OffDay && it.doneAmount <= 0 }
        .map { min(it.achievementRate, 1f) * 100 }
        .average().toInt()

    /**
     * Off days count only when they have done seconds. Any UnsupportedOperationException raised
     * while gathering days gives 0.
     */
    fun intDoneSecond(date: Int): Int {
        return try {
            getDays(date)
                .filterNot { it.state == DayState.OffDay && it.doneSecond <= 0 }
                .sumOf { it.doneSecond }
        } catch (e: UnsupportedOperationException) {
            0
        }
    }



    /**
     * Sums doneMillis over all time histories and divides as integers, so 2500 ms gives 2 s.
     */
    fun doneSecondByStopwatch(date: Int): Long {
        return try {
            getDays(date)
                .flatMap { it.timeHistories }
                .sumOf { it.doneMillis }
                .let { it / 1000 }
        } catch (e: UnsupportedOperationException) {
            0
        }
    }

    /**
     * Excludes every off day, even one with done time, unlike doneSecond. An exception again gives
     * 0.
     */
    fun expectSecond(date: Int): Long {
        return try {
            getDays(date)
                .filterNot { it.state == DayState.OffDay }
                .sumOf { it.expectSecond }
                .toLong()
        } catch (e: UnsupportedOperationException) {
            0
        }
    }


    fun doneSecond(date: Int): Long {
        return try {
            getDays(date)
                .filterNot { it.state == DayState.OffDay && it.doneSecond <= 0 }
                .sumOf { it.doneSecond }
                .toLong()
        } catch (e: UnsupportedOperationException) {
            0
        }
    }

    fun doneSecond(start: Int, end: Int): Long {
        return try {
            getDays(start, end)
                .filterNot { it.state == DayState.OffDay && it.doneSecond <= 0 }
                .sumOf { it.doneSecond }
                .toLong()
        } catch (e: UnsupportedOperationException) {
            0
        }
    }

    /**
     * Takes the mean score per date, then the mean of those means. Example: scores 2 and 4 on one
     * date and 6 on another give (3+6)/2 = 4.5. An empty range gives NaN.
     */
    fun scroreAverage(start: Int, end: Int): Double {
        return getDays(start, end)
            .filterNot { it.state == DayState.OffDay }
            .groupBy { it.date }
            .mapValues { it.value.map { it.score }.average() }
            .values
            .average()
    }

    /**
     * Rates are capped at 1 and averaged per date, then across dates. This gives a fraction, not a
     * percent, and NaN when no day is counted.
     */
    fun achievementRateByDaily(start: Int, end: Int): Float {
        return getDays(start, end)
            .filterNot { it.state == DayState.OffDay && it.doneAmount <= 0 }
            .groupBy { it.date }
            .mapValues {
                it.value.map { min(1f, it.achievementRate) }.average()
            }.values
            .average()
            .toFloat()
    }

    /**
     * Both bounds are inclusive. A null startDate or endDate is read as 0.
     */
    fun isStudymateDate(todayDate : Long) : Boolean {
        for(studymateApproval in studymateApprovals) {
            if(todayDate >= (studymateApproval.startDate ?: 0) && (studymateApproval.endDate ?: 0) >= todayDate) return true
        }
        return false
    }

    fun achievementRate(date: Int): Float {
        val days = getDays(date)
            .filterNot { it.state == DayState.OffDay && it.doneAmount <= 0 }
        // The empty check runs after filtering, so a date with no counted days gives 0.
        return if (days.isEmpty()) 0f else days
            .map { min(it.achievementRate, 1f) }
            .average()
            .toFloat()
    }

    /**
     * Groups by the Day's task, with a null task named "". mapKeys keeps only the last group when
     * two tasks share a name. Returns at most five entries, highest rate first.
     */
    fun getTop5AcievmentRate(start: Int, end: Int): List<Pair<String, Double>> {
        return getDays(start, end)
            .filter { it.state != DayState.OffDay }
            .groupBy { it.taskDate?.task }
            .mapValues { it.value.map { min(it.achievementRate, 1f) }.average() }
            .mapKeys { it.key?.name ?: "" }
            .toList()
            .sortedByDescending { it.second }
            .take(5)
    }

    /**
     * Days whose task has no category are grouped under the given category.
     */
    fun getTop5AcievmentRateByCategory(start: Int, end: Int, cateogry: Category): List<Pair<Category, Double>> {
        return getDays(start, end)
            .filter { it.state != DayState.OffDay }
            .groupBy { it.taskDate?.task?.category ?: cateogry }
            .mapValues { it.value.map { min(it.achievementRate, 1f) }.average() }
            .mapKeys { Category().apply {
                name = it.key.name
                color = it.key.color
            } }
            .toList()
            .sortedByDescending { it.second }
            .take(5)
    }

    /**
     * Same grouping as getTop5AcievmentRate, but it ranks tasks by total done seconds.
     */
    fun getTop5DoneSecondRate(start: Int, end: Int): List<Pair<String, Int>> {
        return getDays(start, end)
            .filter { it.state != DayState.OffDay }
            .groupBy { it.taskDate?.task }
            .mapValues { it.value.sumOf { it.doneSecond } }
            .mapKeys { it.key?.name ?: "" }
            .toList()
            .sortedByDescending { it.second }
            .take(5)
    }

    fun getTop5DoneSecondRateByCategory(start: Int, end: Int, cateogry: Category): List<Pair<Category, Int>> {
        return getDays(start, end)
            .filter { it.state != DayState.OffDay }
            .groupBy { it.taskDate?.task?.category ?: cateogry }
            .mapValues { it.value.sumOf { it.doneSecond } }
            .mapKeys { Category().apply {
                name = it.key.name
                color = it.key.color
            }}
            .toList()
            .sortedByDescending { it.second }
            .take(5)
    }

    /**
     * A task with no Day on that date counts as an off day here and is left out.
     */
    fun notOffDayTasks(date: Int) = noArchivedTasks.filter {
        it.getDay(date)?.state?.let { state -> state != DayState.OffDay } ?: false
    }

    /**
     * True when no non-archived task is both uncompleted and in TodayInProgress.
     */
    fun isOffDay() = noArchivedTasks.filterNot { it.completed || it.state != TaskState.TodayInProgress }.isEmpty()

    /**
     * True when at least one daily result for today has isManualOffDay set.
     */
    fun isTodayManualOffDay() = dailyTotalResults.where()
        ?.equalTo(DailyTotalResult._date, DateUtil.getIntTodayDate())
        ?.equalTo(DailyTotalResult._isManualOffDay, true)
        ?.findAll().isNullOrEmpty()
        .not()

    fun isOnGroup(): Boolean {
        return groups.isNotEmpty()
    }

    /**
     * Only the first group is consulted. Role.none is returned when the user has no groups.
     */
    val roleInGroup: Role
        get() = groups.firstOrNull()?.getUserRole(serverId) ?: Role.none

    fun isOnStudyMateGroup(): Boolean {
        val group = groups.firstOrNull()
        return group?.isStudyMate ?: false
    }

    /**
     * Both lists are copied with toList before deleting, because deleteFromRealm removes items
     * from the managed lists being iterated. Memberships are deleted before their group. The call
     * needs an open Realm write transaction.
     */
    fun removeAllGroups() {
        groups.toList().forEach { group ->
            group.memberships.toList().forEach {
                it.deleteFromRealm()
            }
            group.deleteFromRealm()
        }
    }

    val isPro : Boolean
        get() {
            return CertificationPreference.getInstance().isCertificated
        }

    /**
     * Priority order: active studymate, then temporary studymate, then unexpired demo, then Pro
     * from CertificationPreference, then Normal.
     */
    val position : UserPosition
        get() = activeStudymateApproval?.let {
            UserPosition.StudyMate(
                    it.isCanUseChat,
                    it.chatPreventMessageTitle ?: "",
                    it.chatPreventMessageBody ?: "",
                    it.productEmunType,
                    it.premiumType
            )
        } ?: activeTempStudymateApproval?.let {
            UserPosition.PreStudyMate(
                    it.isCanUseChat
            )
        } ?: activeDemoApproval?.let {
            UserPosition.GuestStudyMate(
                    it.state,
                    it.disaccountCouponCode,
                    it.endTimeStamp,
                    it.extraTimeStamp
            )
        } ?: if (isPro) {
            UserPosition.Pro(
                    isExperienceStudymate,
                    preference?.canUseChat ?: false
            )
        } else {
            UserPosition.Normal(
                    isExperienceStudymate,
                    preference?.canUseChat ?: false
            )
        }

    /**
     * Checks run in order, so an in-demo approval wins over any other approval. The final else
     * covers users with both lists non-empty but nothing active.
     */
    val anliyticsPosition : UserAnalyticsPosition
        get() {
            return if(isStudymateDemo) {
                UserAnalyticsPosition.in_guest
            } else if(isStudymateDemoExtra) {
                UserAnalyticsPosition.in_guest_discount
            } else if(isStudyMate) {
                UserAnalyticsPosition.in_studymate
            } else if(isTempStudyMate) {
                UserAnalyticsPosition.in_pre_studymate
            } else if(!studymateDemoApprovals.isEmpty() && studymateApprovals.isEmpty()) {
                UserAnalyticsPosition.in_experienced_guest
            } else if(studymateDemoApprovals.isEmpty() && !studymateApprovals.isEmpty()) {
                UserAnalyticsPosition.in_experienced_studymate
            } else if(studymateDemoApprovals.isEmpty() && studymateApprovals.isEmpty()){
                UserAnalyticsPosition.unexperienced_studymate
            } else {
                UserAnalyticsPosition.in_experienced_studymate_and_demo
            }
        }




    /**
     * True when any approval of either kind exists, even an expired one.
     */
    val isExperienceStudymate : Boolean
        get() {
            return !studymateApprovals.isEmpty() || !studymateDemoApprovals.isEmpty()
        }

    /**
     * Scans all approvals, not just the active one.
     */
    val isOnceFreeJoin : Boolean
        get() {
            for(studymateApproval in studymateApprovals) {
                if(studymateApproval.premiumType == PremiumType.free_join) return true
            }
            return false
        }

    /**
     * Each active* getter returns the first match in list order, so list order decides which
     * approval wins when several match.
     */
    val activeStudymateApproval : StudymateApproval?
        get() = studymateApprovals.firstOrNull { it.isStudyMate() }
    val activeTempStudymateApproval : StudymateApproval?
        get() = studymateApprovals.firstOrNull { it.isTempStudyMate() }
    val activeDemoApproval : StudymateDemoApproval?
        get() = studymateDemoApprovals.firstOrNull { it.state?.isExpired()!!.not()}
    val isStudyMate : Boolean
        get() = activeStudymateApproval != null
    val isTempStudyMate : Boolean
        get() = activeTempStudymateApproval != null
    val isStudymateDemoExtra : Boolean
        get() = activeDemoApproval != null

    /**
     * Keeps non-archived tasks that are neither completed nor Expired.
     */
    val tasksForReallocation : List<Task>
        get() = noArchivedTasks.filter { !it.completed && it.state != TaskState.Expired }
    val presentPaymentedStudymateApproval : StudymateApproval?
        get() = studymateApprovals.firstOrNull { it.isPresentPayment() }

    val isPresentPayment : Boolean
        get() = presentPaymentedStudymateApproval != null

    /**
     * False when no present-payment approval exists.
     */
    val isPremiumStudyMate: Boolean
        get() {
            val paymented = presentPaymentedStudymateApproval
            return paymented?.productEmunType == ProductType.premium
        }

    /**
     * Falls back to "email" when provider is empty.
     */
    val providerString : String
        get() = if(TextUtils.isEmpty(provider)) "email" else provider
}
