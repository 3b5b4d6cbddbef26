/*
 * Builds the request body for one store purchase tied to a user. The constructor sets the user,
 * picks "product" or "subscription" as transaction_type, then copies the signed purchase out of
 * TransactionDetails. Gson writes annotated fields under their snake_case names, while signature
 * and data keep their field names as keys.
 */
package com.ixmero.android.application.server.json.model.product;

import com.google.gson.annotations.SerializedName;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;

public class GoogleTransactionAttributeJson {

    @SerializedName(value = "user_id")
    private Long userId;

    @SerializedName(value = "transaction_type")
    private String transactionType;

    @SerializedName(value = "order_id")
    private String orderId;

    @SerializedName(value = "product_id")
    private String productId;

    @SerializedName(value = "purchase_token")
    private String purchaseToken;

    @SerializedName(value = "purchase_time")
    private String purchaseTime;

    @SerializedName(value = "developer_payload")
    private String payload;

    @SerializedName(value = "auto_renewing")
    private String autorenew;

    private String signature;

    private String data;

    /**
     * Runs the three setters in this order. It reads transactionDetails.purchaseInfo without a
     * null check, so a null transactionDetails throws NullPointerException.
     */
    public GoogleTransactionAttributeJson(long userId, boolean isSubs, TransactionDetails transactionDetails) {

        this.setUserId(userId);

        if (isSubs) {
            this.setSubscriptionType();
        } else {
            this.setProductType();
        }

        this.setTransactionData(transactionDetails);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setProductType() {
        this.transactionType = "product";
    }

    public void setSubscriptionType() {
        this.transactionType = "subscription";
    }

    public void setTransactionData(TransactionDetails transactionDetails) {

        PurchaseInfo purchaseInfo = transactionDetails.purchaseInfo;

        this.signature = purchaseInfo.signature;
        // data keeps the raw response string exactly as received, sent next to its signature.
        this.data = purchaseInfo.responseData;

        PurchaseInfo.ResponseData responseData = purchaseInfo.parseResponseData();
        this.orderId = responseData.orderId;
        this.productId = responseData.productId;
        this.purchaseToken = responseData.purchaseToken;
        // Purchase time goes out as epoch milliseconds in a string; a Date at 1500 ms becomes
        // "1500".
        this.purchaseTime = Long.toString(responseData.purchaseTime.getTime());
        this.payload = responseData.developerPayload;
        // Sent as the text "true" or "false", not as a JSON boolean.
        this.autorenew = Boolean.toString(responseData.autoRenewing);
    }
}
