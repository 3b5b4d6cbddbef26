/*
 * Reply to transaction verification: a list of results, each pairing a Boolean outcome with the
 * order_id it refers to.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleTransactionCtrl {

    public static class Verify {

        public static class Response {
            public List<Result> results;
        }

        public static class Result {
            public Boolean result;
            @SerializedName("order_id")
            public String orderId;
        }
    }

}
