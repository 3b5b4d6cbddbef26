/*
 * Toggle callback for an added-D-day row that flips the DTO's isSelected, treating null as false,
 * then asks the holder to run the something action.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

class AddedDDaysViewHolderToggle(
        private val data : Item,
        private val holder : RecyclerAdpater.AddedDDaysViewHolder): () -> Unit {
    override fun invoke() {
        // Without a dDay nothing flips, but the holder action still runs.
        data.list_item_data.dDay?.apply { isSelected = !(data.list_item_data.dDay?.isSelected?:false) }
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, data)
    }

}
