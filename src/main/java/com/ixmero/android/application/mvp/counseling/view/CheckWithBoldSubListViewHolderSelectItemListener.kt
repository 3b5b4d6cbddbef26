/*
 * Saves the sub-list edited in the check view into the holder's current item, then reports the
 * change.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.mvp.counseling.widget.AddCheckWithBoldListData
import com.ixmero.android.application.server.json.consulting.Item

/**
 * Copies the edited sub-list back into the holder's item, then reports it. The captured data is
 * not touched.
 */
internal class CheckWithBoldSubListViewHolderSelectItemListener(private val data : Item.Data, private val holder: RecyclerAdpater.CheckWithBoldSubListViewHolder): Function1<List<AddCheckWithBoldListData>, Unit> {
    override fun invoke(it: List<AddCheckWithBoldListData>) {
        /**
         * AddCheckWithBoldView 에 있는 아이템이 수정된걸 저장
         */
        holder.item?.list_item_data?.subListItems = it.map {
            Item.Data.SubListItem(it.message, it.messagePlaceholder, it.isSelected, it.isMessageModifiable)
        }.toMutableList()
        // Notifies only after the new list is stored, so the listener sees the updated item.
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)
    }
}
