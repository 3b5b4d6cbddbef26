/*
 * Listener for a dropdown row's text; it stores the string on the bound item's data and notifies
 * only when the value differs.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

class StringWithDropDownRefreshTextListener (private val data: Item.Data, private val viewholder: RecyclerAdpater.StringWithDropDownViewholder) : (String) -> Unit{
    override fun invoke(value: String) {
        // 값이 바뀐 경우에만 반영
        if(viewholder.item?.list_item_data?.stringValue != value) {
            // 서버로부터 받은 데이터를 수정
            viewholder.item?.list_item_data?.stringValue = value

            // 변경 사항을 액션으로 알림
            viewholder.action.invoke(RecyclerAdpater.CounselingViewHolder.Action.something,viewholder.item)
        }
    }
}
