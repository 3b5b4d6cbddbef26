/*
 * Gson shapes of the phone code calls: GetAuthCode.Response is read from the server,
 * PostAuthCode.Body is written to it, and each Error holds the server's ErrorJson under the
 * "error" key. Every property has a null default, so Kotlin gives each class a no-arg constructor,
 * and any key missing from the JSON stays null.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.ErrorJson

/**
 * Phone number verification: the server sends a code to the phone (GetAuthCode) and checks the
 * code the user types (PostAuthCode).
 */
class PhoneAuthCodesCtrl {
    class GetAuthCode {
        data class Response(@SerializedName("phone_num") var phoneNumber: String? = null, @SerializedName("auth_code") var authCode: String? = null)

        data class Error(
            var error: ErrorJson? = null
        )
    }

    class PostAuthCode {
        data class Body(
            @SerializedName("phone_num")
            var phoneNumber: String? = null,
            @SerializedName("auth_code")
            var authCode: String? = null
        )

        data class Error(
            var error: ErrorJson? = null
        )
    }
}
