/*
 * Listener for a text input row's selection toggle; it stores the flag on the bound item's data
 * and always notifies the action, even if unchanged.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

class TextInputRefreshSelectedListener (private val data: Item.Data, private val holder: RecyclerAdpater.TextInputViewHolder) : (Boolean) -> Unit{
    override fun invoke(value: Boolean) {
        // 서버로부터 받은 데이터를 수정
        holder.item?.list_item_data?.isSelected = value

        // 변경 사항을 액션으로 알림
        holder.action.invoke(RecyclerAdpater.CounselingViewHolder.Action.something,holder.item)
    }
}
