/*
 * Contract for the goal-selection screen: the presenter, its view and interactor, plus the view
 * model that holds screen state. The view model carries the route, the chosen goal id and title,
 * and the data sent when the goal is saved. The interactor loads the goal list and patches the
 * user's goal, reporting through success and error callbacks.
 */
package com.ixmero.android.application.mvp.onboarding.goal

import android.content.Context

import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvp.onboarding.goal.view.GoalSelectActivity
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData

interface GoalSelectPresenter: BasePresenter<GoalSelectPresenter.View, GoalSelectPresenter.Interactor, GoalSelectPresenter.ViewModel> {

    class ViewModel(val context: Context?) : BaseViewModel {
        /**
         * Defaults to the SETTING_ACOUNT route name, stored as a String rather than as the enum.
         */
        var routeString : String = GoalSelectActivity.Route.SETTING_ACOUNT.name
        var goalId : Long = -1
        var goalTitle : String = ""
        /**
         * Must be assigned before it is read, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var createGoalShipData:CreateGoalShipData
    }

    interface Interactor : BaseInteractor{
        fun patchUserGoalData(createGoalShipData : CreateGoalShipData,onSuccess: () -> Unit, onError: (Throwable) -> Unit)
        fun loadData(onSuccess: (List<GoalItemData>) -> Unit, onError: (Throwable) -> Unit)
    }

    interface View : BaseView<GoalSelectPresenter> {
        fun onClickCompleteGoal()
        fun onclickGoalItem(isReceiveCalendarAlert : Boolean)
        fun showGoalSelectFragment(baseFragment: BaseFragment)
        fun setClickableCompleteButton(isClickable : Boolean)
        fun setCompleteGoalVisible( isVisible : Boolean)
    }

    fun onAfterViews(routeString: String,  goalId : Long, goalTitle : String)

    fun onClickCompleteGoal()

    fun onClickGoalItem(isReceiveCalendarAlert :Boolean)


}
