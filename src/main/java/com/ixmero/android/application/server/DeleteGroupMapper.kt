package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.json.group.GroupDTO
import io.reactivex.functions.Function

/**
 * Unwraps the deleted group; a null group throws a NullPointerException inside the stream.
 */
object DeleteGroupMapper : Function<GroupsCtrl.Delete.Response, GroupDTO> {
    override fun apply(it: GroupsCtrl.Delete.Response): GroupDTO = it.group!!
}
