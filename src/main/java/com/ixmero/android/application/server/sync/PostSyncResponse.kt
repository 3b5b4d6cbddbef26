/*
 * Applies the server's answer to an upload sync to the local Realm database. Gson fills each map
 * field from the JSON body, keyed by the client's syncUuid with the server-assigned id as value,
 * plus a sync timestamp. sync() then writes that timestamp onto the user and walks every map. For
 * each entry it looks up the local object of the matching model class by syncUuid, stores the
 * server id on it and clears its dirty flag. The blocks share no state. sync() must run on a Realm
 * that is in a write transaction, because it changes managed objects.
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
import com.ixmero.android.application.entity.realm.model.DetailedCategoryCache
import com.ixmero.android.application.entity.realm.model.Diary
import com.ixmero.android.application.entity.realm.model.GoalCache
import com.ixmero.android.application.entity.realm.model.GoalDetailCache
import com.ixmero.android.application.entity.realm.model.GoalShip
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp
import com.ixmero.android.application.entity.realm.model.PlanStartStamp
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.SecondGoalDetailCache
import com.ixmero.android.application.entity.realm.model.StopwatchLog
import com.ixmero.android.application.entity.realm.model.StudyStepRelationship
import com.ixmero.android.application.entity.realm.model.StudymatePromiss
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.entity.realm.model.ThirdGoalDetailCache
import com.ixmero.android.application.entity.realm.model.TimeHistory
import com.ixmero.android.application.entity.realm.model.TimeLog
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.WakeUpCall
import com.ixmero.android.application.entity.realm.model.WakeUpStamp
import com.ixmero.android.application.entity.realm.model.Week

import io.realm.Realm

/**
 * Holds one nullable map per synced model class. A null map, from a key that is absent or null in
 * the JSON, makes sync() skip that class; an empty map does nothing.
 */
class PostSyncResponse {
    /**
     * Each map's key is a local syncUuid and its value the id the server stored that row under,
     * e.g. "a1" to 42.
     */
    @SerializedName("preferences")
    var preferences: Map<String, Long>? = null

    @SerializedName("categories")
    var categories: Map<String, Long>? = null

    @SerializedName("d_days")
    var dDays: Map<String, Long>? = null

    @SerializedName("daily_total_results")
    var dailyTotalResults: Map<String, Long>? = null

    @SerializedName("tasks")
    var tasks: Map<String, Long>? = null

    @SerializedName("task_dates")
    var taskDates: Map<String, Long>? = null

    @SerializedName("weeks")
    var weeks: Map<String, Long>? = null

    @SerializedName("days")
    var days: Map<String, Long>? = null

    @SerializedName("custom_days")
    var customDays: Map<String, Long>? = null

    @SerializedName("diaries")
    var diaries: Map<String, Long>? = null

    @SerializedName("time_histories")
    var timeHistories: Map<String, Long>? = null

    @SerializedName("time_logs")
    var timeLogs: Map<String, Long>? = null

    @SerializedName("amount_logs")
    var amountLogs: Map<String, Long>? = null

    @SerializedName("check_logs")
    var checkLogs: Map<String, Long>? = null

    @SerializedName("stopwatch_logs")
    var stopwatchLogs: Map<String, Long>? = null

    @SerializedName("wake_up_stamps")
    var wakeUpStamps: Map<String, Long>? = null

    @SerializedName("plan_finish_stamps")
    var planFinishStamps: Map<String, Long>? = null

    @SerializedName("plan_start_stamps")
    var planStartStamps: Map<String, Long>? = null

    /**
     * The cache and goal-ship keys are camelCase or one word, while the others are snake_case.
     * Each annotation string must match the server's JSON name exactly, or Gson leaves the field
     * null and those rows keep their dirty flag.
     */
    @SerializedName("goalCaches")
    var goalCaches: Map<String, Long>? = null

    @SerializedName("goalDetailCaches")
    var goalDetailCaches: Map<String, Long>? = null

    @SerializedName("secondGoalDetailCaches")
    var secondGoalDetailCaches: Map<String, Long>? = null

    @SerializedName("thirdGoalDetailCaches")
    var thirdGoalDetailCaches: Map<String, Long>? = null

    @SerializedName("detailedCategoryCaches")
    var detailedCategoryCaches: Map<String, Long>? = null

    @SerializedName("goalships")
    var goalShips: Map<String, Long>? = null

    @SerializedName("wake_up_calls")
    var wakeUpCalls: Map<String, Long>? = null

    @SerializedName("studymate_promises")
    var studymatePromises: Map<String, Long>? = null

    @SerializedName("study_step_relationships")
    var studyStepRelationships: Map<String, Long>? = null

    /**
     * Defaults to 0.0 when the key is missing. An explicit JSON null still makes Gson set it to
     * null, which is why sync() falls back with the elvis operator.
     */
    @SerializedName("sync_at")
    var syncAt: Double? = 0.0

    /**
     * Runs every update on the given Realm without opening or committing a transaction itself, so
     * the caller owns the write transaction and its commit. Realm rejects changes to managed
     * objects outside one. Each block below reads and writes only its own model class, so their
     * order doesn't change the outcome.
     */
    fun sync(user: User, realm: Realm) {
        // Set first and unconditionally, so the user's sync time is updated even when none of the
        // maps match a local row.
        user.syncAt = syncAt ?: 0.0

        // An entry whose syncUuid has no local row is skipped silently by the safe call on
        // findFirst(). If several rows share a syncUuid, only the first one the query returns is
        // updated.
        categories?.forEach { (syncUuid, serverId) ->
            realm.where(Category::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                // Overwrites any server id already on the row with the one from this response.
                this.serverId = serverId
                // The flag is reset without checking its previous value or any other field of the
                // row.
                this.dirty = false
            }
        }

        dDays?.forEach { (syncUuid, serverId) ->
            realm.where(DDay::class.java).equalTo(DDay._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        dailyTotalResults?.forEach { (syncUuid, serverId) ->
            realm.where(DailyTotalResult::class.java).equalTo(DailyTotalResult._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        // Preferences are declared first but handled after categories, d-days and daily totals.
        // Since the blocks are independent, this order carries no meaning.
        preferences?.forEach { (syncUuid, serverId) ->
            realm.where(Preference::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        // For example, a tasks value of {"a1": 42} finds the Task whose syncUuid is "a1" and sets
        // its serverId to 42 and its dirty flag to false. A key "b2" with no local Task changes
        // nothing.
        tasks?.forEach { (syncUuid, serverId) ->
            realm.where(Task::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        taskDates?.forEach { (syncUuid, serverId) ->
            realm.where(TaskDate::class.java).equalTo(TaskDate._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        weeks?.forEach { (syncUuid, serverId) ->
            realm.where(Week::class.java).equalTo(Week._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        days?.forEach { (syncUuid, serverId) ->
            realm.where(Day::class.java).equalTo(Day._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        customDays?.forEach { (syncUuid, serverId) ->
            realm.where(CustomDay::class.java).equalTo(CustomDay._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        diaries?.forEach { (syncUuid, serverId) ->
            realm.where(Diary::class.java).equalTo(Diary._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        timeHistories?.forEach { (syncUuid, serverId) ->
            realm.where(TimeHistory::class.java).equalTo(TimeHistory._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        timeLogs?.forEach { (syncUuid, serverId) ->
            realm.where(TimeLog::class.java).equalTo(TimeLog._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        amountLogs?.forEach { (syncUuid, serverId) ->
            realm.where(AmountLog::class.java).equalTo(AmountLog._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        checkLogs?.forEach { (syncUuid, serverId) ->
            realm.where(CheckLog::class.java).equalTo(CheckLog._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        stopwatchLogs?.forEach { (syncUuid, serverId) ->
            realm.where(StopwatchLog::class.java).equalTo(StopwatchLog._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        wakeUpStamps?.forEach { (syncUuid, serverId) ->
            realm.where(WakeUpStamp::class.java).equalTo(WakeUpStamp._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        planFinishStamps?.forEach { (syncUuid, serverId) ->
            realm.where(PlanFinishStamp::class.java).equalTo(PlanFinishStamp._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        planStartStamps?.forEach { (syncUuid, serverId) ->
            realm.where(PlanStartStamp::class.java).equalTo(PlanStartStamp._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        // From here the lookup uses the literal field name "syncUuid", as some blocks above do,
        // while others use the class's _syncUuid constant. Renaming the Realm field means updating
        // both forms, since Realm rejects a query on a field the class doesn't have.
        goalCaches?.forEach { (syncUuid, serverId) ->
            realm.where(GoalCache::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        goalDetailCaches?.forEach { (syncUuid, serverId) ->
            realm.where(GoalDetailCache::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        secondGoalDetailCaches?.forEach { (syncUuid, serverId) ->
            realm.where(SecondGoalDetailCache::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        thirdGoalDetailCaches?.forEach { (syncUuid, serverId) ->
            realm.where(ThirdGoalDetailCache::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        detailedCategoryCaches?.forEach { (syncUuid, serverId) ->
            realm.where(DetailedCategoryCache::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        // GoalShip goes back to its class constant for the field name, and its JSON key is
        // "goalships".
        goalShips?.forEach { (syncUuid, serverId) ->
            realm.where(GoalShip::class.java).equalTo(GoalShip._syncUuid, syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        wakeUpCalls?.forEach { (syncUuid, serverId) ->
            realm.where(WakeUpCall::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        // The map is named studymatePromises, but its entries update StudymatePromiss rows, the
        // model class the query names.
        studymatePromises?.forEach { (syncUuid, serverId) ->
            realm.where(StudymatePromiss::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }

        // Last block. Once it finishes, every returned map has been applied. Nothing is written
        // back into this response object, so calling sync() twice with it repeats the same
        // updates.
        studyStepRelationships?.forEach { (syncUuid, serverId) ->
            realm.where(StudyStepRelationship::class.java).equalTo("syncUuid", syncUuid).findFirst()?.run {
                this.serverId = serverId
                this.dirty = false
            }
        }
    }
}
