/*
 * Callback for a package picked on an already added row. It updates the row's data in place rather
 * than inserting an item, then refreshes the check icon's text.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.mvp.counseling.widget.CheckIconWithBoldView
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import com.ixmero.android.application.server.json.consulting.Item

class AddedByPackageViewHolderPackageResult(
        private val checkIcon : CheckIconWithBoldView,
        private val data : Item.Data,
        private val holder : RecyclerAdpater.AddedByPackageViewHolder): (CounselingPackageJson)->Unit{
    override fun invoke(counselingPackage: CounselingPackageJson) {
        data.resultPackage = counselingPackage
        // Uses the first list item's string in the view whose id equals representativeViewId, or
        // null if none.
        data.message = data.resultPackage!!.views.firstOrNull { it.id == data.resultPackage!!.representativeViewId }?.listItems?.firstOrNull()?.list_item_data?.stringValue
        // A null message shows as empty text.
        checkIcon.setTextMessage(data.message?: "")
    }


}
