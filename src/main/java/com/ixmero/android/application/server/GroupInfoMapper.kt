/*
 * Extracts the group from a v1 group info response; the result stays nullable, so a missing group
 * is passed on as null.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v1.GroupInfoCtrl
import com.ixmero.android.application.server.json.group.GroupDTO
import io.reactivex.functions.Function

object GroupInfoMapper : Function<GroupInfoCtrl.Info.Response, GroupDTO?> {
    override fun apply(response: GroupInfoCtrl.Info.Response): GroupDTO? {
        return response.group
    }

}
