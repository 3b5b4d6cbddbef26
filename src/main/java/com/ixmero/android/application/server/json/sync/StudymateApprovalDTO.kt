/*
 * Holds one approval record parsed from server JSON by Gson and merges it into a local Realm
 * StudymateApproval that has the same serverId. findObjectWithSyncIdentifiers looks up the local
 * row by serverId, and newObject supplies an empty one. diff reports whether any synced scalar
 * differs from the local copy. bindProperties copies those scalars, and bindRelationalProperties
 * moves the record into the matching User's studymateApprovals list inside an open Realm.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.StudymateApproval
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

/**
 * 서버 StudymateApproval 객체를 로컬 StudymateApproval에 반영하기 위한 클래스.
 */
open class StudymateApprovalDTO: IDTO, Synchronizable<StudymateApproval> {
    /**
     * The match key for findObjectWithSyncIdentifiers; while it is null, that lookup returns null
     * without querying.
     */
    @SerializedName("id")
    override var serverId: Long? = null
    @SerializedName("start_date")
    var startDate: Long? = null
    @SerializedName("end_date")
    var endDate: Long? = null
    var expired: Boolean? = null
    @SerializedName("is_temp")
    var isTemp: Boolean? = null
    @SerializedName("chat_prevent_message_title")
    var chatPreventMessageTitle: String? = null
    @SerializedName("chat_prevent_message_body")
    var chatPreventMessageBody: String? = null
    @SerializedName("wake_up_call_time")
    var wakeUpCallTime: String? = null
    @SerializedName("wake_up_call_type")
    var wakeUpCallType: String? = null
    @SerializedName("is_welcome_completed")
    var isWelcomeCompleted: Boolean? = null
    /**
     * Not copied by bindProperties; it is read only by bindRelationalProperties to find the owning
     * User.
     */
    @SerializedName("user_id")
    var userServerId: Long? = null

    @SerializedName("can_use_chat")
    var isCanUseChat: Boolean? = null
    @SerializedName("can_wake_up_call")
    var isCanWakeUpCall: Boolean? = null
    @SerializedName("is_welcome_step2_completed")
    var isWelcomeStep2Completed: Boolean? = null
    @SerializedName("is_welcome_step3_completed")
    var isWelcomeStep3Completed: Boolean? = null
    @SerializedName("product_type")
    var productType: String? = null
    @SerializedName("is_need_welcome")
    var isNeedWelcome: Boolean? = null
    @SerializedName("is_ask_wake_up_stamp")
    var isAskWakeUpStamp: Boolean? = null
    @SerializedName("can_create_group")
    var isCanCreateGroup: Boolean? = null
    @SerializedName("premium_type")
    var premiumTypeString: String? = null
    @SerializedName("can_use_counseling_board")
    var canUseCounselingBoard: Boolean? = null
    @SerializedName("counseling_board_url")
    var counselingBoardUrl: String? = null




    /**
     * Starts as true for every new DTO instance, and nothing in this class changes it.
     */
    override var dirty: Boolean? = true

    override fun newObject(): StudymateApproval = StudymateApproval()

    /**
     * A null DTO field keeps the local value, so a JSON key that is absent or null never clears
     * stored data. For example, if end_date is missing, endDate is null and realmObject.endDate
     * stays as it was.
     */
    override fun bindProperties(realmObject: StudymateApproval) {
        // Copied even when null, unlike every other field here, which falls back to the local
        // value.
        realmObject.serverId = serverId // 서버 id는 무조건 업데이트.
        realmObject.startDate = startDate ?: realmObject.startDate
        realmObject.endDate = endDate ?: realmObject.endDate
        realmObject.expired = expired ?: realmObject.expired
        realmObject.isTemp = isTemp ?: realmObject.isTemp
        realmObject.isCanUseChat = isCanUseChat ?: realmObject.isCanUseChat
        realmObject.chatPreventMessageTitle = chatPreventMessageTitle ?: realmObject.chatPreventMessageTitle
        realmObject.chatPreventMessageBody = chatPreventMessageBody ?: realmObject.chatPreventMessageBody
        realmObject.isCanWakeUpCall = isCanWakeUpCall ?: realmObject.isCanWakeUpCall
        realmObject.wakeUpCallTime = wakeUpCallTime ?: realmObject.wakeUpCallTime
        realmObject.wakeUpCallType = wakeUpCallType ?: realmObject.wakeUpCallType
        realmObject.isWelcomeCompleted = isWelcomeCompleted ?: realmObject.isWelcomeCompleted
        realmObject.isWelcomeStep2Completed = isWelcomeStep2Completed ?: realmObject.isWelcomeStep2Completed
        realmObject.isWelcomeStep3Completed = isWelcomeStep3Completed ?: realmObject.isWelcomeStep3Completed
        realmObject.productType = productType ?: realmObject.productType
        realmObject.isNeedWelcome = isNeedWelcome ?: realmObject.isNeedWelcome
        realmObject.isAskWakeUpStamp = isAskWakeUpStamp ?: realmObject.isAskWakeUpStamp
        realmObject.isCanCreateGroup = isCanCreateGroup ?: realmObject.isCanCreateGroup
        realmObject.premiumTypeString = premiumTypeString ?: realmObject.premiumTypeString
        realmObject.canUseCounselingBoard = canUseCounselingBoard ?: realmObject.canUseCounselingBoard
        realmObject.counselingBoardUrl = counselingBoardUrl ?: realmObject.counselingBoardUrl

    }

    /**
     * The record is first removed from its current user's list and unlinked, so it cannot stay in
     * two users' lists. If userServerId is null or no User has that serverId, the record is left
     * with no user.
     */
    override fun bindRelationalProperties(realmObject: StudymateApproval, realm: Realm) {
        // 연결 객체 바인딩. 기존 객체를 제거.
        realmObject.user?.let {
            it.studymateApprovals?.remove(realmObject)
            realmObject.user = null
        }
        // 연결 객체 바인딩. 서버 id에 해당하는 객체 찾아서 바인딩.
        userServerId?.let {
            // findFirst returns null when no User matches, which skips the relinking block below.
            realm.where(User::class.java).equalTo("serverId", it).findFirst()
        }?.let {
            it.studymateApprovals?.add(realmObject)
            realmObject.user = it
        }
    }

    /**
     * Compares only the scalar fields, so a change in serverId or userServerId alone returns
     * false. A DTO value of null against a non-null local value counts as a change, even though
     * bindProperties would keep the local value. For example, expired null against a local false
     * returns true.
     */
    override fun diff(localObject: StudymateApproval): Boolean {
        if (startDate != localObject.startDate) return true
        if (endDate != localObject.endDate) return true
        if (isTemp != localObject.isTemp) return true
        if (expired != localObject.expired) return true
        if (isCanUseChat != localObject.isCanUseChat) return true
        if (chatPreventMessageTitle != localObject.chatPreventMessageTitle) return true
        if (chatPreventMessageBody != localObject.chatPreventMessageBody) return true
        if (isCanWakeUpCall != localObject.isCanWakeUpCall) return true
        if (wakeUpCallTime != localObject.wakeUpCallTime) return true
        if (wakeUpCallType != localObject.wakeUpCallType) return true
        if (isWelcomeCompleted != localObject.isWelcomeCompleted) return true
        if (isWelcomeStep2Completed != localObject.isWelcomeStep2Completed) return true
        if (isWelcomeStep3Completed != localObject.isWelcomeStep3Completed) return true
        if (productType != localObject.productType) return true
        if (isNeedWelcome != localObject.isNeedWelcome) return true
        if (isAskWakeUpStamp != localObject.isAskWakeUpStamp) return true
        if (isCanCreateGroup != localObject.isCanCreateGroup) return true
        if (premiumTypeString != localObject.premiumTypeString) return true
        if (canUseCounselingBoard != localObject.canUseCounselingBoard) return true
        if (counselingBoardUrl != localObject.counselingBoardUrl) return true




        return false
    }

    /**
     * The query runs only when serverId is non-null; otherwise the result is null.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): StudymateApproval? {
        return serverId?.let {
            realm.where(realmObject.javaClass).equalTo("serverId", serverId).findFirst()
        }
    }
}
