/*
 * Remove callback for an added-by-package row; it asks the holder to remove holder.item, not the
 * data passed in.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

class AddedByPackageViewHolderRemove(
        private val data : Item.Data,
        private val holder : RecyclerAdpater.AddedByPackageViewHolder):() -> Unit {
    override fun invoke() {
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.remove, holder.item)

    }

}
