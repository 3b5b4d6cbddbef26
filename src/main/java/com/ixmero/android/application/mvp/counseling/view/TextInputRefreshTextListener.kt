/*
 * Listener for a text input row's text; each call overwrites textValue unconditionally, without
 * the equality check the other text listeners use.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

class TextInputRefreshTextListener (private val data: Item.Data, private val holder: RecyclerAdpater.TextInputViewHolder) : (String) -> Unit{
    override fun invoke(value: String) {
        // 서버로부터 받은 데이터만 수정하고 액션은 알리지 않음
        holder.item?.list_item_data?.textValue = value
    }
}
