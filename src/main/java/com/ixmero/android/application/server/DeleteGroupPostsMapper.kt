/*
 * Unwraps the deleted group post from a delete response; the non-null assertion throws if the post
 * field is missing.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.json.post.GroupPostJson
import io.reactivex.functions.Function

object DeleteGroupPostsMapper : Function<GroupPostsCtrl.Delete.Response, GroupPostJson> {
    override fun apply(it: GroupPostsCtrl.Delete.Response): GroupPostJson = it.groupPost!!
}
