/*
 * A click handler for an added D-Day row that opens a new edit dialog on each call. The dialog's
 * confirm button is wired to AddedDDaysViewHolderDialogResult and its neutral button to
 * AddedDDaysViewHolderDeleteAction. Both receive this object, which gives them the row's data and
 * holder.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.counseling.widget.CheckIconWithBoldView
import com.ixmero.android.application.mvp.setting.helper.DDayCreateAndEditDialogFragment
import com.ixmero.android.application.server.json.consulting.Item

/**
 * Opens the edit dialog for an existing D-Day, prefilled from this item's dDay. The view parameter
 * is kept but never read here.
 */
class AddedDDaysViewHolderOpenEditDialog(val view: CheckIconWithBoldView,
                                                  val data: Item,
                                                  val holder: RecyclerAdpater.AddedDDaysViewHolder) : Function0<Unit> {
    override fun invoke() {
        /**
         * D-DAY 수정
         */
        val ddayCreateAndEditDialogFragment: DDayCreateAndEditDialogFragment = DDayCreateAndEditDialogFragment()
        // Edit mode is set before show, so the dialog opens as an edit of the existing D-Day.
        ddayCreateAndEditDialogFragment.isEditMode = true
        // A missing dDay falls back to an empty name and a date of 0, so the dialog always opens.
        ddayCreateAndEditDialogFragment.name = data.list_item_data.dDay?.name ?: ""
        ddayCreateAndEditDialogFragment.date = data.list_item_data.dDay?.date ?: 0
        // A fresh fragment is made on every call, so no state carries over from an earlier dialog.
        ddayCreateAndEditDialogFragment.onClickPositiveButtonListener = AddedDDaysViewHolderDialogResult(this)
        ddayCreateAndEditDialogFragment.onClickNeutralButtonListener = AddedDDaysViewHolderDeleteAction(ddayCreateAndEditDialogFragment, this)
        // If the holder's context is not a BaseActivity the manager passed is null.
        ddayCreateAndEditDialogFragment.show((holder.rootContext as? BaseActivity)?.supportFragmentManager)
    }
}
