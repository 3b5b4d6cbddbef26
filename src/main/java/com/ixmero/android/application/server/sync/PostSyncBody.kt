/*
 * Gathers every locally stored record that is flagged dirty and has no server id into one request
 * body for a sync upload, together with the device's Android id. The constructor runs one Realm
 * query per model type and turns each match into its sync transfer object through the model's
 * DTOable contract. It then blanks that object's bookkeeping fields and stores the resulting list
 * in the matching serialized field. Nothing is sent here. The serialized names fix the JSON keys,
 * so a Kotlin property can be renamed without changing the payload, but editing a key string
 * changes what is sent.
 */
package com.ixmero.android.application.server.sync

import android.app.Application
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
import com.ixmero.android.application.entity.realm.model.WakeUpCall
import com.ixmero.android.application.entity.realm.model.WakeUpStamp
import com.ixmero.android.application.entity.realm.model.Week
import com.ixmero.android.application.server.json.goal.DetailedCategoryCacheDTO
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
import com.ixmero.android.application.server.json.sync.StudymatePromiseDTO
import com.ixmero.android.application.server.json.sync.TaskDTO
import com.ixmero.android.application.server.json.sync.TaskDateDTO
import com.ixmero.android.application.server.json.sync.ThirdGoalDetailCacheDTO
import com.ixmero.android.application.server.json.sync.TimeHistoryDTO
import com.ixmero.android.application.server.json.sync.TimeLogDTO
import com.ixmero.android.application.server.json.sync.WakeUpCallDTO
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO
import com.ixmero.android.application.server.json.sync.WeekDTO
import com.ixmero.application.mvc.controller.IxmeroApplication

import io.realm.Realm

/**
 * The realm passed in must be open and used on the thread that opened it, as Realm requires for
 * queries. It is only read here: no transaction is begun and it is not closed, so the caller keeps
 * ownership of it.
 */
class PostSyncBody(realm: Realm){
    /**
     * Set from Settings.Secure.ANDROID_ID in the init block. getString can return null, and with
     * Gson's default settings a null field is left out of the JSON.
     */
    @SerializedName("device_uuid")var deviceUuid:String? = null
    /**
     * Every list starts as null and is replaced in the init block. That works because Kotlin runs
     * property initializers and init blocks in textual order. Moving a declaration below the init
     * block would reset its list to null after it had been filled.
     */
    @SerializedName("categories")var categories:List<CategoryDTO>? = null
    /**
     * Each list comes from map over a Realm result, so a type with no matching records yields an
     * empty list rather than null. Its key is then still sent, as an empty array.
     */
    @SerializedName("d_days")var dDays:List<DDayDTO>? = null
    @SerializedName("daily_total_results")var dailyTotalResults:List<DailyTotalResultDTO>? = null
    @SerializedName("preferences")var preferences:List<PreferenceDTO>? = null
    @SerializedName("tasks")var tasks:List<TaskDTO>? = null
    @SerializedName("task_dates")var taskDates:List<TaskDateDTO>? = null
    @SerializedName("weeks")var weeks:List<WeekDTO>? = null
    @SerializedName("days")var days:List<DayDTO>? = null
    @SerializedName("custom_days")var customDays:List<CustomDayDTO>? = null

    /**
     * These lists use the same dirty-and-no-server-id filter as the ones above. A record that
     * already has a server id is therefore not included, even while it is dirty.
     */
    @SerializedName("diaries")var diaries:List<DiaryDTO>? = null
    @SerializedName("time_histories")var timeHistories:List<TimeHistoryDTO>? = null
    @SerializedName("time_logs")var timeLogs:List<TimeLogDTO>? = null
    @SerializedName("amount_logs")var amountLogs:List<AmountLogDTO>? = null
    @SerializedName("check_logs")var checkLogs:List<CheckLogDTO>? = null
    @SerializedName("stopwatch_logs")var stopwatchLogs:List<StopwatchLogDTO>? = null
    @SerializedName("wake_up_stamps")var wakeUpStamps:List<WakeUpStampDTO>? = null
    @SerializedName("plan_finish_stamps")var planFinishStamps:List<PlanFinishStampDTO>? = null
    @SerializedName("plan_start_stamps")var planStartStamps:List<PlanStartStampDTO>? = null


    @SerializedName("goal_caches")var goalCaches:List<GoalCacheDTO>? = null
    @SerializedName("goal_detail_caches")var goalDetailCaches:List<GoalDetailCacheDTO>? = null
    @SerializedName("second_goal_detail_caches")var secondGoalDetailCaches:List<SecondGoalDetailCacheDTO>? = null
    @SerializedName("third_goal_detail_caches")var thirdGoalDetailCaches:List<ThirdGoalDetailCacheDTO>? = null
    /**
     * Its DTO class comes from the goal JSON package rather than the sync package, so changes made
     * there for goal responses also change this payload.
     */
    @SerializedName("detailed_category_caches")var detailedCategoryCaches:List<DetailedCategoryCacheDTO>? = null

    /**
     * The key is spelled goalships, with no underscore, unlike the other multi-word keys. The
     * receiving side reads exactly this spelling.
     */
    @SerializedName("goalships")var goalShips:List<GoalShipDTO>? = null
    @SerializedName("wake_up_calls")var wakeUpCalls:List<WakeUpCallDTO>? = null
    /**
     * Filled from the StudymatePromiss model. The model and its DTO spell the name differently, so
     * a search for one spelling misses the other.
     */
    @SerializedName("studymate_promises")var studymatePromises:List<StudymatePromiseDTO>? = null
    @SerializedName("study_step_relationships")var studyStepRelationships:List<StudyStepRelationshipDTO>? = null


    init{
        // The Application is needed only for its content resolver, which the Settings lookup on
        // the next line requires.
        val application:Application = IxmeroApplication.get()
        // On Android 8.0 and later this value differs per app signing key and per user, so it is
        // not one fixed id for the hardware.
        deviceUuid = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID)

        // Collects dirty records not yet known to the server, stripped of local-only fields
        categories = realm.where(Category::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as CategoryDTO; dto.localId = null; dto.dirty = null; dto }
        // DDay and many of the types below name their query fields through companion constants
        // such as _dirty and _serverId. Category, Preference, Task, the cache types, WakeUpCall,
        // StudymatePromiss and StudyStepRelationship use string literals instead. If a model field
        // is renamed, its query must be updated in whichever form it uses.
        dDays = realm.where(DDay::class.java).equalTo(DDay._dirty, true).isNull(DDay._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as DDayDTO; dto.localId = null; dto.dirty = null; dto }
        // Each element is cast first to DTOable<*> and then to the concrete DTO class. A model
        // that does not implement DTOable, or whose getDto returns another DTO type, throws
        // ClassCastException, and the whole body fails to build.
        dailyTotalResults = realm.where(DailyTotalResult::class.java).equalTo(DailyTotalResult._dirty, true).isNull(DailyTotalResult._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as DailyTotalResultDTO; dto.localId = null; dto.dirty = null; dto }
        preferences = realm.where(Preference::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as PreferenceDTO; dto.localId = null; dto.dirty = null; dto }
        tasks = realm.where(Task::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as TaskDTO; dto.localId = null; dto.dirty = null; dto }
        // Tasks and task dates are filtered independently. A dirty task date with no server id is
        // therefore sent even when its task already has a server id and is left out.
        taskDates = realm.where(TaskDate::class.java).equalTo(TaskDate._dirty, true).isNull(TaskDate._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as TaskDateDTO; dto.localId = null; dto.dirty = null; dto }
        weeks = realm.where(Week::class.java).equalTo(Week._dirty, true).isNull(Week._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as WeekDTO; dto.localId = null; dto.dirty = null; dto }
        days = realm.where(Day::class.java).equalTo(Day._dirty, true).isNull(Day._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as DayDTO; dto.localId = null; dto.dirty = null; dto }
        customDays = realm.where(CustomDay::class.java).equalTo(CustomDay._dirty, true).isNull(CustomDay._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as CustomDayDTO; dto.localId = null; dto.dirty = null; dto }
        diaries = realm.where(Diary::class.java).equalTo(Diary._dirty, true).isNull(Diary._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as DiaryDTO; dto.localId = null; dto.dirty = null; dto }
        // Every mapping in this run nulls localId before storing the DTO, so none of these records
        // carries a local key in the payload.
        timeHistories = realm.where(TimeHistory::class.java).equalTo(TimeHistory._dirty, true).isNull(TimeHistory._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as TimeHistoryDTO; dto.localId = null; dto.dirty = null; dto }
        timeLogs = realm.where(TimeLog::class.java).equalTo(TimeLog._dirty, true).isNull(TimeLog._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as TimeLogDTO; dto.localId = null; dto.dirty = null; dto }
        amountLogs = realm.where(AmountLog::class.java).equalTo(AmountLog._dirty, true).isNull(AmountLog._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as AmountLogDTO; dto.localId = null; dto.dirty = null; dto }
        checkLogs = realm.where(CheckLog::class.java).equalTo(CheckLog._dirty, true).isNull(CheckLog._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as CheckLogDTO; dto.localId = null; dto.dirty = null; dto }
        stopwatchLogs = realm.where(StopwatchLog::class.java).equalTo(StopwatchLog._dirty, true).isNull(StopwatchLog._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as StopwatchLogDTO; dto.localId = null; dto.dirty = null; dto }
        wakeUpStamps = realm.where(WakeUpStamp::class.java).equalTo(WakeUpStamp._dirty, true).isNull(WakeUpStamp._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as WakeUpStampDTO; dto.localId = null; dto.dirty = null; dto }
        // Each query reads the realm as it stands when this constructor runs. A record flagged
        // dirty afterwards is not in this body, but it still matches the same filter when the next
        // body is built, as long as its flags are unchanged.
        planFinishStamps = realm.where(PlanFinishStamp::class.java).equalTo(PlanFinishStamp._dirty, true).isNull(PlanFinishStamp._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as PlanFinishStampDTO; dto.localId = null; dto.dirty = null; dto }
        planStartStamps = realm.where(PlanStartStamp::class.java).equalTo(PlanStartStamp._dirty, true).isNull(PlanStartStamp._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as PlanStartStampDTO; dto.localId = null; dto.dirty = null; dto }
        // Goal caches carry no local id, only the dirty flag is cleared
        goalCaches = realm.where(GoalCache::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as GoalCacheDTO; dto.dirty = null; dto }
        // For example, a GoalDetailCache with dirty true and serverId null is included, with dirty
        // set to null on its DTO. One with dirty true and a serverId set is skipped entirely.
        goalDetailCaches = realm.where(GoalDetailCache::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as GoalDetailCacheDTO; dto.dirty = null; dto }
        secondGoalDetailCaches = realm.where(SecondGoalDetailCache::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as SecondGoalDetailCacheDTO; dto.dirty = null; dto }
        thirdGoalDetailCaches = realm.where(ThirdGoalDetailCache::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as ThirdGoalDetailCacheDTO; dto.dirty = null; dto }
        detailedCategoryCaches = realm.where(DetailedCategoryCache::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as DetailedCategoryCacheDTO; dto.dirty = null; dto }
        // GoalShip is treated like the log types rather than the caches above it: both localId and
        // dirty are cleared. Its DTO must therefore expose a writable localId.
        goalShips = realm.where(GoalShip::class.java).equalTo(GoalShip._dirty, true).isNull(GoalShip._serverId).findAll().map { val dto = (it as DTOable<*>).getDto() as GoalShipDTO; dto.localId = null; dto.dirty = null; dto }
        // From here to the end, the queries go back to the literal field names "dirty" and
        // "serverId" while still clearing both localId and dirty.
        wakeUpCalls = realm.where(WakeUpCall::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as WakeUpCallDTO; dto.localId = null; dto.dirty = null; dto }
        studymatePromises = realm.where(StudymatePromiss::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as StudymatePromiseDTO; dto.localId = null; dto.dirty = null; dto }
        // After this last assignment every list field is non-null. deviceUuid is the only field
        // that can still be null.
        studyStepRelationships = realm.where(StudyStepRelationship::class.java).equalTo("dirty", true).isNull("serverId").findAll().map { val dto = (it as DTOable<*>).getDto() as StudyStepRelationshipDTO; dto.localId = null; dto.dirty = null; dto }
    }
}
