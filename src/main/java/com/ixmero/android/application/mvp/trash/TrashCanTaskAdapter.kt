/*
 * Binds trash can tasks into RecyclerView rows and connects each row's recovery and permanent
 * delete buttons to callbacks that receive the row index. Callers assign datas and both callbacks,
 * and the adapter keeps no other state.
 */
package com.ixmero.android.application.mvp.trash

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R

import org.jetbrains.anko.onClick

class TrashCanTaskAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var datas : List<TrashCanTaskItemData> = arrayListOf()
    var onClickTaskRecovery : (index : Int) -> Unit = {}
    var onClickTaskPermanentlyDelete : (index:Int) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrashCanTaskItemView(LayoutInflater.from(parent.context).inflate(R.layout.view_trash_can_task_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TrashCanTaskItemView)?.apply {
            bindView(datas[position])

            // The index is captured when the row is bound, so after changing datas the caller must
            // notify the adapter for the callback indices to match the list again.
            itemView.findViewById<Button>(R.id.button_recovery).onClick {
                onClickTaskRecovery(position)
            }

            itemView.findViewById<Button>(R.id.button_permanently_delete).onClick {
                onClickTaskPermanentlyDelete(position)
            }
        }
    }
    override fun getItemCount(): Int = datas.size

}
