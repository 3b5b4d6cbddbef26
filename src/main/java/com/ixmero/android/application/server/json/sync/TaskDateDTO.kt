package com.ixmero.android.application.server.json.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.entity.realm.model.state
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

/**
 * sync되는 할일 서브 계획 정보
 * @property localId 객체가 디비에 저장되었는 지 여부를 판단한다.
 * @property serverId 서버에서 작업이 필요한 객체를 찾을 때 사용된다.*/
open class TaskDateDTO: IDTO, Synchronizable<TaskDate> {

    @SerializedName("archived")
    var archived: Boolean? = null

    @SerializedName("days")
    var days: List<DayDTO>? = null

    @SerializedName("days_attrs")
    var daysAttrs: List<DayDTO>? = null

    @SerializedName("end_date")
    var endDate: Int? = null

    @SerializedName("id")
    override var serverId: Long? = null

    @SerializedName("start_date")
    var startDate: Int? = null

    @SerializedName("state")
    var state: Int? = null

    @SerializedName("sync_uuid")
    var syncUuid: String? = null

    @SerializedName("task_id")
    var taskServerId: Long? = null

    @SerializedName("task_sync_uuid")
    var taskSyncUuid: String? = null

    @SerializedName("week")
    var week: WeekDTO? = null

    @SerializedName("week_attrs")
    var weekAttrs: WeekDTO? = null

    var localId: Long? = -1

    override var dirty: Boolean? = true

    /** self의 프로퍼티를 대상 Realm Object에 바인딩한다. */
    override fun bindProperties(realmObject: TaskDate) {
        // serverId and endDate are always overwritten, so a null endDate from the server clears
        // the local one; other fields keep local values when null.
        realmObject.serverId = serverId
        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid
        realmObject.startDate = startDate ?: realmObject.startDate
        realmObject.endDate = endDate
        realmObject.archived = archived ?: realmObject.archived
    }

    /** Realm Object의 관련 객체를 바인딩한다.
     * B관련 객체 바인딩은 A - B의 관계에서 명시적으로 B가 A를 소유하지 않을 경우(외래키를 갖고 있지 않는 경우)에만 필요하다.*/
    override fun bindRelationalProperties(realmObject: TaskDate, realm: Realm) {
        // 현재 관련 객체와의 관계를 끊는다.
        realmObject.task?.let {
            // Removes this date from the old task's list before relinking, so a move between tasks
            // leaves no duplicate entry.
            it.taskDates.remove(realmObject)
            realmObject.task = null
        }

        // 새로운 관련 객체와의 관계를 설정한다.
        taskServerId?.let {
            // No matching local task leaves the date unattached.
            realm.where(Task::class.java).equalTo("serverId", it).findFirst()?.let {
                it.taskDates.add(realmObject)
                realmObject.task = it
            }
        }
    }

    /**
     * A null startDate or state always reports a difference, unlike endDate and archived, which
     * compare null as a value.
     */
    override fun diff(localObject: TaskDate): Boolean {
        startDate.let {
            if (it == null || it != localObject.startDate) return true
        }

        if (endDate != localObject.endDate) return true

        state.let {
            if (it == null || it != localObject.state) return true
        }

        if (archived != localObject.archived) return true

        return false
    }

    override fun findObjectWithSyncIdentifiers(realm: Realm): TaskDate? {
        // Without a syncUuid the row cannot be matched, so this throws instead of returning null.
        var sync_uuid = syncUuid ?: throw SyncError.NotExistSyncUuid()

        // Returns null when no local row has this syncUuid.
        return realm.where(realmObject.javaClass).equalTo(TaskDate._syncUuid, sync_uuid).findFirst()
    }

    override fun newObject(): TaskDate = TaskDate()
}
