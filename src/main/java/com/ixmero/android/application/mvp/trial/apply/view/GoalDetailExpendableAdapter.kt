/*
 * Drives a two-level expandable list of goal items whose clicks are turned into calls on
 * externally assigned callbacks. Both child and parent rows choose which callback to run by
 * checking id fields against -1, where a value above -1 counts as present. The caller must assign
 * every callback property before the user can tap a row.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.draradex.proto.R
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import org.jetbrains.anko.onClick

class GoalDetailExpendableAdapter(parentList: List<ParentItem>) :
    ExpandableRecyclerAdapter<ParentItem, ChildItem, ParentItemView, ChildItemView>(parentList) {

    /**
     * A child with a goalDetailId above -1 goes to onClickGoalDetail; any other child goes to
     * onClickThirdGoalDetail.
     */
    override fun onBindChildViewHolder(childViewHolder: ChildItemView, parentPosition: Int, childPosition: Int, child: ChildItem) {
        childViewHolder.bindData(child)
        childViewHolder.itemView.onClick {
            if (child.goalDetailId > -1) {
                onClickGoalDetail(parentPosition, childPosition)
            } else {
                onClickThirdGoalDetail(parentPosition, childPosition)
            }
        }
    }

    override fun onBindParentViewHolder(parentViewHolder: ParentItemView, parentPosition: Int, parent: ParentItem) {
        parentViewHolder.bindData(parent)
        // Only a parent that has a secondDetailId and no children gets a row click listener.
        if (parent.secondDetailId > -1 && parent.childs.isEmpty()) {
            parentViewHolder.itemView.onClick {
                onClickSecondGoalDetail(parentPosition)
            }
        }
        // The cancel button dispatches on the first id present, checked in the order goalId,
        // goalDetailId, secondDetailId, thirdDetailId; if all are -1 or lower, the tap does
        // nothing.
        parentViewHolder.itemView.findViewById<TextView>(R.id.textView_cancel).also {
            it.onClick {
                if (parent.goalId > -1L) {
                    onClickCancelGoal(parentPosition)
                } else if (parent.goalDetailId > -1L) {
                    onClickCancelDetail(parentPosition)
                } else if (parent.secondDetailId > -1L) {
                    onClickCancelSecond(parentPosition)
                } else if (parent.thirdDetailId > -1L) {
                    onClickCancelThird(parentPosition)
                }
            }
        }
    }

    /**
     * Reading a lateinit property that was never assigned throws, so each of these must be set
     * before its click path can run.
     */
    lateinit var onClickCancelGoal: (parentPostion: Int) -> Unit
    lateinit var onClickCancelDetail: (parentPostion: Int) -> Unit
    lateinit var onClickCancelSecond: (parentPostion: Int) -> Unit
    lateinit var onClickCancelThird: (parentPostion: Int) -> Unit
    lateinit var onClickSecondGoalDetail: (parentPostion: Int) -> Unit
    lateinit var onClickGoalDetail: (parentPostion: Int, childPostion: Int) -> Unit
    lateinit var onClickThirdGoalDetail: (parentPostion: Int, childPostion: Int) -> Unit

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the holder's view itself.
     */
    override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int) = ChildItemView(LayoutInflater.from(childViewGroup.context)
                                                                                                    .inflate(R.layout.viewholder_trial_goal_child, childViewGroup, false))

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int) = ParentItemView(LayoutInflater.from(parentViewGroup.context)
                                                                                                        .inflate(R.layout.viewholder_trial_goal_parent, parentViewGroup, false))

}
