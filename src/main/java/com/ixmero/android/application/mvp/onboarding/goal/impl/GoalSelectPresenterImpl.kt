/*
 * Runs the goal-selection screen. onAfterViews stores the route and goal in the view model, then
 * refreshView shows or hides the complete button by route and shows a new GoalDetailSelectFragment
 * built with those arguments. When the user completes, the fragment's current selection is read.
 * Outside group creation it is sent to the server through the interactor behind a loading dialog.
 * For group creation it is returned through GoalSelectedFinishEvent instead. onAfterViews with
 * arguments must run before onClickCompleteGoal, because the fragment is only assigned there.
 */
package com.ixmero.android.application.mvp.onboarding.goal.impl

import android.os.Bundle
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.GoalSelectedFinishEvent
import com.ixmero.android.application.mvp.onboarding.goal.GoalSelectPresenter
import com.ixmero.android.application.mvp.onboarding.goal.view.GoalSelectActivity
import com.ixmero.android.application.mvp.trial.apply.view.GoalDetailSelectFragment
import java.lang.ref.WeakReference

class GoalSelectPresenterImpl(private val goalSelectView: GoalSelectPresenter.View) : GoalSelectPresenter {
    override val weakView: WeakReference<out GoalSelectPresenter.View> by lazy { WeakReference(goalSelectView) }

    /**
     * The context is read from the view on first access. If the view is already gone, the
     * interactor gets a null context.
     */
    override val interactor: GoalSelectPresenter.Interactor by lazy { GoalSelectInteractorImpl(view?.contextInView) }

    override val viewModel: GoalSelectPresenter.ViewModel by lazy { GoalSelectPresenter.ViewModel(view?.contextInView) }

    /**
     * Assigned only in refreshView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goalSelectFragment: GoalDetailSelectFragment

    override fun onAfterViews(routeString: String, goalId: Long, goalTitle: String) {
        super.onAfterViews()
        viewModel.routeString = routeString
        viewModel.goalId = goalId
        viewModel.goalTitle = goalTitle
        refreshView()
    }

    private fun refreshView() {
        // The route is matched by comparing the enum's name string.
        if (viewModel.routeString == GoalSelectActivity.Route.GROUP_CREATE.name) {
            view?.setCompleteGoalVisible(false)
        }else {
            view?.setCompleteGoalVisible(true)
        }

        // Each refresh replaces the fragment, so a selection made in the previous one is lost.
        goalSelectFragment = GoalDetailSelectFragment()
        var bundle = Bundle()
        // If the view is gone, getString is skipped and null is stored under the key.
        bundle.putString("title", view?.contextInView?.getString(R.string.message_onboarding_main_title3))
        bundle.putString("subTitle", view?.contextInView?.getString(R.string.message_onboarding_sub_title3))
        bundle.putString("entryPoint", viewModel.routeString)
        bundle.putLong("GoalId", viewModel.goalId)
        bundle.putString("GoalTitle", viewModel.goalTitle)
       goalSelectFragment.arguments = bundle

        view?.showGoalSelectFragment(goalSelectFragment)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onAfterViews() {
        super.onAfterViews()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onClickGoalItem(isValid : Boolean) {
        // The complete button is clickable only while the last goal click reported a valid
        // selection.
        view?.setClickableCompleteButton(isValid)
    }

    override fun onClickCompleteGoal() {
        // Takes the selection at click time, so both branches below use the same data.
        viewModel.createGoalShipData = goalSelectFragment.getCreateGoaShipData()
        if (viewModel.routeString != GoalSelectActivity.Route.GROUP_CREATE.name) {
            // The dialog is hidden in both callbacks. On failure the activity stays open so the
            // user can retry.
            view?.showLoadingDialog(true)
            interactor.patchUserGoalData(viewModel.createGoalShipData, {
                view?.showLoadingDialog(false)
                view?.finishActivity()
            }, {
                view?.showToast(R.string.message_unexpected_error_has_occurred)
                view?.showLoadingDialog(false)
            })
        } else {
            // For group creation nothing is sent to the server. The chosen goal is handed back
            // through the event on the main thread.
            OttoUtil.getInstance().postInMainThread(GoalSelectedFinishEvent(viewModel.createGoalShipData.goalTitle,
            viewModel.createGoalShipData.goalDetailTitle, viewModel.createGoalShipData.goalId))
            view?.finishActivity()
        }
    }

}
