/*
 * Holds a user payload that Gson maps to and from JSON keys, and converts it into a Realm User
 * record. The no-argument and credential constructors fill in device, push and locale data taken
 * from the running IxmeroApplication, so they need that application to be available. The
 * validation methods check the credentials and throw on the first field that fails. Through
 * RealmObjectable, findObject looks up an existing User by email, newObject supplies a fresh one,
 * and bindProperties copies this object's scalar fields onto the result.
 */
package com.ixmero.android.application.server.json.sync

import android.app.Application

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.interfaces.common.RealmObjectable
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvc.helper.global.exception.EmailError
import com.ixmero.android.application.mvc.helper.global.exception.NameError
import com.ixmero.android.application.server.sync.PasswordError
import com.ixmero.android.application.util.OneSignalUtil
import com.ixmero.android.application.util.SettingsUtil
import com.ixmero.application.mvc.controller.IxmeroApplication

import io.realm.Realm

/**
 * The constructors assign this to providerString. Property initializers run before each
 * constructor body, so provider is still null at that point and providerString always starts as
 * this value.
 */
internal const val PROVIDER_EMAIL = "email"
class UserDTO : IDTO, RealmObjectable<User> {
    @SerializedName("id")
    var serverId: Long? = null
    @SerializedName("email") var email: String? = null //이메일
    @SerializedName("authentication_token") var authToken: String? = null //토큰
    @SerializedName("name") var name: String? = null //이름
    @SerializedName("username") var username: String? = null //유저명
    @SerializedName("provider") var provider: String? = null
    @SerializedName("invitation_code") var invitationCode: Int? = null //me의 코드
    @SerializedName("friend_invitation_code") var friendInvitationCode: String? = null //추천인 코드
    @SerializedName("point") var point: Int? = null
    @SerializedName("profile_image") var profileImage: String? = null
    @SerializedName("is_manager") var isManager: Boolean? = null
    @SerializedName("my_message") var myMessage: String? = null
    @SerializedName("created_at") var createdAt: String? = null //가입 날짜
    @SerializedName("access_token") var accessToken: String? = null

    //기기별 푸시를 위한 디바이스 데이터
    @SerializedName("uuid") var deviceUuid: String? = null //단말단위
    @SerializedName("device_name") var deviceName: String? = null
    @SerializedName("platform") var platform: String? = null //ios android 값
    @SerializedName("one_signal_player_id") var oneSignalPlayerId: String? = null //push를 위한 id값 기기별

    @SerializedName("tz") var timeZone: String? = null //타임존
    @SerializedName("utc_offset") var utcOffset: String? = null
    /**
     * There is no SerializedName here, so Gson uses the field name as the JSON key.
     */
    var locale: String? = null

    @SerializedName("categories") var categories: List<CategoryDTO>? = null
    @SerializedName("daily_total_results") var dailyTotalResults: List<DailyTotalResultDTO>? = null
    @SerializedName("d_days") var dDays: List<DDayDTO>? = null
    @SerializedName("plan_finish_stamps") var planFinishStamps: List<PlanFinishStampDTO>? = null
    @SerializedName("wake_up_stamps") var wakeUpStamps: List<WakeUpStampDTO>? = null
    @SerializedName("tasks") var tasks: List<TaskDTO>? = null
    @SerializedName("preference") var preference: PreferenceDTO? = null

    /**
     * These fields mirror the lists above under separate "_attributes" keys. bindProperties reads
     * neither set.
     */
    @SerializedName("categories_attributes") var categoriesAttrs: List<CategoryDTO>? = null
    @SerializedName("daily_total_results_attributes") var dailyTotalResultsAttrs: List<DailyTotalResultDTO>? = null
    @SerializedName("d_days_attributes") var dDaysAttrs: List<DDayDTO>? = null
    @SerializedName("plan_finish_stamps_attributes") var planFinishStampsAttrs: List<PlanFinishStampDTO>? = null
    @SerializedName("wake_up_stamps_attributes") var wakeUpStampsAttrs: List<WakeUpStampDTO>? = null
    @SerializedName("tasks_attributes") var tasksAttrs: List<TaskDTO>? = null
    @SerializedName("preference_attributes") var preferenceAttrs: PreferenceDTO? = null
    /**
     * This defaults to true and is serialized under the key "dirty". bindProperties also writes
     * true when this is null.
     */
    var dirty: Boolean? = true

    /**
     * Reads the Android ID, device model, OneSignal player id, locale, time zone and UTC offset
     * from the application context.
     */
    constructor() {
        providerString = provider?: PROVIDER_EMAIL

        val application: Application = IxmeroApplication.get()
        val context = application.applicationContext
        this.deviceUuid = SettingsUtil.getAndroidID(context)
        this.deviceName = android.os.Build.MODEL
        this.platform = "android"
        this.oneSignalPlayerId = OneSignalUtil.getOnesignalPlayerId(context)
        this.locale = SettingsUtil.getLocale()
        this.timeZone = SettingsUtil.getTimeZone()
        this.utcOffset = SettingsUtil.getUtcOffset()
    }

    /**
     * Delegates to this(), so the device fields are filled first and then overwritten by the
     * arguments. With the default empty strings, deviceUuid and oneSignalPlayerId become "" and
     * the device name and platform keep their detected values.
     */
    constructor(
            email: String? = null,
            password: String? = null,
            name: String? = null,
            deviceUuid: String = "",
            oneSignalUserId: String = ""
    ): this() {
        this.email = email
        this.password = password
        // The confirmation always mirrors the password.
        this.passwordConfirmation = password
        this.name = name
        this.deviceUuid = deviceUuid
        this.oneSignalPlayerId = oneSignalUserId
        // When both ids are given, provider, deviceName and platform are set to null.
        if (deviceUuid.isNotEmpty() && oneSignalUserId.isNotEmpty()) {
            this.provider = null
            this.deviceName = null
            this.platform = null
        }
    }

    /**
     * Does not delegate to this(), so the device, locale and time zone fields stay null. Only
     * profileImage and providerString are set.
     */
    constructor(profileImage: String?) {
        providerString = provider?: PROVIDER_EMAIL
        this.profileImage = profileImage
    }

    @SerializedName("password") var password: String? = null
    @SerializedName("password_confirmation") var passwordConfirmation: String? = null
    /**
     * Has no initializer, so every constructor must assign it before it completes.
     */
    var providerString: String

    @Throws(EmailError.Empty::class, EmailError.InvalidFormat::class, PasswordError.Empty::class, PasswordError.TooShort::class)
    fun checkValidationOfEmailPassword() {
        val email = email ?: throw EmailError.Empty()
        if (email.isEmpty()) {
            throw EmailError.Empty()
        }

        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw EmailError.InvalidFormat()
        }

        val password = password ?: throw PasswordError.Empty()
        if (password.isEmpty()) {
            throw PasswordError.Empty()
        }

        if (password.length < 8) {
            throw PasswordError.TooShort()
        }
    }

    @Throws(EmailError.Empty::class, EmailError.InvalidFormat::class, NameError.Empty::class, PasswordError.Empty::class, PasswordError.TooShort::class)
    fun checkValidationOfEmailPasswordName() {
        // The email and password errors take precedence, so NameError only surfaces once both of
        // those pass.
        this.checkValidationOfEmailPassword()
        val name = this@UserDTO.name?: throw NameError.Empty()
        if (name.isEmpty()) {
            throw NameError.Empty()
        }
    }

    fun getNotNullServerId(): Long {
        // Returns -1 when the server has not assigned an id.
        return this.serverId ?: -1L
    }

    /*
    * RealmObjectable<User> Start
    * */

    override fun findObject(realm: Realm): User? {
        // Matches on email only and returns the first such User, or null when none exists.
        return realm.where(User::class.java).equalTo("email", this.email).findFirst()
    }

    override fun newObject(): User {
        return User()
    }

    override fun bindProperties(realmObject: User) {
        // The fields using ?: keep their stored values when this DTO has null. authToken,
        // username, profileImage and myMessage are overwritten even with null.
        realmObject.serverId = this.serverId ?: realmObject.serverId
        // Email is only written while the object is still unmanaged, that is, a new User not yet
        // in Realm.
        if (!realmObject.isManaged) {
            realmObject.email = this.email ?: realmObject.email
        }
        realmObject.authToken = this.authToken
        realmObject.name = this.name ?: realmObject.name
        realmObject.username = this.username
        realmObject.provider = this.provider ?: realmObject.provider
        realmObject.invitationCode = this.invitationCode?: realmObject.invitationCode
        realmObject.point = this.point?: realmObject.point
        realmObject.profileImage = this.profileImage

        realmObject.myMessage = this.myMessage
        // The pattern has no zone field, so the timestamp is read in the device's default time
        // zone.
        realmObject.createdAt = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(this.createdAt)
        realmObject.dirty = this.dirty?: true
    }

    override fun bindRelationalProperties(user: User, realm: Realm) {
    }
    /*
    * RealmObjectable<User> End
    * */
}
