/*
 * Gson-mapped shapes for a GET call: a versioned premium banner payload, or an error.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.premium.PremiumBannerJson

class PremiumBannersCtrl {
    class Get {
        data class Response(var version: Int? = null, var data: PremiumBannerJson? = null)
        /**
         * Gson reads the JSON key code into errorCode.
         */
        data class Error(@SerializedName("code") var errorCode: Int? = null, var message: String? = null)
    }
}
