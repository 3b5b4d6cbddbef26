/*
 * Decides the highest-ranked IxmeroProduct a user qualifies for, either from Google Play purchase
 * history or from a point balance plus an optional coupon string. The transaction path classifies
 * each non-refunded transaction by product ID and renewal count into a migration product. The
 * point path maps the balance to a threshold tier and compares it with the coupon's product. Both
 * keep the winner through IxmeroProduct.getMaxProduct, so rank comes from enum order.
 */
package com.ixmero.android.application.mvc.helper.pro;

import android.text.TextUtils;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.List;

public class ProductDiscountPolicy {

    /**
     * The coupon must contain exactly one colon; the part before it is looked up as a product
     * name. For example, "coupon.ixmero.150:X" gives COUPON_IXMERO_150, while a string with no
     * colon gives null.
     */
    private static IxmeroProduct getCouponProduct(String coupon) {

        String[] split = coupon.split(":");
        if(split.length == 2){

            return IxmeroProduct.findItemByName(split[0]);
        }
        return null;
    }

    /**
     * Builds a new array on each call with the six subscription IDs, two each for annual,
     * three-month and monthly; the early-bird ID is not included.
     */
    public static String []  getOldSubscriptionsAll() {
        String oldSubscriptions[] = {
                getAnnuallySubscriptionID(),
                getAnnuallySubscription2ID(),
                get3MonthlySubscriptionID(),
                get3MonthlySubscription2ID(),
                getMonthlySubscriptionID(),
                getMonthlySubscription2ID()

        };
        return oldSubscriptions;
    }

    /**
     * Highest threshold reached wins: 180 points gives POINT_150, and anything under 50, including
     * negatives, gives NOSALE_PRODUCT.
     */
    private static IxmeroProduct getPointProduct(int point) {

        if(point >= 250)
            return IxmeroProduct.POINT_250;
        if(point >= 200)
            return IxmeroProduct.POINT_200;
        if(point >= 150)
            return IxmeroProduct.POINT_150;
        if(point >= 100)
            return IxmeroProduct.POINT_100;
        if(point >= 50)
            return IxmeroProduct.POINT_50;

        return IxmeroProduct.NOSALE_PRODUCT;
    }

    private static boolean isAnnualSubscription(TransactionDetails transaction) {
        return isMatchedProduct(transaction, getAnnuallySubscriptionID()) || isMatchedProduct(transaction, getAnnuallySubscription2ID());
    }

    private static boolean isEarlyBirdProduct(TransactionDetails transaction) {
        return isMatchedProduct(transaction, getEaryBirdProductID());
    }

    /**
     * Matches only when the product ID is equal and the purchase state is anything but Refunded;
     * the response data is parsed again on every call.
     */
    private static boolean isMatchedProduct(TransactionDetails transaction, String product) {
        if (product.equals(transaction.productId)) {

            PurchaseInfo.PurchaseState purchaseState = transaction.purchaseInfo.parseResponseData().purchaseState;
            if (!PurchaseInfo.PurchaseState.Refunded.equals(purchaseState)) {
                return true;
            } else {
              return false;
            }
        }
        return false;
    }

    private static boolean isOneMonthSubscription(TransactionDetails transaction) {
        return isMatchedProduct(transaction, getMonthlySubscriptionID()) || isMatchedProduct(transaction, getMonthlySubscription2ID());

    }

    private static boolean isThreeMonthSubscription(TransactionDetails transaction) {
        // A monthly subscription renewed at least twice also counts as three months.
        return isMatchedProduct(transaction, get3MonthlySubscriptionID()) || isMatchedProduct(transaction, get3MonthlySubscription2ID()) || (isOneMonthSubscription(transaction) && 2 <= parseRenewalCount(transaction));

    }

    private static boolean isTwoMonthSubscription(TransactionDetails transaction) {
        return isOneMonthSubscription(transaction)  && 1 <= parseRenewalCount(transaction);

    }

    public static IxmeroProduct judgeIxmeroProductByGoogleTransaction(List<TransactionDetails> mTransactionDetails) {

        // Starts at the lowest rank, so any matching transaction upgrades it and an empty list
        // returns NOSALE_PRODUCT.
        IxmeroProduct maxIxmeroProduct = IxmeroProduct.NOSALE_PRODUCT;
        // Ixmero Google Play transaction 중 최상의 상품
        for(TransactionDetails transactionDetails : mTransactionDetails) {
            // Early bird is the top rank, so the scan stops as soon as one is found.
            if ( isEarlyBirdProduct(transactionDetails)) {
                maxIxmeroProduct = IxmeroProduct.MIGRATION_EARLYBIRD;
                break;
            }
            if ( isAnnualSubscription(transactionDetails) ) {
                maxIxmeroProduct = maxIxmeroProduct.getMaxProduct(IxmeroProduct.MIGRATION_SUBSCRIPTION_365);
                continue;
            }
            // A renewed monthly subscription passes the three-, two- and one-month checks, so they
            // run longest first and continue skips the rest; a monthly subscription with renewal
            // count 2 yields MIGRATION_SUBSCRIPTION_90.
            if ( isThreeMonthSubscription(transactionDetails) ) {
                maxIxmeroProduct = maxIxmeroProduct.getMaxProduct(IxmeroProduct.MIGRATION_SUBSCRIPTION_90);
                continue;
            }
            if ( isTwoMonthSubscription(transactionDetails)) {
                maxIxmeroProduct = maxIxmeroProduct.getMaxProduct(IxmeroProduct.MIGRATION_SUBSCRIPTION_60);
                continue;
            }
            if ( isOneMonthSubscription(transactionDetails) ) {
                maxIxmeroProduct = maxIxmeroProduct.getMaxProduct(IxmeroProduct.MIGRATION_SUBSCRIPTION_30);
                continue;
            }

        }

        return maxIxmeroProduct;

    }

    public static  IxmeroProduct judgeIxmeroProductByPointAndCoupon(int point, String coupon) {
        IxmeroProduct userPointProduct = getPointProduct(point);
        // A coupon string that does not resolve gives null, which getMaxProduct ignores, leaving
        // the point tier.
        if(coupon == null)
            return userPointProduct;

       return userPointProduct.getMaxProduct(getCouponProduct(coupon));
    }

    /**
     * Reads the renewal suffix after ".." in a "GPA." order id and adds one: "GPA.1234..0" splits
     * into two parts and gives 1. An id without "..", or with a non-numeric suffix, gives 0.
     */
    private static int parseRenewalCount(TransactionDetails transaction) {
        String orderId = transaction.purchaseInfo.parseResponseData().orderId;
        if(TextUtils.isEmpty(orderId))
            return 0;
        if(orderId.startsWith("GPA.")==false)
            return 0;
        try {
            String[] split = orderId.split("\\.\\.");
            if(2 == split.length)
                return Integer.parseInt(split[1])+1;
        } catch (NumberFormatException e) { }

        return 0;
    }

    /**
     * These IDs must equal the transaction productId exactly, since matching uses equals.
     */
    public static String getEaryBirdProductID(){

        return "com.draradex.proto.pro49";
    }
    public static String getAnnuallySubscriptionID(){

        return  "com.draradex.proto.pro.subscription.annually.krw19900";
    }

    public static String getAnnuallySubscription2ID(){

        return "com.draradex.proto.pro.subscription.annually.newlife_promotion9900";
    }

    public static String get3MonthlySubscriptionID(){

        return "com.draradex.proto.pro.subscription.3months.krw9900";
    }

    public static String get3MonthlySubscription2ID(){

        return "com.draradex.proto.pro.subscription.3months.newlife_promotion4900";
    }

    public static String getMonthlySubscriptionID(){

        return "com.draradex.proto.pro.subscription.monthly.krw3900";
    }

    public static String getMonthlySubscription2ID(){

        return "com.draradex.proto.pro.subscription.monthly.newlife_promotion1900";

    }

}
