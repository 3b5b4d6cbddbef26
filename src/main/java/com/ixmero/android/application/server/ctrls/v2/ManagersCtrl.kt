/*
 * Response shape for the Get call, mapping the manager_profile key to a nullable ManagerJson that
 * defaults to null.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.report.ManagerJson

class ManagersCtrl {
    class Get {
        data class Response(
            @SerializedName("manager_profile") var managerProfile: ManagerJson? = null
        )
    }
}
