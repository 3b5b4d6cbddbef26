/*
 * RxJava map function that unwraps the group from a patch response. If the group is null, !!
 * throws, and the stream fails.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.json.group.GroupDTO
import io.reactivex.functions.Function

internal object PatchGroupMapper: Function<GroupsCtrl.Patch.Response, GroupDTO> {
    override fun apply(t: GroupsCtrl.Patch.Response): GroupDTO = t.group!!
}
