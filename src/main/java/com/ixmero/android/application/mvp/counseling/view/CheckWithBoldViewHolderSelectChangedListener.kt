/*
 * Handles a check toggle on a bold check row: the new state goes into holder.item's data as
 * isSelected, and the holder's action is then called with Action.something and that item, which
 * may be null.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Stores the checkbox state on the holder's item before notifying the listener.
 */
internal class CheckWithBoldViewHolderSelectChangedListener(private val data : Item.Data, private val holder : RecyclerAdpater.CheckWithBoldViewHolder): Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        // Skipped silently when the item or its data is null.
        holder.item?.list_item_data?.isSelected = isChecked
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)
    }
}
