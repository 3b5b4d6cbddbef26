/*
 * Parent row holder for a goal: it shows the title and rotates the expand arrow as the row opens
 * or closes. setExpanded snaps the arrow to 180 or 0 degrees with no animation. onExpansionToggled
 * plays a 200 ms rotation and, only on its false branch, reports the goal to the listener.
 * bindView must run before any toggle, since the toggle reads item.
 */
package com.ixmero.android.application.mvp.onboarding.goal

import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.bignerdranch.expandablerecyclerview.ParentViewHolder

import com.draradex.proto.R

class GoalItemView(itemView : View, val listener: GoalSelectAdapterListener):ParentViewHolder<GoalItemData, GoalDetailItemData>(itemView) {

    /**
     * Set only in bindView; a toggle before binding throws UninitializedPropertyAccessException.
     */
    lateinit var item : GoalItemData
    val rotatedPositon = 180f
    var initialPosition = 0f

    fun bindView(item : GoalItemData){

        itemView.findViewById<TextView>(R.id.textView_goalTitle).text = item.title
        this.item = item
    }

    override fun onExpansionToggled(expanded: Boolean) {
        super.onExpansionToggled(expanded)
        val rotateAnimation : RotateAnimation

        if(expanded){
            rotateAnimation = RotateAnimation(rotatedPositon, initialPosition,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        }else {
            // Starts from -180 rather than 180, so on its way to 0 the arrow turns the opposite
            // way to the other branch.
            rotateAnimation = RotateAnimation(-1*rotatedPositon, initialPosition,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            listener.onClickGoal(item.title, position, parentAdapterPosition)
        }

        rotateAnimation.duration = 200
        rotateAnimation.fillAfter = true

        itemView.findViewById<ImageView>(R.id.imageView_goalExpendButton).startAnimation(rotateAnimation)

    }

    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
        if(expanded)  itemView.findViewById<ImageView>(R.id.imageView_goalExpendButton).rotation = rotatedPositon
        else  itemView.findViewById<ImageView>(R.id.imageView_goalExpendButton).rotation = initialPosition
    }
}
