/*
 * Checked exception that can carry the ProCouponJson the message refers to; the coupon is optional
 * and set only by the two-argument constructor.
 */
package com.ixmero.android.application.server.error;

import com.ixmero.android.application.server.json.model.product.ProCouponJson;

public class InvalidProCouponError extends Exception {
    private ProCouponJson couponJson;

    public InvalidProCouponError(String message) {
        super(message);
    }

    /**
     * Returns null when the exception came from the message-only constructor, so callers must
     * check before use.
     */
    public ProCouponJson getCoupon() {
        return this.couponJson;
    }

    public InvalidProCouponError(String message, ProCouponJson couponJson) {
        super(message);
        this.couponJson = couponJson;
    }
}
