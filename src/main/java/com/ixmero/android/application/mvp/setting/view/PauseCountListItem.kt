/*
 * Content row holder for the pause-count list: bindView copies the count and period strings into
 * two TextViews, looking each one up by id on every bind.
 */
package com.ixmero.android.application.mvp.setting.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R

class PauseCountListItem(itemView: View) : RecyclerView.ViewHolder(itemView) {


    fun bindView(data: PauseCountItemData) {
        itemView.findViewById<TextView>(R.id.textView_pauseCount).apply {
            text = data.pauseCountString
        }
        itemView.findViewById<TextView>(R.id.textView_pausePeriod).apply {
            text = data.pausePeriodString
        }
    }
}
