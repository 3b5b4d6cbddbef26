/*
 * Gives holders an action callback of the (Action, Item?) shape that does nothing. Being an
 * object, one shared instance serves every holder whose events need no response.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * No-op action handler; every action and item, null included, is ignored.
 */
internal object CounselingViewHolderNoAction : Function2<RecyclerAdpater.CounselingViewHolder.Action, Item?, Unit> {
    override fun invoke(action: RecyclerAdpater.CounselingViewHolder.Action, item: Item?) {
        // Default action: ignores every event
    }
}
