/*
 * Reads the server's should-appear flag for the group list; a null isShouldAppear throws instead
 * of defaulting to false.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.ShouldAppearCtrl
import io.reactivex.functions.Function

object ShouldAppearGroupListMapper : Function<ShouldAppearCtrl.GroupList.Get.Resopnse, Boolean> {
    override fun apply(response: ShouldAppearCtrl.GroupList.Get.Resopnse): Boolean =
        response.isShouldAppear!!
}
