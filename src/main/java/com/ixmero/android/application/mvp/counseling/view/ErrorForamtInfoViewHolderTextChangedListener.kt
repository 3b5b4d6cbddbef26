/*
 * Keeps an error-format row's text in holder.item's data and reports only real changes through the
 * holder's action.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Saves edited text and notifies only when it differs from the stored value.
 */
internal class ErrorForamtInfoViewHolderTextChangedListener(private val data : Item.Data, private val holder: RecyclerAdpater.ErrorForamtInfoViewHolder) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The equality check stops a repeated identical value from sending another action.
        if (holder.item?.list_item_data?.textValue != it) {
            // With a null item the comparison sees null, so the write is skipped but the action
            // still fires with a null item.
            holder.item?.list_item_data?.textValue = it
            holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)
        }
    }
}
