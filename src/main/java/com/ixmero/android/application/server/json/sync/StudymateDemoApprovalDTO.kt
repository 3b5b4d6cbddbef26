/*
 * Carries one demo approval record from server JSON and merges it into a local Realm
 * StudymateDemoApproval that is keyed by serverId. diff compares the six scalar fields.
 * bindProperties copies them and keeps the local value wherever the DTO has null.
 * bindRelationalProperties moves the record out of its current User's studymateDemoApprovals list
 * and into the list of the User whose serverId equals user_id.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.StudymateDemoApproval
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

open class StudymateDemoApprovalDTO : IDTO, Synchronizable<StudymateDemoApproval> {
    @SerializedName("id")
    override var serverId: Long? = null
    @SerializedName("start_timestamp")
    var startTimeStamp: Long? = null
    @SerializedName("end_timestamp")
    var endTimeStamp: Long? = null
    @SerializedName("extra_timestamp")
    var extraTimeStamp: Long? = null
    @SerializedName("applied_timestamp")
    var appliedTimeStamp: Long? = null
    /**
     * The JSON key discount_coupon_code fills this field under the spelling it has here.
     */
    @SerializedName("discount_coupon_code")
    var disaccountCouponCode: String? = null
    var expired: Boolean? = null
    @SerializedName("user_id")
    var userServerId: Long? = null

    override var dirty: Boolean? = true

    override fun newObject(): StudymateDemoApproval = StudymateDemoApproval()

    /**
     * A null timestamp or code keeps the stored value, so the server cannot reset a field to null
     * through this path. serverId is the exception and is always overwritten.
     */
    override fun bindProperties(realmObject: StudymateDemoApproval) {
        realmObject.serverId = serverId // 서버 id는 무조건 업데이트.
        realmObject.startTimeStamp = startTimeStamp ?: realmObject.startTimeStamp
        realmObject.endTimeStamp = endTimeStamp ?: realmObject.endTimeStamp
        realmObject.extraTimeStamp = extraTimeStamp ?: realmObject.extraTimeStamp
        realmObject.appliedTimeStamp = appliedTimeStamp ?: realmObject.appliedTimeStamp
        realmObject.disaccountCouponCode = disaccountCouponCode ?: realmObject.disaccountCouponCode
        realmObject.expired = expired ?: realmObject.expired
    }

    /**
     * The record is detached first so it never sits in two users' lists. With no userServerId or
     * no matching User, it ends up unlinked.
     */
    override fun bindRelationalProperties(realmObject: StudymateDemoApproval, realm: Realm) {
        // 연결 객체 바인딩. 기존 객체를 제거.
        realmObject.user?.let {
            it.studymateDemoApprovals?.remove(realmObject)
            realmObject.user = null
        }
        // 연결 객체 바인딩. 서버 id에 해당하는 객체 찾아서 바인딩.
        userServerId?.let {
            realm.where(User::class.java).equalTo("serverId", it).findFirst()
        }?.let {
            it.studymateDemoApprovals?.add(realmObject)
            realmObject.user = it
        }
    }

    /**
     * Relations and serverId are not compared. A null DTO field against a stored value still
     * returns true.
     */
    override fun diff(localObject: StudymateDemoApproval): Boolean {
        if (startTimeStamp != localObject.startTimeStamp) return true
        if (endTimeStamp != localObject.endTimeStamp) return true
        if (extraTimeStamp != localObject.extraTimeStamp) return true
        if (appliedTimeStamp != localObject.appliedTimeStamp) return true
        if (disaccountCouponCode != localObject.disaccountCouponCode) return true
        if (expired != localObject.expired) return true
        return false
    }

    /**
     * Returns null without a query when serverId is absent.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): StudymateDemoApproval? {
        return serverId?.let {
            realm.where(realmObject.javaClass).equalTo("serverId", serverId).findFirst()
        }
    }
}
