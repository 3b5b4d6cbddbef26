/*
 * Binds a sub-goal row in the expandable goal list and highlights it when tapped. A tap reports
 * the item's server id and title to the listener, then recolors the row.
 */
package com.ixmero.android.application.mvp.onboarding.goal

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bignerdranch.expandablerecyclerview.ChildViewHolder

import com.draradex.proto.R

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class GoalDetailItemView(itemView : View, val listener: GoalSelectAdapterListener): ChildViewHolder<GoalDetailItemData>(itemView)  {

    fun bindView(item : GoalDetailItemData){
        itemView.findViewById<TextView>(R.id.textView_goalDetailTitle).text = item.title
        // Colors are reset on every bind because holders are recycled; otherwise the highlight
        // from a tapped row would carry over to whichever item reuses this holder.
        itemView.findViewById<TextView>(R.id.textView_goalDetailTitle).textColor =  ContextCompat.getColor(itemView.context, R.color.coloraeaeae)
        itemView.findViewById<RelativeLayout>(R.id.linearLayout_userGoalDetailItem).backgroundColor = ContextCompat.getColor(itemView.context, com.ixnovik.framework.R.color.white)

        itemView.findViewById<RelativeLayout>(R.id.linearLayout_userGoalDetailItem).setOnClickListener {
            listener.onClickGoalDetail(item.serverId, item.title)
            onClickUserGoalDetailItemEffect()
        }
    }


    /**
     * Only this holder is recolored; no other row is cleared, so earlier tapped rows keep their
     * highlight until they are rebound.
     */
    fun onClickUserGoalDetailItemEffect(){
        itemView.findViewById<TextView>(R.id.textView_goalDetailTitle).textColor =  ContextCompat.getColor(itemView.context, R.color.accent)
        itemView.findViewById<RelativeLayout>(R.id.linearLayout_userGoalDetailItem).backgroundColor = ContextCompat.getColor(itemView.context, R.color.colorf2f2f2)
    }

}
