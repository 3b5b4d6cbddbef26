/*
 * An RxJava Function that returns the user from a social login response. It uses the same logic as
 * RegisterBySocialMapper.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v1.UsersCtrl
import com.ixmero.android.application.server.json.sync.UserDTO
import io.reactivex.functions.Function

internal object SignInBySocialMapper : Function<UsersCtrl.SocialLogin.Response, UserDTO> {
    override fun apply(t: UsersCtrl.SocialLogin.Response): UserDTO {
        // There is no null check, and the user is returned directly.
        return t.user
    }
}
