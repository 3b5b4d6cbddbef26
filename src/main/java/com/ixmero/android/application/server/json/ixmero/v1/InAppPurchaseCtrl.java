/*
 * Builds the purchase request body and maps the purchase and verify replies. Each build overload
 * starts from a fresh Body, whose constructor creates the PurchaseJson, then sets the product id
 * and one mix of a Google transaction, transaction attributes, a point amount or a coupon code.
 * Two overloads reuse a simpler one and add the transaction afterwards. Create and Verify use the
 * same field sets for replies and errors.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.model.product.GoogleTransactionAttributeJson;
import com.ixmero.android.application.server.json.model.product.GoogleTransactionJson;
import com.ixmero.android.application.server.json.model.product.PurchaseJson;

import java.util.List;

public class InAppPurchaseCtrl {

    public static class Create {

        public static class Body {

            @SerializedName("in_app_purchase")
            private PurchaseJson purchase;

            public Body() {
                // Created here so every build overload can call setters on purchase right away,
                // with no null check.
                purchase = new PurchaseJson();
            }

            public static Body build(long ixmeroProductId, GoogleTransactionJson googleTransactionJson) {
                Body body = new Body();
                body.purchase.setIxmeroProductId(ixmeroProductId);
                body.purchase.setGoogleTransaction(googleTransactionJson);

                return body;
            }

            public static Body build(long ixmeroProductId, List<GoogleTransactionAttributeJson> attrs) {
                Body body = new Body();
                body.purchase.setIxmeroProductId(ixmeroProductId);
                body.purchase.setGoogleTransactionAttrs(attrs);

                return body;
            }

            public static Body build(long ixmeroProductId, GoogleTransactionJson googleTransactionJson
                            , List<GoogleTransactionAttributeJson> attrs) {
                // Reuses the attribute overload and then adds the transaction, so the body carries
                // product id, attributes and transaction together.
                Body body = build(ixmeroProductId, attrs);
                body.purchase.setGoogleTransaction(googleTransactionJson);

                return body;
            }

            public static Body build(long ixmeroProductId, int pointUsing, GoogleTransactionJson googleTransactionJson) {
                Body body = new Body();
                body.purchase.setIxmeroProductId(ixmeroProductId);
                // The int point amount is passed to setPoint as given.
                body.purchase.setPoint(pointUsing);
                body.purchase.setGoogleTransaction(googleTransactionJson);

                return body;
            }

            public static Body build(long ixmeroProductId, String couponCode) {
                Body body = new Body();
                body.purchase.setIxmeroProductId(ixmeroProductId);
                body.purchase.setCouponCode(couponCode);

                return body;
            }

            public static Body build(long ixmeroProductId, String couponCode, GoogleTransactionJson googleTransactionJson) {
                // Starts from the coupon overload, so the result holds product id, coupon code and
                // transaction.
                Body body = build(ixmeroProductId, couponCode);
                body.purchase.setGoogleTransaction(googleTransactionJson);

                return body;
            }
        }

        /**
         * All fields are boxed, so each stays null when the reply leaves out its key, which lets
         * callers tell a missing value from false or 0.
         */
        public static class Response {

            public Boolean expired;

            @SerializedName("expiry_at")
            public Long expiryAt;

            public Long timestamp;
            public Boolean success;
        }

        public static class Error {
            @SerializedName("error_code")
            public Integer code;

            public String error;

            public String message;

            public String status;

            public Boolean success;
        }

    }

    public static class Verify {
        public static class Response {

            public Boolean expired;

            @SerializedName("expiry_at")
            public Long expiryAt;

            public Long timestamp;
            public Boolean success;
        }

        public static class Error {
            @SerializedName("error_code")
            public Integer code;

            public String error;

            public String message;

            public String status;

            public Boolean success;
        }

    }


}
