/*
 * Supplies the pause-count list to a RecyclerView through HeaderFooterRecyclerViewAdapter.
 * headerDatas fills header rows and datas fills content rows, and the footer section is always
 * empty. Each bind casts the holder to the expected row type and does nothing if the cast fails.
 */
package com.ixmero.android.application.mvp.setting.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixnovik.framework.widget.adapterview.HeaderFooterRecyclerViewAdapter
import com.ixmero.android.application.inflate

class PauseCountListAdapter: HeaderFooterRecyclerViewAdapter() {

    /**
     * Assigning a new list here does not itself refresh the RecyclerView.
     */
    var datas: List<PauseCountItemData> = ArrayList()
    var headerDatas: List<PauseCountItemHeaderData> = ArrayList()

    override fun getContentItemCount(): Int {
        return datas.size
    }

    override fun getFooterItemCount(): Int {
        return 0
    }

    override fun getHeaderItemCount(): Int {
        return headerDatas.size
    }

    override fun onBindContentItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? PauseCountListItem)?.bindView(datas[position])
    }

    override fun onBindFooterItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
    }

    override fun onBindHeaderItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? PauseCountHeaderListItem)?.bindView(headerDatas[position])
    }

    override fun onCreateContentItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PauseCountListItem(parent.inflate(R.layout.viewholder_pause_count_list_item, false))
    }

    /**
     * Returns no holder, which matches the footer count of zero.
     */
    override fun onCreateFooterItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onCreateHeaderItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return PauseCountHeaderListItem(parent.inflate(R.layout.viewholder_pause_count_list_header_item, false))
    }

}
