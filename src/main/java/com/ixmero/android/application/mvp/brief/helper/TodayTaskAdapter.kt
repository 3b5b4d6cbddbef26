/*
 * A RecyclerView adapter that shows rows of tasks, each with its day data. It keeps the items in
 * its own list, which refreshData replaces. onBindViewHolder hands the item at each position to
 * ItemView.bindView, which fills the row's views according to the task's type.
 */
package com.ixmero.android.application.mvp.brief.helper

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixnovik.framework.widget.chart.PieChartView
import com.ixmero.android.application.inflate
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.application.util.DateUtil

class TodayTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ItemView(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(item: BriefViewHolderItem) {

            // Only managed, valid items are filled in. For any other item nothing is changed, so a
            // reused holder keeps the views it showed before.
            if (item.task.isManaged && item.isValid()) {
                // White is used when the task has no category or the category has no viewColor.
                itemView.findViewById<View>(R.id.view_categoryColor).setBackgroundColor(item.task.category?.viewColor?.toInt() ?: Color.WHITE)
                itemView.findViewById<Button>(R.id.button_first).visibility = View.GONE
                itemView.findViewById<Button>(R.id.button_second).visibility = View.GONE
                itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).visibility = View.GONE
                itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).isEnabled = false
                itemView.findViewById<TextView>(R.id.textView_taskTitle).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.textView_taskTitle).text = item.task.name
                itemView.findViewById<TextView>(R.id.textView_taskSubTitle).isSelected = true
                itemView.findViewById<TextView>(R.id.textView_taskTitle).isSelected = true
                when (item.task.type) {
                    TaskType.total_by_time,
                    TaskType.total_by_amount,
                    TaskType.daily -> {
                        // If day or expectAmount is null, the template prints the text "null"
                        // before the unit.
                        itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = "${item.day?.expectAmount} ${item.task.unit}"
                        (itemView.findViewById<RelativeLayout>(R.id.relativeLayout_subTitle).layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL, 0)
                    }
                    TaskType.range_by_time, TaskType.range_by_amount -> {
                        // The count includes both ends, so startPoint 3 and endPoint 7 give "5
                        // unit (3-7)". The !! operators throw if day or either point is null.
                        itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = "${(item.day?.endPoint!! - item.day?.startPoint!! + 1)} ${item.task.unit} (${item.day?.startPoint}-${item.day?.endPoint})"

                        (itemView.findViewById<RelativeLayout>(R.id.relativeLayout_subTitle).layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL, 0)
                    }
                    TaskType.time -> {
                        (itemView.findViewById<RelativeLayout>(R.id.relativeLayout_subTitle).layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL, 0)
                        // Only a positive expectSecond is formatted as a clock time. Zero, a
                        // negative value or null all show "00:00:00".
                        itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = item.day?.expectSecond?.let {
                            if (it > 0) DateUtil.formatToHHMMSSColon(it) else "00:00:00"
                        } ?: "00:00:00"
                    }
                    // A check task shows its name in the subtitle, hides the title and centers the
                    // subtitle vertically.
                    TaskType.check -> {
                        itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = item.task.name
                        (itemView.findViewById<RelativeLayout>(R.id.relativeLayout_subTitle).layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL)
                        itemView.findViewById<TextView>(R.id.textView_taskTitle).visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * This list backs both getItemCount and onBindViewHolder.
     */
    var datas = mutableListOf<BriefViewHolderItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemView(parent.inflate(R.layout.view_brief_task_list, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemView)?.bindView(datas[position])
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The adapter's own list is cleared and refilled, so later changes to the passed-in list do
     * not reach the adapter.
     */
    fun refreshData(datas : List<BriefViewHolderItem>) {
        this.datas.clear()
        this.datas.addAll(datas)
    }
}
