/*
 * Preference is a Realm-stored record of per-user settings: notification switches with "HH:mm"
 * times, study and combo counters, display flags and an optional link to a User. It also converts
 * itself into a PreferenceDTO for server sync. The constructor defaults describe a fresh record,
 * with a random syncUuid, id -1 and dirty set to true. The getDto and dto members defer to the
 * DTOable defaults, while newDTO, bindProperties and bindRelationalProperties supply the DTO
 * instance and the field copying. The companion constants give the stored field names for
 * string-based Realm queries.
 */
package com.ixmero.android.application.entity.realm.model

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.PreferenceDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import io.realm.Realm
import io.realm.RealmObject
import java.util.UUID

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor that Realm
 * needs to build instances. The class is open because Realm model classes must be subclassable.
 */
open class Preference(override var serverId: Long? = null,
                      var syncUuid: String = UUID.randomUUID().toString(),
                      var finishTime: String = "00:00",
                      var mainImage: String? = null,
                      var defaultSupplementDayOfWeek: Int = 6,
                      var notificationMode: Boolean = true,
                      var notificationTime: String = "21:00",
                      var wakeUpNotificationMode: Boolean = true,
                      var wakeUpNotificationTime: String = "06:00",
                      var planFinishNotificationMode: Boolean = true,
                      var planFinishNotificationTime: String = "22:00",
                      var likeNotificationMode: Boolean = true,
                      var commentNotificationMode: Boolean = true,
                      var studyTimeSecondOfDay: Long = 0L,
                      var comboCount: Int = 0,
                      var maxComboCount: Int = 0,
                      var todayDate: Int = 0,
                      var archived: Boolean = false,
                      var isWorking: Boolean? = null,
                      var weekdayWorkingSecond: Long? = null,
                      var studyLevelId: Long? = null,
                      var isDDayShowInMain: Boolean = true,
                      var dDayNotificationMode: Boolean = true,
                      var dDayNotificationTime: String = "09:00",
                      @SerializedName("can_use_chat_temporary") var canUseChat: Boolean = false,
                      var wiseSayingNotificationMode: Boolean = true,
                      var adAlarm: Boolean = true,
                      var user: User? = null,
                      override var id: Long = -1L,
                      override var dirty: Boolean = true,
                      var stopwatchScreenDim: Boolean = false,
                      var groupNotificationMode: Boolean = true) :
        RealmObject(), AutoIncrementId<Preference>, SynchronizableRealmObject, DTOable<PreferenceDTO> {

    // Realm queries name fields as strings, so renaming a property means updating its constant
    // here as well, or those queries will stop matching.
    public companion object {
        public const val _tableName = "Preference"
        public const val _serverId = "serverId"
        public const val _syncUuid = "syncUuid"
        public const val _finishTime = "finishTime"
        public const val _mainImage = "mainImage"
        public const val _defaultSupplementDayOfWeek = "defaultSupplementDayOfWeek"
        public const val _notificationMode = "notificationMode"
        public const val _notificationTime = "notificationTime"
        public const val _wakeUpNotificationMode = "wakeUpNotificationMode"
        public const val _wakeUpNotificationTime = "wakeUpNotificationTime"
        public const val _planFinishNotificationMode = "planFinishNotificationMode"
        public const val _planFinishNotificationTime = "planFinishNotificationTime"
        public const val _likeNotificationMode = "likeNotificationMode"
        public const val _commentNotificationMode = "commentNotificationMode"
        public const val _studyTimeSecondOfDay = "studyTimeSecondOfDay"
        public const val _comboCount = "comboCount"
        public const val _maxComboCount = "maxComboCount"
        public const val _todayDate = "todayDate"
        public const val _archived = "archived"
        public const val _isWorking = "isWorking"
        public const val _weekdayWorkingSecond = "weekdayWorkingSecond"
        public const val _studyLevelId = "studyLevelId"
        public const val _wiseSayingNotificationMode = "wiseSayingNotificationMode"
        public const val _adAlarm = "adAlarm"
        public const val _isDDayShowInMain = "isDDayShowInMain"
        public const val _dDayNotificationMode = "dDayNotificationMode"
        public const val _dDayNotificationTime = "dDayNotificationTime"
        /* ---------- relation ----------------*/
        public const val _user = "user"
        public const val _id = "id"
        public const val _dirty = "dirty"
        public const val _groupNotificationMode = "groupNotificationMode"
    }

    // Returns what the AutoIncrementId default add gives for this realm, typed as Preference.
    override fun add(realm: Realm): Preference {
        return super.add(realm)
    }

    // finishTime has the form "HH:mm"
    val finishHourOfDay: Int
    get() {
        // Splits on ":", drops trailing empty pieces and parses the first piece. For example,
        // "21:30" gives ["21","30"], so the hour is 21, and the default "00:00" gives 0. A value
        // without a colon, such as "2130", is parsed whole as 2130, and non-digits throw
        // NumberFormatException.
        return finishTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
    }

    val finishMinute: Int
    get() {
        // Reads the second piece, so "07:05" gives 5. Because trailing empty pieces are dropped,
        // "21:" leaves a single element, and a value with no colon does the same. Both then throw
        // on index 1.
        return finishTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
    }

    // Copies each scalar setting onto the DTO field of the same name. The local primary key goes
    // out as localId, and the dirty flag travels with it.
    override fun bindProperties(dto: PreferenceDTO) {
        dto.serverId = serverId
        dto.syncUuid = syncUuid
        dto.finishTime = finishTime
        // A null mainImage is sent as an empty string, so the DTO never carries null for this
        // field.
        dto.mainImage = mainImage ?: ""
        dto.defaultSupplementDayOfWeek = defaultSupplementDayOfWeek
        dto.notificationMode = notificationMode
        dto.notificationTime = notificationTime
        dto.wakeUpNotificationMode = wakeUpNotificationMode
        dto.wakeUpNotificationTime = wakeUpNotificationTime
        dto.planFinishNotificationMode = planFinishNotificationMode
        dto.planFinishNotificationTime = planFinishNotificationTime
        dto.likeNotificationMode = likeNotificationMode
        dto.commentNotificationMode = commentNotificationMode
        dto.studyTimeSecondOfDay = studyTimeSecondOfDay
        dto.comboCount = comboCount
        dto.maxComboCount = maxComboCount
        dto.todayDate = todayDate
        dto.archived = archived
        dto.stopwatchScreenDim = stopwatchScreenDim
        dto.isWorking = isWorking
        dto.weekdayWorkingSecond = weekdayWorkingSecond
        dto.studyLevelId = studyLevelId
        dto.canUseChat = canUseChat
        dto.isDDayShowInMain = isDDayShowInMain
        dto.dDayNotificationMode = dDayNotificationMode
        dto.dDayNotificationTime = dDayNotificationTime
        dto.groupNotificationMode = groupNotificationMode
        dto.wiseSayingNotificationMode = wiseSayingNotificationMode
        dto.adAlarm = adAlarm
        dto.localId = id
        dto.dirty = dirty
    }

    // Only the user link is sent, as the user's server id. It is null when there is no linked user
    // or when that user has no server id yet.
    override fun bindRelationalProperties(dto: PreferenceDTO, serverIdWhitelistInJsonTree: Int) {
        val user = this.user
        dto.userServerId = user?.serverId
    }

    // Qualified with super<DTOable> so the DTOable default implementation is the one called.
    override fun getDto(serverIdWhitelistInJsonTree: Int): PreferenceDTO {
        return super<DTOable>.getDto(serverIdWhitelistInJsonTree)
    }

    // Returns the DTOable default dto property, again chosen explicitly by qualifier.
    override val dto: PreferenceDTO
    get() = super<DTOable>.dto

    // Supplies a new, empty PreferenceDTO for the DTOable conversion to fill.
    override fun newDTO(): PreferenceDTO {
        return PreferenceDTO()
    }

    // Uses the SynchronizableRealmObject default for the non-null form of the nullable serverId.
    override val notNullServerId: Long
        get() = super<SynchronizableRealmObject>.notNullServerId
}
