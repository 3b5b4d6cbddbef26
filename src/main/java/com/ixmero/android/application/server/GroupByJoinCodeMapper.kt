/*
 * Extracts the group from a join-code lookup response; a null group makes apply throw a
 * null-pointer exception, which an Rx chain delivers as an error.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.json.group.GroupDTO
import io.reactivex.functions.Function

object GroupByJoinCodeMapper : Function<GroupsCtrl.GetByJoinCode.Response, GroupDTO> {
    override fun apply(response: GroupsCtrl.GetByJoinCode.Response): GroupDTO =
            response.group!!
}
