/*
 * Feeds a RecyclerView with task rows for a brief screen, or with one placeholder row carrying a
 * message when there are no tasks. getItemViewType picks the row kind, onCreateViewHolder builds
 * an EmptyView or an ItemView for it, and onBindViewHolder fills only ItemView rows from datas.
 * Each ItemView routes its two button clicks to the shared BriefAdaptersListener, passing the
 * bound item. refreshData swaps the contents of datas but makes no notify call, so the list is
 * only redrawn when a notify method is called on the adapter.
 */
package com.ixmero.android.application.mvp.brief.helper

import android.graphics.Color
import android.graphics.drawable.Drawable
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

class ExpiredTaskAdapter(val listener: BriefAdaptersListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned list read by position in onBindViewHolder; refreshData clears and refills this same
     * instance.
     */
    var datas: MutableList<BriefViewHolderItem> = mutableListOf()

    // An extra placeholder row is shown when there is no data
    override fun getItemCount() = datas.size + (if (datas.size == 0) 1 else 0)

    /**
     * Type 0 is returned only for position 0 of an empty list; with three items, positions 0 to 2
     * all give 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (datas.size == 0 && position == 0) 0 else 1
    }

    /**
     * The safe cast skips EmptyView holders, so datas[0] is never read while the list is empty,
     * where it would throw IndexOutOfBoundsException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemView)?.bindView(datas[position])
    }


    /**
     * Type 0 inflates the empty layout; every other type builds an ItemView that shares the
     * adapter's listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) EmptyView(parent.inflate(R.layout.view_brief_plan_empty, false))
        else ItemView(parent.inflate(R.layout.view_brief_task_list, false), listener = listener)
    }

    /**
     * Clearing runs before adding, so passing the adapter's own datas list here leaves it empty.
     */
    fun refreshData(datas: List<BriefViewHolderItem>) {
        this.datas.clear()
        this.datas.addAll(datas)
    }

    class ItemView(view: View, val listener: BriefAdaptersListener) : RecyclerView.ViewHolder(view) {

        fun bindView(item: BriefViewHolderItem) {
            // Clears the texts and click listeners a recycled holder may still carry from the
            // previous row, then returns.
            if (!item.task.isManaged || !item.isValid()) {
                itemView.findViewById<Button>(R.id.button_first).setOnClickListener(null)
                itemView.findViewById<Button>(R.id.button_second).setOnClickListener(null)
                itemView.findViewById<TextView>(R.id.textView_taskTitle).text = ""
                itemView.findViewById<TextView>(R.id.textView_taskSubTitle).text = ""
                itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress).setText("")
                return
            }
            // Category colour strip; white is used when the category or its viewColor is null.
            itemView.findViewById<View>(R.id.view_categoryColor).apply {
                setBackgroundColor(item.task.category?.viewColor?.toInt() ?: Color.WHITE)
            }

            val secondButton: Button = itemView.findViewById<Button>(R.id.button_second)
            secondButton.visibility = Button.VISIBLE


            val chartView: PieChartView = itemView.findViewById<PieChartView>(R.id.pieChartView_todayProgress)
            // Progress is doneAmount divided by amount, so 3 of 4 gives 0.75; a null amount
            // becomes 0, and float division by zero yields Infinity or NaN rather than throwing.
            chartView.setProgress(item.task.doneAmount.toFloat()/(item.task.amount ?: 0).toFloat())
            chartView.setEnabled(true)


            val firstButton: Button = itemView.findViewById(R.id.button_first)


            val taskTitle: TextView = itemView.findViewById(R.id.textView_taskTitle)
            val taskSubTitle: TextView = itemView.findViewById(R.id.textView_taskSubTitle)

            // Archived tasks hide the first button and offer cancel-delete with grey text; other
            // tasks show both buttons with dark text.
            if (item.task.archived) {
                firstButton.visibility = Button.GONE
                secondButton.text = itemView.context.getText(R.string.label_delete_cancel)
                val drawable: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.ic_brief_edit_cancel)
                secondButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                taskTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.colord6d6d6))
                taskSubTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.colord6d6d6))
            }
            else {
                firstButton.visibility = Button.VISIBLE
                secondButton.text = itemView.context.getText(R.string.label_delete)
                val drawable: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.ic_brief_edit_delete)
                secondButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                taskTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.color4a4a4a))
                taskSubTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.color4a4a4a))
                // Both values are yyyyMMdd integers, so numeric order matches calendar order; a
                // task ending today or later gets the period-change label and a grey date, and an
                // earlier end gets the extend label and a red date.
                if(item.task.endDate >= DateUtil.getIntTodayDate()){
                    firstButton.text = itemView.context.getText(R.string.label_period_change)
                    chartView.setTextColor(ContextCompat.getColor(itemView.context, R.color.coloraeaeae))
                }
                else{
                    firstButton.text = itemView.context.getText(R.string.label_period_extend)
                    chartView.setTextColor(ContextCompat.getColor(itemView.context, R.color.ixmero_red))
                }
            }

            // End date is stored as yyyyMMdd; shown as MM.dd
            chartView.setText("${item.task.endDate.toString().substring(4, 6)}.${item.task.endDate.toString().substring(6)}")
            // A null amount is printed as the text "null" by the string template.
            taskSubTitle.setText("${item.task.doneAmount} / ${item.task.amount} ${item.task.unit}")
            taskTitle.setText(item.task.name)

            // Check tasks show their name in the subtitle, hide the title and centre the subtitle
            // block vertically. Other tasks clear that rule by passing 0, so a recycled holder
            // does not keep the centring from a check row.
            if (item.task.type == TaskType.check) {
                taskSubTitle.setText(item.task.name)

                val relativeLayout_subTitle: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.relativeLayout_subTitle)
                val relativeLayout_subTitle_params = relativeLayout_subTitle.layoutParams as RelativeLayout.LayoutParams
                relativeLayout_subTitle_params.addRule(RelativeLayout.CENTER_VERTICAL)

                taskTitle.visibility = View.GONE
            }
            else {
                val relativeLayout_subTitle: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.relativeLayout_subTitle)
                val relativeLayout_subTitle_params = relativeLayout_subTitle.layoutParams as RelativeLayout.LayoutParams
                relativeLayout_subTitle_params.addRule(RelativeLayout.CENTER_VERTICAL, 0)
                taskTitle.visibility = View.VISIBLE
            }

            // Selection is what lets a TextView set to marquee ellipsizing scroll its text.
            taskTitle.isSelected = true
            taskSubTitle.isSelected = true

            // The first button always calls the same listener method, whether it is labelled
            // change or extend.
            firstButton.setOnClickListener {
                listener.onCLickExpandEndDateTask(item)
            }

            // The archived flag is read when the click happens, choosing between removal and
            // cancelling a removal.
            secondButton.setOnClickListener {
                if(!item.task.archived) listener.onClickRemoveTask(item)
                else listener.onClickCancelRevmoeTask(item)
            }
        }
    }

    class EmptyView(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The message is set once when the holder is created; the safe calls skip the step if the
         * TextView or the context is absent.
         */
        init {
                view.findViewById<TextView>(R.id.textView_message)?.apply {
                    text = view.context?.getText(R.string.message_complete_incomplete_plan)
                }
        }
    }
}
