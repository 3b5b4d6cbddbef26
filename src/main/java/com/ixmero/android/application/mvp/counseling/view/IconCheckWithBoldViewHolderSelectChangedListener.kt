/*
 * Handles a toggle on an icon check row: isSelected on holder.item's data takes the new state, and
 * the action is then called with Action.something and that item.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Writes the toggle state to the holder's item, then reports the change.
 */
internal class IconCheckWithBoldViewHolderSelectChangedListener(private val data: Item.Data, private val holder : RecyclerAdpater.IconCheckWithBoldViewHolder): Function1<Boolean, Unit>{
    override fun invoke(isChecked: Boolean) {
        // Does nothing to the data when the item or its data is null.
        holder.item?.list_item_data?.isSelected = isChecked
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)
    }
}
