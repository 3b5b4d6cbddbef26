/*
 * RxJava map function that unwraps the group post from a patch response. When the post is null, !!
 * throws, and the stream emits that error.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.json.post.GroupPostJson
import io.reactivex.functions.Function

internal object PatchGroupPostsMapper: Function<GroupPostsCtrl.Patch.Response, GroupPostJson> {
    override fun apply(t: GroupPostsCtrl.Patch.Response): GroupPostJson = t.groupPost!!
}
