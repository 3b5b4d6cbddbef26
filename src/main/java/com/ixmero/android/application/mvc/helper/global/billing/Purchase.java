/*
 * Holds one purchase's SKU, order id, raw purchase data and signature, and packs the last three
 * into a Dto for sending.
 */
package com.ixmero.android.application.mvc.helper.global.billing;

/**
 * An owned purchase: the order id, the purchase data as the store sent it and its signature.
 */
public class Purchase {
    String mSku;
    String mOrderId;
    String mOriginalJson;
    String mSignature;

    public Purchase(String sku, String orderId, String originalJson, String signature) {
        mSku = sku;
        mOrderId = orderId;
        mOriginalJson = originalJson;
        mSignature = signature;
    }

    public String getSku() { return mSku; }
    public String getOrderId() { return mOrderId; }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }

    /** The receipt as sent to the server's receipt check. */
    public Dto toDto() {
        return new Dto(mOrderId, mOriginalJson, mSignature);
    }

    /**
     * Public fields set once by the constructor, with no getters.
     */
    public static class Dto {
        public String orderId;
        public String receipt;
        public String signature;

        public Dto(String orderId, String receipt, String signature) {
            this.orderId = orderId;
            this.receipt = receipt;
            this.signature = signature;
        }
    }
}
