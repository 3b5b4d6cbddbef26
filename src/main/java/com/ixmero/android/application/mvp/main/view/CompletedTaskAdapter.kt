/*
 * Shows completed tasks in a RecyclerView and passes row taps to callbacks the caller assigns.
 * setDatas replaces the list and redraws every row. onCreateViewHolder inflates a
 * CompletedTaskItemView, and onBindViewHolder fills it via bindView, then hooks the row and its
 * trash and return buttons to the three lambdas. The lambdas default to doing nothing, so taps
 * have no effect until they are set.
 */
package com.ixmero.android.application.mvp.main.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import kotlinx.android.synthetic.main.view_completed_task_item.view.*
import org.jetbrains.anko.onClick

class CompletedTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val datas: MutableList<CompletedTaskItemData> = mutableListOf()
    var onCompletedItemClick: (taskId: Long) -> Unit = {}
    // 목표 휴지통으로 보내기 버튼
    var onClickTaskGoToTrashCan: (taskName: String, taskId: Long) -> Unit = {name, taskId ->}

    //목표 복귀 버튼
    var onClickTaskReturn: (taskId: Long) -> Unit = {}

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show up; an empty list clears all rows.
     */
    fun setDatas(datas: List<CompletedTaskItemData>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CompletedTaskItemView)?.let { completedTaskItemView ->
            completedTaskItemView.bindView(datas[position])
            // Listeners are set again on every bind because a recycled holder may now show a
            // different position.
            completedTaskItemView.itemView.root.onClick {
                onCompletedItemClick(datas[position].taskId)
            }
            completedTaskItemView.itemView.button_goToTrashCan.onClick {
                onClickTaskGoToTrashCan(datas[position].name!!, datas[position].taskId)
            }
            completedTaskItemView.itemView.button_return.onClick {
                onClickTaskReturn(datas[position].taskId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CompletedTaskItemView(LayoutInflater.from(parent.context).inflate(R.layout.view_completed_task_item, parent, false))
    }

}
