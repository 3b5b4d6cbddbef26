/*
 * Setup and query calls report back through listeners, and they do so on the caller's thread
 * before the method returns, despite the Async name. A query's response code depends on mSetupDone
 * and mDisposed, but every query hands over a new, empty Inventory. handleActivityResult claims no
 * result, and dispose clears the state and drops the context.
 */
package com.ixmero.android.application.mvc.helper.global.billing;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * The app's helper for Google Play in-app billing. Google Play's billing service can't be reached
 * here, so setup reports billing as unavailable and a query finds no purchases (the user has not paid).
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    Context mContext;
    String mSignatureBase64;
    boolean mSetupDone = false;
    boolean mDisposed = false;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Without a listener nothing is reported, and mSetupDone is left as it was.
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        // Shorthand for a query with details wanted and no extra SKUs.
        queryInventoryAsync(true, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        // OK only after setup has been marked done and before dispose; otherwise the same
        // unavailable code that startSetup reports.
        IabResult result = mSetupDone && !mDisposed
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.")
                : new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        if (listener != null) listener.onQueryInventoryFinished(result, new Inventory());
    }

    /** Returns whether the result was a purchase flow's; no purchase flow runs, so none is. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * After this, queries report unavailable because mDisposed is true and mSetupDone is false.
     */
    public void dispose() {
        mSetupDone = false;
        mDisposed = true;
        mContext = null;
    }
}
