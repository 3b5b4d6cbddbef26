/*
 * Reads a verify reply that lists, for each "order_id", a boxed result flag that stays null when
 * its key is missing.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleTransactionCtrl {

    public static class Verify {
        public static class Response {
            public List<Result> results;
        }

        public static class Result {
            @SerializedName("order_id")
            public String orderId;

            /**
             * true when success validation, else false
             */
            public Boolean result;
        }

    }
}
