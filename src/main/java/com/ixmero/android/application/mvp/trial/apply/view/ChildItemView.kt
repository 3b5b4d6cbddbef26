/*
 * Binds a ChildItem's text into a list row's title.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.view.View
import android.widget.TextView

import common.base.adapter.BindingViewHolder

import com.draradex.proto.R

/**
 * Shows the title of a [ChildItem].
 */
class ChildItemView(itemView: View) : BindingViewHolder<ChildItem>(itemView) {
    override fun bindData(item:ChildItem) {
        // The TextView is looked up again on every bind rather than cached in the holder.
        itemView.findViewById<TextView>(R.id.textView_title).apply {
            text = item.text
        }
    }
}
