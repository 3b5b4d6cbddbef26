/*
 * Feeds a RecyclerView with today's planned tasks: one row per BriefViewHolderItem, or a single
 * placeholder row when the list is empty. refreshData replaces the backing list. The adapter picks
 * EmptyView or ItemView by view type, and only ItemView rows are bound with data. Each bound row
 * shows one of two layouts, chosen by whether the day's planned value is zero. The normal layout
 * shows the planned amount, range or time with edit and day-off buttons; the off-day layout uses
 * different texts, icon and colours. Button taps go to the BriefAdaptersListener given at
 * construction.
 */
package com.ixmero.android.application.mvp.brief.helper

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixnovik.framework.widget.chart.PieChartView
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.inflate
import com.ixmero.application.util.DateUtil

/**
 * The listener is handed to every ItemView, so all row buttons report back through this one
 * object.
 */
class TodayPlanAdapter(val listener : BriefAdaptersListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing rows, read directly by adapter position in onBindViewHolder.
     */
    var datas : MutableList<BriefViewHolderItem> = mutableListOf()

    // An empty list still shows one placeholder row
    override fun getItemCount(): Int = datas.size + (if(datas.size == 0) 1 else 0)

    /**
     * Position is ignored. Every row is type 1 while the list is empty and type 0 otherwise, so
     * the single placeholder row is the only type-1 row.
     */
    override fun getItemViewType(position: Int): Int = if(datas.size == 0) 1 else 0

    /**
     * The as? cast skips EmptyView holders, so the placeholder never reads datas, which would be
     * out of range at position 0 of an empty list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemView)?.let { it.bindView(datas[position]) }
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder {
        // The holder type follows viewType, which marks the placeholder row of an empty list.
        // Holders made for the empty state are never bound with data.
        return if(viewType == 1) EmptyView(parent.inflate(R.layout.view_brief_plan_empty, false))
            else ItemView(parent.inflate(R.layout.view_brief_task_list, false), listener)

    }

    /**
     * Copies the given rows into the existing list instead of swapping the reference. Clearing
     * first keeps old rows from surviving the refresh.
     */
    fun refreshData(datas : List<BriefViewHolderItem>) {
        this.datas.clear()
        this.datas.addAll(datas)
    }

    class EmptyView(view : View) : RecyclerView.ViewHolder(view)

    class ItemView(view : View, val listener : BriefAdaptersListener) : RecyclerView.ViewHolder(view) {

        fun bindView(item: BriefViewHolderItem) {
            // Unmanaged or invalid tasks clear the texts and click listeners a recycled view may
            // still carry from the previous bind, then return early.
            if(!item.task.isManaged || !item.task.isValid) {
                itemView.findViewById<Button>(R.id.button_first).setOnClickListener(null)
                itemView.findViewById<Button>(R.id.button_second).setOnClickListener(null)
                itemView.findViewById<TextView>(R.id.textView_taskTitle).text = ""
                itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = ""
                return
            }
            // Both branches below set the first button's visibility, the second button's text and
            // icon, the row background and both text colours. This matters because a holder can be
            // recycled between a normal item and an off-day item.
            with(itemView) {

                (findViewById(R.id.view_categoryColor) as View)
                        .setBackgroundColor(item.task.category?.viewColor?.toInt() ?: Color.WHITE)

                val dayoffButton = findViewById(R.id.button_second) as Button
                // The second button is shown on every valid bind, in both the normal and off-day
                // layouts.
                dayoffButton.visibility = View.VISIBLE

                (findViewById(R.id.pieChartView_todayProgress) as PieChartView).apply {
                    // The progress chart is hidden and disabled on every bind of this list.
                    visibility = View.GONE
                    isEnabled = false
                }

                (findViewById(R.id.textView_taskTitle) as TextView).apply {
                    visibility = View.VISIBLE
                    text = item.task.name
                }

                (findViewById(R.id.button_first) as Button).apply {
                    setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(itemView.context, R.drawable.ic_brief_edit_amount), null, null)
                }
                (findViewById(R.id.textView_taskSubTitle) as TextView).apply {
                    isSelected = true
                }

                (findViewById(R.id.textView_taskTitle) as TextView).apply {
                    isSelected = true
                }

                (findViewById(R.id.button_first) as Button)
                        .setOnClickListener {
                            // Chooses the edit action from the string taskType through valueOf,
                            // which throws IllegalArgumentException for a name not in TaskType.
                            // Time tasks edit seconds; every other type edits an amount.
                            if(TaskType.valueOf(item.task.taskType) == TaskType.time) {
                                listener.onClickChangeExepctedSecond(item)
                            } else {
                                listener.onClickChangeExpectedAmount(item)
                            }
                        }

                (findViewById(R.id.button_second) as Button)
                        .setOnClickListener {
                            val taskType = item.task.type
                            val viewHolderItemDay = item.day

                            // A planned amount or time of zero marks the day as off
                            if ((taskType == TaskType.total_by_time
                                    || taskType == TaskType.total_by_amount
                                    || taskType == TaskType.daily
                                    || taskType == TaskType.range_by_time
                                    || taskType == TaskType.range_by_amount)
                                    && viewHolderItemDay?.expectAmount == 0) {
                                // The day is already off, so this tap undoes it.
                                listener.onClickCancelOffDay(item)
                            } else if (taskType == TaskType.time && viewHolderItemDay?.expectSecond == 0) {
                                listener.onClickCancelOffDay(item)
                            } else {
                                // Reached for every other case, including a null day, because null
                                // is never equal to 0 in these comparisons.
                                listener.onClickOffDay(item)
                            }
                        }

                val viewHolderItemDay = item.day

                val taskType = item.task.type

                // This is the negation of the off-day test in the click handler above. It is true
                // unless an amount-type day has expectAmount 0 or a time day has expectSecond 0. A
                // null day gives null != 0, which is true, so it gets the normal layout.
                if ((!(taskType == TaskType.total_by_time
                                || taskType == TaskType.total_by_amount
                                || taskType == TaskType.daily
                                || taskType == TaskType.range_by_time
                                || taskType == TaskType.range_by_amount)
                                || viewHolderItemDay?.expectAmount != 0)
                        && (taskType != TaskType.time
                                || viewHolderItemDay?.expectSecond != 0)) {
                    (findViewById(R.id.button_first) as Button).visibility = View.VISIBLE
                    (findViewById(R.id.button_second) as Button).text = context.getText(R.string.label_off_day)
                    (findViewById(R.id.button_second) as Button)
                            .setCompoundDrawablesWithIntrinsicBounds(null,
                                    ContextCompat.getDrawable(itemView.context,
                                            R.drawable.ic_brief_edit_dayoff),
                                    null,
                                    null)
                    itemView.setBackgroundColor(Color.parseColor("#ffffff"))
                    (findViewById(R.id.textView_taskSubTitle) as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.color4a4a4a))
                    (findViewById(R.id.textView_taskTitle) as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.color4a4a4a))
                    when (taskType) {
                        // Amount types show the planned amount followed by the task's unit, for
                        // example expectAmount 20 gives "20 unit".
                        TaskType.total_by_time,
                        TaskType.total_by_amount,
                        TaskType.daily -> {
                            (findViewById(R.id.textView_taskSubTitle) as TextView).text = "${viewHolderItemDay?.expectAmount} ${item.task.unit}"
                            (findViewById(R.id.button_first) as Button).text = context.getString(R.string.label_amount_change)
                        }
                        TaskType.range_by_time,
                        TaskType.range_by_amount -> {
                            (findViewById(R.id.textView_taskSubTitle) as TextView).text = "${(viewHolderItemDay?.endPoint ?: throw NullPointerException()) - (viewHolderItemDay?.startPoint ?: throw NullPointerException()) + 1} ${item.task.unit} (${viewHolderItemDay?.startPoint}-${viewHolderItemDay?.endPoint})"
                            (findViewById(R.id.button_first) as Button).text = context.getString(R.string.label_amount_change)
                        }
                        TaskType.time -> {
                            (findViewById(R.id.textView_taskSubTitle) as TextView).text = if ((viewHolderItemDay?.expectSecond ?: 0) > 0)
                                DateUtil.formatToHHMMSSColon(viewHolderItemDay?.expectSecond ?: throw NullPointerException()) else "00:00:00"
                            (findViewById(R.id.button_first) as Button).text = context.getString(R.string.label_time_change)
                        }
                        else -> {}
                    }
                    // Returning here skips the off-day styling that follows.
                    return
                }
                (findViewById(R.id.button_first) as Button).visibility = View.GONE
                (findViewById(R.id.button_second) as Button).text = context.getText(R.string.label_cancel_off_day)
                (findViewById(R.id.textView_taskSubTitle) as TextView).text = context.getText(R.string.message_off_day)

                (findViewById(R.id.button_second) as Button)
                        .setCompoundDrawablesWithIntrinsicBounds(null,
                                ContextCompat.getDrawable(itemView.context,
                                        R.drawable.ic_brief_edit_cancel),
                                null,
                                null)

                // Off-day rows set their own background colour, replacing the one a recycled view
                // kept from the normal branch.
                itemView.setBackgroundColor(Color.parseColor("#f2f2f2"))

                (findViewById(R.id.textView_taskSubTitle) as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.coloraeaeae))
                (findViewById(R.id.textView_taskTitle) as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.coloraeaeae))

            }
        }

    }

}
