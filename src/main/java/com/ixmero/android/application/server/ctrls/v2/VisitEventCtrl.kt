/*
 * Request body for posting visit events: a list of VisitEventDTO sent under the "visit_events"
 * key, empty by default.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.event.VisitEventDTO

class VisitEventCtrl {
    class Post {
        data class Body(
            @SerializedName("visit_events")
            var visitEvents: List<VisitEventDTO> = emptyList()
        )
    }
}
