/*
 * Groups the Gson request and response shapes for counseling endpoints, nested by resource and
 * then by HTTP method so that each class names one payload. Properties with @SerializedName take
 * their JSON key from it; the rest use the Kotlin property name as the key.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.consulting.CounselingHolderJson
import com.ixmero.android.application.server.json.consulting.CounselingJson
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import com.ixmero.android.application.server.json.consulting.Item

class CounselingCtrl {
    class Counseling {
        class GET {
            data class Response(
                    @SerializedName("counselings")
                    var counselings: List<CounselingJson> = emptyList()
            )
        }

        class Post {
            /**
             * The fields are written under counseling_package_holder_id and
             * counseling_package_result; package needs backticks because it is a Kotlin keyword.
             */
            data class Body(
                    @SerializedName("counseling_package_holder_id")
                    var id: Long? = null,

                    @SerializedName("counseling_package_result")
                    var `package`: CounselingPackageJson
            )

            /**
             * It has no annotation, so the counseling object is read from the JSON key counseling.
             */
            data class Response(
                    var counseling: CounselingJson
            )
        }

        class GetDetail {
            class Response {
                @SerializedName("counseling")
                var counseling: CounselingJson? = null
            }
        }
    }

    class CounselingHolder {
        class GET {
            class Response {
                /**
                 * This holds a single holder, while CounselingHolders.GET.Response wraps a list
                 * under counseling_package_holders; both stay null when their key is absent.
                 */
                @SerializedName("counseling_package_holder")
                var holder: CounselingHolderJson? = null
            }
        }

        class Post {
            class Body
        }
    }

    class CounselingHolders {
        class GET {
            class Response {
                @SerializedName("counseling_package_holders")
                var holders: List<CounselingHolderJson>? = null
            }
        }

        class Post {
            class Body
        }
    }

    class ListItem {
        class Get {
            /**
             * The list is read from list_items, though its property name is singular.
             */
            data class Response(
                    @SerializedName("list_items")
                    val listItem: List<Item>
            )
        }
    }
}
