/*
 * A RecyclerView adapter that inflates one layout for every row and binds each entry of datas to a
 * CounselingDetailItemView holder.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.inflate

class CounselingDetailItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list triggers no notify call in this class.
     */
    var datas = listOf<CounselingDetailItemData>()

    override fun getItemCount(): Int = datas.size

    /**
     * The as? cast yields null for holders of any other type, which are then left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CounselingDetailItemView)?.bindView(datas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CounselingDetailItemView(
                parent.inflate(R.layout.view_counseling_detail_item, false)
        )
    }
}
