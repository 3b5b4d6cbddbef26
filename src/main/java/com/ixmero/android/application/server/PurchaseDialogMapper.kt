/*
 * Unwraps the purchase dialog content from its response; a null data field makes apply throw
 * rather than return, so the Rx stream errors.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.PurchaseDialogCtrl
import com.ixmero.android.application.server.json.purchase.PurchaseDialogDTO
import io.reactivex.functions.Function

object PurchaseDialogMapper : Function<PurchaseDialogCtrl.Get.Response, PurchaseDialogDTO> {
    override fun apply(response: PurchaseDialogCtrl.Get.Response): PurchaseDialogDTO =
        response.data!!
}
