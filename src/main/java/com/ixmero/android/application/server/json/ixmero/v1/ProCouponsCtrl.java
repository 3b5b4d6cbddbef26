/*
 * Reads a coupon verify reply: a message string and, under "pro_coupon", a ProCouponJson.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.model.product.ProCouponJson;

public class ProCouponsCtrl {

    public static class Verify {

        /**
         * Message texts a reply may carry; compare them with equals against Response.message.
         */
        public static final String RESULT_NO_AVAILABLE = "pro_coupon is no available";
        public static final String RESULT_NO_PROCOUPON = "no pro_coupon";
        public static final String RESULT_SUCCESS = "success validate";

        public static class Response {

            public String message;

            @SerializedName("pro_coupon")
            public ProCouponJson proCoupon;

        }

    }

}
