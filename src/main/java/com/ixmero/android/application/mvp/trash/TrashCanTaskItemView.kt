/*
 * Binds one trash-can task row by writing a fixed header (category colour, a two-part number label
 * on the pie chart, zero progress) and then filling the name and amount text in one of three
 * layouts chosen by the task type. Because the holder is recycled, each branch sets the name
 * view's visibility and text again, so no state from an earlier bind carries over.
 */
package com.ixmero.android.application.mvp.trash

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixnovik.framework.widget.chart.PieChartView
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.application.util.DateUtil

class TrashCanTaskItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(data: TrashCanTaskItemData) {
        itemView.findViewById<View>(R.id.view_categoryColor).setBackgroundColor(data.categoryColor)

        val pieChartView = itemView.findViewById<PieChartView>(R.id.pieChartView)
        // Splits the number into its hundreds-and-tens pair and its last two digits, each
        // zero-padded; for example 31207 gives 1207 / 100 = 12 and 31207 % 100 = 7, shown as
        // "12.07".
        pieChartView.setText(String.format("%02d.%02d", data.archivementDate % 10000 / 100, data.archivementDate % 100))

        // Progress is reset to zero on every bind, whatever the task's done amount.
        pieChartView.setProgress(0f)
        itemView.findViewById<TextView>(R.id.textView_amount).isSelected = true
        itemView.findViewById<TextView>(R.id.textView_name).isSelected = true

        // Only time and check tasks get their own layout; every other type falls through to the
        // name-with-time and done-over-total layout.
        when (data.taskType) {
            TaskType.time -> {
                setTimeTask(data)
                return
            }

            TaskType.check -> {
                setCheckTask(data)
                return
            }
            else -> setByTimeTask(data)
        }

    }

    /**
     * Puts the elapsed time after the name and shows progress as done amount over target amount
     * plus unit, e.g. 3 / 10 pages.
     */
    private fun setByTimeTask(data: TrashCanTaskItemData) {
        itemView.findViewById<TextView>(R.id.textView_name).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.textView_name).text = String.format("%s | %s", data.name,
                DateUtil.formatToHHMMSSString(itemView.context, data.doneSecond))
        itemView.findViewById<TextView>(R.id.textView_amount).text =
                String.format("%d / %d %s", data.doneAmount, data.amount, data.unit)
    }

    private fun setCheckTask(data: TrashCanTaskItemData) {
        // Check tasks hide the name row and reuse the amount view for the name, so the other
        // branches must make the name view visible again.
        itemView.findViewById<TextView>(R.id.textView_name).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.textView_amount).text = data.name
    }

    private fun setTimeTask(data: TrashCanTaskItemData) {
        itemView.findViewById<TextView>(R.id.textView_name).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.textView_name).text = data.name
        itemView.findViewById<TextView>(R.id.textView_amount).text = DateUtil.formatToHHMMSSString(itemView.context, data.doneSecond)
    }

}
