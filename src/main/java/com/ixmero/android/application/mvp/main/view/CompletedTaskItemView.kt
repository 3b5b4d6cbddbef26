/*
 * Fills one completed-task row: a category colour strip, a pie chart at zero progress labelled
 * from completedDate, and name and amount texts. bindView picks one of three private setters by
 * task type. Time tasks show the name and the elapsed time as h:m:s, check tasks show only the
 * name, and any other or null type shows name with time plus done/total amount.
 */
package com.ixmero.android.application.mvp.main.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.entity.interfaces.TaskType
import kotlinx.android.synthetic.main.view_completed_task_item.view.*

class CompletedTaskItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(data: CompletedTaskItemData) {
        itemView.view_categoryColor.setBackgroundColor(data.categoryColor)

        itemView.pieChartView.run {
            setProgress(0f)
            // Keeps the last four decimal digits and prints the upper and lower pairs zero-padded,
            // so 123456 gives "34.56".
            setText(String.format("%02d.%02d", data.completedDate % 10000 / 100, data.completedDate % 100))
        }

        itemView.textView_amount.isSelected = true
        itemView.textView_name.isSelected = true

        when (data.taskType) {
            TaskType.time -> setTimeTask(data)
            TaskType.check -> setCheckTask(data)
            else -> setByTimeTask(data)
        }

    }

    private fun setByTimeTask(data: CompletedTaskItemData) {
        itemView.textView_name.apply {
            visibility = View.VISIBLE
            // doneSecond is split into hours, minutes and seconds, so 3725 passes 1, 2 and 5 to
            // the format string.
            text = String.format("%s | %s", data.name, itemView.context.getString(R.string.format_hour_minute_second_colon,
                ((data.doneSecond / 60) / 60), ((data.doneSecond / 60) % 60), (data.doneSecond % 60)))
        }
        itemView.textView_amount.text = String.format("%d / %d %s", data.doneAmount, data.amount, data.unit)
    }

    private fun setCheckTask(data: CompletedTaskItemData) {
        itemView.textView_name.visibility = View.GONE
        itemView.textView_amount.text = data.name
    }

    private fun setTimeTask(data: CompletedTaskItemData) {
        itemView.textView_name.apply {
            visibility = View.VISIBLE
            text = data.name
        }
        itemView.textView_amount.text = itemView.context.getString(R.string.format_hour_minute_second_colon,
            ((data.doneSecond / 60) / 60), ((data.doneSecond / 60) % 60), (data.doneSecond % 60))
    }

}
