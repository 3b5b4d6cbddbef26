/*
 * Request and reply shapes for in-app purchase creation and verification. Create.Body wraps one
 * PurchaseJson sent under in_app_purchase. Its overloaded build factories fill it with a product
 * id plus one combination of transaction, transaction attributes, points or coupon code. Verify
 * and Create share the same Error and Response layouts.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.model.product.GoogleTransactionAttributeJson;
import com.ixmero.android.application.server.json.model.product.GoogleTransactionJson;
import com.ixmero.android.application.server.json.model.product.PurchaseJson;

import java.util.List;

public class InAppPurchaseCtrl {

    public static class Verify {

        public static class Error {
            public Boolean success;
            public String error;
            public String status;
            public String message;

            /**
             * Boxed, so a reply without error_code leaves it null, and unboxing it to an int would
             * then throw a NullPointerException.
             */
            @SerializedName("error_code")
            public Integer code;
        }

        public static class Response {
            public Boolean success;
            public Boolean expired;

            /**
             * Boxed Long, so it stays null when expiry_at is absent.
             */
            @SerializedName("expiry_at")
            public Long expiryAt;
            public Long timestamp;
        }
    }

    public static class Create {

        public static class Body {

            @SerializedName("in_app_purchase")
            private PurchaseJson purchase;

            /**
             * Creating the PurchaseJson here lets every build overload call setters on it straight
             * away.
             */
            public Body() {
                this.purchase = new PurchaseJson();
            }

            public static Body build(long productId, GoogleTransactionJson googleTransaction) {
                Body body = new Body();
                body.purchase.setIxmeroProductId(productId);
                body.purchase.setGoogleTransaction(googleTransaction);
                return body;
            }

            public static Body build(long productId, List<GoogleTransactionAttributeJson> transactionAttrs) {
                Body body = new Body();
                body.purchase.setIxmeroProductId(productId);
                body.purchase.setGoogleTransactionAttrs(transactionAttrs);
                return body;
            }

            /**
             * Reuses the attribute overload and then adds the transaction, so one purchase carries
             * both.
             */
            public static Body build(long productId, GoogleTransactionJson googleTransaction, List<GoogleTransactionAttributeJson> transactionAttrs) {
                Body body = build(productId, transactionAttrs);
                body.purchase.setGoogleTransaction(googleTransaction);
                return body;
            }

            /**
             * The only overload that sets points, through setPoint.
             */
            public static Body build(long productId, int purchasePoints, GoogleTransactionJson googleTransaction) {
                Body body = new Body();
                body.purchase.setIxmeroProductId(productId);
                body.purchase.setPoint(purchasePoints);
                body.purchase.setGoogleTransaction(googleTransaction);
                return body;
            }

            /**
             * Coupon path with no transaction. The overload is chosen by the static type of the
             * second argument, so build(id, null) matches the GoogleTransactionJson, List and
             * String versions at once and does not compile without a cast.
             */
            public static Body build(long productId, String couponCode) {
                Body body = new Body();
                body.purchase.setIxmeroProductId(productId);
                body.purchase.setCouponCode(couponCode);
                return body;
            }

            /**
             * Builds the coupon body first and then attaches the transaction, so the result
             * carries product id, coupon code and transaction.
             */
            public static Body build(long productId, String couponCode, GoogleTransactionJson googleTransaction) {
                Body body = build(productId, couponCode);
                body.purchase.setGoogleTransaction(googleTransaction);
                return body;
            }

        }

        public static class Error {
            public Boolean success;
            public String error;
            public String status;
            public String message;

            @SerializedName("error_code")
            public Integer code;
        }

        public static class Response {
            public Boolean success;
            public Boolean expired;

            @SerializedName("expiry_at")
            public Long expiryAt;
            public Long timestamp;
        }
    }
}
