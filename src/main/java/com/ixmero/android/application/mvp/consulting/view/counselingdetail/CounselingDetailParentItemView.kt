/*
 * Binds one section. It sets the section title, then fills the nested RecyclerView with that
 * section's rows through a CounselingDetailItemAdapter that gets a LinearLayoutManager.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R

class CounselingDetailParentItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindView(data: com.ixmero.android.application.mvp.consulting.view.counselingdetail.CounselingDetailParentItemData) {
        itemView.findViewById<TextView>(R.id.textView_parentItemTitle).let {
            it.text = data.title
        }

        // A new layout manager and adapter are attached on every bind. This way a recycled holder
        // shows only the rows of the section it is bound to now.
        itemView.findViewById<RecyclerView>(R.id.recyclerView_counselingDetailItemList).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            val adapter = CounselingDetailItemAdapter()
            adapter.datas = data.counselingDetailItemDatas
            adapter.notifyDataSetChanged()
            recyclerView.adapter = adapter
        }
    }
}
