// Stand-in for anjlab in-app billing's BillingProcessor (billing service): nothing is paid here.
// The store owns no product and lists none, and a purchase ends as cancelled by the user (error
// 1). Only a test's own call to recordPurchase makes the store own a product (and list it); a
// purchase of an owned product then ends with error 7 (already owned), as the store answers.
// The processor reports itself initialised from the main looper, after its constructor.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    private static final Map<String, TransactionDetails> ownedProducts = new HashMap<>();
    private static final Map<String, TransactionDetails> ownedSubscriptions = new HashMap<>();
    private static final Map<String, Boolean> listedProducts = new HashMap<>();
    private static int orders;

    private final IBillingHandler handler;
    private volatile boolean released;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        // Initialisation is reported on the main looper without binding any billing service, and
        // it is skipped if release came first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released && BillingProcessor.this.handler != null) BillingProcessor.this.handler.onBillingInitialized();
            }
        });
    }

    public static boolean isIabServiceAvailable(Context context) {
        // Always true here; the library checks whether the Play Store's billing service can be
        // bound.
        return true;
    }

    /**
     * Test hook, never called by the app: makes the store own the product (a subscription or an
     * in-app product) and gives back its transaction.
     */
    public static synchronized TransactionDetails recordPurchase(String productId, boolean subscription) {
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", String.format("GPA.0000-0000-0000-%05d", ++orders));
            data.put("productId", productId);
            data.put("purchaseTime", System.currentTimeMillis());
            data.put("purchaseState", 0);
            data.put("purchaseToken", UUID.randomUUID().toString());
            data.put("autoRenewing", subscription);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        TransactionDetails details = new TransactionDetails(new PurchaseInfo(data.toString(), ""));
        (subscription ? ownedSubscriptions : ownedProducts).put(productId, details);
        listedProducts.put(productId, subscription);
        return details;
    }

    /**
     * No purchase screen opens, unlike the library. The handler hears error 7 for an owned product
     * and 1 otherwise, synchronously, and the call returns false.
     */
    public boolean purchase(Activity activity, String productId) {
        boolean owned;
        synchronized (BillingProcessor.class) {
            owned = ownedProducts.containsKey(productId) || ownedSubscriptions.containsKey(productId);
        }
        if (handler != null) {
            handler.onBillingError(owned ? BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED : BILLING_RESPONSE_RESULT_USER_CANCELED, null);
        }
        return false;
    }

    public boolean consumePurchase(String productId) {
        synchronized (BillingProcessor.class) {
            return ownedProducts.remove(productId) != null;
        }
    }

    public TransactionDetails getPurchaseTransactionDetails(String productId) {
        synchronized (BillingProcessor.class) {
            return ownedProducts.get(productId);
        }
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        synchronized (BillingProcessor.class) {
            return ownedSubscriptions.get(productId);
        }
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        synchronized (BillingProcessor.class) {
            // A listing exists only for ids recorded through recordPurchase; the library asks the
            // store for any product id.
            return Boolean.FALSE.equals(listedProducts.get(productId)) ? new SkuDetails(false) : null;
        }
    }

    public SkuDetails getSubscriptionListingDetails(String productId) {
        synchronized (BillingProcessor.class) {
            return Boolean.TRUE.equals(listedProducts.get(productId)) ? new SkuDetails(true) : null;
        }
    }

    /** No store screen is started here, so no result is ever the processor's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        released = true;
    }
}
