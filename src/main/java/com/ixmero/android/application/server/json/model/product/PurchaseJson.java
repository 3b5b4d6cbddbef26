/*
 * Request body for recording a purchase. Callers fill it through setters with user points, the
 * catalog product id, a coupon code, a list of transaction attributes and one transaction. Fields
 * left unset stay null, and Gson leaves them out by default.
 */
package com.ixmero.android.application.server.json.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseJson {

    @SerializedName(value = "user_point")
    private Integer point;

    @SerializedName(value = "in_app_product_id")
    private Long ixmeroProductId;

    @SerializedName(value = "pro_coupon_code")
    private String couponCode;

    /**
     * Holds the per-user transaction entries built by GoogleTransactionAttributeJson.
     */
    @SerializedName(value = "google_transactions_attributes")
    private List<GoogleTransactionAttributeJson> googleTransactionAttrs;

    @SerializedName(value = "google_in_app_payment_attributes")
    private GoogleTransactionJson googleTransaction;

    /**
     * Takes a primitive int, so once set, point cannot be put back to null through this setter.
     */
    public void setPoint(int point) {
        this.point = point;
    }

    public void setIxmeroProductId(Long productId) {
        this.ixmeroProductId = productId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setGoogleTransactionAttrs(List<GoogleTransactionAttributeJson> googleTransactions) {
        this.googleTransactionAttrs = googleTransactions;
    }

    public void setGoogleTransaction(GoogleTransactionJson googleTransactionAttributes) {
        this.googleTransaction = googleTransactionAttributes;
    }
}
