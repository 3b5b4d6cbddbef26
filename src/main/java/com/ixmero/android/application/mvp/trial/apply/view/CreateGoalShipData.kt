/*
 * Holds the ids and titles of a chosen goal and its detail levels, and writes them into the
 * signed-in user's goal ship. createUserGoalShip runs an asynchronous Realm transaction that finds
 * or creates the goal ship, links it to the user, overwrites all its fields and sets it dirty. On
 * success it can start a background sync, reports the goal to the event tracker, posts a
 * GoalSelectedFinishEvent on the main thread and then calls success. On failure it prints the
 * stack trace and calls fail.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.content.Context

import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.realm.model.GoalShip
import com.ixmero.android.application.entity.realm.model.GoalShipRelationShipType
import com.ixmero.android.application.event.GoalSelectedFinishEvent
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.util.EventTracker_

import io.reactivex.schedulers.Schedulers

/**
 * Ids default to -1L and titles to empty strings; they are copied unchanged, so any the caller
 * leaves unset overwrite the stored values with these defaults.
 */
data class CreateGoalShipData(
        var goalId: Long = -1L,
        var goalDetailId: Long = -1L,
        var secondDetailId: Long = -1L,
        var thirdDetailId: Long = -1L,
        var goalTitle: String = "",
        var goalDetailTitle: String = "",
        var secondGoalDetailTitle: String = "",
        var thirdGoalDetailTitle: String = "") {

    companion object {
        fun createUserGoalShip(context: Context?, createGoalShipData:CreateGoalShipData, isSync: Boolean = false, success: () -> Unit, fail: (e: Throwable) -> Unit) {
            IxmeroRealm.get().ixmero().use {
                // The first lambda runs inside the transaction on a background Realm; the second
                // runs after a successful commit, the third on an error.
                it.executeTransactionAsync({ realm ->
                    val signedUser = AccountHelper.from(context).getSignedUser(realm)
                    // Creates the user's goal ship when it does not exist yet
                    val goalShip = signedUser.goalShip ?: run{ (GoalShip() as AutoIncrementId<*>).add(realm) as GoalShip }.also { it.user = signedUser }.also { signedUser.goalShip = it}
                    goalShip.apply {
                        relationshipType = GoalShipRelationShipType.User.name
                        goalDetailServerId = createGoalShipData.goalDetailId
                        goalTitle = createGoalShipData.goalTitle
                        goalDetailTitle = createGoalShipData.goalDetailTitle
                        goalServerId = createGoalShipData.goalId
                        secondGoalDetailServerId = createGoalShipData.secondDetailId
                        secondGoalDetailTitle = createGoalShipData.secondGoalDetailTitle
                        thirdGoalDetailServerId = createGoalShipData.thirdDetailId
                        thirdGoalDetailTitle = createGoalShipData.thirdGoalDetailTitle
                        // Set on every write, so an existing goal ship is flagged as well as a new
                        // one.
                        dirty = true
                    }
                }, {
                    // The sync result and any sync error are ignored, and success() runs without
                    // waiting for the sync.
                    if(isSync) APIManager.v2Client.sync()
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { })
                    EventTracker_.getInstance_(context).updateGoal(createGoalShipData)
                    OttoUtil.getInstance().postInMainThread(GoalSelectedFinishEvent(createGoalShipData.goalTitle, createGoalShipData.goalDetailTitle, createGoalShipData.goalId))
                    success()
                }, {
                    it.printStackTrace()
                    fail(it)
                })
            }
        }
    }
}
