/*
 * Carries one day's progress record for a task between the server's JSON and the local Realm Day
 * model. Gson fills the annotated fields, including nested log, diary and history lists. The
 * Synchronizable overrides decide how those values meet a local Day: findObjectWithSyncIdentifiers
 * locates an existing row through its TaskDate and date, diff reports whether anything differs,
 * bindProperties copies scalar fields, and bindRelationalProperties relinks the Day to its
 * TaskDate. sync, update and the realmObject accessors forward to the Synchronizable defaults, and
 * achievementRate derives a completion ratio from the progress fields.
 */
package com.ixmero.android.application.server.json.sync

import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.interfaces.common.IDTO
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.Synchronizable

import io.realm.Realm

open class DayDTO: IDTO, Synchronizable<Day> {

    /**
     * Returns done divided by expected in the measure the task type uses: seconds for time,
     * amounts for the five amount and range types, and 1 or 0 for check. A zero expectation counts
     * as complete (1f), and the ratio is not clamped, so expectSecond 1800 with doneSecond 900
     * gives 0.5 while expectAmount 100 with doneAmount 150 gives 1.5. A null type or any other
     * type falls through to 0f.
     */
    fun achievementRate(type: TaskType?): Float {
        when (type) {
            TaskType.time -> {
                this.expectSecond?.let { expect ->
                    this.doneSecond?.let { done ->
                        if (expect != 0) {
                            return done.toFloat() / expect
                        } else {
                            return 1f
                        }
                    }
                }

                // Reached when expectSecond or doneSecond is null.
                return 0f
            }

            TaskType.daily,
            TaskType.total_by_time,
            TaskType.range_by_time,
            TaskType.total_by_amount,
            TaskType.range_by_amount -> {
                this.expectAmount?.let { expect ->
                    this.doneAmount?.let { done ->
                        if (expect != 0) {
                            return done.toFloat() / expect
                        } else {
                            return 1f
                        }
                    }
                }

                return 0f
            }

            TaskType.check -> {
                // A null done and a false done both give 0f.
                this.done?.let {
                    if (it) return 1f
                }

                return 0f
            }

            else -> {}
        }

        return 0f
    }

    @field:com.google.gson.`annotations`.SerializedName("end_point")
    var endPoint: Int? = null

    @field:com.google.gson.`annotations`.SerializedName("expect_check")
    var expectCheck: Boolean? = false

    @field:com.google.gson.`annotations`.SerializedName("id")
    override var serverId : Long? = null;

    /**
     * localId and dirty carry no SerializedName, so Gson maps them by their field names; they
     * start at -1 and true.
     */
    var localId: Long? = -1L

    override var dirty : Boolean? = true

    @field:com.google.gson.`annotations`.SerializedName("sync_uuid")
    var syncUuid: String? = null

    @field:com.google.gson.`annotations`.SerializedName("date")
    var date: Int? = null

    @field:com.google.gson.`annotations`.SerializedName("done")
    var done: Boolean? = null

    @field:com.google.gson.`annotations`.SerializedName("expect_amount")
    var expectAmount: Int? = null

    @field:com.google.gson.`annotations`.SerializedName("done_amount")
    var doneAmount: Int? = null

    @field:com.google.gson.`annotations`.SerializedName("expect_second")
    var expectSecond: Int? = null

    @field:com.google.gson.`annotations`.SerializedName("done_second")
    var doneSecond: Int? = null

    @field:com.google.gson.`annotations`.SerializedName("score")
    var score: Double? = null

    @field:com.google.gson.`annotations`.SerializedName("archived")
    var archived: Boolean? = null

    @field:com.google.gson.`annotations`.SerializedName("start_point")
    var startPoint: Int? = null


    /**
     * Both bindRelationalProperties and findObjectWithSyncIdentifiers resolve the parent TaskDate
     * from this server id; taskDateSyncUuid is not read in this class.
     */
    @field:com.google.gson.`annotations`.SerializedName("task_date_id")
    var taskDateServerId: Long? = null
    @field:com.google.gson.`annotations`.SerializedName("task_date_sync_uuid")
    var taskDateSyncUuid: String? = null

    @field:com.google.gson.`annotations`.SerializedName("amount_logs")
    var amountLogs: List<AmountLogDTO>? = null

    @field:com.google.gson.`annotations`.SerializedName("check_logs")
    var checkLogs: List<CheckLogDTO>? = null

    @field:com.google.gson.`annotations`.SerializedName("diaries")
    var diaries: List<DiaryDTO>? = null

    @field:com.google.gson.`annotations`.SerializedName("time_logs")
    var timeLogs: List<TimeLogDTO>? = null

    @field:com.google.gson.`annotations`.SerializedName("time_histories")
    var timeHistories: List<TimeHistoryDTO>? = null


    /**
     * The _attrs lists use separate JSON keys from the nested lists above, and nothing in this
     * class reads either set.
     */
    @field:com.google.gson.`annotations`.SerializedName("check_logs_attrs")
    var checkLogsAttrs: List<CheckLogDTO>? = null
    @field:com.google.gson.`annotations`.SerializedName("amount_logs_attrs")
    var amountLogsAttrs: List<AmountLogDTO>? = null
    @field:com.google.gson.`annotations`.SerializedName("diaries_attrs")
    var diariesAttrs: List<DiaryDTO>? = null
    @field:com.google.gson.`annotations`.SerializedName("time_logs_attrs")
    var timeLogsAttrs: List<TimeLogDTO>? = null
    @field:com.google.gson.`annotations`.SerializedName("time_histories_attrs")
    var timeHistoriesAttrs: List<TimeHistoryDTO>? = null

    /**
     * The property form always asks the Synchronizable default for platform 0.
     */
    override val realmObject: Day
        get() = super<Synchronizable>.getRealmObject(0)

    override fun getRealmObject(platform: Int): Day {
        return super<Synchronizable>.getRealmObject(platform)
    }

    override fun sync(realm: Realm, conflictParam: ConflictParam): Day {
        return super<Synchronizable>.sync(realm, conflictParam)
    }

    override fun update(localObject: Day, conflictParam: ConflictParam, realm: Realm): Day {
        return super<Synchronizable>.update(localObject, conflictParam, realm)
    }

    /**
     * serverId is written even when null, and most other fields keep the local value when the
     * DTO's is null. done falls back to false instead, so a payload without done clears a local
     * true.
     */
    override fun bindProperties(realmObject: Day) {
        realmObject.serverId = serverId

        realmObject.syncUuid = syncUuid ?: realmObject.syncUuid

        realmObject.date = date ?: realmObject.date

        realmObject.expectCheck = expectCheck ?: realmObject.expectCheck

        realmObject.done = done ?: false

        realmObject.expectAmount = expectAmount ?: realmObject.expectAmount

        realmObject.doneAmount = doneAmount ?: realmObject.doneAmount

        realmObject.expectSecond = expectSecond ?: realmObject.expectSecond

        realmObject.doneSecond = doneSecond ?: realmObject.doneSecond

        realmObject.score = score ?: realmObject.score

        realmObject.archived = archived ?: realmObject.archived

    }

    /**
     * Detaches the Day from its current TaskDate before attaching it to the one matching
     * taskDateServerId, so rebinding to the same TaskDate does not list the Day twice. With a null
     * id or no match, the Day ends with no TaskDate.
     */
    override fun bindRelationalProperties(realmObject: Day, realm: Realm) {

        with (realmObject.taskDate) {
            this?.let {
                it.days.remove(realmObject)
                realmObject.taskDate = null
            }
        }

        with (taskDateServerId) {
            this?.let {
                with (realm.where(TaskDate::class.java).equalTo(TaskDate._serverId, it).findFirst()) {
                    this?.let {
                        it.days.add(realmObject)
                        realmObject.taskDate = it
                    }
                }
            }
        }
    }

    /**
     * Reports a change when any compared DTO field is null or differs from the local value, and
     * returns false only when all nine are non-null and equal. For example, a null score counts as
     * a change even if the local score is also null. serverId, syncUuid and the TaskDate link are
     * not compared.
     */
    override fun diff(localObject: Day): Boolean {

        date?.let { it ->
            if (it == localObject.date) {
            } else { return true }
        } ?: run { return true }

        expectCheck?.let { it ->
            if (it == localObject.expectCheck) {
            } else { return true }
        } ?: run { return true }

        done?.let { it ->
            if (it == localObject.done) {
            } else { return true }
        } ?: run { return true }

        expectAmount?.let { it ->
            if (it == localObject.expectAmount) {
            } else { return true }
        } ?: run { return true }

        doneAmount?.let { it ->
            if (it == localObject.doneAmount) {
            } else { return true }
        } ?: run { return true }

        expectSecond?.let { it ->
            if (it == localObject.expectSecond) {
            } else { return true }
        } ?: run { return true }

        doneSecond?.let { it ->
            if (it == localObject.doneSecond) {
            } else { return true }
        } ?: run { return true }

        score?.let { it ->
            if (it == localObject.score) {
            } else { return true }
        } ?: run { return true }

        archived?.let { it ->
            if (it == localObject.archived) {
            } else { return true }
        } ?: run { return true }

        return false
    }

    /**
     * Finds the TaskDate by taskDateServerId, then the Day whose taskDate link has that TaskDate's
     * syncUuid and whose date matches. The Day's own syncUuid is not used, and a null at any step
     * (server id, TaskDate, its syncUuid or date) returns null.
     */
    override fun findObjectWithSyncIdentifiers(realm: Realm): Day? {
        with (this.taskDateServerId) {
            this?.let { taskDateServerId ->
                with (realm.where(TaskDate::class.java).equalTo(TaskDate._serverId, taskDateServerId).findFirst()) {
                    this?.let { taskDate ->
                        with (taskDate.syncUuid) {
                            this?.let { syncUuid ->
                                with (this@DayDTO.date) {
                                    this?.let { date ->
                                        return realm.where(Day::class.java).equalTo(Day._taskDate + "." + TaskDate._syncUuid, syncUuid).equalTo(Day._date, date).findFirst()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return null
    }

    override fun newObject(): Day {
        return Day()
    }
}
