/*
 * Describes goalship payloads: a list read on GET, bodies and responses for POST and PATCH, and
 * error shapes for PATCH and goal detail. The POST and PATCH bodies are made through build, which
 * wraps one GoalshipJson under the goalship key.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.model.GoalDetailJson
import com.ixmero.android.application.server.json.model.GoalshipJson
import com.ixmero.android.application.server.json.sync.GoalShipDTO

class GoalshipsCtrl {
    class Get {
        class Response {
            /**
             * The list uses GoalShipDTO, not the GoalshipJson sent in the POST and PATCH bodies.
             */
            @SerializedName("goalships")
            var goalShips: List<GoalShipDTO>? = null
        }
    }

    class Post {
        class Body {
            var goalship: GoalshipJson? = null

            companion object {
                fun build(goalship: GoalshipJson): Body {
                    val body = Body()
                    body.goalship = goalship
                    return body
                }
            }
        }

        class Response {
            var goalship: GoalshipJson? = null
        }
    }

    /**
     * Patch is declared as an object, so its nested classes and MESSAGE_GOALSHIP_NIL are reached
     * through the single Patch instance.
     */
    object Patch {
        class Body {
            var goalship: GoalshipJson? = null

            companion object {
                fun build(goalship: GoalshipJson): Body {
                    val body = Body()
                    body.goalship = goalship
                    return body
                }
            }
        }

        class Response {
            var goalship: GoalshipJson? = null
        }

        class Error {
            var message: String? = null

            /**
             * This is read from error_code and stays null when the response omits it.
             */
            @SerializedName("error_code")
            var errorCode: Int? = null
        }

        val MESSAGE_GOALSHIP_NIL = "goalship is nil"
    }

    class GoalDetail {
        class Response {
            @SerializedName("goal_detail")
            var goalDetail: GoalDetailJson? = null
        }

        class Error {
            var message: String? = null
        }
    }
}
