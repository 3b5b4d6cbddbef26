/*
 * Handles the switch of a spinner-with-checkbox row. The switch is stored as isSelected, kept
 * apart from the checkbox, which goes to checkBoxValue; the holder's action is called afterwards.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Saves the switch state as isSelected on the captured data, then notifies.
 */
internal class SpinnerWithOneCheckBoxViewHolderSelectedChangedListener(private val data : Item.Data, private val holder: RecyclerAdpater.SpinnerWithOneCheckBoxViewHolder): Function1<Boolean, Unit> {
    override fun invoke(switchChecked: Boolean) {
        data.isSelected = switchChecked
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)
    }
}
