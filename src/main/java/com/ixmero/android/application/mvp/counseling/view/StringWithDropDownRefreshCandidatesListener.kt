/*
 * Listener a dropdown view calls with its candidates; it copies each value and selection flag into
 * the bound item's data, then reports through the viewholder's action.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.mvp.counseling.widget.StringWithDropDownView
import com.ixmero.android.application.server.json.consulting.Item

class StringWithDropDownRefreshCandidatesListener (private val data: Item.Data, private val viewholder: RecyclerAdpater.StringWithDropDownViewholder) : (List<StringWithDropDownView.DropDownData>) -> Unit{
    // List<DropDownData> 를 List<Item.Data.DropDownData> 로 변환해 Dropdown 후보 리스트를 교체
    override fun invoke(value: List<StringWithDropDownView.DropDownData>) {
        // If item or list_item_data is null, the safe calls skip this write, but the action still
        // fires.
        viewholder.item?.list_item_data?.dropDownCandidates = value.map { Item.Data.DropDownData(it.value, it.isSelected) }

        // 변경 사항을 액션으로 알림
        viewholder.action.invoke(RecyclerAdpater.CounselingViewHolder.Action.something,viewholder.item)
    }
}
