/*
 * RxJava map function that unwraps the group from a create response. A null group makes !! throw,
 * and the stream fails.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.json.group.GroupDTO
import io.reactivex.functions.Function

internal object PostGroupMapper: Function<GroupsCtrl.Post.Response, GroupDTO> {
    override fun apply(t: GroupsCtrl.Post.Response): GroupDTO = t.group!!
}
