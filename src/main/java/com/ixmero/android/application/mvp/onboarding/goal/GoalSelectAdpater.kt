/*
 * Expandable list adapter for goal selection: it inflates the goal and sub-goal layouts, builds
 * holders that share one listener, and forwards each bind to the holder's bindView. Parent and
 * child viewType are ignored, so each level uses a single layout.
 */
package com.ixmero.android.application.mvp.onboarding.goal

import android.content.Context
import android.view.ViewGroup

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter

import com.draradex.proto.R
import com.ixmero.android.application.inflate

class GoalSelectAdpater(val context: Context?, val listener: GoalSelectAdapterListener, goalItemDatas : MutableList<GoalItemData>) :ExpandableRecyclerAdapter<GoalItemData, GoalDetailItemData, GoalItemView, GoalDetailItemView>(goalItemDatas) {

    /**
     * Collapses every goal; items already start collapsed, since isInitiallyExpanded returns
     * false.
     */
    fun init(){
        collapseAllParents()
    }

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): GoalItemView {
        val v = parentViewGroup.inflate(R.layout.view_user_goal_item, false)
        return GoalItemView(v, listener)
    }

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): GoalDetailItemView {
        val v = childViewGroup.inflate(R.layout.view_user_goal_detail_item, false)
        return GoalDetailItemView(v, listener)
    }

    override fun onBindParentViewHolder(parentViewHolder: GoalItemView, parentPosition: Int, parent: GoalItemData) {
       // parentPosition is unused here; the holder reads its own positions when it is toggled.
       parentViewHolder.bindView(parent)
    }

    override fun onBindChildViewHolder(childViewHolder: GoalDetailItemView, parentPosition: Int, childPosition: Int, child: GoalDetailItemData) {
        childViewHolder.bindView(child)
    }

}
