/*
 * Lays out the report time table in a RecyclerView, with a wake-up label at the top, one row per
 * TimeTableItemData, and a plan-finish label at the bottom. Because of the header, list positions
 * are one ahead of indexes into datas. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from datas, wakeUpTime or
 * planFinishTime.
 */
package com.ixmero.android.application.mvp.report.detail.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.application.mvc.controller.IxmeroApplication

class StopwatchTimeTableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEADER_TIME_LABEL: Int = 1
        const val TYPE_NOT_EXCUTE_STOPWATCH: Int = 2
        const val TYPE_EXCUTE_STOPWATCH : Int = 3
        const val TYPE_FOOTER_TIME_LABEL: Int = 4
    }

    var datas: List<TimeTableItemData> = emptyList()

    var wakeUpTime: Long = 0

    var planFinishTime: Long = 0

    /**
     * The header and footer add two rows, so an empty datas still shows both labels (count 2).
     */
    override fun getItemCount(): Int = 2 + datas.size

    override fun getItemViewType(position: Int): Int =
        when(position) {
            0 -> TYPE_HEADER_TIME_LABEL
            datas.size + 1 -> TYPE_FOOTER_TIME_LABEL
            else -> {
                // With three items, position 0 is the header, 4 is the footer, and positions 1 to
                // 3 map to datas[0..2]. A non-null taskName marks a stopwatch run.
                if (datas[position -1].taskName != null) {
                    TYPE_EXCUTE_STOPWATCH
                } else {
                    TYPE_NOT_EXCUTE_STOPWATCH
                }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ExcuteStopwatchViewHolder -> holder.bindView(datas[position - 1])
            is NotExcuteStopwatchViewHolder -> holder.bindView(datas[position - 1])
            is TimeTableTimeLabelViewHolder -> {
                when(position) {
                    // The header and footer share TimeTableTimeLabelViewHolder, so position picks
                    // the label: 0 gets the wake-up time and any other position gets the
                    // plan-finish time.
                    0 -> holder.bindView(IxmeroApplication.get().applicationContext.getString(R.string.label_wake_up_time), wakeUpTime)
                    else -> holder.bindView(IxmeroApplication.get().applicationContext.getString(R.string.label_plan_finish_time), planFinishTime)
                }
            }
        }
    }

    /**
     * Any view type outside the four constants throws UnexpectedError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_HEADER_TIME_LABEL -> TimeTableTimeLabelViewHolder(parent.inflate(R.layout.viewholder_time_table_time_label, false))
            TYPE_NOT_EXCUTE_STOPWATCH -> NotExcuteStopwatchViewHolder(parent.inflate(R.layout.viewholder_not_excute_stopwatch, false))
            TYPE_EXCUTE_STOPWATCH -> ExcuteStopwatchViewHolder(parent.inflate(R.layout.viewholder_excute_stopwatch, false))
            TYPE_FOOTER_TIME_LABEL -> TimeTableTimeLabelViewHolder(parent.inflate(R.layout.viewholder_time_table_time_label, false))
            else -> throw UnexpectedError()
        }
    }
}
