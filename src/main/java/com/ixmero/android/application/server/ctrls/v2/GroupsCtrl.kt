/*
 * Gson-mapped payload shapes for group calls, with one nested class per operation. Each Response
 * wraps a nullable group, or a list of groups for Index, and each Error wraps a nullable
 * ErrorJson. Patch and Post also add a request Body.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.server.json.ErrorJson
import com.ixmero.android.application.server.json.group.GroupDTO

class GroupsCtrl {

    class Get {
        data class Response(
            var group: GroupDTO? = null
        )

        data class Error(
            var error: ErrorJson? = null
        )
    }

    class Index {
        /**
         * Built without arguments, it has an empty groups list and a null nextToken, which is read
         * from the next_token key.
         */
        data class Response(
            var groups: List<GroupDTO> = listOf(),
            @SerializedName("next_token") var nextToken: String? = null
        )

        data class Error(
            var error: ErrorJson? = null
        )
    }

    class Delete {
        data class Response(
            var group: GroupDTO? = null
        )

        data class Error(
            var error: ErrorJson? = null
        )
    }

    class Patch {
        /**
         * Unlike the response classes, group here is non-null and has no default, so each Body
         * must be built with a group.
         */
        data class Body(
            var group: GroupDTO
        )

        data class Response(
            var group: GroupDTO? = null
        )

        data class Error(
            var error: ErrorJson? = null
        )
    }

    class Post {
        data class Body(
            var group: GroupDTO
        )

        data class Response(
            var group: GroupDTO? = null
        )

        data class Error(
            var error: ErrorJson? = null
        )
    }

    class GetByJoinCode {
        data class Response(
            var group: GroupDTO? = null
        )

        data class Error(
            var error: ErrorJson? = null
        )
    }
}
