/*
 * Checked exception for a failed purchase; the constants supply the message strings for each known
 * failure kind.
 */
package com.ixmero.android.application.mvc.helper.pro;

public class PurchaseFailError extends Exception {

    public static final String ERROR_NOT_ENOUGH_POINT = "not enough point";
    public static final String ERROR_CONSUMED_COUPON = "this coupon is consumed";
    public static final String ERROR_NO_PROCOUPON = "no pro_coupon";
    public static final String ERROR_INVALID_PURCHASE = "invalid purchase";
    public static final String ERROR_EXPIRED = "expired";

    /**
     * The message is passed as given, usually one of the constants above.
     */
    public PurchaseFailError(String message) {
        super(message);
    }
}
