/*
 * Describes the Gson-mapped request and response shapes for group notice calls: listing, fetching
 * pinned or single notices, posting, editing, deleting, pinning and unpinning. Most responses wrap
 * one NoticeDTO under the group_notice key, while the list response also carries a next_with
 * value. Post and Patch share the same body layout, and failing calls map to a nullable error
 * wrapper.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.ErrorJson
import com.ixmero.android.application.server.json.notice.NoticeDTO

class NoticeCtrl {
    class Get {
        class Response {
            @SerializedName("group_notices")
            var notices: List<NoticeDTO>? = null

            /**
             * Read from next_with alongside the notice list; it stays null when the server omits
             * the key.
             */
            @SerializedName("next_with")
            var nextWith: String? = null
        }
    }

    class GetPinnedNotice {
        class Response {
            @SerializedName("group_notice")
            var notice: NoticeDTO? = null
        }
    }

    class GetDetailNotice {
        class Response {
            @SerializedName("group_notice")
            var notice: NoticeDTO? = null
        }
    }

    class Post {
        /**
         * The images field is a String, so its default "[]" is sent as the text of an empty JSON
         * array, not as an array itself.
         */
        data class Body(
                var body: String = "",
                var images: String = "[]"
        )

        data class Response(
                @SerializedName("group_notice")
                var notice: NoticeDTO? = null
        )

        data class Error(
                var error: ErrorJson? = null
        )
    }

    class Patch {
        data class Body(
                var body: String = "",
                var images: String = "[]"
        )

        data class Response(
                @SerializedName("group_notice")
                var notice: NoticeDTO? = null
        )

        data class Error(var error: ErrorJson? = null)
    }

    class Delete {
        data class Response(
                @SerializedName("group_notice")
                var notice: NoticeDTO? = null
        )

        data class Error(var error: ErrorJson? = null)
    }

    class Pin {
        data class Response(
                @SerializedName("group_notice")
                var notice: NoticeDTO? = null
        )

        data class Error(var error: ErrorJson? = null)
    }

    class UnPin {
        data class Response(
                @SerializedName("group_notice")
                var notice: NoticeDTO? = null
        )

        data class Error(var error: ErrorJson? = null)
    }

    /**
     * The vote response classes declare no fields, so Gson maps any vote reply to an empty object.
     */
    class Votes {
        class Post {
            class Response {
            }
        }

        class Delete {
            class Response
        }
    }
}
