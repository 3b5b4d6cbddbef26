/*
 * Holds a server sync response that Gson fills from JSON keys, then writes it into Realm and
 * records purchase ids. Each list field is nullable; a key missing from the response stays null,
 * and its step is skipped. sync runs the list extension `sync` calls one after another against the
 * caller's Realm and turns any failure into one of two errors. traceImpPurchaseIdsEvent stores ids
 * that are not yet in Realm and logs an event for each one. It then hands the whole list to
 * requestPatchTrackedImpPurchasesIds, which sends it off the calling thread.
 */
package com.ixmero.android.application.server.sync

import com.google.gson.annotations.SerializedName

import com.draradex.proto.R
import com.ixmero.android.application.entity.realm.model.etc.TrackedImpPurchaseId
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.ctrls.v2.ImpPurchasesCtrl
import com.ixmero.android.application.server.json.goal.DetailedCategoryCacheDTO
import com.ixmero.android.application.server.json.goal.TaskMediaDTO
import com.ixmero.android.application.server.json.sync.AmountLogDTO
import com.ixmero.android.application.server.json.sync.CategoryDTO
import com.ixmero.android.application.server.json.sync.CheckLogDTO
import com.ixmero.android.application.server.json.sync.CustomDayDTO
import com.ixmero.android.application.server.json.sync.DDayDTO
import com.ixmero.android.application.server.json.sync.DailyTotalResultDTO
import com.ixmero.android.application.server.json.sync.DayDTO
import com.ixmero.android.application.server.json.sync.DiaryDTO
import com.ixmero.android.application.server.json.sync.GoalCacheDTO
import com.ixmero.android.application.server.json.sync.GoalDetailCacheDTO
import com.ixmero.android.application.server.json.sync.GoalShipDTO
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO
import com.ixmero.android.application.server.json.sync.PreferenceDTO
import com.ixmero.android.application.server.json.sync.SecondGoalDetailCacheDTO
import com.ixmero.android.application.server.json.sync.StopwatchLogDTO
import com.ixmero.android.application.server.json.sync.StudyStepRelationshipDTO
import com.ixmero.android.application.server.json.sync.StudymateApprovalDTO
import com.ixmero.android.application.server.json.sync.StudymateDemoApprovalDTO
import com.ixmero.android.application.server.json.sync.StudymatePromiseDTO
import com.ixmero.android.application.server.json.sync.TaskDTO
import com.ixmero.android.application.server.json.sync.TaskDateDTO
import com.ixmero.android.application.server.json.sync.ThirdGoalDetailCacheDTO
import com.ixmero.android.application.server.json.sync.TimeHistoryDTO
import com.ixmero.android.application.server.json.sync.TimeLogDTO
import com.ixmero.android.application.server.json.sync.WakeUpCallDTO
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO
import com.ixmero.android.application.server.json.sync.WeekDTO
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.application.mvc.controller.IxmeroApplication

import io.realm.Realm

import org.jetbrains.anko.doAsync

class GetSyncResponse {

    /**
     * Read only when a conflict is rethrown, to name the device in the error; if it is absent, the
     * conflict carries a null name.
     */
    @SerializedName("last_sync_device")
    var lastSyncDevice: LastSyncDevice? = null

    /**
     * No method here reads this field. sync skips it, and the purchase methods take the list as a
     * parameter, so the caller must pass it in.
     */
    @SerializedName("not_tracked_imp_purchase_ids")
    var notTrackedImpPurchaseIds: List<Long>? = null

    @SerializedName("task_mediae")
    var taskMediae: List<TaskMediaDTO>? = null

    @SerializedName("goal_detail_caches")
    var goalDetailCaches: List<GoalDetailCacheDTO>? = null

    @SerializedName("second_goal_detail_caches")
    var secondGoalDetailCaches: List<SecondGoalDetailCacheDTO>? = null

    @SerializedName("third_goal_detail_caches")
    var thirdGoalDetailCaches: List<ThirdGoalDetailCacheDTO>? = null

    @SerializedName("categories")
    var categories: List<CategoryDTO>? = null

    @SerializedName("d_days")
    var dDays: List<DDayDTO>? = null

    @SerializedName("daily_total_results")
    var dailyTotalResults: List<DailyTotalResultDTO>? = null

    @SerializedName("detailed_category_caches")
    var detailedCategoryCaches: List<DetailedCategoryCacheDTO>? = null

    @SerializedName("goalships")
    var goalShips: List<GoalShipDTO>? = null

    @SerializedName("preferences")
    var preferences: List<PreferenceDTO>? = null

    @SerializedName("tasks")
    var tasks: List<TaskDTO>? = null

    @SerializedName("task_dates")
    var taskDates: List<TaskDateDTO>? = null

    @SerializedName("weeks")
    var weeks: List<WeekDTO>? = null

    @SerializedName("days")
    var days: List<DayDTO>? = null

    @SerializedName("custom_days")
    var customDays: List<CustomDayDTO>? = null

    @SerializedName("time_histories")
    var timeHistories: List<TimeHistoryDTO>? = null

    @SerializedName("time_logs")
    var timeLogs: List<TimeLogDTO>? = null

    @SerializedName("amount_logs")
    var amountLogs: List<AmountLogDTO>? = null

    @SerializedName("check_logs")
    var checkLogs: List<CheckLogDTO>? = null

    @SerializedName("diaries")
    var diaries: List<DiaryDTO>? = null

    /**
     * The JSON key is singular while the property is plural, so a rename must keep the key string
     * as it is.
     */
    @SerializedName("studymate_promise")
    var studymatePromises: List<StudymatePromiseDTO>? = null
    @SerializedName("studymate_approvals")
    var studymateApprovals: List<StudymateApprovalDTO>? = null
    @SerializedName("studymate_demo_approvals")
    var studymateDemoApprovals: List<StudymateDemoApprovalDTO>? = null
    /**
     * The key is singular here as well; Gson matches it exactly, so pluralising it would leave the
     * field null.
     */
    @SerializedName("study_step_relationship")
    var studyStepRelationships: List<StudyStepRelationshipDTO>? = null

    @SerializedName("stopwatch_logs")
    var stopwatchLogs: List<StopwatchLogDTO>? = null

    @SerializedName("wake_up_stamps")
    var wakeUpStamps: List<WakeUpStampDTO>? = null

    @SerializedName("wake_up_calls")
    var wakeUpCalls: List<WakeUpCallDTO>? = null

    @SerializedName("plan_finish_stamps")
    var planFinishStamps: List<PlanFinishStampDTO>? = null

    @SerializedName("plan_start_stamps")
    var planStartStamps: List<PlanStartStampDTO>? = null

    @SerializedName("goal_caches")
    var goalCaches: List<GoalCacheDTO>? = null

    /**
     * Runs on Anko's background executor, so the caller does not wait for the request. Its result
     * is never returned to the caller.
     */
    fun requestPatchTrackedImpPurchasesIds(notTrackedImpPurchaseIds: List<Long>?) {
        doAsync {
            try {
                // Any exception from the request is caught and dropped, so a failed patch leaves
                // no trace here.
                APIManager.v2Client.patchTrackedImpPurchasesIds(
                        ImpPurchasesCtrl.Patch.Body().apply { trackedImpPurchaseIds = notTrackedImpPurchaseIds })
            } catch(e: Exception) {
            }
        }
    }

    /**
     * Runs on the caller's thread with the caller's Realm. It opens no transaction of its own.
     */
    fun sync(realm: Realm, conflictParam: ConflictParam) {
        try {
            // The steps run in the order written, and the first throw stops the rest. Nothing here
            // undoes what earlier steps already did to realm.
            categories?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            dDays?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            dailyTotalResults?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            preferences?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            tasks?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            taskDates?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            weeks?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            days?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            customDays?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            diaries?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            timeHistories?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            timeLogs?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            amountLogs?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            checkLogs?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            stopwatchLogs?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            wakeUpStamps?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            planFinishStamps?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            planStartStamps?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            goalCaches?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            goalDetailCaches?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            secondGoalDetailCaches?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            thirdGoalDetailCaches?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            taskMediae?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            detailedCategoryCaches?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            goalShips?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            studymateApprovals?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            studymateDemoApprovals?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            wakeUpCalls?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            studymatePromises?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
            studyStepRelationships?.let {
                it.sync(realm, conflictParam = conflictParam)
            }
        } catch (e: SyncError.Conflict) {
            // Rebuilt with the name of the last sync device, so the original exception's own
            // details are not kept. This clause is listed first so it matches before the general
            // Exception clause.
            throw SyncError.Conflict(lastSyncDevice?.name)
        } catch (e: Exception) {
            // Only the stack trace is printed. The thrown UnknownError.Error carries no cause, so
            // callers cannot tell which type failed.
            e.printStackTrace()
            throw UnknownError.Error()
        }
    }

    /**
     * Takes its list from the parameter, not the field. For ids [5, 9] where 5 is already stored,
     * the event fires once and one record (9) is added, but both ids are still sent to the server.
     */
    fun traceImpPurchaseIdsEvent(realm: Realm, notTrackedImpPurchaseIds: List<Long>?) {
        with(EventTracker_.getInstance_(IxmeroApplication.get())) {
            // The comparison with true treats both null and empty as "do nothing", so no request
            // is sent. It also smart-casts the list to non-null inside the block.
            if (notTrackedImpPurchaseIds?.isNotEmpty() == true) {
                notTrackedImpPurchaseIds.forEach { serverId ->
                    if (realm.where(TrackedImpPurchaseId::class.java).equalTo(TrackedImpPurchaseId._serverId, serverId).findAll().isEmpty()) {
                        event(R.string.event_studymate_purchase, true)
                        // Realm's copyToRealm requires an open write transaction, so the caller
                        // must call this method from inside one or Realm throws.
                        realm.copyToRealm(TrackedImpPurchaseId().also {
                            it.serverId = serverId
                        })
                    }
                }
                // Sends the full list, including ids that were already stored locally, once per
                // call after the loop.
                requestPatchTrackedImpPurchasesIds(notTrackedImpPurchaseIds)
            }
        }
    }


}
