/*
 * Restores the saved certification code for a device that already owns the product: it repeats the
 * billing setup and inventory query, then asks the server for the existing record by the
 * purchase's order ID and saves the returned code through CertificationPreference. The IabHelper
 * built in restorePro is shared by the later steps through a field until postResultAndRelease
 * disposes it and reports to the listener. The constructor is private, so instances come only from
 * newInstance.
 */
package com.ixmero.application.mvc.controller.activity.propurchase;

import android.content.Context;

import com.ixnovik.framework.server.GpleNetworkRequest;
import com.ixnovik.framework.server.NetworkFailureResponse;
import com.ixmero.android.application.mvc.helper.global.billing.IabHelper;
import com.ixmero.android.application.mvc.helper.global.billing.IabResult;
import com.ixmero.android.application.mvc.helper.global.billing.Inventory;
import com.ixmero.android.application.mvc.helper.global.billing.Purchase;
import com.ixmero.application.server.request.proauths.ProAuthsGetRequest;
import com.ixmero.application.server.response.proauths.ProAuthsGetFailureResponse;
import com.ixmero.application.server.response.proauths.ProAuthsGetSuccessResponse;

/**
 * Restores pro status on a device that already owns "com.draradex.proto.pro49" by fetching the
 * existing certification code by order ID. Unlike CertificationCodeCreator it sends no price,
 * country or signature.
 */
public class ProRestorer {

    Context context;

    /**
     * May be null, in which case the outcome is not reported.
     */
    private ProRestorerListener proRestorerListener;

    private IabHelper iabHelper;

    private ProRestorer(Context context){
        this.context = context;
    }

    /**
     * Saves the listener before setup so that even a failed setup reports failure; this must run
     * before the other steps, which use the helper created here.
     */
    public void restorePro(ProRestorerListener proRestorerListener){

        this.proRestorerListener = proRestorerListener;

        final String publicKey = CertificationPreference.getInstance().getGoolgePlayPublicKey();

        iabHelper = new IabHelper(context, publicKey);

        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    queryInventoryAsync();
                } else {
                    postResultAndRelease(false);
                }
            }
        });
    }

    final void queryInventoryAsync(){
        // Uses the query form without a product list, so no price or currency details are fetched;
        // only whether the product is owned is checked below.
        iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
                if(iabResult.isSuccess()){
                    Purchase purchase = inventory.getPurchase("com.draradex.proto.pro49");

                    if(purchase != null){
                        requestCertificationRestore(purchase);
                    } else{
                        postResultAndRelease(false);
                    }
                } else{
                    postResultAndRelease(false);
                }
            }
        });
    }

    /**
     * The order ID is the only value sent; no price, country or signature goes to the server here,
     * and its proAuth.code becomes the stored certification code.
     */
    final void requestCertificationRestore(Purchase purchase){
        String orderId = purchase.getOrderId();

        ProAuthsGetRequest proAuthsGetRequest = new ProAuthsGetRequest(orderId);
        proAuthsGetRequest.request(new GpleNetworkRequest.OnResponseListener<ProAuthsGetSuccessResponse, ProAuthsGetFailureResponse>() {
            @Override
            public void onSucceeded(ProAuthsGetSuccessResponse successResponse) {
                String certificationCode = successResponse.proAuth.code;

                // Saved before success is reported, so the listener can read the new code
                // immediately.
                CertificationPreference.getInstance().setCertificationCode(context, certificationCode);

                postResultAndRelease(true);
            }

            @Override
            public void onAPIFailed(ProAuthsGetFailureResponse proAuthsGetFailureResponse) {
                postResultAndRelease(false);
            }

            @Override
            public void onNetworkFailed(NetworkFailureResponse networkFailureResponse) {
                postResultAndRelease(false);
            }
        });
    }

    /**
     * Same release-then-notify order as in the creator: dispose, then clear the field even if
     * dispose throws, ignore any exception, and call exactly one listener method when a listener
     * is set.
     */
    final void postResultAndRelease(boolean isSuccess){
        try{
            iabHelper.dispose();
        } catch (Exception e){
            // iabHelper dispose exception
        } finally {
            iabHelper = null;
        }

        if(proRestorerListener != null){
            if(isSuccess){
                proRestorerListener.onSuccessed();
            } else {
                proRestorerListener.onFailure();
            }
        }
    }

    public interface ProRestorerListener{
        void onSuccessed();
        void onFailure();
    }

    public static ProRestorer newInstance(Context context){
        return new ProRestorer(context);
    }
}
