/*
 * Pro coupon verification reply: a message that may equal one of the RESULT_ constants, and the
 * coupon details under pro_coupon.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.model.product.ProCouponJson;

public class ProCouponsCtrl {

    public static class Verify {

        /**
         * The expected message texts; a reply matches one only if its text is exactly the same,
         * including case and spacing.
         */
        public static final String RESULT_NO_PROCOUPON = "no pro_coupon";
        public static final String RESULT_NO_AVAILABLE = "pro_coupon is no available";
        public static final String RESULT_SUCCESS = "success validate";

        public static class Response {
            public String message;

            @SerializedName("pro_coupon")
            public ProCouponJson proCoupon;
        }
    }

}
