/*
 * Fills a time-table row for a stretch with no stopwatch run, showing its duration and
 * start-to-end span.
 */
package com.ixmero.android.application.mvp.report.detail.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R

class NotExcuteStopwatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(data: TimeTableItemData) {
        itemView.findViewById<TextView>(R.id.textView_notExcuteStopwatchTime).text = data.hourAndMinute
        // Uses the same start ~ end format as the run rows.
        itemView.findViewById<TextView>(R.id.textView_startAndEndTime).text = "${data.startTime} ~ ${data.endTime}"
    }
}
