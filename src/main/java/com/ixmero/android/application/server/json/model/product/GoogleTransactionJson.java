/*
 * Carries the same purchase fields as GoogleTransactionAttributeJson but with no user or
 * transaction type. The one-argument constructor fills them from TransactionDetails, and Gson
 * writes them under snake_case keys.
 */
package com.ixmero.android.application.server.json.model.product;

import com.google.gson.annotations.SerializedName;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;

public class GoogleTransactionJson {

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
     * Leaves every field null, and Gson omits null fields when serializing by default.
     */
    public GoogleTransactionJson() {
    }

    public GoogleTransactionJson(TransactionDetails transactionDetails) {

        PurchaseInfo purchaseInfo = transactionDetails.purchaseInfo;

        this.signature = purchaseInfo.signature;
        this.data = purchaseInfo.responseData;

        // The values below come from the parsed response, while data above stays the unparsed
        // text.
        PurchaseInfo.ResponseData responseData = purchaseInfo.parseResponseData();
        this.orderId = responseData.orderId;
        this.productId = responseData.productId;
        this.purchaseToken = responseData.purchaseToken;
        // Epoch milliseconds as a decimal string, the same format the attribute variant sends.
        this.purchaseTime = Long.toString(responseData.purchaseTime.getTime());
        this.payload = responseData.developerPayload;
        this.autorenew = Boolean.toString(responseData.autoRenewing);
    }
}
