/*
 * Holds one plan-finish stamp sent by the server, filled by Gson, and writes it into a local
 * PlanFinishStamp Realm object. findObjectWithSyncIdentifiers finds the local row by date, diff
 * reports whether this DTO differs from it, bindProperties copies the scalar fields, and
 * bindRelationalProperties relinks the stamp to its User. Fields missing from the JSON stay null:
 * bindProperties keeps the local value for them, while diff counts them as changes.
 * bindRelationalProperties edits a User queried from the Realm, so it needs an open write
 * transaction.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

/**
 * Desc: 서버에서 받은 오늘의계획별 느낀점 정보를 로컬 DB 모델로 변환하기 위해 사용된다.
 */
open class PlanFinishStampDTO() : IDTO, Synchronizable<PlanFinishStamp> {

    @SerializedName("id")
    override var serverId: Long? = null
    /**
     * Gson matches this to a JSON key named localId because it has no annotation. The explicit
     * no-arg constructor lets Gson keep the -1 and true defaults when those keys are absent.
     */
    var localId: Long? = -1

    @SerializedName("user_id")
    var userServerId: Long? = null

    @SerializedName("sync_uuid")
    var syncUuid: String? = null

    /**
     * date, images, archived and edited have no annotation, so Gson reads them from JSON keys with
     * the same names.
     */
    var date: Int? = null

    @SerializedName("timestamp")
    var timestamp: Long? = null

    @SerializedName("body")
    var body: String? = null

    var images: String? = null

    var archived: Boolean? = null

    var edited: Boolean? = null

    @SerializedName("concentration_rate")
    var concentrationRate: Float? = null

    @SerializedName("health_state")
    var healthState: String? = null

    @SerializedName("emotion_state")
    var emotionState: String? = null

    @SerializedName("good_thing_text")
    var goodThingText: String? = null

    @SerializedName("bad_thing_text")
    var badThingText: String? = null

    @SerializedName("improvement_thing_text")
    var improvementThingText: String? = null

    override var dirty: Boolean? = true

    /**
     * True only when all three reflection texts are non-null. Empty strings still count, so a
     * stamp with "" in each of them returns true.
     */
    val isImprovementPlanFinish: Boolean
        get() {
            return goodThingText != null && badThingText != null && improvementThingText != null
        }

    override fun newObject(): PlanFinishStamp = PlanFinishStamp()

    /**
     * serverId is copied even when it is null, which clears the local value. Every other field
     * falls back to the local value, so JSON without body leaves an existing body of "read"
     * untouched.
     */
    override fun bindProperties(realmObject: PlanFinishStamp) {
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.date = date ?: realmObject.date
        realmObject.timestamp = timestamp ?: realmObject.timestamp
        realmObject.body = body ?: realmObject.body
        realmObject.images = images ?: realmObject.images
        realmObject.archived = archived ?: realmObject.archived
        realmObject.edited = edited ?: realmObject.edited
        realmObject.concentrationRate = concentrationRate ?: realmObject.concentrationRate
        realmObject.healthState = healthState ?: realmObject.healthState
        realmObject.emotionState = emotionState ?: realmObject.emotionState
        realmObject.goodThingText = goodThingText ?: realmObject.goodThingText
        realmObject.badThingText = badThingText ?: realmObject.badThingText
        realmObject.improvementThingText = improvementThingText ?: realmObject.improvementThingText
    }

    /**
     * Removes the stamp from its previous owner's list before linking the new owner, so a stamp
     * whose user changes is not left in the old list. If userServerId is null, or no User has that
     * serverId, the stamp ends up with no user.
     */
    override fun bindRelationalProperties(realmObject: PlanFinishStamp, realm: Realm) {
        val oldClazz = realmObject.user
        if (oldClazz != null) {
            oldClazz.planFinishStamps.remove(realmObject)
            realmObject.user = null
        }
        val userServerId = userServerId
        if (userServerId != null) {
            val user = realm.where(User::class.java).equalTo("serverId", userServerId).findFirst()
            if (user != null) {
                user.planFinishStamps.add(realmObject)
                realmObject.user = user
            }
        }
    }

    /**
     * Matches on date alone. If two local stamps share a date, the first one found is returned.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): PlanFinishStamp? {
        return realm.where(this.realmObject.javaClass)
                .equalTo(PlanFinishStamp._date, this.date)
                .findFirst()
    }

    /**
     * Returns true at the first field that differs. A null date or timestamp always counts as a
     * change. Other fields compare nulls directly: body null against a local "read" counts as a
     * change, though bindProperties would keep "read". syncUuid and serverId are not compared.
     */
    override fun diff(localObject: PlanFinishStamp): Boolean {
        if (this.date == null || this.date != localObject.date)
            return true

        if (this.timestamp == null || this.timestamp != localObject.timestamp)
            return true

        if (this.body != localObject.body)
            return true

        if (this.images != localObject.images)
            return true

        if (this.archived != localObject.archived)
            return true

        if (this.edited != localObject.edited)
            return true

        if (this.concentrationRate != localObject.concentrationRate)
            return true

        if (this.healthState != localObject.healthState)
            return true

        if (this.emotionState != localObject.emotionState)
            return true

        if (goodThingText != localObject.goodThingText)
            return true

        if (badThingText != localObject.badThingText)
            return true

        if (improvementThingText != localObject.improvementThingText)
            return true

        return false
    }
}
