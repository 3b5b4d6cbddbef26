/*
 * Turns each incoming Boolean into a group list request on the v2 API client. The Boolean's value
 * is ignored, and toMaybe converts the call's result into a Maybe.
 */
package com.ixmero.android.application.mvp.main.view

import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import io.reactivex.Maybe
import io.reactivex.functions.Function

internal object MainActivityRequestGetGroupMapper :
    Function<Boolean, Maybe<GroupsCtrl.Index.Response>> {
    override fun apply(
        it: Boolean
    ): Maybe<GroupsCtrl.Index.Response> {
        return APIManager.v2Client.getGroups().toMaybe()
    }
}
