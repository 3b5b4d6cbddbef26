/*
 * An RxJava Function that pulls the created group post out of the post response.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.json.post.GroupPostJson
import io.reactivex.functions.Function

internal object PostGroupPostsMapper : Function<GroupPostsCtrl.Post.Response, GroupPostJson> {
    override fun apply(t: GroupPostsCtrl.Post.Response): GroupPostJson {
        // When groupPost is null, this throws instead of returning null. RxJava 2 rejects null
        // values, and inside map the exception becomes an error signal.
        return t.groupPost ?: throw NullPointerException()
    }
}
