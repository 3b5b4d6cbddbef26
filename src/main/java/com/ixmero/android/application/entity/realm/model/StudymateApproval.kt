/*
 * A Realm-stored record of a user's studymate approval: its validity window, its feature
 * permissions, wake-up call settings and welcome-flow progress. The stored strings for product,
 * premium and wake-up type are read back as enums, with a fallback when nothing matches. The date
 * checks compare startDate and endDate against DateUtil.getRealIntTodayDate(). For sync, newDTO
 * creates an empty StudymateApprovalDTO, bindProperties copies the scalar fields into it and
 * bindRelationalProperties adds the user link as a server id.
 */
package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.interfaces.common.DTOable
import com.ixmero.android.application.server.json.sync.StudymateApprovalDTO
import com.ixmero.android.application.server.sync.SynchronizableRealmObject
import com.ixmero.application.util.DateUtil
import io.realm.RealmObject
import java.util.Calendar

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that Realm uses to build instances, and the class is open so Realm can subclass it. Records
 * start with id -1 and dirty set to true.
 */
open class StudymateApproval(
        override var serverId: Long? = null,
        var startDate: Long? = null,
        var endDate: Long? = null,
        var expired: Boolean? = null,
        var isTemp: Boolean = false,
        var isCanUseChat: Boolean = false,
        var chatPreventMessageTitle: String? = null,
        var chatPreventMessageBody: String? = null,
        var isCanWakeUpCall: Boolean? = null,
        var wakeUpCallTime: String? = null,
        var wakeUpCallType: String? = null,
        var isWelcomeCompleted: Boolean? = null,
        var isWelcomeStep2Completed: Boolean = false,
        var isWelcomeStep3Completed: Boolean = false,
        var productType: String? = ProductType.studymate.name,
        var isNeedWelcome: Boolean = true,
        var isAskWakeUpStamp: Boolean = true,
        var isCanCreateGroup: Boolean = true,
        var premiumTypeString: String? = null,
        var canUseCounselingBoard: Boolean = false,
        var counselingBoardUrl: String? = null,
        var user : User? = null,
        override var id: Long = -1L,
        override var dirty: Boolean = true)
    : RealmObject(),
        AutoIncrementId<StudymateApproval>,
        DTOable<StudymateApprovalDTO>,
        SynchronizableRealmObject{

    /**
     * These strings repeat the property names for field-name-based queries, so renaming a property
     * also means changing its constant here.
     */
    companion object{
        const val _archived = "archived"
        const val _tableName = "StudymateApproval"
        const val _serverId = "serverId"
        const val _startDate = "startDate"
        const val _endDate = "endDate"
        const val _expired = "expired"
        const val _isTemp = "isTemp"
        const val _isCanUseChat = "isCanUseChat"
        const val _chatPreventMessageTitle = "chatPreventMessageTitle"
        const val _chatPreventMessageBody = "chatPreventMessageBody"
        const val _isCanWakeUpCall = "isCanWakeUpCall"
        const val _wakeUpCallTime = "wakeUpCallTime"
        const val _wakeUpCallType = "wakeUpCallType"
        const val _isWelcomeCompleted = "isWelcomeCompleted"
        const val _isWelcomeStep2Completed = "isWelcomeStep2Completed"
        const val _isWelcomeStep3Completed = "isWelcomeStep3Completed"
        const val _productType = "productType"
        const val _isNeedWelcome = "isNeedWelcome"
        const val _isAskWakeUpStamp = "isAskWakeUpStamp"
        const val _isCanCreateGroup = "isCanCreateGroup"
        const val _premiumTypeString = "premiumTypeString"
        const val _canUseCounselingBoard = "canUseCounselingBoard"
        const val _counselingBoardUrl = "counselingBoardUrl"
        const val _dirty = "dirty"
        const val _user = "user"
        const val _id = "id"
    }

    /**
     * 웨이크업콜 설정 가능 여부
     * true 인 경우, 전부 가능
     * false인 경우,
     * - 설정된 타임보다 현재 시간 + 30분이 지난 경우 설정 불가능
     */
    fun getEnableWakeUp(): Boolean{
        // Returns false only when wake-up calls are allowed, a time is set and it is now at least
        // 30 minutes past that time. For example, with "07:00", the check gives true at 07:20 and
        // false at 07:40. In every other case it returns true.
        if((isCanWakeUpCall ?: false)
                && wakeUpCallTime != null){
            // The Calendar starts at today's current moment, and only its hour and minute are
            // replaced. The parsing expects the form "HH:mm", reading the hour from the first two
            // characters and the minutes from index 3 onward. A non-numeric part makes toInt
            // throw.
            var wakeUpTime : Calendar = Calendar.getInstance()
            wakeUpTime.set(Calendar.HOUR_OF_DAY,wakeUpCallTime!!.substring(0,2).toInt())
            wakeUpTime.set(Calendar.MINUTE,wakeUpCallTime!!.substring(3).toInt())
            // add rolls the date over, so "23:50" becomes 00:20 tomorrow, and the result stays
            // true at 23:55 today.
            wakeUpTime.add(Calendar.MINUTE,30)
            if (Calendar.getInstance().getTime().compareTo(wakeUpTime.getTime()) >= 0) { // 30분 지난 경우
                return false
            }else{
                return true
            }
        }else{
            return true
        }
    }

    fun getWakeUpCallEnumType(): WakeUpCallType {
        // find returns null for a null or unknown string, and the when then falls back to daily.
        // Only daily and weekday_only are ever returned.
        return WakeUpCallType.values().find { it.name == wakeUpCallType }
                .let {
                    when (it) {
                        WakeUpCallType.daily -> WakeUpCallType.daily
                        WakeUpCallType.weekday_only -> WakeUpCallType.weekday_only
                        else ->{
                            WakeUpCallType.daily
                        }
                    }
                }
    }
    /**
     * product Type (gongsi, imyong, premium, normal; otherwise studymate)
     */
    val productEmunType: ProductType
        get() = ProductType.values().find { it.name == productType }
                .let {
                    // An unmatched or null productType maps to studymate, the same value the
                    // constructor uses as its default.
                    when(it){
                        ProductType.premium -> ProductType.premium
                        ProductType.gongsi -> ProductType.gongsi
                        ProductType.imyong -> ProductType.imyong
                        ProductType.normal -> ProductType.normal
                        else -> ProductType.studymate
                    }
                }

    /**
     * premium Type (free_join, study_leader; otherwise normal)
     */
    val premiumType: PremiumType
        get() = PremiumType.values().find { it.name == premiumTypeString }
                .let {
                    // An unmatched or null premiumTypeString gives normal.
                    when(it){
                        PremiumType.free_join -> PremiumType.free_join
                        PremiumType.study_leader -> PremiumType.study_leader
                        else -> PremiumType.normal
                    }
                }
    /**
     * Copies only the scalar fields, including dirty. The user relation is handled separately by
     * bindRelationalProperties.
     */
    override fun bindProperties(dto: StudymateApprovalDTO) {
        dto.serverId = serverId
        dto.startDate = startDate
        dto.endDate = endDate
        dto.expired = expired
        dto.isTemp = isTemp
        dto.isCanUseChat = isCanUseChat
        dto.chatPreventMessageTitle = chatPreventMessageTitle
        dto.chatPreventMessageBody = chatPreventMessageBody
        dto.isCanWakeUpCall = isCanWakeUpCall
        dto.wakeUpCallTime = wakeUpCallTime
        dto.isWelcomeCompleted = isWelcomeCompleted
        dto.isWelcomeStep2Completed = isWelcomeStep2Completed
        dto.isWelcomeStep3Completed = isWelcomeStep3Completed
        dto.wakeUpCallType = wakeUpCallType
        dto.productType = productType
        dto.isNeedWelcome = isNeedWelcome
        dto.isAskWakeUpStamp = isAskWakeUpStamp
        dto.isCanCreateGroup = isCanCreateGroup
        dto.premiumTypeString = premiumTypeString
        dto.canUseCounselingBoard = canUseCounselingBoard
        dto.counselingBoardUrl = counselingBoardUrl
        dto.dirty = dirty
    }

    override fun bindRelationalProperties(dto: StudymateApprovalDTO, recursiveLevel: Int) {
        // The DTO carries only the user's server id, and it is null when no user is linked or the
        // user has no serverId.
        dto.userServerId = user?.serverId
    }

    override fun newDTO(): StudymateApprovalDTO {
        return StudymateApprovalDTO()
    }

    fun isStudyMate(): Boolean{
        // expired must be exactly false, so null counts as not active. Both date bounds are
        // inclusive. The !! on startDate and endDate runs only after the first two conditions
        // pass, so those dates must then be non-null.
        if(expired == false && !isTemp &&
           startDate!! <= DateUtil.getRealIntTodayDate() &&
           DateUtil.getRealIntTodayDate() <= endDate!!){
            return true
        }
        return false
    }

    fun isTempStudyMate(): Boolean{
        // This is the same check with isTemp required true, so on one record this method and
        // isStudyMate are never both true.
        if(expired == false && isTemp &&
                startDate!! <= DateUtil.getRealIntTodayDate() &&
                DateUtil.getRealIntTodayDate() <= endDate!!){
            return true
        }
        return false
    }

    fun isPresentPayment(): Boolean{
        // The same check without the isTemp condition, so it is true exactly when isStudyMate or
        // isTempStudyMate is true.
        if(expired == false &&
                startDate!! <= DateUtil.getRealIntTodayDate() &&
                DateUtil.getRealIntTodayDate()<= endDate!!){
            return true
        }
        return false
    }
}
