/*
 * Turns a picked timestamp into the date stored on the row's data, then reports the change through
 * the holder's action.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item
import com.ixmero.application.util.DateUtil

/**
 * Stores the picked date as an int date on the captured data, then notifies with the holder's
 * item.
 */
internal class DateSpinnerViewHolderDateChangedListener(private val listItemData: Item.Data, private val holder: RecyclerAdpater.DateSpinnerViewHolder) : Function1<Long, Unit> {
    override fun invoke(timestamp: Long) {
        // The timestamp is converted through DateUtil rather than stored raw.
        listItemData.date = DateUtil.formatTimestampToIntDate(timestamp)
        // The date goes into listItemData but the action passes holder.item, so both must refer to
        // the same row for the listener to see the new date.
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)
    }
}
