/*
 * A RecyclerView adapter that shows one row per BriefViewHolderItem, each with a pie chart of the
 * day's achievement rate and text laid out by the task's type. onCreateViewHolder inflates the
 * same layout for every row, and onBindViewHolder hands the item at the position to
 * ItemView.bindView. refreshData swaps the contents of datas in place but does not notify the
 * adapter, so a caller has to signal the change afterwards for the list to redraw. A bind that
 * throws finishes the hosting Activity.
 */
package com.ixmero.android.application.mvp.brief.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixnovik.framework.widget.chart.PieChartView
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.inflate
import com.ixmero.application.util.DateUtil

class YesterDayTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemView(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(item: BriefViewHolderItem) {
            // Rows whose task is unmanaged or whose item is invalid are not touched, so a recycled
            // holder keeps whatever an earlier item bound into it.
            if( item.task.isManaged && item.isValid() ) {
                // With no category or no color the fallback is -1, which as an ARGB int is opaque
                // white.
                itemView.findViewById<View>(R.id.view_categoryColor).setBackgroundColor(item.task.category?.viewColor?.toInt() ?: -1)

                itemView.findViewById<Button>(R.id.button_second).visibility = View.GONE

                itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).progress = item.day?.achievementRate ?: 0f
                // The rate is read as a fraction and truncated, so 0.756 gives 75.6, then 75 and
                // "75%"; with no day it shows "0%".
                itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).text = "${((item.day?.achievementRate ?: 0f) * 100).toInt().toString()}%"

                // A rate of 1.0 or more, that is full or over target, uses the accent color
                // through the over-color setters; anything lower uses the under-100 color.
                if( (item.day?.achievementRate ?: 0f)  >= 1.0 ) {
                    itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).setRingOverColor(ContextCompat.getColor(itemView.context, R.color.accent))
                    itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).textOverColor = ContextCompat.getColor(itemView.context, R.color.accent)
                } else {
                    itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).ringColor = ContextCompat.getColor(itemView.context, R.color.plan_confirmation_under_100_progressbar_color)
                    itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).textColor = ContextCompat.getColor(itemView.context, R.color.plan_confirmation_under_100_progressbar_color)
                }


                // valueOf throws if taskType is not exactly a constant name, and the exception
                // reaches the catch in onBindViewHolder.
                val task_type = TaskType.valueOf(item.task.taskType)

                when (task_type) {
                    TaskType.daily, TaskType.total_by_amount, TaskType.total_by_time -> {
                        // Elapsed time is appended straight after the name with no separator, and
                        // only when doneSecond is above 0. With no day, both amounts in the
                        // subtitle print as null.
                        itemView.findViewById<TextView>(R.id.textView_taskTitle).text = item.task.name + if( (item.day?.doneSecond ?: 0) > 0) DateUtil.formatToHHMMSSColon(item.day?.doneSecond ?: 0) else ""
                        itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = "${item.day?.doneAmount.toString()} / ${item.day?.expectAmount} ${item.task.unit}"
                        itemView.findViewById<TextView>(R.id.textView_taskSmallSubTitle).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.textView_taskTitle).visibility = View.VISIBLE
                    }

                    TaskType.time -> {
                        itemView.findViewById<TextView>(R.id.textView_taskTitle).text = item.task.name
                        // Here the time goes in the subtitle, shown as "00:00:00" when it is zero
                        // or absent.
                        itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = if( (item.day?.doneSecond ?: 0) > 0) DateUtil.formatToHHMMSSColon(item.day?.doneSecond ?: 0) else "00:00:00"
                        itemView.findViewById<TextView>(R.id.textView_taskSmallSubTitle).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.textView_taskTitle).visibility = View.VISIBLE
                    }

                    TaskType.range_by_time, TaskType.range_by_amount -> {
                        itemView.findViewById<TextView>(R.id.textView_taskTitle).text = item.task.name + if( (item.day?.doneSecond ?: 0) > 0) DateUtil.formatToHHMMSSColon(item.day?.doneSecond ?: 0) else ""
                        itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = "${item.day?.doneAmount.toString()} / ${item.day?.expectAmount} ${item.task.unit}"
                        // Shows the day's span as "start-end" from startPoint and endPoint.
                        itemView.findViewById<TextView>(R.id.textView_taskSmallSubTitle).text = "${item.day?.startPoint.toString()}-${item.day?.endPoint}"
                        itemView.findViewById<TextView>(R.id.textView_taskSmallSubTitle).visibility = View.VISIBLE

                        val layoutParams = itemView.findViewById<RelativeLayout>(R.id.relativeLayout_subTitle).layoutParams as RelativeLayout.LayoutParams
                        // A value of 0 removes CENTER_VERTICAL, which a check row may have left on
                        // this recycled layout.
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0)

                        itemView.findViewById<TextView>(R.id.textView_taskTitle).visibility = View.VISIBLE
                    }

                    // Check rows hide the title and put the task name in the subtitle, centered
                    // vertically.
                    TaskType.check -> {
                        itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = item.task.name
                        itemView.findViewById<TextView>(R.id.textView_taskSmallSubTitle).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.textView_taskTitle).visibility = View.GONE
                        val layoutParams = itemView.findViewById<RelativeLayout>(R.id.relativeLayout_subTitle).layoutParams as RelativeLayout.LayoutParams
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                        itemView.findViewById<TextView>(R.id.textView_taskSubTitle).isSelected = true
                    }

                    else -> {
                        // Other types only hide the small subtitle; the title and subtitle keep
                        // their earlier text.
                        itemView.findViewById<TextView>(R.id.textView_taskSmallSubTitle).visibility = View.GONE
                    }
                }

                itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).isEnabled = true

                itemView.findViewById<TextView>(R.id.textView_taskTitle).isSelected = true

            }
        }
    }

    /**
     * The list the adapter reads positions from; refreshData changes it in place rather than
     * replacing it.
     */
    var datas: MutableList<BriefViewHolderItem> = arrayListOf()

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is ItemView) {
            try {
                // If the view's context is not an Activity, the error is dropped and the row stays
                // as it was.
                holder.bindView(datas[i])
            }
            catch (e: Exception) {
                // A failed bind closes the hosting screen
                (holder.itemView.context as? Activity)?.finish()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The view type i is not used; every row gets the same layout.
        return ItemView(parent.inflate(R.layout.view_brief_task_list, false))
    }

    fun refreshData(datas: List<BriefViewHolderItem>) {
        // If the caller passes this same list, clear empties it before addAll, and the adapter
        // ends up with no rows.
        this.datas.clear()
        this.datas.addAll(datas)
    }

}
