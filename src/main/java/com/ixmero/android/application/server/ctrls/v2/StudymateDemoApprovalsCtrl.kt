/*
 * POST shapes: an empty response body, and an error wrapping one ErrorJson.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.ixmero.android.application.server.json.ErrorJson

class StudymateDemoApprovalsCtrl {
    class Post {
        class Response
        class Error {
            var error: ErrorJson? = null
        }
    }
}
