/*
 * Result callback for the D-day edit dialog. It applies the new date and name to the row's DTO and
 * views at once. It then writes both values, with the dirty flag, to the stored DDay that matches
 * the syncUuid, in an async transaction.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.application.util.DateUtil

class AddedDDaysViewHolderDialogResult(private val parent : AddedDDaysViewHolderOpenEditDialog) : (Int, String) -> Unit {
    override fun invoke(newDate: Int, newName: String) {
        parent.apply {
            data.list_item_data.dDay?.date = newDate
            data.list_item_data.dDay?.name = newName
            view.setTextMessage(newName)
            // The label is "D" followed by the day difference between the new date and today; for
            // example, a difference of -3 gives "D-3".
            view.setTextLabel("D" + DateUtil.getDiffDayCount(newDate, DateUtil.getIntTodayDate()))

            IxmeroRealm.get().ixmero().use {
                it.executeTransactionAsync {
                    with(it.where(DDay::class.java).equalTo(DDay._syncUuid, data.list_item_data.dDay?.syncUuid).findFirst()){
                        // Nothing is written when no stored record matches.
                        if (this != null) {
                            date = newDate
                            name = newName
                            dirty = true
                        }
                    }
                }
            }
        }
    }

}
