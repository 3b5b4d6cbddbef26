/*
 * Extracts the manager profile from a manager fetch response; if managerProfile is null the
 * non-null assertion throws, failing the Rx stream.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.ManagersCtrl
import com.ixmero.android.application.server.json.report.ManagerJson
import io.reactivex.functions.Function

object ManagerProfileMapper : Function<ManagersCtrl.Get.Response, ManagerJson> {
    override fun apply(response: ManagersCtrl.Get.Response): ManagerJson =
            response.managerProfile!!
}
