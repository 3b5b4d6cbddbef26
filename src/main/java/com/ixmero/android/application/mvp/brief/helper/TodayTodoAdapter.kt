/*
 * Shows today's tasks in a RecyclerView, one row per BriefViewHolderItem, and sends row actions to
 * a BriefAdaptersListener. The adapter keeps its own mutable list, filled by refreshData, and each
 * bind hands one item to an ItemView holder, which restyles the inflated view_brief_task_list row.
 * A row is drawn in one of three states (off day, archived or normal), and its two buttons call
 * the listener method that matches that state. Tapping a normal row opens an inline EditText. The
 * editor's focus changes swap the buttons, and the Done key sends the edited text to the listener.
 */
package com.ixmero.android.application.mvp.brief.helper

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnovik.framework.widget.chart.PieChartView
import com.ixmero.android.application.entity.realm.model.DayState
import com.ixmero.android.application.inflate
import org.jetbrains.anko.onClick

/**
 * Holds the item list and the one listener that is handed to every holder it creates.
 */
class TodayTodoAdapter(val listener: BriefAdaptersListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by getItemCount and onBindViewHolder; refreshData refills this same list object instead
     * of assigning a new one.
     */
    var datas: MutableList<BriefViewHolderItem> = mutableListOf()

    override fun getItemCount(): Int = datas.size

    /**
     * A holder that is not an ItemView is left as it is, but onCreateViewHolder only ever returns
     * ItemView, so every bind reaches bindView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TodayTodoAdapter.ItemView)?.bindView(datas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored: every row uses the same layout, and each holder keeps a reference
        // to the adapter's listener.
        return TodayTodoAdapter.ItemView(parent.inflate(com.draradex.proto.R.layout.view_brief_task_list, false), listener)
    }

    /**
     * Replaces the contents in place and keeps the order of the given list; an empty list leaves
     * the adapter with a count of zero.
     */
    fun refreshData(datas: List<BriefViewHolderItem>) {
        this.datas.clear()
        this.datas.addAll(datas)
    }

    class ItemView(view: View, val listener: BriefAdaptersListener) : RecyclerView.ViewHolder(view) {

        fun bindView(item: BriefViewHolderItem) {
            // Rows whose task is unmanaged or whose item is invalid are not drawn; their texts and
            // listeners are cleared, so a recycled holder keeps nothing of the previous row.
            if (item.task.isManaged && item.isValid()) {
                // A missing category or a missing color falls back to white; otherwise the stored
                // value is converted with toInt and used directly as the color int.
                itemView.findViewById<View>(com.draradex.proto.R.id.view_categoryColor).setBackgroundColor(item.task.category?.viewColor?.toInt() ?: Color.WHITE)
                // These defaults are set on every bind before the state branches. A holder reused
                // from an off-day row, which had shown the title, therefore starts again with the
                // title hidden and the progress chart hidden and disabled.
                itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).visibility = View.VISIBLE
                itemView.findViewById<PieChartView>(com.draradex.proto.R.id.pieChartView_todayProgress).visibility = View.GONE
                itemView.findViewById<PieChartView>(com.draradex.proto.R.id.pieChartView_todayProgress).isEnabled = false
                itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskSubTitle).isSelected = true
                itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskTitle).visibility = View.GONE

                itemView.findViewById<Button>(com.draradex.proto.R.id.button_first).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(itemView.context, com.draradex.proto.R.drawable.ic_brief_edit_dayoff), null, null)
                itemView.findViewById<Button>(com.draradex.proto.R.id.button_first).text = itemView.context.getString(com.draradex.proto.R.string.label_off_day)
                itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskSubTitle).text = item.task.name

                (itemView.findViewById<RelativeLayout>(com.draradex.proto.R.id.relativeLayout_subTitle).layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL)
                itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskSubTitle).isSelected = true

                // A null day counts as not off-day, so that row falls through to the archived or
                // normal branch. Each branch sets the background, the text colors, the second
                // button's label and icon, and the first button's visibility, so no styling
                // carries over from a recycled row's earlier state.
                if (item.day?.state == DayState.OffDay) {
                    itemView.findViewById<Button>(com.draradex.proto.R.id.button_first).visibility = View.GONE
                    itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).text = itemView.context.getString(com.draradex.proto.R.string.label_cancel_off_day)

                    itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskSubTitle).text = itemView.context.getString(com.draradex.proto.R.string.message_off_day)
                    // Only the off-day branch shows the title: the task name moves there, and the
                    // subtitle shows the off-day message instead.
                    itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskTitle).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskTitle).text = item.task.name

                    itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(itemView.context, com.draradex.proto.R.drawable.ic_brief_edit_cancel), null, null)
                    itemView.setBackgroundColor(Color.parseColor("#f2f2f2"))
                    itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskSubTitle).setTextColor(ContextCompat.getColor(itemView.context, com.draradex.proto.R.color.coloraeaeae))
                    itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskTitle).setTextColor(ContextCompat.getColor(itemView.context, com.draradex.proto.R.color.coloraeaeae))
                } else if (item.task.archived) { // 삭제된 일
                    itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(itemView.context, com.draradex.proto.R.drawable.ic_brief_edit_cancel), null, null)
                    itemView.findViewById<Button>(com.draradex.proto.R.id.button_first).visibility = View.GONE
                    itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).text = itemView.context.getString(com.draradex.proto.R.string.label_delete_cancel)
                    itemView.setBackgroundColor(Color.parseColor("#ffffff"))
                    itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskTitle).setTextColor(ContextCompat.getColor(itemView.context, com.draradex.proto.R.color.colord6d6d6))
                    itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskSubTitle).setTextColor(ContextCompat.getColor(itemView.context, com.draradex.proto.R.color.colord6d6d6))
                } else { // 일반 일
                    // The first button is made visible only in this branch, so the off-day action
                    // is offered only for a normal task.
                    itemView.findViewById<Button>(com.draradex.proto.R.id.button_first).visibility = View.VISIBLE
                    itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).text = itemView.context.getString(com.draradex.proto.R.string.label_delete)
                    itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(itemView.context, com.draradex.proto.R.drawable.ic_brief_edit_delete), null, null)
                    itemView.setBackgroundColor(Color.parseColor("#ffffff"))
                    itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskSubTitle).setTextColor(ContextCompat.getColor(itemView.context, com.draradex.proto.R.color.color4a4a4a))
                    itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskTitle).setTextColor(ContextCompat.getColor(itemView.context, com.draradex.proto.R.color.color4a4a4a))
                }

                // The touch handler keeps only the down event, so the row receives the up event
                // that opens the inline editor; other events still reach normal view handling.
                itemView.setOnTouchListener { view, event ->
                    if (event.action == MotionEvent.ACTION_UP && !itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).hasFocus() && item.day?.state != DayState.OffDay && !item.task.archived) {
                        // The editor opens only for a normal row whose editor does not already
                        // have focus. The state is read from the item captured at bind time, not
                        // from a fresh lookup.
                        itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).visibility = View.VISIBLE
                        itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).visibility = View.VISIBLE
                        itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).text = itemView.context.getString(com.draradex.proto.R.string.label_cancel)
                        // This replaces the second button's click listener set further below,
                        // because it runs on a later tap; the next bind puts the state-based
                        // listener back. While the editor has focus, a tap only clears focus,
                        // which closes the editor through the focus listener. A tap without focus
                        // removes the task.
                        itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).onClick {
                            if (itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).hasFocus())
                                itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).clearFocus()
                            else
                                listener.onClickRemoveTask(item)
                        }
                        itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).setText(item.task.name)
                        // The listener returns true for every action, so the IME's default
                        // handling never runs. Only Done passes the current text, which may be
                        // empty, to onClickDoneUpdateTodo; focus and the editor stay as they are.
                        itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                            val text = (v as TextView).text.toString()
                            if (actionId == EditorInfo.IME_ACTION_DONE)
                                listener.onClickDoneUpdateTodo(item, text)
                            true
                        })
                        // Gaining focus hides the first button and shows the delete label with the
                        // cancel icon. Losing focus empties and hides the editor and restores both
                        // buttons to the normal-row look.
                        itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).setOnFocusChangeListener { v, hasFocus ->
                            if (hasFocus) {
                                itemView.findViewById<Button>(com.draradex.proto.R.id.button_first).visibility = View.GONE
                                itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).text = itemView.context.getString(com.draradex.proto.R.string.label_delete)
                                itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(itemView.context, com.draradex.proto.R.drawable.ic_brief_edit_cancel), null, null)
                            } else {
                                itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).setText("")
                                itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).visibility = View.GONE
                                itemView.findViewById<Button>(com.draradex.proto.R.id.button_first).visibility = View.VISIBLE
                                itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).visibility = View.VISIBLE
                                itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).text = itemView.context.getString(com.draradex.proto.R.string.label_delete)
                                itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(itemView.context, com.draradex.proto.R.drawable.ic_brief_edit_delete), null, null)
                            }
                        }
                        // The focus listener is registered before this call. If the editor takes
                        // focus, that listener runs at once and replaces the cancel label set
                        // above with the delete label.
                        itemView.findViewById<EditText>(com.draradex.proto.R.id.editText_input).requestFocus()
                    }
                    event.action == MotionEvent.ACTION_DOWN
                }
                // The first button is visible only on normal rows, so this handler is reached from
                // a normal task.
                itemView.findViewById<Button>(com.draradex.proto.R.id.button_first).setOnClickListener {
                    listener.onClickOffDay(item)
                }
                // Uses the same order of checks as the styling above, so each label maps to its
                // action. An off day cancels the off day, an archived task cancels the removal
                // through onClickCancelRevmoeTask, and a normal task is removed.
                itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).setOnClickListener {
                    if (item.day?.state == DayState.OffDay) {
                        listener.onClickCancelOffDay(item)
                    } else if (item.task.archived) {
                        listener.onClickCancelRevmoeTask(item)
                    } else {
                        listener.onClickRemoveTask(item)
                    }
                }
            } else {
                // Removing the touch listener also keeps a tap on such a row from opening the
                // inline editor for the item that was bound there before.
                itemView.setOnTouchListener(null)
                itemView.findViewById<Button>(com.draradex.proto.R.id.button_first).setOnClickListener(null)
                itemView.findViewById<Button>(com.draradex.proto.R.id.button_second).setOnClickListener(null)
                itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskTitle).text = ""
                itemView.findViewById<TextView>(com.draradex.proto.R.id.textView_taskSubTitle).text = ""
            }
        }
    }

}
