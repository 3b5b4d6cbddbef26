/*
 * Handles the select toggle of a spinner row: isSelected on the captured data changes first, and
 * then the holder's action reports holder.item.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Writes the check state to the captured data, not to holder.item, then notifies.
 */
internal class SpinnerViewHolderSelectedChangedListener(private val data : Item.Data, private val holder: RecyclerAdpater.SpinnerViewHolder): Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        data.isSelected = isChecked
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)
    }
}
