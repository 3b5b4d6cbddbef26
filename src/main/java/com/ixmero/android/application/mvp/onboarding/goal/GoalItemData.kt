/*
 * A goal parent row with its title, server id and sub-goals, handed to the expandable adapter as
 * the child list and always starting collapsed.
 */
package com.ixmero.android.application.mvp.onboarding.goal

import com.bignerdranch.expandablerecyclerview.model.Parent

class GoalItemData(var title:String, var serverId : Long, var goalDetailItemDatas: MutableList<GoalDetailItemData>):Parent<GoalDetailItemData> {
    override fun getChildList(): MutableList<GoalDetailItemData> {
        return goalDetailItemDatas
    }

    override fun isInitiallyExpanded(): Boolean {
        return false
    }

    /**
     * A position outside the child list throws.
     */
    fun getGoalDetailItemData(position : Int):GoalDetailItemData{
        return goalDetailItemDatas[position]
    }
}
