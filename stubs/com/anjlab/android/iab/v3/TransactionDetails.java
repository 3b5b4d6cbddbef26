// Stand-in for anjlab in-app billing's TransactionDetails (billing service: one owned purchase).
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    public final String productId;
    public final String orderId;
    public final PurchaseInfo purchaseInfo;

    public TransactionDetails(PurchaseInfo info) {
        PurchaseInfo.ResponseData data = info.parseResponseData();
        this.productId = data == null ? null : data.productId;
        this.orderId = data == null ? null : data.orderId;
        this.purchaseInfo = info;
    }
}
