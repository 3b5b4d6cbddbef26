/*
 * Holds the server's answer to a patch sync: Gson fills one list of server ids per entity type
 * plus a sync timestamp, and sync() walks those lists against the local Realm. For each id it
 * looks up the first local object of the matching class with that server id and clears its dirty
 * flag, marking the entity as confirmed by the server. The user's syncAt is overwritten only when
 * the caller asks for it. The method changes managed Realm objects, so it has to run inside a
 * write transaction on the realm passed in.
 */
package com.ixmero.android.application.server.sync

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.realm.model.AmountLog
import com.ixmero.android.application.entity.realm.model.Category
import com.ixmero.android.application.entity.realm.model.CheckLog
import com.ixmero.android.application.entity.realm.model.CustomDay
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.entity.realm.model.DailyTotalResult
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Diary
import com.ixmero.android.application.entity.realm.model.GoalShip
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp
import com.ixmero.android.application.entity.realm.model.PlanStartStamp
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.StopwatchLog
import com.ixmero.android.application.entity.realm.model.StudyStepRelationship
import com.ixmero.android.application.entity.realm.model.StudymatePromiss
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.entity.realm.model.TimeHistory
import com.ixmero.android.application.entity.realm.model.TimeLog
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.WakeUpCall
import com.ixmero.android.application.entity.realm.model.WakeUpStamp
import com.ixmero.android.application.entity.realm.model.Week

import io.realm.Realm

class PatchSyncResponse {
    /**
     * Each list holds server ids, not full records. A key missing from the JSON leaves its list
     * null, and sync() then skips that entity type entirely.
     */
    @SerializedName("daily_total_results")
    var dailyTotalResults: MutableList<Long>? = null

    @SerializedName("amount_logs")
    var amountLogs: MutableList<Long>? = null

    @SerializedName("check_logs")
    var checkLogs: MutableList<Long>? = null

    @SerializedName("stopwatch_logs")
    var stopwatchLogs: MutableList<Long>? = null

    @SerializedName("wake_up_stamps")
    var wakeUpStamps: MutableList<Long>? = null

    @SerializedName("plan_finish_stamps")
    var planFinishStamps: MutableList<Long>? = null

    @SerializedName("custom_days")
    var customDays: MutableList<Long>? = null

    @SerializedName("plan_start_stamps")
    var planStartStamps: MutableList<Long>? = null

    @SerializedName("goalships")
    var goalShips: MutableList<Long>? = null

    @SerializedName("wake_up_calls")
    var wakeUpCalls: MutableList<Long>? = null

    /**
     * Ids in this list are matched against StudymatePromiss objects in sync().
     */
    @SerializedName("studymate_promises")
    var studymatePromises: MutableList<Long>? = null

    @SerializedName("study_step_relationships")
    var studyStepRelationships: MutableList<Long>? = null

    @SerializedName("weeks")
    var weeks: MutableList<Long>? = null

    @SerializedName("days")
    var days: MutableList<Long>? = null

    @SerializedName("time_histories")
    var timeHistories: MutableList<Long>? = null

    @SerializedName("time_logs")
    var timeLogs: MutableList<Long>? = null

    @SerializedName("preferences")
    var preferences: MutableList<Long>? = null

    @SerializedName("tasks")
    var tasks: MutableList<Long>? = null

    @SerializedName("task_dates")
    var taskDates: MutableList<Long>? = null

    @SerializedName("diaries")
    var diaries: MutableList<Long>? = null

    @SerializedName("categories")
    var categories: MutableList<Long>? = null

    @SerializedName("d_days")
    var dDays: MutableList<Long>? = null

    /**
     * Server-side sync timestamp. It is copied into the user only when sync() is called with
     * updateSyncAt set, and it stays null if the response omits sync_at.
     */
    @SerializedName("sync_at")
    var syncAt: Double? = null

    // Clears the dirty flag of every local entity whose server id the server reported as patched.
    fun sync(user: User, realm: Realm, updateSyncAt: Boolean = false) {
        // updateSyncAt defaults to false, so a plain sync(user, realm) leaves the user's stored
        // timestamp untouched.
        if (updateSyncAt) {
            // A missing sync_at falls back to 0.0. With updateSyncAt true, a response without the
            // key resets user.syncAt to 0.0 rather than keeping the old value.
            user.syncAt = syncAt ?: 0.0
        }

        // Each loop below follows the same pattern: one query per id, where findFirst() returns
        // null for an id with no local object and ?.let skips it without error. If several local
        // objects share a server id, only the first match is cleared, and a repeated id just
        // clears the same object again.
        categories?.forEach { categoryId ->
            realm.where(Category::class.java).equalTo("serverId", categoryId).findFirst()?.let {
                // Only the flag changes; the object's other fields stay as they are stored
                // locally.
                it.dirty = false
            }
        }

        // Most queries from here on name the field through the class's _serverId constant instead
        // of the "serverId" literal. Either form has to name the Realm field that holds the server
        // id, or the lookup finds nothing.
        dDays?.forEach { dDayId ->
            realm.where(DDay::class.java).equalTo(DDay._serverId, dDayId).findFirst()?.let {
                it.dirty = false
            }
        }

        dailyTotalResults?.forEach { resultId ->
            realm.where(DailyTotalResult::class.java).equalTo(DailyTotalResult._serverId, resultId).findFirst()?.let {
                it.dirty = false
            }
        }

        preferences?.forEach { preferenceId ->
            realm.where(Preference::class.java).equalTo("serverId", preferenceId).findFirst()?.let {
                it.dirty = false
            }
        }

        tasks?.forEach { taskId ->
            realm.where(Task::class.java).equalTo("serverId", taskId).findFirst()?.let {
                it.dirty = false
            }
        }

        taskDates?.forEach { taskDateId ->
            realm.where(TaskDate::class.java).equalTo(TaskDate._serverId, taskDateId).findFirst()?.let {
                it.dirty = false
            }
        }

        weeks?.forEach { weekId ->
            realm.where(Week::class.java).equalTo(Week._serverId, weekId).findFirst()?.let {
                it.dirty = false
            }
        }

        // One query runs per id, so the work grows with the length of each list; a response with
        // 100 day ids runs 100 queries in this loop.
        days?.forEach { dayId ->
            realm.where(Day::class.java).equalTo(Day._serverId, dayId).findFirst()?.let {
                it.dirty = false
            }
        }

        diaries?.forEach { diaryId ->
            realm.where(Diary::class.java).equalTo(Diary._serverId, diaryId).findFirst()?.let {
                it.dirty = false
            }
        }

        timeHistories?.forEach { timeHistoryId ->
            realm.where(TimeHistory::class.java).equalTo(TimeHistory._serverId, timeHistoryId).findFirst()?.let {
                it.dirty = false
            }
        }

        timeLogs?.forEach { timeLogId ->
            realm.where(TimeLog::class.java).equalTo(TimeLog._serverId, timeLogId).findFirst()?.let {
                it.dirty = false
            }
        }

        amountLogs?.forEach { amountLogId ->
            realm.where(AmountLog::class.java).equalTo(AmountLog._serverId, amountLogId).findFirst()?.let {
                it.dirty = false
            }
        }

        checkLogs?.forEach { checkLogId ->
            realm.where(CheckLog::class.java).equalTo(CheckLog._serverId, checkLogId).findFirst()?.let {
                it.dirty = false
            }
        }

        stopwatchLogs?.forEach { stopwatchLogId ->
            realm.where(StopwatchLog::class.java).equalTo(StopwatchLog._serverId, stopwatchLogId).findFirst()?.let {
                it.dirty = false
            }
        }

        wakeUpStamps?.forEach { wakeUpStampId ->
            realm.where(WakeUpStamp::class.java).equalTo(WakeUpStamp._serverId, wakeUpStampId).findFirst()?.let {
                it.dirty = false
            }
        }

        planFinishStamps?.forEach { planFinishStampId ->
            realm.where(PlanFinishStamp::class.java).equalTo(PlanFinishStamp._serverId, planFinishStampId).findFirst()?.let {
                it.dirty = false
            }
        }

        customDays?.forEach { customDayId ->
            realm.where(CustomDay::class.java).equalTo(CustomDay._serverId, customDayId).findFirst()?.let {
                it.dirty = false
            }
        }

        planStartStamps?.forEach { planStartStampId ->
            realm.where(PlanStartStamp::class.java).equalTo(PlanStartStamp._serverId, planStartStampId).findFirst()?.let {
                it.dirty = false
            }
        }

        goalShips?.forEach { goalShipId ->
            realm.where(GoalShip::class.java).equalTo(GoalShip._serverId, goalShipId).findFirst()?.let {
                it.dirty = false
            }
        }

        wakeUpCalls?.forEach { wakeUpCallsId ->
            realm.where(WakeUpCall::class.java).equalTo("serverId", wakeUpCallsId).findFirst()?.let {
                it.dirty = false
            }
        }

        // The property is studymatePromises, but the entity class queried is StudymatePromiss; the
        // ids come from the studymate_promises key.
        studymatePromises?.forEach { studymatePromisId ->
            realm.where(StudymatePromiss::class.java).equalTo("serverId", studymatePromisId).findFirst()?.let {
                it.dirty = false
            }
        }

        // This is the last type processed. Nothing after the loops commits, so persisting these
        // changes is left to the surrounding transaction.
        studyStepRelationships?.forEach { studyStepRelationshipId ->
            realm.where(StudyStepRelationship::class.java).equalTo("serverId", studyStepRelationshipId).findFirst()?.let {
                it.dirty = false
            }
        }
    }
}
