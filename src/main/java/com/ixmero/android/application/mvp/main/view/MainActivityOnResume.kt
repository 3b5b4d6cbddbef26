/*
 * Runs the main screen's resume checks as an Anko async task, using one Realm instance for the
 * whole pass and closing it before the interstitial step. Most steps are guarded by their own
 * activity flag plus the shared isCheck latch. When a step posts a screen to the UI thread, it
 * sets isCheck, so later steps that test !isCheck are skipped in the same pass. The order sets
 * priority: onboarding, first task, premium view, deep-link group join, wake-up confirmation,
 * briefing, premium feature dialog, then native interstitial.
 */
package com.ixmero.android.application.mvp.main.view

import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.DailyTotalResult
import com.ixmero.android.application.entity.realm.model.GoalShip
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2
import com.ixmero.android.application.mvvm.views.advertisement.NativeInterstitialActivity
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.util.DateUtil
import io.realm.Realm
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class OnResumeLambda(activity: MainActivity) : (AnkoAsyncContext<MainActivity>) -> Unit {
    val activity: MainActivity
    override fun invoke(
        receiver: AnkoAsyncContext<MainActivity>
    ) {
        val realm: Realm = IxmeroRealm.get().ixmero()
        // An empty transaction brings the realm up to its latest state
        realm.beginTransaction()
        realm.commitTransaction()
        // The signed user comes from this realm, so every read of user must happen before
        // realm.close() below.
        val user: User = AccountHelper.from(activity).getSignedUser(realm)
        // isOnboarding is set true whatever the outcome, so this check runs at most once per
        // activity instance. In the Korean locale a goalDetailServerId of -1 also counts as having
        // no goal; elsewhere only a null goalShip does.
        if (!activity.isOnboarding && !activity.isCheck) {
            if (isKorean()) {
                val goalShip: GoalShip? = user.goalShip
                if (goalShip == null || goalShip.goalDetailServerId == -1L) {
                    activity.isCheck = true
                    receiver.uiThread(OnResumeOnboardingLambda(this))
                }
            } else if (user.goalShip == null) {
                activity.isCheck = true
                receiver.uiThread(OnResumeOnboardingSecondLambda(this))
            }
            activity.isOnboarding = true
        }
        // Prompts for a new task only when user.noArchivedTasks is empty, and only once, through
        // isCheckCreateTask.
        if (!activity.isCheckCreateTask && !activity.isCheck && (user.noArchivedTasks.isEmpty())) {
            receiver.uiThread(OnResumeNewTaskLambda(this))
            activity.isCheck = true
            activity.isCheckCreateTask = true
        }
        if (!activity.isCheckPremiumView && !activity.isCheck) {
            activity.showPremiumView(user, receiver)
        }
        // Unlike the other steps, this one is not gated by isCheck or a per-step flag, so it can
        // run even after an earlier step has posted a screen.
        if (IxmeroApplication.get().isGetDeepLink) {
            activity.showGroupJoinActivity(user, receiver)
        }
        if (!activity.isCheckWakeUp && !activity.isCheck) {
            // The step posts its lambda and latches isCheck and isCheckWakeUp only when the
            // service call returns true; on false it can try again on the next resume.
            if (activity.studyMateConfirmationService.startWakeUpConfirmationNavigateActivity(realm)) {
                receiver.uiThread(OnResumeWakeUpLambda(this))
                activity.isCheck = true
                activity.isCheckWakeUp = true
            }
        }
        if (!activity.isCheckBrief && !activity.isCheck) {
            // The briefing is skipped entirely while the stopwatch is running.
            if (!StopwatchService2.isStopwatchRunning(activity)) {
                val position: UserPosition = user.position
                // Requires that no plan start stamp exists for today and that the user is a study
                // mate, pre-study mate or guest.
                if (user.getPlanStartStamp(DateUtil.getIntTodayDate()) == null && (position.isStudyMate || position.isPreStudyMate || position.isGuest)) {
                    val dailyTotalResult: DailyTotalResult? = user.getDailyTotalResult(DateUtil.getIntTodayDate())
                    // A missing daily result counts as not a manual off day, so the briefing is
                    // still shown.
                    if (dailyTotalResult == null || !dailyTotalResult.isManualOffDay) {
                        receiver.uiThread(OnResumeBriefingLambda(this))
                        activity.isCheck = true
                        activity.isCheckBrief = true
                    }
                }
            }
        }
        if (!activity.isAddPremiumFeatureDialog && !activity.isCheck) {
            activity.showAddPremiumFeatureDialog(realm, receiver)
        }
        // This is the last use of realm and user; the interstitial step below reads neither.
        realm.close()
        if (!activity.isNativeInterstitialActivity && !activity.isCheck) {
            // Called directly rather than through receiver.uiThread, unlike the other
            // screen-showing steps.
            NativeInterstitialActivity.show(activity, OnResumeInterstitialLambda(this))
        }
    }

    init {
        this.activity = activity
    }
}
