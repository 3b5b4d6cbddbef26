/*
 * Binds a label and a timestamp into the single TextView of one timetable time-label row.
 */
package com.ixmero.android.application.mvp.report.detail.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.application.util.DateUtil

class TimeTableTimeLabelViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    fun bindView(label: String, time: Long) {
        val textView_labelAndTime = itemView.findViewById<TextView>(R.id.textView_labelAndTime)
        // The label and time are joined by one space, with the time as DateUtil's colon text.
        textView_labelAndTime.text = "$label ${DateUtil.getHourAndMinuteColonText(time)}"
    }
}
