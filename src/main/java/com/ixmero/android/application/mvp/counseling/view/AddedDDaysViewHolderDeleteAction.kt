/*
 * Delete action for the D-day edit dialog. It marks the stored DDay matched by the row's syncUuid
 * as archived and dirty in an async Realm transaction, and asks the holder to remove the row. The
 * record is flagged rather than deleted.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.event.DDayChangeEvent
import com.ixmero.android.application.mvp.setting.helper.DDayCreateAndEditDialogFragment
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater

class AddedDDaysViewHolderDeleteAction(
        private val fragment : DDayCreateAndEditDialogFragment,
        private val parent: AddedDDaysViewHolderOpenEditDialog) : () -> Unit {
    override fun invoke() {
        IxmeroRealm.get().ixmero().use {
            it.executeTransactionAsync {
                // If no stored record matches, the transaction changes nothing.
                with(it.where(DDay::class.java).equalTo(DDay._syncUuid, parent.data.list_item_data.dDay?.syncUuid).findFirst()) {
                    if (this != null) {
                        // A selected D-day also posts a change event on the main thread and
                        // refreshes the task index app widget.
                        if (isSelected) {
                            OttoUtil.getInstance().postInMainThread(DDayChangeEvent("", ""))
                            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(fragment.context)
                        }

                        archived = true
                        dirty = true
                    }
                }
            }
        }
        // Removal is requested at once, without waiting for the async transaction to finish.
        parent.holder.action(RecyclerAdpater.CounselingViewHolder.Action.remove, parent.data)
    }
}
