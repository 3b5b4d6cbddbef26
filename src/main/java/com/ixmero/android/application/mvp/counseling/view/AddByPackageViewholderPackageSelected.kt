/*
 * Callback run when a counseling package is chosen on a by-package row; it asks the holder to
 * insert a copy of the item, retyped as an added-by-package entry.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import com.ixmero.android.application.server.json.consulting.Item

class AddByPackageViewholderPackageSelected(
        private val data : Item,
        private val holder : RecyclerAdpater.AddByPackageViewholder): (CounselingPackageJson) -> Unit {
    override fun invoke(counselingPackage: CounselingPackageJson) {
        // The copy carries the chosen package as resultPackage; message is the string value of the
        // first list item in the view whose id equals representativeViewId, or null when none
        // matches.
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.insert,
                data.copy(typeString = Item.Type.added_by_package.name,
                        list_item_data = data.list_item_data.copy(resultPackage = counselingPackage,
                                message = counselingPackage.views.firstOrNull { it.id == counselingPackage.representativeViewId }?.listItems?.firstOrNull()?.list_item_data?.stringValue)))
    }

}
