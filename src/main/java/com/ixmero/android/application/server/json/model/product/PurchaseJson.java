package com.ixmero.android.application.server.json.model.product;

import c.f.c.x.c_2;

import java.util.List;

/**
 * Purchase request body; only the fields that were set get filled in.
 */
public class PurchaseJson {

    @c_2(value = "user_point")
    private Integer point;

    @c_2(value = "in_app_product_id")
    private Long ixmeroProductId;

    @c_2(value = "pro_coupon_code")
    private String couponCode;

    /**
     * Serialized under "google_transactions_attributes", a list, while googleTransaction below
     * goes under "google_in_app_payment_attributes".
     */
    @c_2(value = "google_transactions_attributes")
    private List<GoogleTransactionAttributeJson> googleTransactionAttrs;

    @c_2(value = "google_in_app_payment_attributes")
    private GoogleTransactionJson googleTransaction;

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
