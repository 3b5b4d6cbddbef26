/*
 * Holds the goalship request and reply shapes. Create and Patch each wrap one GoalshipJson in a
 * body through build and read one back. Patch also reads an error with a boxed code, and
 * GoalDetail reads a GoalDetailJson under "goal_detail".
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.model.GoalDetailJson;
import com.ixmero.android.application.server.json.model.GoalshipJson;

public class GoalshipCtrl {

    public static class Create {

        public static class Body {

            public GoalshipJson goalship;

            public static Body build(GoalshipJson json) {
                Body body = new Body();
                body.goalship = json;

                return body;
            }
        }

        public static class Response {
            public GoalshipJson goalship;
        }
    }

    public static class Patch {

        /**
         * Fixed message text, kept for equality checks against Error.message.
         */
        public static final String MESSAGE_GOALSHIP_NIL = "goalship is nil";

        public static class Body {
            /**
             * The factory comes before the field it sets, which Java allows; the passed object is
             * stored as is, not copied.
             */
            public static Body build(GoalshipJson goalship) {
                Body body = new Body();

                body.goalship = goalship;

                return body;
            }

            public GoalshipJson goalship;
        }

        public static class Response {
            public GoalshipJson goalship;
        }

        public static class Error {

            public String message;

            /**
             * Boxed, so a reply without "error_code" leaves it null instead of 0.
             */
            @SerializedName("error_code")
            public Integer errorCode;
        }
    }

    public static class GoalDetail {
        public static class Response {


            @SerializedName("goal_detail")
            public GoalDetailJson goalDetail;

        }

        public static class Error {
            public String message;
        }
    }
}
