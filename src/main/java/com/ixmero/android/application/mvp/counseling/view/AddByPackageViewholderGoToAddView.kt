/*
 * Click handler that, on a by-package row, asks the check icon to open the counseling add screen
 * for the item's usingPackage.
 */
package com.ixmero.android.application.mvp.counseling.view

import android.view.View
import com.ixmero.android.application.mvp.counseling.widget.CheckIconWithBoldView
import com.ixmero.android.application.server.json.consulting.Item

class AddByPackageViewholderGoToAddView(
        private val checkIcon : CheckIconWithBoldView,
        private val data : Item,
        private val holder : RecyclerAdpater.AddByPackageViewholder): (View)->Unit{
    override fun invoke(view: View) {
        // usingPackage must be non-null here, or the assertion throws.
        checkIcon.goCouinslingAddViewActivity(data.list_item_data.usingPackage!!)
    }

}
