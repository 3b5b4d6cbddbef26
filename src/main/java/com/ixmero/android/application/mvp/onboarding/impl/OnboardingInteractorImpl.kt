/*
 * Runs the onboarding's data work off the main thread with Anko doAsync, each call opening its own
 * Realm instance that use closes when the block ends. createUserInfo makes sure the signed-in user
 * has a GoalShip and a Preference within one transaction and copies in the chosen goals. After the
 * commit it hands the finish time to auto scheduling and DateProvider, tracks the goal and starts
 * a sync. loadData reads every goal with its details plus the user's finish time. Both methods
 * report success or failure through uiThread.
 */
package com.ixmero.android.application.mvp.onboarding.impl

import android.content.Context
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.IAutoSchedulingService
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.interfaces.common.AutoIncrementId
import com.ixmero.android.application.entity.realm.model.GoalShip
import com.ixmero.android.application.entity.realm.model.GoalShipRelationShipType
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.goal.Goal
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.onboarding.OnboardingPresenter
import com.ixmero.android.application.mvp.onboarding.goal.GoalDetailItemData
import com.ixmero.android.application.mvp.onboarding.goal.GoalItemData
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.util.DateProvider
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 설명 : 온보딩 전용 모델
 */
class OnboardingInteractorImpl(override var context: Context?) : OnboardingPresenter.Interactor {

    val fabric: Fabric by lazy {
        Fabric_.getInstance_(context)
    }
    val eventTracker: EventTracker by lazy {
        EventTracker_.getInstance_(context)
    }

    /**
     * context!! means the first access throws when context is null; in createUserInfo that happens
     * inside the try and reaches fail.
     */
    internal val autoSchedulingService: IAutoSchedulingService by lazy { AutoSchedulingService(context!!) }

    override fun createUserInfo(finishTime: String, data: CreateGoalShipData?, onSuccess: () -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            IxmeroRealm.get().ixmero().use { realm ->
                try {
                    val user = AccountHelper.from(context).getSignedUser(realm)

                    // The user is read before the transaction opens, so a lookup failure never
                    // leaves a transaction to cancel.
                    realm.beginTransaction()

                    var goalShip = user.goalShip
                    // A missing GoalShip is created, linked both ways to the user and given the
                    // User relationship type.
                    if (goalShip == null) {
                        goalShip = GoalShip().add(realm)
                        goalShip.user = user
                        goalShip.relationshipType = GoalShipRelationShipType.User.name
                        user.goalShip = goalShip
                    }
                    // With null data an existing GoalShip keeps its earlier goal fields.
                    data?.let {
                        goalShip.goalDetailServerId = data.goalDetailId
                        goalShip.goalTitle = data.goalTitle
                        goalShip.goalDetailTitle = data.goalDetailTitle
                        goalShip.goalServerId = data.goalId
                        goalShip.secondGoalDetailServerId = data.secondDetailId
                        goalShip.secondGoalDetailTitle = data.secondGoalDetailTitle
                        goalShip.thirdGoalDetailServerId = data.thirdDetailId
                        goalShip.thirdGoalDetailTitle = data.thirdGoalDetailTitle
                        goalShip.dirty = true
                    }


                    // The Preference is created when missing and marked dirty in every case, even
                    // when no field on it changes here.
                    var preference = user.preference
                    if (preference == null) {
                        preference = Preference().add(realm)
                        preference!!.user = user
                        user.preference = preference
                    }
                    preference!!.dirty = true

                    // The commit comes before the scheduling update, which gets the same realm and
                    // the already committed preference.
                    realm.commitTransaction()


                    autoSchedulingService.update(finishTime, preference, realm, false)

                    DateProvider.getInstance().setFinishTime(finishTime)
                    data?.let { eventTracker.updateGoal(it) }
                    // Both subscribe callbacks are empty, so the sync's outcome never reaches
                    // onSuccess or fail.
                    APIManager.getV2Client().sync().subscribe({ }, { })

                    uiThread { onSuccess() }
                } catch (e: Exception) {
                    // The exception may be thrown before beginTransaction or after the commit, so
                    // the cancel runs only while a transaction is open.
                    if (realm.isInTransaction) {
                        realm.cancelTransaction()
                    }
                    e.printStackTrace()
                    fabric.logException(e)
                    // Like onSuccess, fail is called on the main thread.
                    uiThread { fail(e) }
                }
            }
        }
    }

    override fun loadData(success: (List<GoalItemData>, String) -> Unit, fail: (Exception) -> Unit) {
        doAsync {
            IxmeroRealm.get().ixmero().use { realm ->
                try {
                    val list = ArrayList<GoalItemData>()
                    // Each detail gets its goal's index (list.size before that goal is added) and
                    // its own index within the goal; for example, the second detail of the third
                    // goal gets (2, 1).
                    realm.where(Goal::class.java).findAll().forEach { goal ->
                        val goalDetailList = ArrayList<GoalDetailItemData>()
                        goal.goalDetails.forEach { detail ->
                            goalDetailList.add(GoalDetailItemData(list.size, goalDetailList.size, detail.title, detail.serverId))
                        }

                        val data = GoalItemData(goal.title, goal.serverId, goalDetailList)
                        list.add(data)
                    }
                    val user = AccountHelper.from(context).getSignedUser(realm)

                    // "04:00" is used when the user has no preference or its finishTime is null.
                    val finishTime = user.preference?.finishTime ?: "04:00"

                    // Both results are passed to success on the main thread, after the Realm query
                    // is complete.
                    uiThread { success(list, finishTime) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fabric.logException(e)
                    // Called through uiThread, like success.
                    uiThread { fail(e) }
                }
            }
        }
    }
}
