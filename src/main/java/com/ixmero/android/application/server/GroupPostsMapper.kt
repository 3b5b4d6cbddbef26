/*
 * Pulls the single group post out of a fetch response; a null groupPost makes apply throw instead
 * of returning.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.json.post.GroupPostJson
import io.reactivex.functions.Function

object GroupPostsMapper : Function<GroupPostsCtrl.Get.Response, GroupPostJson> {
    override fun apply(response: GroupPostsCtrl.Get.Response): GroupPostJson = response.groupPost!!
}
