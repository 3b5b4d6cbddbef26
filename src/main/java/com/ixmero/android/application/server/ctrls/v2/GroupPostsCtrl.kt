/*
 * Holds the JSON shapes for group-post calls, grouped as Post, Get, Patch and Delete. Each group
 * has a success Response, whose post is read from the "group_post" key, and an Error that wraps an
 * ErrorJson; Post and Patch also have a request Body.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.ErrorJson
import com.ixmero.android.application.server.json.post.GroupPostJson

class GroupPostsCtrl {
    /**
     * 그룹 포스트 작성
     */
    class Post {
        /**
         * Both fields default to null, so a caller may set either one alone; images is one string,
         * not a list.
         */
        data class Body (
                var images: String? = null,
                var body: String? = null
        )

        data class Response(
                @SerializedName("group_post")
                var groupPost: GroupPostJson? = null
        )

        data class Error(
                var error: ErrorJson? = null
        )
    }

    class Get {
        /**
         * Gson fills groupPost from "group_post"; it stays null when that key is absent.
         */
        data class Response(
                @SerializedName("group_post")
                var groupPost: GroupPostJson? = null
        )

        data class Error(
                var error: ErrorJson? = null
        )
    }

    class Patch {
        /**
         * Same fields as Post.Body.
         */
        data class Body (
                var images: String? = null,
                var body: String? = null
        )

        data class Response(
                @SerializedName("group_post")
                var groupPost: GroupPostJson? = null
        )

        data class Error(
                var error: ErrorJson? = null
        )
    }

    class Delete {
        /**
         * Delete has no Body class.
         */
        data class Response(
                @SerializedName("group_post")
                var groupPost: GroupPostJson? = null
        )

        data class Error(
                var error: ErrorJson? = null
        )

    }
}
