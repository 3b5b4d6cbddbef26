/*
 * Keeps the signed-in account's email and auth token in memory. Construction loads them from the
 * signed user stored in Realm, the login overloads replace both values, and logout sets both to
 * null, without touching storage.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.util.Fabric_
import com.ixmero.application.mvc.controller.IxmeroApplication

class CurrentUser {
    var email: String? = null
    var authToken: String? = null


    init {
        IxmeroRealm.get().ixmero().use { realm ->
            try {
                val signedUser = AccountHelper.from(IxmeroApplication.get().applicationContext).getSignedUser(realm)

                // With no signed user stored, both fields remain null.
                if (signedUser != null) {
                    email = signedUser.email
                    authToken = signedUser.authToken
                }
            } catch (e: Exception) {
                // A failed lookup is logged rather than rethrown, so the object is still built
                // with whatever fields were already set.
                Fabric_.getInstance_(IxmeroApplication.get().applicationContext).logException(e)
            }
        }
    }

    fun login(user: User) {
        this.email = user.email
        this.authToken = user.authToken
    }

    fun logout() {
        this.email = null
        this.authToken = null
    }

    fun login(email: String, authToken: String) {
        this.email = email
        this.authToken = authToken
    }

}
