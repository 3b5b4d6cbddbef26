/*
 * Decides, after a social-login response, whether social registration may be tried; it ignores the
 * response and returns true.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v1.UsersCtrl
import io.reactivex.functions.Function

object CanTrySocialRegister : Function<UsersCtrl.SocialLogin.Response, Boolean> {
    override fun apply(it: UsersCtrl.SocialLogin.Response): Boolean {
        return true
    }
}
