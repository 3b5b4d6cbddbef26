/*
 * Shows study levels as a single-choice checkbox list and reports checks and unchecks to its two
 * callbacks. The row's checkbox listener passes the row position and new state to a callback set
 * in onCreateViewHolder, which decides which callback to call and updates checkedPosition.
 * checkedPosition is the only selection state; binding sets each checkbox from it. The listener is
 * attached before the checkbox state is set during binding, so a rebind that changes a box also
 * runs that callback.
 */
package com.ixmero.android.application.mvp.trial.apply.view.studylevel

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

class StudyLevelAdapter(
        val checkListener: () -> Unit,
        val unCheckedListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: List<StudyLevelItem> = arrayListOf()
    /**
     * -1 means nothing is selected; reading checkedItem then throws.
     */
    var checkedPosition: Int = -1
    val checkedItem get() = data[checkedPosition]

    fun setStudyLevelItems(studyLevelItems: List<StudyLevelItem>) {
        this.data = studyLevelItems
        this.notifyDataSetChanged()
    }
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is StudyLevelItemView) return

        val item = data[position]
        holder.bindView(item)

        // Runs after bindView attached the change listener, so a state change here goes through
        // the same when-block as a tap.
        holder.itemView.findViewById<CheckBox>(R.id.checkBox_studyLevelCheck)?.isChecked = checkedPosition == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int) = parent.inflate(R.layout.view_study_level_item, false).let {
        StudyLevelItemView(it).apply {
            onItemClickListener = { position, isChecked ->
                when {
                    // New selection: record it and rebind every row so the previous row unchecks,
                    // e.g. picking 2 while 0 is selected unchecks row 0, whose callback falls to
                    // the empty else.
                    isChecked && position != checkedPosition -> {
                        checkListener()

                        checkedPosition = position
                        notifyDataSetChanged()
                    }
                    // checkedPosition keeps its value after an uncheck, so checkedItem still
                    // returns this row.
                    !isChecked && position == checkedPosition -> {
                        unCheckedListener()
                    }
                    // Re-checking the row already stored in checkedPosition only notifies.
                    isChecked -> {
                        checkListener()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    class StudyLevelItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var onItemClickListener: ((Int, Boolean) -> Unit)? = null

        fun bindView(item: StudyLevelItem) {
            itemView.findViewById<TextView>(R.id.textView_studyLevelTitle)?.text = item.title
            // A tap on the row flips the checkbox, and that flip goes through the change listener
            // below.
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout_studyLevelItem)?.onClick {
                itemView.findViewById<CheckBox>(R.id.checkBox_studyLevelCheck)?.let {
                    it.isChecked = !it.isChecked
                }
            }

            itemView.findViewById<CheckBox>(R.id.checkBox_studyLevelCheck)?.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        itemView.findViewById<TextView>(R.id.textView_studyLevelTitle)?.textColor = ContextCompat.getColor(itemView.context, R.color.color4a4a4a)
                    } else {
                        itemView.findViewById<TextView>(R.id.textView_studyLevelTitle)?.textColor = ContextCompat.getColor(itemView.context, R.color.coloraeaeae)
                    }
                    // adapterPosition is read when the event fires, so it tracks the row's current
                    // place even if the holder was recycled.
                    onItemClickListener?.invoke(adapterPosition, isChecked)
                }
            })
        }
    }
}
