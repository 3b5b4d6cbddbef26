/*
 * Maps feed call replies: a list of FeedJson items with a "next_with" string, a single feed under
 * "feed", empty vote replies, and a migration result with a code and message. Get also has a
 * message-only error and a body holding a FeedListJson.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.model.FeedListJson;

import java.util.List;

public class FeedsCtrl {
    public static class Get {

        public static class Response {
            @SerializedName("next_with")
            public String nextWith;

            @SerializedName("feeds")
            public List<FeedJson> feedJsonList;
        }

        public static class Error {
            public String message;
        }

        public static class Body {
            /**
             * With no SerializedName, Gson uses the field name "feedListJson" as the key.
             */
            public FeedListJson feedListJson;
        }
    }

    public static class Feed {
        public static class Get {
            /**
             * An inner class, so creating one with new needs an enclosing Get instance.
             */
            public class Response {
                @SerializedName("feed")
                public FeedJson feedJson;
            }
        }
    }



    public static class Votes {

        public static class Post {
            /**
             * Has no fields, so every key of the parsed reply is dropped.
             */
            public class Response {

            }
        }

        public static class Delete {
            public class Response {

            }
        }
    }

    public static class Migrate {
        public static class Response {
            @SerializedName("success")
            public SuccessResponse successResponse;

            public class SuccessResponse {
                public Long code;
                /**
                 * With no SerializedName, Gson reads this from the key "meesage".
                 */
                public String meesage;
            }
        }
    }
}
