/*
 * Backs a RecyclerView of counseling sections, where each entry in datas becomes one
 * CounselingDetailParentItemView inflated from view_counseling_parent_item. Each of those views
 * hosts its own nested list. There is only one holder type, so the viewType argument is never
 * read.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.inflate

class CounselingDetailParentItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh
     * afterwards.
     */
    var datas: List<com.ixmero.android.application.mvp.consulting.view.counselingdetail.CounselingDetailParentItemData> = emptyList()

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CounselingDetailParentItemView -> {
                holder.bindView(datas[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = parent.inflate(R.layout.view_counseling_parent_item, false)
        return CounselingDetailParentItemView(itemView)
    }
}
