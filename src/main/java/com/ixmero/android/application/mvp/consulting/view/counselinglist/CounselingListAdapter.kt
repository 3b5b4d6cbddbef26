/*
 * Binds counseling rows and, when isUseFooter is set, one loading row after them. The presenter
 * changes datas and isUseFooter directly and has to notify the adapter itself. Row taps report the
 * tapped position to the listener set through setOnClickCounselingListItem.
 */
package com.ixmero.android.application.mvp.consulting.view.counselinglist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.inflate

/**
 * The counselings of the list screen, with a loading row at the end while more are loaded.
 */
class CounselingListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var datas: MutableList<CounselingListItemData> = mutableListOf()

    var isUseFooter = false

    private var onClickCounselingListItem: (Int) -> Unit = {}

    fun setOnClickCounselingListItem(listener: (Int) -> Unit) {
        onClickCounselingListItem = listener
    }

    /**
     * The footer sits at index datas.size: with 5 items it is at 5 and itemCount is 6.
     */
    override fun getItemViewType(position: Int): Int =
            if (isUseFooter && position == datas.size) TYPE_FOOTER else TYPE_ITEM

    override fun getItemCount(): Int = datas.size + if (isUseFooter) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                // The footer holder has no bind step; onBindViewHolder skips it.
                TYPE_FOOTER -> object : RecyclerView.ViewHolder(parent.inflate(R.layout.viewholder_footer_loading, false)) {}
                else -> CounselingListItemView(parent.inflate(R.layout.view_counseling_list_item, false))
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CounselingListItemView) {
            holder.bindView(datas[position])
            // adapterPosition is read at click time, so a row that moved reports its current
            // index, and a removed row reports NO_POSITION (-1).
            holder.itemView.setOnClickListener { onClickCounselingListItem(holder.adapterPosition) }
        }
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1
    }
}
