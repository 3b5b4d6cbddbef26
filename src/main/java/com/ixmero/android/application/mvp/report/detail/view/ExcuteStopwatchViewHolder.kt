/*
 * Fills one time-table row for a stopwatch run with its category colour bar, task name, measured
 * duration and start-to-end span.
 */
package com.ixmero.android.application.mvp.report.detail.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R

class ExcuteStopwatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(data: TimeTableItemData) {
        // A null colour falls back to a fixed opaque grey. The literal is a Long, so toInt() keeps
        // its low 32 bits as an ARGB int.
        itemView.findViewById<View>(R.id.view_categoryColor).setBackgroundColor((data.categoryColor ?: 0xffc1c1c1).toInt())
        itemView.findViewById<TextView>(R.id.textView_taskName).text = data.taskName
        itemView.findViewById<TextView>(R.id.textView_taskName).isFocusable = true
        itemView.findViewById<TextView>(R.id.textView_excuteStopwatchTime).text = data.hourAndMinute
        itemView.findViewById<TextView>(R.id.textView_excuteStopwatchstartAndEndTime).text = "${data.startTime} ~ ${data.endTime}"
    }
}
