/*
 * Reply shapes for the feed endpoints: migration, paged feed listing, votes and single-feed fetch.
 * Get.Response pairs a page of FeedJson with a next_with token and an optional user summary. The
 * Votes responses declare no fields at all.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.ErrorJson;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.model.FeedListJson;
import com.ixmero.android.application.server.json.sync.DDayDTO;

import java.util.List;

public class FeedsCtrl {

    public static class Migrate {

        public static class Response {
            @SerializedName("success")
            public SuccessResponse successResponse;

            public class SuccessResponse {
                public Long code;
                public String meesage;
            }

        }
    }


    public static class Get {
        public static class Body {
            public FeedListJson feedListJson;
        }

        public static class Response {

            @SerializedName("feeds")
            public List<FeedJson> feedJsonList;

            /**
             * Paging token from next_with, kept as a raw string that is not parsed here.
             */
            @SerializedName("next_with")
            public String nextWith;

            /**
             * Starts null and stays null when the reply has no user key.
             */
            @SerializedName("user")
            public UserInfo UserInfo = null;

            public static class UserInfo {
                public String name = null;
                public String email = null;

                @SerializedName("profile_image")
                public String profile = null;

                @SerializedName("final_goal_title")
                public String goalTitle = null;

                /**
                 * The selected D-day arrives as a whole DDayDTO object under selected_d_day.
                 */
                @SerializedName("selected_d_day")
                public DDayDTO selectedDday = null;
            }
        }

        public static class Error {
            public ErrorJson error;
        }

    }

    public static class Votes {

        public static class Post {
            public class Response {
            }

        }

        public static class Delete {

            public class Response {
            }
        }


    }

    public static class Feed {

        public static class Get {

            /**
             * Non-static inner class; the feed key maps onto one FeedJson.
             */
            public class Response {

                @SerializedName("feed")
                public FeedJson feedJson;

            }
        }
    }
}
