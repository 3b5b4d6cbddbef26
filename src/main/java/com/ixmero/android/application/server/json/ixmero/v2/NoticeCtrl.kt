/*
 * Groups Gson response models for the notice calls under nested names. Get.Response carries a list
 * of notices plus a next_with string, GetDetailNotice.Response carries one notice, and both vote
 * responses have no fields.
 */
package com.ixmero.android.application.server.json.ixmero.v2

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.notice.NoticeDTO

class NoticeCtrl {
    class Votes {
        class Post {
            class Response
        }

        class Delete {
            class Response
        }
    }

    class Get {
        class Response {
            /**
             * Gson leaves this null when the key is absent, so check it before requesting more
             * notices.
             */
            @SerializedName("next_with") var nextWith: String? = null
            @SerializedName("group_notices") var notices: List<NoticeDTO>? = null
        }
    }

    class GetDetailNotice {
        class Response {
            @SerializedName("group_notice") var notice: NoticeDTO? = null
        }
    }
}
