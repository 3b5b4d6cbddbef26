/*
 * Loads every stored goal with its details from the local Realm database on a background thread
 * and hands the list back on the UI thread, and sends a user-goal update to the server. loadData
 * builds the list from Realm, fires a sync request, then posts a refresh event before calling
 * success. Failures are logged and passed to fail.
 */
package com.ixmero.android.application.mvp.onboarding.goal.impl

import android.content.Context
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.goal.Goal
import com.ixmero.android.application.event.RefreshGroupFragmentEvent
import com.ixmero.android.application.mvp.onboarding.goal.GoalDetailItemData
import com.ixmero.android.application.mvp.onboarding.goal.GoalItemData
import com.ixmero.android.application.mvp.onboarding.goal.GoalSelectPresenter
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class GoalSelectInteractorImpl(override var context: Context?) : GoalSelectPresenter.Interactor {
    /**
     * Created on first use with whatever context holds at that moment. A later change to context
     * does not reach it.
     */
    val fabric: Fabric by lazy { Fabric_.getInstance_(context) }
    val eventTracker: EventTracker by lazy { EventTracker_.getInstance_(context) }

    override fun loadData(success: (List<GoalItemData>) -> Unit, fail: (Throwable) -> Unit) {
        doAsync {
            // use closes the Realm instance when the block ends, including when an exception
            // escapes the try.
            IxmeroRealm.get().ixmero().use { realm ->
                try {
                    val items = mutableListOf<GoalItemData>()
                    realm.where(Goal::class.java)
                            .findAll().run {
                        for (goal in this) {
                            val details = mutableListOf<GoalDetailItemData>()
                            for (goalDetail in goal.goalDetails) {
                                // items.size is the index this goal will get, and details.size is
                                // the detail's index within it. For example, the third detail of
                                // the second goal gets (1, 2).
                                details.add(GoalDetailItemData(items.size, details.size, goalDetail.title, goalDetail.serverId))
                            }
                            items.add(GoalItemData(goal.title, goal.serverId, details))
                        }

                    }

                    // API 요청
                    APIManager.getV2Client().sync().subscribe({}, {})
                    // The refresh event is posted before success, so listeners react before the
                    // caller sees the new list.
                    uiThread {
                        OttoUtil.getInstance().post(RefreshGroupFragmentEvent())
                        success(items)

                    }
                } catch(e: Exception) {
                    // fail runs on the background thread, not the UI thread, so callers must
                    // switch threads before touching views.
                    e.printStackTrace()
                    fabric.logException(e)
                    fail(e)
                }
            }
        }
    }

    override fun patchUserGoalData(createGoalShipData: CreateGoalShipData, success: () -> Unit, fail: (Throwable) -> Unit) {
        // Delegates entirely, passing true as the third argument and the callbacks unchanged.
        CreateGoalShipData.createUserGoalShip(context, createGoalShipData, true, success, fail)

    }

}
