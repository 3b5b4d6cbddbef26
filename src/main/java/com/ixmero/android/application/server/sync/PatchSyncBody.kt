/*
 * Builds the request body for APIManager.v2Client.patchSync from Realm records that are marked
 * dirty and already carry a server id, and sends it. Each group goes the same way: query one model
 * for _dirty equal to true and a non-null _serverId, cast each row to DTOable to get its DTO,
 * blank that DTO's localId and dirty, and store the list in the matching Gson field. The full
 * constructor fills the lists in one pass and sends nothing, while each update method refreshes a
 * subset, posts this same object, and passes the reply with user and realm to its sync method. The
 * fields are state shared across calls on one instance: a method overwrites only its own lists, so
 * lists set by an earlier call are sent again. The amount, check, day, stopwatch, time-history and
 * time-log groups are posted in slices of at most 1000 records, one request per slice.
 */
package com.ixmero.android.application.server.sync

import android.provider.Settings

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.entity.interfaces.common.DTOable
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
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.json.sync.AmountLogDTO
import com.ixmero.android.application.server.json.sync.CategoryDTO
import com.ixmero.android.application.server.json.sync.CheckLogDTO
import com.ixmero.android.application.server.json.sync.CustomDayDTO
import com.ixmero.android.application.server.json.sync.DDayDTO
import com.ixmero.android.application.server.json.sync.DailyTotalResultDTO
import com.ixmero.android.application.server.json.sync.DayDTO
import com.ixmero.android.application.server.json.sync.DiaryDTO
import com.ixmero.android.application.server.json.sync.GoalShipDTO
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO
import com.ixmero.android.application.server.json.sync.PreferenceDTO
import com.ixmero.android.application.server.json.sync.StopwatchLogDTO
import com.ixmero.android.application.server.json.sync.StudyStepRelationshipDTO
import com.ixmero.android.application.server.json.sync.StudymatePromiseDTO
import com.ixmero.android.application.server.json.sync.TaskDTO
import com.ixmero.android.application.server.json.sync.TaskDateDTO
import com.ixmero.android.application.server.json.sync.TimeHistoryDTO
import com.ixmero.android.application.server.json.sync.TimeLogDTO
import com.ixmero.android.application.server.json.sync.WakeUpCallDTO
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO
import com.ixmero.android.application.server.json.sync.WeekDTO
import com.ixmero.application.mvc.controller.IxmeroApplication

import io.reactivex.Single

/**
 * Body of the patchSync request: dirty records that already have a server id, as DTOs.
 */
class PatchSyncBody {
    /**
     * Left null by the no-argument constructor; the other constructor and every update method set
     * it from Settings.Secure.ANDROID_ID before the body is used.
     */
    @SerializedName("device_uuid") var deviceUuid: String? = null

    /**
     * Each list stays null until a constructor or method assigns it. Once assigned from a query it
     * is never null, only possibly empty, because map always returns a list.
     */
    @SerializedName("categories") var categories: List<CategoryDTO>? = null
    @SerializedName("d_days") var dDays: List<DDayDTO>? = null
    @SerializedName("daily_total_results") var dailyTotalResults: List<DailyTotalResultDTO>? = null
    @SerializedName("preferences") var preferences: List<PreferenceDTO>? = null
    @SerializedName("tasks") var tasks: List<TaskDTO>? = null
    @SerializedName("task_dates") var taskDates: List<TaskDateDTO>? = null
    @SerializedName("weeks") var weeks: List<WeekDTO>? = null
    @SerializedName("days") var days: List<DayDTO>? = null
    @SerializedName("diaries") var diaries: List<DiaryDTO>? = null
    @SerializedName("time_histories") var timeHistories: List<TimeHistoryDTO>? = null
    @SerializedName("time_logs") var timeLogs: List<TimeLogDTO>? = null
    @SerializedName("amount_logs") var amountLogs: List<AmountLogDTO>? = null
    @SerializedName("check_logs") var checkLogs: List<CheckLogDTO>? = null
    @SerializedName("stopwatch_logs") var stopwatchLogs: List<StopwatchLogDTO>? = null

    /**
     * customDays is assigned only by updateDiariesAndFeedDatasAndGoalShipAndWakeUpCall; the full
     * constructor fills the other lists in this group but leaves customDays as it was.
     */
    @SerializedName("wake_up_stamps") var wakeUpStamps: List<WakeUpStampDTO>? = null
    @SerializedName("plan_finish_stamps") var planFinishStamps: List<PlanFinishStampDTO>? = null
    @SerializedName("custom_days") var customDays: List<CustomDayDTO>? = null
    @SerializedName("plan_start_stamps") var planStartStamps: List<PlanStartStampDTO>? = null
    @SerializedName("goalships") var goalShips: List<GoalShipDTO>? = null
    @SerializedName("wake_up_calls") var wakeUpCall: List<WakeUpCallDTO>? = null
    @SerializedName("studymate_promises") var studymatePromises: List<StudymatePromiseDTO>? = null
    @SerializedName("study_step_relationships") var studyStepRelationships: List<StudyStepRelationshipDTO>? = null

    /**
     * Leaves every field null, deviceUuid included, so the body holds only what later update calls
     * or direct assignments put in.
     */
    constructor()

    /**
     * Gathers the dirty, already-synced records of every model except CustomDay into one body. It
     * only builds the body and makes no request.
     */
    constructor(user: User, realm: io.realm.Realm) {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)
        // Records without a server id are left out, and the dirty filter skips unchanged ones. The
        // query runs on the realm passed in, so under Realm's thread rules this must be called on
        // that realm's thread.
        categories = realm.where(Category::class.java).equalTo(Category._dirty, true).isNotNull(Category._serverId).findAll().map {
            // The generic cast is unchecked; a model that does not implement DTOable fails here
            // with ClassCastException when its first row is mapped.
            val dto = (it as DTOable<CategoryDTO>).dto
            // localId and dirty are set to null on the DTO so the body holds no local id or dirty
            // value for the record; the other DTO fields are left as dto produced them.
            dto.localId = null
            dto.dirty = null
            dto
        }
        // Same query and DTO steps as for categories, repeated for each model below with that
        // model's own _dirty and _serverId fields.
        dDays = realm.where(DDay::class.java).equalTo(DDay._dirty, true).isNotNull(DDay._serverId).findAll().map {
            val dto = ( it as DTOable<DDayDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        dailyTotalResults = realm.where(DailyTotalResult::class.java).equalTo(DailyTotalResult._dirty, true).isNotNull(DailyTotalResult._serverId).findAll().map {
            val dto = ( it as DTOable<DailyTotalResultDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        preferences = realm.where(Preference::class.java).equalTo(Preference._dirty, true).isNotNull(Preference._serverId).findAll().map {
            val dto = ( it as DTOable<PreferenceDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        tasks = realm.where(Task::class.java).equalTo(Task._dirty, true).isNotNull(Task._serverId).findAll().map {
            val dto = ( it as DTOable<TaskDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        taskDates = realm.where(TaskDate::class.java).equalTo(TaskDate._dirty, true).isNotNull(TaskDate._serverId).findAll().map {
            val dto = ( it as DTOable<TaskDateDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        weeks = realm.where(Week::class.java).equalTo(Week._dirty, true).isNotNull(Week._serverId).findAll().map {
            val dto = (it as DTOable<WeekDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        days = realm.where(Day::class.java).equalTo(Day._dirty, true).isNotNull(Day._serverId).findAll().map {
            val dto = (it as DTOable<DayDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        diaries = realm.where(Diary::class.java).equalTo(Diary._dirty, true).isNotNull(Diary._serverId).findAll().map {
            val dto = (it as DTOable<DiaryDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        timeHistories = realm.where(TimeHistory::class.java).equalTo(TimeHistory._dirty, true).isNotNull(TimeHistory._serverId).findAll().map {
            val dto = (it as DTOable<TimeHistoryDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        timeLogs = realm.where(TimeLog::class.java).equalTo(TimeLog._dirty, true).isNotNull(TimeLog._serverId).findAll().map {
            val dto = (it as DTOable<TimeLogDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        amountLogs = realm.where(AmountLog::class.java).equalTo(AmountLog._dirty, true).isNotNull(AmountLog._serverId).findAll().map {
            val dto = (it as DTOable<AmountLogDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        checkLogs = realm.where(CheckLog::class.java).equalTo(CheckLog._dirty, true).isNotNull(CheckLog._serverId).findAll().map {
            val dto = (it as DTOable<CheckLogDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        stopwatchLogs = realm.where(StopwatchLog::class.java).equalTo(StopwatchLog._dirty, true).isNotNull(StopwatchLog._serverId).findAll().map {
            val dto = (it as DTOable<StopwatchLogDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        wakeUpStamps = realm.where(WakeUpStamp::class.java).equalTo(WakeUpStamp._dirty, true).isNotNull(WakeUpStamp._serverId).findAll().map {
            val dto = (it as DTOable<WakeUpStampDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        planFinishStamps = realm.where(PlanFinishStamp::class.java).equalTo(PlanFinishStamp._dirty, true).isNotNull(PlanFinishStamp._serverId).findAll().map {
            val dto = (it as DTOable<PlanFinishStampDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        planStartStamps = realm.where(PlanStartStamp::class.java).equalTo(PlanStartStamp._dirty, true).isNotNull(PlanStartStamp._serverId).findAll().map {
            val dto = (it as DTOable<PlanStartStampDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        goalShips = realm.where(GoalShip::class.java).equalTo(GoalShip._dirty, true).isNotNull(GoalShip._serverId).findAll().map {
            val dto = (it as DTOable<GoalShipDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        wakeUpCall = realm.where(WakeUpCall::class.java).equalTo(WakeUpCall._dirty, true).isNotNull(WakeUpCall._serverId).findAll().map {
            val dto = (it as DTOable<WakeUpCallDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        // The model class StudymatePromiss feeds StudymatePromiseDTO and is sent under the
        // studymate_promises key.
        studymatePromises = realm.where(StudymatePromiss::class.java).equalTo(StudymatePromiss._dirty, true).isNotNull(StudymatePromiss._serverId).findAll().map {
            val dto = (it as DTOable<StudymatePromiseDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        studyStepRelationships = realm.where(StudyStepRelationship::class.java).equalTo(StudyStepRelationship._dirty, true).isNotNull(StudyStepRelationship._serverId).findAll().map {
            val dto = (it as DTOable<StudyStepRelationshipDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
    }

    /**
     * Refreshes only the category, d-day, preference, task and task-date lists, then posts the
     * whole object, so any other list an earlier call set on this instance goes out in the same
     * request.
     */
    fun updateCategoryAndDdaysAndPreferencesAndTasksAndTaskDates(user: User, realm: io.realm.Realm): Single<out Any> {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)

        // The query is run again rather than reused, so each call sends the dirty set as it stands
        // at call time.
        categories = realm.where(Category::class.java).equalTo(Category._dirty, true).isNotNull(Category._serverId).findAll().map {
            val dto = (it as DTOable<CategoryDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        dDays = realm.where(DDay::class.java).equalTo(DDay._dirty, true).isNotNull(DDay._serverId).findAll().map {
            val dto = ( it as DTOable<DDayDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        preferences = realm.where(Preference::class.java).equalTo(Preference._dirty, true).isNotNull(Preference._serverId).findAll().map {
            val dto = ( it as DTOable<PreferenceDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        tasks = realm.where(Task::class.java).equalTo(Task._dirty, true).isNotNull(Task._serverId).findAll().map {
            val dto = ( it as DTOable<TaskDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        taskDates = realm.where(TaskDate::class.java).equalTo(TaskDate._dirty, true).isNotNull(TaskDate._serverId).findAll().map {
            val dto = ( it as DTOable<TaskDateDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }

        // map never yields null, so these !! checks cannot throw. A request is made when any one
        // of the five lists has a record; for example one dirty task with the rest empty still
        // sends.
        if (categories!!.isEmpty() && dDays!!.isEmpty() && preferences!!.isEmpty() && tasks!!.isEmpty() && taskDates!!.isEmpty()) {
            // Returns a Single that succeeds at once without a network call, so callers can chain
            // this method whether or not there was anything to send.
            return Single.just("")
        }
        // doOnSuccess hands the reply, with user and realm, to its sync method before the success
        // reaches the subscriber; if the request fails, sync is skipped and the error passes
        // through.
        return APIManager.v2Client.patchSync(this).doOnSuccess {
            it.sync(user, realm)
        }
    }

    /**
     * Refreshes only weeks and dailyTotalResults. For example 0 dirty weeks and 3 dirty results
     * still send one request holding those 3 results.
     */
    fun updateWeeksDailyTotalResults(user: User, realm: io.realm.Realm): Single<out Any> {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)

        this.weeks = realm.where(Week::class.java).equalTo(Week._dirty, true).isNotNull(Week._serverId).findAll().map {
            val dto = (it as DTOable<WeekDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        dailyTotalResults = realm.where(DailyTotalResult::class.java).equalTo(DailyTotalResult._dirty, true).isNotNull(DailyTotalResult._serverId).findAll().map {
            val dto = ( it as DTOable<DailyTotalResultDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }


        if (weeks!!.isEmpty() && dailyTotalResults!!.isEmpty()) {
            return Single.just("")
        }
        return APIManager.v2Client.patchSync(this).doOnSuccess {
            it.sync(user, realm)
        }
    }

    /**
     * Refreshes diaries, the stamp and custom-day lists, goalShips, wakeUpCall, studymatePromises
     * and studyStepRelationships. Unlike the other grouped methods it has no empty check, so a
     * request is made even when every list is empty.
     */
    fun updateDiariesAndFeedDatasAndGoalShipAndWakeUpCall(user: User, realm: io.realm.Realm): Single<out Any> {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)

        diaries = realm.where(Diary::class.java).equalTo(Diary._dirty, true).isNotNull(Diary._serverId).findAll().map {
            val dto = (it as DTOable<DiaryDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }

        wakeUpStamps = realm.where(WakeUpStamp::class.java).equalTo(WakeUpStamp._dirty, true).isNotNull(WakeUpStamp._serverId).findAll().map {
            val dto = (it as DTOable<WakeUpStampDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        planFinishStamps = realm.where(PlanFinishStamp::class.java).equalTo(PlanFinishStamp._dirty, true).isNotNull(PlanFinishStamp._serverId).findAll().map {
            val dto = (it as DTOable<PlanFinishStampDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        // This is the only place customDays is assigned.
        customDays = realm.where(CustomDay::class.java).equalTo(CustomDay._dirty, true).isNotNull(CustomDay._serverId).findAll().map {
            val dto = (it as DTOable<CustomDayDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        planStartStamps = realm.where(PlanStartStamp::class.java).equalTo(PlanStartStamp._dirty, true).isNotNull(PlanStartStamp._serverId).findAll().map {
            val dto = (it as DTOable<PlanStartStampDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        goalShips = realm.where(GoalShip::class.java).equalTo(GoalShip._dirty, true).isNotNull(GoalShip._serverId).findAll().map {
            val dto = (it as DTOable<GoalShipDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        wakeUpCall = realm.where(WakeUpCall::class.java).equalTo(WakeUpCall._dirty, true).isNotNull(WakeUpCall._serverId).findAll().map {
            val dto = (it as DTOable<WakeUpCallDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        studymatePromises = realm.where(StudymatePromiss::class.java).equalTo(StudymatePromiss._dirty, true).isNotNull(StudymatePromiss._serverId).findAll().map {
            val dto = (it as DTOable<StudymatePromiseDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        studyStepRelationships = realm.where(StudyStepRelationship::class.java).equalTo(StudyStepRelationship._dirty, true).isNotNull(StudyStepRelationship._serverId).findAll().map {
            val dto = (it as DTOable<StudyStepRelationshipDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }

        return APIManager.v2Client.patchSync(this).doOnSuccess {
            // This is the only sync call in this class that passes a third argument, true.
            it.sync(user, realm, true)
        }
    }

    /**
     * Sends dirty amount logs in slices of at most 1000, reusing this object's amountLogs field
     * for each slice. The other lists keep whatever they held and go out with every slice.
     */
    fun updateAmountLogs(user: User, realm: io.realm.Realm): Single<out Any> {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)

        // The full dirty set is read once before slicing, so records dirtied while the loop runs
        // are not picked up by this call.
        val dtos = realm.where(AmountLog::class.java).equalTo(AmountLog._dirty, true).isNotNull(AmountLog._serverId).findAll().map {
            val dto = (it as DTOable<AmountLogDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        // Without this return the loop would still post one empty slice: with 0 records, toIndex
        // 1000 is greater than -1, giving subList(0, 0).
        if (dtos.isEmpty()) {
            return Single.just("")
        }
        // completed ends the loop after the final slice. failure holds the error of the latest
        // failed slice, so when several slices fail only the last error is reported.
        var completed = false
        var fromIndex = 0
        var failure: Throwable? = null
        while (!completed) {
            // 1000 is the largest number of records sent in one request.
            val toIndex = fromIndex + 1000
            // The last slice is taken once toIndex passes the last index. With 2500 records:
            // [0,1000), [1000,2000), then 3000 > 2499 gives [2000,2500) and stops. With exactly
            // 1000, 1000 > 999 makes the first slice also the last.
            if (toIndex > dtos.size - 1) {
                // subList returns a view backed by dtos, so amountLogs points into that list for
                // the time of the request.
                amountLogs = dtos.subList(fromIndex, dtos.size)
                completed = true
            }
            else {
                amountLogs = dtos.subList(fromIndex, toIndex)
            }
            // fromIndex moves to where this slice ended, so slices never overlap and no record is
            // skipped.
            fromIndex = toIndex
            // Each slice is subscribed to here; the call runs on this thread, so the loop goes on
            // only after its reply. A slice whose request fails is not applied, and its error is
            // kept for the result.
            APIManager.v2Client.patchSync(this).subscribe(io.reactivex.functions.Consumer {
                // Each slice's reply is synced on its own, so earlier slices stay applied even if
                // a later slice fails.
                it.sync(user, realm)
            }, io.reactivex.functions.Consumer<Throwable> { failure = it })
        }
        // Once every slice was sent, a failed one makes the returned Single fail with its error.
        return failure?.let { Single.error<Any>(it) } ?: Single.just("")
    }

    /**
     * Same slicing as updateAmountLogs, applied to check logs through the checkLogs field, with
     * the same empty-set return and last-error result.
     */
    fun updateCheckLogs(user: User, realm: io.realm.Realm): Single<out Any> {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)

        val dtos = realm.where(CheckLog::class.java).equalTo(CheckLog._dirty, true).isNotNull(CheckLog._serverId).findAll().map {
            val dto = (it as DTOable<CheckLogDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        if (dtos.isEmpty()) {
            return Single.just("")
        }
        var completed = false
        var fromIndex = 0
        var failure: Throwable? = null
        while (!completed) {
            val toIndex = fromIndex + 1000
            // Example with 1001 records: 1000 > 1000 is false, so [0,1000) is sent; then 2000 >
            // 1000 ends with the one-record slice [1000,1001).
            if (toIndex > dtos.size - 1) {
                checkLogs = dtos.subList(fromIndex, dtos.size)
                completed = true
            }
            else {
                checkLogs = dtos.subList(fromIndex, toIndex)
            }
            fromIndex = toIndex
            APIManager.v2Client.patchSync(this).subscribe(io.reactivex.functions.Consumer {
                it.sync(user, realm)
            }, io.reactivex.functions.Consumer<Throwable> { failure = it })
        }
        // The returned Single is already decided here, so subscribing to it starts no further
        // requests.
        return failure?.let { Single.error<Any>(it) } ?: Single.just("")
    }

    /**
     * Same slicing for Day records, 1000 per request through the days field. Any weeks or other
     * lists already set on this object are sent with every slice too.
     */
    fun updateDays(user: User, realm: io.realm.Realm): Single<out Any> {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)

        val dtos = realm.where(Day::class.java).equalTo(Day._dirty, true).isNotNull(Day._serverId).findAll().map {
            val dto = (it as DTOable<DayDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        if (dtos.isEmpty()) {
            return Single.just("")
        }
        var completed = false
        var fromIndex = 0
        var failure: Throwable? = null
        while (!completed) {
            val toIndex = fromIndex + 1000
            if (toIndex > dtos.size - 1) {
                days = dtos.subList(fromIndex, dtos.size)
                completed = true
            }
            else {
                days = dtos.subList(fromIndex, toIndex)
            }
            fromIndex = toIndex
            APIManager.v2Client.patchSync(this).subscribe(io.reactivex.functions.Consumer {
                it.sync(user, realm)
            }, io.reactivex.functions.Consumer<Throwable> { failure = it })
        }
        return failure?.let { Single.error<Any>(it) } ?: Single.just("")
    }

    /**
     * Same slicing for stopwatch logs, 1000 per request through the stopwatchLogs field, reporting
     * the last slice error if any.
     */
    fun updateStopwatchLogs(user: User, realm: io.realm.Realm): Single<out Any> {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)

        val dtos = realm.where(StopwatchLog::class.java).equalTo(StopwatchLog._dirty, true).isNotNull(StopwatchLog._serverId).findAll().map {
            val dto = (it as DTOable<StopwatchLogDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        if (dtos.isEmpty()) {
            return Single.just("")
        }
        var completed = false
        var fromIndex = 0
        var failure: Throwable? = null
        while (!completed) {
            val toIndex = fromIndex + 1000
            if (toIndex > dtos.size - 1) {
                stopwatchLogs = dtos.subList(fromIndex, dtos.size)
                completed = true
            }
            else {
                stopwatchLogs = dtos.subList(fromIndex, toIndex)
            }
            fromIndex = toIndex
            APIManager.v2Client.patchSync(this).subscribe(io.reactivex.functions.Consumer {
                it.sync(user, realm)
            }, io.reactivex.functions.Consumer<Throwable> { failure = it })
        }
        return failure?.let { Single.error<Any>(it) } ?: Single.just("")
    }

    /**
     * Same slicing for time histories, except that the end test below compares toIndex with
     * dtos.size rather than dtos.size - 1.
     */
    fun updateTimeHistories(user: User, realm: io.realm.Realm): Single<out Any> {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)

        val dtos = realm.where(TimeHistory::class.java).equalTo(TimeHistory._dirty, true).isNotNull(TimeHistory._serverId).findAll().map {
            val dto = (it as DTOable<TimeHistoryDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }.toMutableList()
        // size == 0 is the same empty test as isEmpty in the other sliced methods.
        if (dtos.size == 0) {
            return Single.just("")
        }
        var completed = false
        var fromIndex = 0
        var failure: Throwable? = null
        while (!completed) {
            val toIndex = fromIndex + 1000
            // With 2500 records the slices match updateAmountLogs. With 2000 records: [0,1000),
            // then 2000 > 2000 is false, so [1000,2000) is sent without ending the loop; then 3000
            // > 2000 gives subList(2000, 2000), an empty slice that is still posted.
            if (toIndex > dtos.size) {
                timeHistories = dtos.subList(fromIndex, dtos.size)
                completed = true
            }
            else {
                timeHistories = dtos.subList(fromIndex, toIndex)
            }
            fromIndex = toIndex
            APIManager.v2Client.patchSync(this).subscribe(io.reactivex.functions.Consumer {
                it.sync(user, realm)
            }, io.reactivex.functions.Consumer<Throwable> { failure = it })
        }
        return failure?.let { Single.error<Any>(it) } ?: Single.just("")
    }

    /**
     * Same slicing for time logs, 1000 per request through the timeLogs field.
     */
    fun updateTimeLogs(user: User, realm: io.realm.Realm): Single<out Any> {
        deviceUuid = Settings.Secure.getString(IxmeroApplication.get().contentResolver, Settings.Secure.ANDROID_ID)

        val dtos = realm.where(TimeLog::class.java).equalTo(TimeLog._dirty, true).isNotNull(TimeLog._serverId).findAll().map {
            val dto = (it as DTOable<TimeLogDTO>).dto
            dto.localId = null
            dto.dirty = null
            dto
        }
        if (dtos.isEmpty()) {
            return Single.just("")
        }
        var completed = false
        var fromIndex = 0
        var failure: Throwable? = null
        while (!completed) {
            val toIndex = fromIndex + 1000
            if (toIndex > dtos.size - 1) {
                timeLogs = dtos.subList(fromIndex, dtos.size)
                completed = true
            }
            else {
                timeLogs = dtos.subList(fromIndex, toIndex)
            }
            fromIndex = toIndex
            APIManager.v2Client.patchSync(this).subscribe(io.reactivex.functions.Consumer {
                it.sync(user, realm)
            }, io.reactivex.functions.Consumer<Throwable> { failure = it })
        }
        // As in the other sliced methods, this Single only reports an outcome that is already
        // known; the requests and syncs ran inside the loop.
        return failure?.let { Single.error<Any>(it) } ?: Single.just("")
    }
}
