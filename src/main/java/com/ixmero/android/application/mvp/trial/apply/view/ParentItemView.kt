/*
 * Binds a ParentItem to an expandable-list row and keeps the row's look in step with its expanded
 * state. bindData first hides the title block, the check icon and the cancel label and sets the
 * goal title to normal weight. It then shows either the header fields or the goal title. The
 * library's setExpanded calls switch the check icon and the bold title on and off. Expansion is
 * shown the same way in both places: a visible check and a bold goal title.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bignerdranch.expandablerecyclerview.ParentViewHolder

import com.draradex.proto.R

import org.jetbrains.anko.onClick

class ParentItemView(itemView: View) : ParentViewHolder<ParentItem, ChildItem>(itemView) {
     /**
      * Copied from the bound item in bindData, so it only reflects the item most recently bound to
      * this holder.
      */
     var isExpandable = true

    override fun onExpansionToggled(expanded: Boolean) {
        super.onExpansionToggled(expanded)
    }

    /**
     * Runs after the library changes the state, so expanding shows the check and bolds the title,
     * and collapsing hides the check and sets the title back to normal weight.
     */
    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
        if(expanded){
            itemView.findViewById<ImageView>(R.id.imageView_check).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.textView_goal_title).setTypeface(null, Typeface.BOLD)
        }else{
            itemView.findViewById<ImageView>(R.id.imageView_check).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.textView_goal_title).setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Call on every bind. Holders are reused, so each view is reset first and nothing left over
     * from the previous item stays on screen.
     */
    fun bindData(item: ParentItem) {
        isExpandable = item.isExpandable
        itemView.findViewById<LinearLayout>(R.id.view_title).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.imageView_check).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.textView_cancel).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.textView_goal_title).setTypeface(null, Typeface.NORMAL)
        if (item.isTitleItem()) {
            itemView.findViewById<LinearLayout>(R.id.view_title).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.textView_title).text = item.title
            itemView.findViewById<TextView>(R.id.textView_description).text = item.goalDescription
        } else {
            // A row that cannot be expanded shows as already chosen: check visible, bold title,
            // and a cancel label only when isClickable is true.
            if(!isExpandable){

                // empty listener; taps on this item do nothing
                itemView.onClick {

                }
                itemView.findViewById<ImageView>(R.id.imageView_check).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.textView_cancel).visibility = if(item.isClickable) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.textView_goal_title).setTypeface(null, Typeface.BOLD)
                itemView.findViewById<TextView>(R.id.textView_goal_title).text = item.goalTitle
            }else{
                itemView.findViewById<TextView>(R.id.textView_goal_title).text = item.goalTitle
            }
        }

        // Applied last so an expanded row keeps its check and bold title, whichever branch ran
        // above.
        if(isExpanded()){
            itemView.findViewById<ImageView>(R.id.imageView_check).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.textView_goal_title).setTypeface(null, Typeface.BOLD)
        }
    }
}
