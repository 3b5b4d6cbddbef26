package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

class TextInputOnlyRefreshTextListener (private val data: Item.Data, private val holder: RecyclerAdpater.TextInputOnlyViewHolder) : (String) -> Unit{
    /**
     * The equality check stops a repeated identical value from sending a second action.
     */
    override fun invoke(value: String) {
        // 값이 바뀐 경우에만 반영
        if(holder.item?.list_item_data?.textValue != value) {
            // 서버로부터 받은 데이터를 수정
            holder.item?.list_item_data?.textValue = value

            // 변경 사항을 액션으로 알림
            holder.action.invoke(RecyclerAdpater.CounselingViewHolder.Action.something,holder.item)
        }
    }
}
