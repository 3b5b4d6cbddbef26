// Stand-in for anjlab in-app billing's PurchaseInfo (billing service): the store's purchase data
// JSON and its signature; parseResponseData reads the JSON.
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class PurchaseInfo {

    public enum PurchaseState {
        PurchasedSuccessfully, Canceled, Refunded, SubscriptionExpired
    }

    public static class ResponseData {
        public String orderId;
        public String productId;
        public Date purchaseTime;
        public PurchaseState purchaseState;
        public String developerPayload;
        public String purchaseToken;
        public boolean autoRenewing;
    }

    public final String responseData;
    public final String signature;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
    }

    /** Null when the purchase data is not JSON. */
    public ResponseData parseResponseData() {
        try {
            JSONObject json = new JSONObject(responseData);
            ResponseData data = new ResponseData();
            data.orderId = json.optString("orderId", null);
            data.productId = json.optString("productId", null);
            data.purchaseTime = new Date(json.optLong("purchaseTime", 0));
            int state = json.optInt("purchaseState", 1);
            // A state outside 0 to 3, such as 7, becomes Canceled in this stub, while the library
            // indexes the enum directly and throws.
            data.purchaseState = state >= 0 && state < PurchaseState.values().length
                    ? PurchaseState.values()[state] : PurchaseState.Canceled;
            data.developerPayload = json.optString("developerPayload", null);
            data.purchaseToken = json.optString("purchaseToken", null);
            data.autoRenewing = json.optBoolean("autoRenewing", false);
            return data;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
