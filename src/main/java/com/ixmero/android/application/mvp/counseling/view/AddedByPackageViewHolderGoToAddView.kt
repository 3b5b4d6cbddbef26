/*
 * Click handler for an added-by-package row that asks the check icon to open the counseling add
 * screen for the row's resultPackage.
 */
package com.ixmero.android.application.mvp.counseling.view

import android.view.View
import com.ixmero.android.application.mvp.counseling.widget.CheckIconWithBoldView
import com.ixmero.android.application.server.json.consulting.Item

class AddedByPackageViewHolderGoToAddView(
        private val checkIcon : CheckIconWithBoldView,
        private val data : Item.Data,
        private val holder : RecyclerAdpater.AddedByPackageViewHolder): (View)->Unit{
    override fun invoke(view: View) {
        // resultPackage must be set, or the assertion throws.
        checkIcon.goCouinslingAddViewActivity(data.resultPackage!!)

    }

}
