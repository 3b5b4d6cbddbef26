/*
 * Handles the checkbox of a spinner-with-checkbox row: checkBoxValue on the captured data takes
 * the state, and then the holder's action is called with holder.item.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Saves the checkbox state on the captured data and notifies the listener.
 */
internal class SpinnerWithOneCheckBoxViewHolderCheckBoxCheckListener(private val data : Item.Data, private val holder: RecyclerAdpater.SpinnerWithOneCheckBoxViewHolder): Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        data.checkBoxValue = isChecked
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)
    }
}
