/*
 * Request and response shapes for a POST and a PATCH on replies; each body sends one CommentDTO
 * plus an is_mention_visible flag.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.model.product.CommentDTO

class RepliesCtrl {
    class Post {
        class Response {
            /**
             * Starts empty, so a response without a replies key yields an empty list rather than
             * null.
             */
            var replies: List<CommentDTO> = emptyList()
        }

        class Error {
            @SerializedName("code")
            var errorCode: Int? = null
            var message: String? = null
        }

        data class Body(
            var reply: CommentDTO? = null,
            @SerializedName("is_mention_visible")
            var isMentionVisible: Boolean? = null
        )
    }

    class Patch {
        class Response {
            /**
             * PATCH returns a single reply, unlike POST, which returns a list.
             */
            var reply: CommentDTO? = null
        }

        data class Body(
            var reply: CommentDTO? = null,
            @SerializedName("is_mention_visible")
            var isMentionVisible: Boolean? = null
        )
    }
}
