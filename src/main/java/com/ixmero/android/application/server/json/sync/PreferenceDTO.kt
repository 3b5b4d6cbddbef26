/*
 * Maps the user's preference record between Gson JSON field names and a Realm Preference object
 * during sync. bindProperties copies the DTO's scalar fields onto a local Preference, and a null
 * DTO value leaves the stored value in place. bindRelationalProperties separately relinks the
 * Preference and its User in both directions, using the user's server id. diff reports whether the
 * local object differs from the DTO, findObjectWithSyncIdentifiers locates the existing local
 * Preference by its owner, and newObject supplies a blank one. The companion's from builds a DTO
 * preset with starting values.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

class PreferenceDTO() : IDTO, Synchronizable<Preference> {

    /**
     * Starts at -1 and has no SerializedName; bindProperties never copies it onto the Realm
     * object.
     */
    var localId: Long? = -1
    /**
     * Unlike the other fields, bindProperties copies this one even when it is null, so a DTO
     * without an id clears the local serverId.
     */
    @SerializedName("id") override var serverId: Long? = null
    @SerializedName("sync_uuid") var syncUuid: String? = null
    @SerializedName("archived") var archived: Boolean? = null
    /**
     * Defaults to true; no method in this class reads or copies it.
     */
    override var dirty: Boolean? = true
    
    /**
     * Non-null default: bindProperties falls back to the stored value only on null, so a DTO that
     * keeps "00:00" writes it over the local finish time; from() replaces it with "04:00".
     */
    @SerializedName("finish_time") var finishTime: String? = "00:00"
    /**
     * Like finishTime, these three non-null defaults override the stored values in bindProperties
     * for as long as they stay set.
     */
    @SerializedName("stopwatch_screen_dim") var stopwatchScreenDim: Boolean? = false
    @SerializedName("notification_mode") var notificationMode: Boolean? = true
    @SerializedName("notification_time") var notificationTime: String? = "21:00"
    @SerializedName("wake_up_notification_mode") var wakeUpNotificationMode: Boolean? = null
    @SerializedName("wake_up_notification_time") var wakeUpNotificationTime: String? = null
    @SerializedName("plan_finish_notification_mode") var planFinishNotificationMode: Boolean? = null
    @SerializedName("plan_finish_notification_time") var planFinishNotificationTime: String? = null
    @SerializedName("d_day_notification_mode") var dDayNotificationMode: Boolean? = null
    @SerializedName("d_day_notification_time") var dDayNotificationTime: String? = null
    @SerializedName("wise_saying_notification_mode") var wiseSayingNotificationMode: Boolean? = null
    @SerializedName("like_notification_mode") var likeNotificationMode: Boolean? = null
    @SerializedName("comment_notification_mode") var commentNotificationMode: Boolean? = null
    @SerializedName("group_notification_mode") var groupNotificationMode: Boolean? = null
    @SerializedName("weekday_working_second") var weekdayWorkingSecond: Long? = null
    @SerializedName("default_supplement_day_of_week") var defaultSupplementDayOfWeek: Int? = null
    @SerializedName("study_time_second_of_day") var studyTimeSecondOfDay: Long? = null
    @SerializedName("combo_count") var comboCount: Int? = null
    @SerializedName("max_combo_count") var maxComboCount: Int? = null
    @SerializedName("today_date") var todayDate: Int? = null
    @SerializedName("is_working") var isWorking: Boolean? = null
    @SerializedName("is_d_day_show_in_main") var isDDayShowInMain: Boolean? = null
    @SerializedName("ad_alarm") var adAlarm: Boolean? = null
    @SerializedName("can_use_chat_temporary") var canUseChat: Boolean? = null
    /**
     * Not copied by bindProperties; it drives the User link in bindRelationalProperties and is the
     * required lookup key in findObjectWithSyncIdentifiers.
     */
    @SerializedName("user_id") var userServerId: Long? = null
    @SerializedName("study_level_id") var studyLevelId: Long? = null
    @SerializedName("main_image") var mainImage: String? = null


    /**
     * Copies the scalar fields onto the given Preference one by one: a non-null DTO value wins,
     * and a null one keeps the existing value. For example, a DTO comboCount of null leaves a
     * stored 7 unchanged, while 3 replaces it. localId, dirty and userServerId are not copied
     * here.
     */
    override fun bindProperties(realmObject: Preference) {
        with(realmObject) {
            serverId = this@PreferenceDTO.serverId
            syncUuid = this@PreferenceDTO.syncUuid ?: syncUuid
            finishTime = this@PreferenceDTO.finishTime ?: realmObject.finishTime
            mainImage = this@PreferenceDTO.mainImage ?: realmObject.mainImage
            defaultSupplementDayOfWeek = this@PreferenceDTO.defaultSupplementDayOfWeek ?: defaultSupplementDayOfWeek
            notificationMode = this@PreferenceDTO.notificationMode ?: realmObject.notificationMode
            notificationTime = this@PreferenceDTO.notificationTime ?: realmObject.notificationTime
            wakeUpNotificationMode = this@PreferenceDTO.wakeUpNotificationMode ?: realmObject.wakeUpNotificationMode
            wakeUpNotificationTime = this@PreferenceDTO.wakeUpNotificationTime ?: realmObject.wakeUpNotificationTime
            planFinishNotificationMode = this@PreferenceDTO.planFinishNotificationMode ?: realmObject.planFinishNotificationMode
            planFinishNotificationTime = this@PreferenceDTO.planFinishNotificationTime ?: realmObject.planFinishNotificationTime
            likeNotificationMode = this@PreferenceDTO.likeNotificationMode ?: realmObject.likeNotificationMode
            commentNotificationMode = this@PreferenceDTO.commentNotificationMode ?: realmObject.commentNotificationMode
            studyTimeSecondOfDay = this@PreferenceDTO.studyTimeSecondOfDay ?: realmObject.studyTimeSecondOfDay
            comboCount = this@PreferenceDTO.comboCount ?: realmObject.comboCount
            maxComboCount = this@PreferenceDTO.maxComboCount ?: realmObject.maxComboCount
            todayDate = this@PreferenceDTO.todayDate ?: realmObject.todayDate
            archived = this@PreferenceDTO.archived ?: realmObject.archived
            stopwatchScreenDim = this@PreferenceDTO.stopwatchScreenDim ?: realmObject.stopwatchScreenDim
            isWorking = this@PreferenceDTO.isWorking ?: realmObject.isWorking
            weekdayWorkingSecond = this@PreferenceDTO.weekdayWorkingSecond ?: realmObject.weekdayWorkingSecond
            studyLevelId = this@PreferenceDTO.studyLevelId ?: realmObject.studyLevelId
            isDDayShowInMain = this@PreferenceDTO.isDDayShowInMain ?: realmObject.isDDayShowInMain
            dDayNotificationMode = this@PreferenceDTO.dDayNotificationMode ?: realmObject.dDayNotificationMode
            dDayNotificationTime = this@PreferenceDTO.dDayNotificationTime ?: realmObject.dDayNotificationTime
            canUseChat = this@PreferenceDTO.canUseChat ?: realmObject.canUseChat
            groupNotificationMode = this@PreferenceDTO.groupNotificationMode ?: realmObject.groupNotificationMode
            wiseSayingNotificationMode = this@PreferenceDTO.wiseSayingNotificationMode ?: realmObject.wiseSayingNotificationMode
            adAlarm = this@PreferenceDTO.adAlarm ?: realmObject.adAlarm

        }
    }

    /**
     * Rebuilds the two-way link between the Preference and its User. The old owner is unlinked
     * first, so that when userServerId names a different user, or no user, the previous User no
     * longer points at this Preference.
     */
    override fun bindRelationalProperties(realmObject: Preference,
                                          realm: Realm) {
        with(realmObject) {
            user?.let {
                it.preference = null
                user  = null
            }
            // If userServerId is null, or no local User has this serverId, the Preference is left
            // with no user.
            this@PreferenceDTO.userServerId?.let {
                it.toLong().let {
                    realm.where(User::class.java).equalTo("serverId", it).findFirst()?.let { foundUser ->
                        foundUser.preference = this@with
                        user = foundUser
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first field whose local value differs from the DTO's, and false when
     * none does. serverId, syncUuid and userServerId are not compared. Unlike bindProperties, a
     * null DTO field is compared as it is, so a DTO null against a stored non-null value counts as
     * a difference.
     */
    override fun diff(localObject: Preference): Boolean = with(localObject) {
                                                            when {
                                                                finishTime != this@PreferenceDTO.finishTime -> true
                                                                mainImage != this@PreferenceDTO.mainImage -> true
                                                                // For this field and for studyTimeSecondOfDay,
                                                                // comboCount, maxComboCount and todayDate, a null
                                                                // DTO value reports a difference whatever the local
                                                                // value is. For example, a DTO todayDate of null
                                                                // yields true at its branch, even before the local
                                                                // todayDate is compared.
                                                                this@PreferenceDTO.defaultSupplementDayOfWeek == null || defaultSupplementDayOfWeek != this@PreferenceDTO.defaultSupplementDayOfWeek -> true
                                                                notificationMode != this@PreferenceDTO.notificationMode -> true
                                                                notificationTime != this@PreferenceDTO.notificationTime -> true
                                                                wakeUpNotificationMode != this@PreferenceDTO.wakeUpNotificationMode -> true
                                                                wakeUpNotificationTime != this@PreferenceDTO.wakeUpNotificationTime -> true
                                                                planFinishNotificationMode != this@PreferenceDTO.planFinishNotificationMode -> true
                                                                planFinishNotificationTime != this@PreferenceDTO.planFinishNotificationTime -> true
                                                                likeNotificationMode != this@PreferenceDTO.likeNotificationMode -> true
                                                                commentNotificationMode != this@PreferenceDTO.commentNotificationMode -> true
                                                                this@PreferenceDTO.studyTimeSecondOfDay == null || studyTimeSecondOfDay != this@PreferenceDTO.studyTimeSecondOfDay -> true
                                                                this@PreferenceDTO.comboCount == null || comboCount != this@PreferenceDTO.comboCount -> true
                                                                this@PreferenceDTO.maxComboCount == null || maxComboCount != this@PreferenceDTO.maxComboCount -> true
                                                                this@PreferenceDTO.todayDate == null || todayDate != this@PreferenceDTO.todayDate -> true
                                                                archived != this@PreferenceDTO.archived -> true
                                                                stopwatchScreenDim != this@PreferenceDTO.stopwatchScreenDim -> true
                                                                isWorking != this@PreferenceDTO.isWorking -> true
                                                                weekdayWorkingSecond != this@PreferenceDTO.weekdayWorkingSecond -> true
                                                                studyLevelId != this@PreferenceDTO.studyLevelId -> true
                                                                isDDayShowInMain != this@PreferenceDTO.isDDayShowInMain -> true
                                                                dDayNotificationMode != this@PreferenceDTO.dDayNotificationMode -> true
                                                                dDayNotificationTime != this@PreferenceDTO.dDayNotificationTime -> true
                                                                canUseChat != this@PreferenceDTO.canUseChat -> true
                                                                groupNotificationMode != this@PreferenceDTO.groupNotificationMode -> true
                                                                wiseSayingNotificationMode != this@PreferenceDTO.wiseSayingNotificationMode -> true
                                                                adAlarm != this@PreferenceDTO.adAlarm -> true
                                                                else -> false
                                                            }
    }

    /**
     * Finds the local Preference through the user link by its owner's serverId and returns the
     * first match or null. userServerId must be set first: a DTO fresh from from() has none and
     * throws UnknownError here.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): Preference? {
        if(userServerId == null) throw UnknownError()
        return realm.where(realmObject.javaClass).equalTo("user.serverId", userServerId).findFirst()
    }

    /**
     * Returns a new Preference that carries none of this DTO's values until bindProperties and
     * bindRelationalProperties are applied to it.
     */
    override fun newObject(): Preference {
        return Preference()
    }

    companion object {
        /**
         * Builds a DTO with starting values: finish time "04:00" instead of the field default
         * "00:00", notifications on at "21:00", screen dimming off and both combo counts at 0. All
         * other fields keep their declared defaults, including a null serverId and userServerId.
         */
        fun from(): PreferenceDTO {
            return PreferenceDTO().apply {
                finishTime = "04:00"
                notificationMode = true
                notificationTime = "21:00"
                // Holds 0 despite its name, so both combo counts start at zero rather than null.
                val nullInt: Int? = 0
                stopwatchScreenDim = false
                comboCount = nullInt
                maxComboCount = nullInt
            }
        }
    }
}
