/*
 * Callbacks from the list rows: a goal row toggle and a sub-goal tap.
 */
package com.ixmero.android.application.mvp.onboarding.goal

interface GoalSelectAdapterListener {

    fun onClickGoal(title : String, childPosition : Int, goalPosition : Int )


    fun onClickGoalDetail(serverId : Long, title : String)

}
