/*
 * holder.item is read at call time, so the expand action carries the item the holder is bound to
 * when it is clicked.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Asks the listener to expand the holder's item; no data changes.
 */
internal class CheckWithBoldSubListViewHolderExpandItemListener(private val data : Item.Data, private val holder: RecyclerAdpater.CheckWithBoldSubListViewHolder): Function0<Unit> {
    override fun invoke() {
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.expand, holder.item)
    }
}
