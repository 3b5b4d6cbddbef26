/*
 * Models the GET response: a nullable list of DDayDTO entries read from the d_days JSON key.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.sync.DDayDTO

class DDaysCtrl {
    class Get {
        class Response {
            @SerializedName("d_days")
            var dDays: List<DDayDTO>? = null
        }
    }
}
