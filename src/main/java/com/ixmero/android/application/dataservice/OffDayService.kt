/*
 * Marks today as a manual off day for the signed-in user and can undo it. In both directions, the
 * changed task custom days for today go through the auto-scheduling service. Marking sets the flag
 * on today's daily total result, then sends a CustomDay for today to updateByCustomDay for each
 * unarchived task still in play. Unlocking clears the flag and restores each off-day task's
 * expectations, either from its saved recent values or from its reallocated value. It then clears
 * those recent fields and sends the CustomDay on. The two query methods read the same flag but use
 * opposite defaults when today has no daily total result.
 */
package com.ixmero.android.application.dataservice

import android.content.Context
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.entity.realm.model.CustomDay
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.application.util.DateUtil
import io.realm.Realm

class OffDayService(val context: Context) {

    /**
     * Built on first access, so calls to the query methods alone never construct
     * AutoSchedulingService.
     */
    val autoSchedulingService: IAutoSchedulingService by lazy {
        AutoSchedulingService(context)
    }

    /**
     * Returns null when no user is signed in; otherwise it returns Unit.
     */
    fun changeTodayAllPlanToOffDay(realm: Realm) =
        AccountHelper.from(context).getSignedUser(realm)?.let { user ->
            val todayDate = DateUtil.getIntTodayDate()

            val todayDailyTotalResult = user.getDailyTotalResult(todayDate)
            // The flag is set only if today's daily total result exists; the tasks are processed
            // either way.
            todayDailyTotalResult?.also {
                realm.executeTransaction {
                    todayDailyTotalResult.isManualOffDay = true
                }
            }

            user.noArchivedTasks.forEach { task ->
                val state = task.state
                // Expired, completed, not-yet-started and already off-day tasks are skipped.
                val isNotUpdateTargetTask = state == TaskState.Expired || task.completed || state == TaskState.BeforeStarting || state == TaskState.OffDay

                if (!isNotUpdateTargetTask) {
                    val taskId = task.id
                    // A task with no custom day for today gets a new one dated today. It goes out
                    // with doCallsParent set to true.
                    val todayCustomDay = task.getCustomDay(todayDate) ?: CustomDay(date = todayDate)
                    autoSchedulingService.updateByCustomDay(taskId, todayCustomDay, true, realm)
                }
            }
        }

    fun isShowTodayIsOffDay(): Boolean {
        // use closes this self-opened Realm on every exit, including the early return inside let.
        return IxmeroRealm.get().ixmero().use { realm ->
            AccountHelper.from(context).getSignedUser(realm)
                    .getDailyTotalResult(DateUtil.getIntTodayDate())
                    ?.let {
                        // Returns from isShowTodayIsOffDay itself: true unless today is already
                        // flagged, and true via the elvis when no result exists.
                        return !it.isManualOffDay
                    } ?: true
        }
    }

    /**
     * Read-only; it returns false when today has no daily total result.
     */
    fun isShowUnlockTodayIsOffDay(realm: Realm): Boolean {
        return AccountHelper.from(context).getSignedUser(realm)
                .getDailyTotalResult(DateUtil.getIntTodayDate())
                ?.isManualOffDay ?: false
    }

    fun unlockTodayIsOffDay(realm: Realm) =
        AccountHelper.from(context).getSignedUser(realm)?.let { user ->
            val todayDate = DateUtil.getIntTodayDate()

            val todayDailyTotalResult = user.getDailyTotalResult(todayDate)
            todayDailyTotalResult?.also {
                realm.executeTransaction {
                    todayDailyTotalResult.isManualOffDay = false
                }
            }

            val recentTasks : MutableList<Pair<CustomDay, Task>> = arrayListOf()
            user.noArchivedTasks.forEach { task ->
                val state = task.state
                // Only incomplete tasks currently in the OffDay state are restored.
                val isUnavailableTask = task.completed || state != TaskState.OffDay

                // Off-day tasks without a custom day for today yield null and are left out.
                val fetchedData = if (isUnavailableTask) null else {
                    task.getCustomDay(todayDate)?.let { customDay ->
                        Pair(customDay, task)
                    } ?: null
                }

                fetchedData?.also {
                    recentTasks.add(it)
                }
            }

            recentTasks.forEach {
                val task = it.second
                val recentCD = it.first

                // Each task gets its own transaction, committed before updateByCustomDay runs
                // against the same Realm.
                realm.beginTransaction()
                // If any recent value is stored, all three are copied back. The !! casts require
                // that all three are present whenever one is.
                if (recentCD.recentExpectSecond != null || recentCD.recentExpectAmount != null || recentCD.recentExpectCheck != null) {
                    recentCD.expectAmount = recentCD.recentExpectAmount!!
                    recentCD.expectSecond = recentCD.recentExpectSecond!!
                    recentCD.expectCheck = recentCD.recentExpectCheck!!
                } else {
                    // With no recent values, expectations come from the task's reallocated value
                    // for today. They fall back to 0, 0 and false when that is null.
                    val reallocatedDayData = task.getReallocatedValue(DateUtil.getIntTodayDate())
                    recentCD.expectAmount = reallocatedDayData?.expectAmount ?: 0
                    recentCD.expectSecond = reallocatedDayData?.expectSecond ?: 0
                    recentCD.expectCheck = reallocatedDayData?.expectCheck ?: false
                }

                // Clearing inside the same transaction commits the restore and the clear together.
                recentCD.clearRecentField()
                realm.commitTransaction()

                // doCallsParent keeps its default of false. realm is named because it follows that
                // parameter.
                autoSchedulingService.updateByCustomDay(task.id, recentCD, realm = realm)
            }
        }
}
