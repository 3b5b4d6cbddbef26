/*
 * Unwraps the item list from a counseling list-item response, passing the field through as it is
 * with no null handling here.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl
import com.ixmero.android.application.server.json.consulting.Item
import io.reactivex.functions.Function

object CounselingListItemMapper : Function<CounselingCtrl.ListItem.Get.Response, List<Item>> {

    override fun apply(it: CounselingCtrl.ListItem.Get.Response): List<Item> = it.listItem

}
