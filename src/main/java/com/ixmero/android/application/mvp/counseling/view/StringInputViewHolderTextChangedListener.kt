/*
 * Keeps the typed string in holder.item's data and reports every call through the holder's action,
 * even when the text has not changed.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Stores the typed string on the holder's item and notifies on every change.
 */
internal class StringInputViewHolderTextChangedListener(private val data : Item.Data, private val holder : RecyclerAdpater.StringInputViewHolder): Function1<String,Unit> {
    override fun invoke(it: String) {
        holder.item?.list_item_data?.stringValue = it
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)
    }
}
