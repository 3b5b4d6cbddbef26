/*
 * Binds a list of AddCheckWithBoldListData items to a RecyclerView, using a check row for fixed
 * items and a text input row for items whose message can be edited. Both row kinds write their
 * selection straight back into the shared datas items. They remember the last touched row in
 * previousClickPosition, redraw the rows that changed and then call onChangeSelectItem. In single
 * mode a tap on a new row clears the previous one, while in multiple mode a tap only toggles its
 * own row.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.onClick

class CheckWithBoldSublistAdpater : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_SINGLE = 0
        const val DIRECT_INPUT = 1
    }
    /**
     * Items are changed in place, so the selection flags live in these objects and not in the
     * adapter.
     */
    var datas: List<AddCheckWithBoldListData> = arrayListOf()
    /**
     * When false, selecting a new row by tap deselects the row at previousClickPosition.
     */
    var isMultiple = false
    /**
     * Index of the last row tapped or edited, -1 until the first one; the next change deselects
     * and redraws that row.
     */
    var previousClickPosition = -1
    var onChangeSelectItem: () -> Unit = {}

    override fun getItemCount(): Int = datas.size

    /**
     * A modifiable message gives DIRECT_INPUT, which becomes a TextInputView row; anything else
     * becomes a CheckIconWithBoldView row.
     */
    override fun getItemViewType(position: Int): Int {
        if (datas[position].isMessageModifiable)
            return DIRECT_INPUT
        else
            return TYPE_SINGLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.apply {
            if(holder.itemView is CheckIconWithBoldView) {
                val itemView = holder.itemView
                (itemView as? CheckIconWithBoldView)?.apply {
                    setTextMessage(datas[position].message)
                    isSelect = datas[position].isSelected
                    itemView.onClick {
                        // Focus is taken by this row and then released, so it leaves any other row
                        // before the data changes.
                        requestFocus()
                        clearFocus()
                        if (isMultiple) {
                            datas[position].isSelected = !datas[position].isSelected
                        } else {
                            // Tapping the same row again toggles it. For example, with row 2
                            // selected, tapping row 5 clears row 2 and sets row 5, and tapping row
                            // 5 again clears it.
                            if (previousClickPosition == position) {
                                datas[position].isSelected = !datas[position].isSelected
                            } else {
                                if(previousClickPosition != -1) {
                                    datas.getOrNull(previousClickPosition)?.isSelected = false
                                }
                                datas[position].isSelected = true
                            }
                        }
                        notifyItemChanged(position)
                        // The earlier row is redrawn as well, so its old check mark goes away.
                        if (position != previousClickPosition) {
                            notifyItemChanged(previousClickPosition)
                        }
                        previousClickPosition = position
                        onChangeSelectItem.invoke()
                    }
                }
            } else if(holder.itemView is TextInputView) {
                val itemView = holder.itemView
                (itemView as? TextInputView)?.apply {
                    placeHolder = datas[position].messagePlaceholder
                    value = datas[position].message
                    isSelect = datas[position].isSelected
                    // Typing stores the text in the item and selects this row, clearing the
                    // previously touched row even in multiple mode.
                    onChangeContent = {
                        datas[position].message = it
                        if(previousClickPosition != -1) {
                            datas.getOrNull(previousClickPosition)?.isSelected = false
                        }
                        datas[position].isSelected = true
                        // The earlier row is refreshed before previousClickPosition moves to this
                        // row.
                        notifyItemChanged(position)
                        if (position != previousClickPosition && datas.size > previousClickPosition) {
                            notifyItemChanged(previousClickPosition)
                        }
                        previousClickPosition = position
                        onChangeSelectItem.invoke()
                    }
                }
            }
        }
    }

    /**
     * Any view type other than TYPE_SINGLE builds a text input row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_SINGLE -> ViewHolder(CheckIconWithBoldView(parent.context))
            else -> ViewHolder(TextInputView(parent.context))
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
