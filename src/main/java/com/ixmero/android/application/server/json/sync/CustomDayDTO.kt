/*
 * Holds one custom-day record in the server's JSON shape and moves it into a Realm CustomDay that
 * belongs to a TaskDate. bindProperties copies plain values, keeping local ones where the payload
 * is null. bindRelationalProperties moves the day into the TaskDate matched by taskDateServerId.
 * Unlike a lookup by the record's own sync id, findObjectWithSyncIdentifiers finds the local
 * counterpart through its parent TaskDate and its date. diff says whether any synced value
 * differs.
 */
package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.CustomDay
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.server.sync.Synchronizable
import io.realm.Realm
import io.realm.kotlin.where

/**
 * IXMERO Server의 커스텀데이에 대한 DTO Class
 */
class CustomDayDTO: Synchronizable<CustomDay>, IDTO {

    @SerializedName("id")
    override var serverId : Long? = null

    @SerializedName("sync_uuid")
    var syncUuid : String? = null

    var date : Int? = null

    @SerializedName("is_activated")
    var isActivated : Boolean? = null

    @SerializedName("expect_check")
    var expectCheck : Boolean? = null

    @SerializedName("expect_amount")
    var expectAmount : Int? = null

    @SerializedName("expect_second")
    var expectSecond : Int? = null

    @SerializedName("recent_expect_amount")
    var recentExpectAmount : Int? = null

    @SerializedName("recent_expect_second")
    var recentExpectSecond : Int? = null

    @SerializedName("recent_expect_check")
    var recentExpectCheck : Boolean? = null

    var archived : Boolean? = null

    @SerializedName("task_date_id")
    var taskDateServerId: Long? = null

    /**
     * Carried with the payload but not read here; both lookups go through taskDateServerId and the
     * local TaskDate's syncUuid instead.
     */
    @SerializedName("task_date_sync_uuid")
    var taskDateSyncUuid: String? = null

    override var dirty : Boolean? = true
    var localId: Long? = -1

    // region interface declared

    override fun bindProperties(realmObject: CustomDay) {
        // Copied even when null, so a payload without an id clears the local serverId. Every other
        // field below falls back to the stored value when null.
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.date = date ?: realmObject.date
        realmObject.isActivated = isActivated ?: realmObject.isActivated
        realmObject.expectCheck = expectCheck ?: realmObject.expectCheck
        realmObject.expectAmount = expectAmount ?: realmObject.expectAmount
        realmObject.expectSecond = expectSecond ?: realmObject.expectSecond
        realmObject.recentExpectAmount = recentExpectAmount ?: realmObject.recentExpectAmount
        realmObject.recentExpectCheck = recentExpectCheck ?: realmObject.recentExpectCheck
        realmObject.recentExpectSecond = recentExpectSecond ?: realmObject.recentExpectSecond
        realmObject.archived = archived ?: realmObject.archived
    }

    /**
     * Removes the day from its old TaskDate's customDays and clears the back-link, then adds both
     * sides again for the new TaskDate. If taskDateServerId is null or nothing matches, the day is
     * left without a TaskDate.
     */
    override fun bindRelationalProperties(realmObject: CustomDay, realm: Realm) {
        realmObject.taskDate?.let {
            it.customDays.remove(realmObject)
            realmObject.taskDate = null
        }
        taskDateServerId?.let { taskDateServerId ->
            realm.where<TaskDate>().equalTo(TaskDate._serverId, taskDateServerId).findFirst()?.let {
                it.customDays.add(realmObject)
                realmObject.taskDate = it
            }
        }
    }

    override fun newObject(): CustomDay {
        return CustomDay()
    }

    /**
     * The match has three steps: find the local TaskDate with server id taskDateServerId, take
     * that TaskDate's syncUuid, then find the CustomDay whose taskDate link has that uuid and
     * whose date is equal. Example: taskDateServerId 7 and date 3 yield the CustomDay with date 3
     * under the TaskDate whose server id is 7. A null TaskDate syncUuid or a null date makes the
     * inner return give null.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): CustomDay? {
        taskDateServerId?.let { taskDateServerId ->
            realm.where<TaskDate>().equalTo(TaskDate._serverId, taskDateServerId).findFirst()?.let { taskDate ->
                return taskDate.syncUuid?.let { taskDateSyncUuid ->
                    date?.let { date ->
                        realm.where<CustomDay>()
                                .equalTo("${CustomDay._taskDate}.${TaskDate._syncUuid}", taskDateSyncUuid)
                                .equalTo(CustomDay._date, date)
                                .findFirst()
                    }
                }
            }
        }
        // Reached only when taskDateServerId is null or no TaskDate has that server id.
        return null
    }

//endregion

//region Synchronizable method implementation

    override fun diff(localObject: CustomDay): Boolean {
        // A null date, expectAmount or expectSecond always counts as a change. The other fields
        // compare nulls as plain values, so a null isActivated against a stored false also reports
        // a difference.
        if (date == null || date != localObject.date) return true
        if (isActivated != localObject.isActivated) return true
        if (expectCheck != localObject.expectCheck) return true
        if (expectAmount == null || expectAmount != localObject.expectAmount) return true
        if (expectSecond == null || expectSecond != localObject.expectSecond) return true
        if (recentExpectAmount != localObject.recentExpectAmount) return true
        if (recentExpectSecond != localObject.recentExpectSecond) return true
        if (recentExpectCheck != localObject.recentExpectCheck) return true
        if (archived != localObject.archived) return true

        // TODO : TaskDate의 Sync UUID 비교 필요 X

        return false
    }

//endregion
}
