package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.StudymatePromiss
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

/**
 * sync 되는 스터디메이트 약속 정보
 * @property localId 객체가 디비에 저장되었는 지 여부를 판단한다.
 * @property serverId 서버에서 작업이 필요한 객체를 찾을 때 사용된다.*/
data class StudymatePromiseDTO constructor(
        @SerializedName("id")
        override var serverId: Long? = null,

        @SerializedName("sync_uuid")
        var syncUuid: String? = null,

        @SerializedName("promise_myself_text")
        var promiseMyselfText: String? = null,

        @SerializedName("big_goal_text")
        var bigGoalText: String? = null,

        @SerializedName("small_goal_text")
        var smallGoalText: String? = null,

        var archived: Boolean? = null,

        @SerializedName("user_id")
        var userServerId: Long? = null,

        var localId: Long? = -1,

        override var dirty: Boolean? = true) : IDTO, Synchronizable<StudymatePromiss>{

    /** self의 프로퍼티를 대상 Realm Object에 바인딩한다. */
    override fun bindProperties(realmObject: StudymatePromiss) {
        // serverId is always overwritten, even with null; the other fields keep the local value
        // when the incoming one is null.
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.promiseMyselfText = promiseMyselfText ?: realmObject.promiseMyselfText
        realmObject.bigGoalText = bigGoalText ?: realmObject.bigGoalText
        realmObject.smallGoalText = smallGoalText ?: realmObject.smallGoalText
        realmObject.archived = archived ?: realmObject.archived
    }

    /** Realm Object의 관련 객체를 바인딩한다.
     * B관련 객체 바인딩은 A - B의 관계에서 명시적으로 B가 A를 소유하지 않을 경우(외래키를 갖고 있지 않는 경우)에만 필요하다.*/
    override fun bindRelationalProperties(realmObject: StudymatePromiss, realm: Realm) {
        // 현재 관련 객체와의 관계를 끊는다.
        realmObject.user?.let {
            // Both sides of the one-to-one link are cleared so the old user no longer points at
            // this promise.
            it.studymatePromiss = null
            realmObject.user = null
        }

        // 새로운 관련 객체와의 관계를 설정한다.
        userServerId?.let {
            // If no user with this serverId exists locally, the promise stays unlinked rather than
            // failing.
            realm.where(User::class.java).equalTo("serverId", it).findFirst()?.let {
                it.studymatePromiss = realmObject
                realmObject.user = it
            }
        }
    }

    /**
     * Returns true when any synced field differs; a null incoming value counts as a difference
     * unless the local value is also null.
     */
    override fun diff(localObject: StudymatePromiss): Boolean {
        if (promiseMyselfText != localObject.promiseMyselfText) return true
        if (bigGoalText != localObject.bigGoalText) return true
        if (smallGoalText != localObject.smallGoalText) return true
        if (archived != localObject.archived) return true
        return false
    }

    /**
     * A missing syncUuid throws; a present syncUuid with no matching row returns null so the
     * caller can create one.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): StudymatePromiss? {
        return (syncUuid ?: throw SyncError.NotExistSyncUuid()).let {
            realm.where(realmObject.javaClass).equalTo("syncUuid", it).findFirst()
        }
    }

    override fun newObject(): StudymatePromiss = StudymatePromiss()
}
