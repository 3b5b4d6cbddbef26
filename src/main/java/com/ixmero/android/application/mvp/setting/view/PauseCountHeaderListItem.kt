/*
 * Header row holder for the pause-count list: bindView copies the title and record strings into
 * two TextViews, looking each one up by id on every bind.
 */
package com.ixmero.android.application.mvp.setting.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R

class PauseCountHeaderListItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(data: PauseCountItemHeaderData) {
        itemView.findViewById<TextView>(R.id.textView_headerTitle).apply {
            text = data.headerTitle
        }
        itemView.findViewById<TextView>(R.id.textView_pauseRecord).apply {
            text = data.pauseRecord
        }
    }
}
