/*
 * Turns an owned in-app purchase into a server-issued certification code and saves it through
 * CertificationPreference, in four chained async steps: billing setup, an inventory query for one
 * product ID, a country-code lookup, then the certification request. The IabHelper built in
 * request is shared by every later step through a field until postResultAndRelease disposes it and
 * tells the listener the outcome. request must be called first, because queryInventoryAsync and
 * the steps after it use the helper it creates. A failed country lookup does not stop the flow;
 * only billing or certification failures end it as a failure.
 */
package com.ixmero.application.mvc.controller.activity.propurchase;

import android.content.Context;

import com.ixnovik.framework.server.FailureResponse;
import com.ixnovik.framework.server.GpleNetworkRequest;
import com.ixnovik.framework.server.NetworkFailureResponse;
import com.ixmero.android.application.mvc.helper.global.billing.IabHelper;
import com.ixmero.android.application.mvc.helper.global.billing.IabResult;
import com.ixmero.android.application.mvc.helper.global.billing.Inventory;
import com.ixmero.android.application.mvc.helper.global.billing.Purchase;
import com.ixmero.android.application.mvc.helper.global.billing.SkuDetails;
import com.ixmero.application.server.json.proauths.ProAuthsBody;
import com.ixmero.application.server.request.countrycode.CountryCodeRequest;
import com.ixmero.application.server.request.proauths.ProAuthsRequest;
import com.ixmero.application.server.response.countrycode.CountryCodeSuccessResponse;
import com.ixmero.application.server.response.proauths.ProAuthsFailureResponse;
import com.ixmero.application.server.response.proauths.ProAuthsSuccessResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the Google Play purchase of "com.draradex.proto.pro49" into a certification code from
 * the server and stores it. Each step runs inside the previous step's async callback, and every
 * path ends in exactly one postResultAndRelease call.
 */
public class CertificationCodeCreator {

    /**
     * Used both to build the billing helper and to save the certification code; unlike the other
     * fields it is package-private.
     */
    Context context;

    /**
     * Non-null only from request until postResultAndRelease; each step reads the helper from this
     * field instead of receiving it as an argument.
     */
    private IabHelper iabHelper;

    /**
     * May stay null, in which case postResultAndRelease drops the outcome without reporting it.
     */
    private Listener listener;

    public CertificationCodeCreator(Context context){
        this.context = context;
    }

    /**
     * The listener is stored before setup starts so that even a failed setup can report failure; a
     * second call replaces both the listener and the helper.
     */
    public void request(Listener listener){
        this.listener = listener;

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

    /**
     * Asks for product details as well as purchases for the single product ID, so price and
     * currency are available next to the purchase; a failed query or a product that is not owned
     * ends the flow as a failure.
     */
    final void queryInventoryAsync(){
        List<String> skus = new ArrayList<>();
        skus.add("com.draradex.proto.pro49");

        iabHelper.queryInventoryAsync(true, skus, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
                if(iabResult.isSuccess()){
                    Purchase purchase = inventory.getPurchase("com.draradex.proto.pro49");
                    if (purchase != null) {

                        SkuDetails skuDetails = inventory.getSkuDetails("com.draradex.proto.pro49");

                        // Price in micro-units as a string, sent unchanged as the body's price
                        // field; for example a price of 4.99 is 4990000 micros.
                        final String productPriceMicro = skuDetails.getmPriceMicro();
                        final String priceCurrencyCode = skuDetails.getmPriceCurrency();

                        requestCountryCode(purchase, productPriceMicro,  priceCurrencyCode);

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
     * Every outcome of the lookup continues to requestCertification: a success supplies the
     * server's country code, and both API and network failures fall back to the literal "KR".
     */
    final void requestCountryCode(final Purchase purchase, final String productPriceMicro, final String priceCurrencyCode){
        CountryCodeRequest countryCodeRequest = new CountryCodeRequest();
        countryCodeRequest.request(new GpleNetworkRequest.OnResponseListener<CountryCodeSuccessResponse, FailureResponse>() {
            @Override
            public void onSucceeded(CountryCodeSuccessResponse successResponse) {
                requestCertification(purchase, successResponse.countryCode, productPriceMicro, priceCurrencyCode);
            }

            @Override
            public void onAPIFailed(FailureResponse apiError) {
                requestCertification(purchase, "KR", productPriceMicro, priceCurrencyCode);
            }

            @Override
            public void onNetworkFailed(NetworkFailureResponse networkFailureResponse) {
                requestCertification(purchase, "KR", productPriceMicro, priceCurrencyCode);
            }
        });
    }

    /**
     * Builds the request body from the purchase's original JSON, its signature and its order ID,
     * plus the price, currency and country passed in; platform is always the fixed string
     * "Google".
     */
    final void requestCertification(Purchase purchase, String countryCode, String productPriceMicro, String priceCurrencyCode){
        final String data = purchase.getOriginalJson();
        final String signature = purchase.getSignature();
        final String orderId = purchase.getOrderId();

        ProAuthsBody.ProAuth proAuth = new ProAuthsBody.ProAuth();
        proAuth.platform = "Google";
        proAuth.price = productPriceMicro;
        proAuth.orderNumber = orderId;
        proAuth.country = countryCode;
        proAuth.data = data;
        proAuth.signature = signature;
        proAuth.currencyCode = priceCurrencyCode;

        ProAuthsBody proAuthsBody = new ProAuthsBody();
        proAuthsBody.proAuth = proAuth;

        ProAuthsRequest proAuthsRequest = new ProAuthsRequest(proAuthsBody);
        proAuthsRequest.request(new GpleNetworkRequest.OnResponseListener<ProAuthsSuccessResponse, ProAuthsFailureResponse>() {
            @Override
            public void onSucceeded(ProAuthsSuccessResponse successResponse) {

                // The code is saved before success is reported, so a listener that reads
                // CertificationPreference right away finds it.
                CertificationPreference.getInstance().setCertificationCode(context, successResponse.proAuth.code);

                postResultAndRelease(true);
            }

            @Override
            public void onAPIFailed(ProAuthsFailureResponse proAuthsFailureResponse) {
                postResultAndRelease(false);
            }

            @Override
            public void onNetworkFailed(NetworkFailureResponse networkFailureResponse) {
                postResultAndRelease(false);
            }
        });
    }

    /**
     * The helper is nulled in finally so it is cleared even when dispose throws, and the exception
     * is swallowed so the listener is still notified; the billing helper is always released before
     * the listener runs.
     */
    final void postResultAndRelease(boolean isSuccess){

        try{
            iabHelper.dispose();
        } catch (Exception e){
            // iabHelper dispose exception
        } finally {
            iabHelper = null;
        }

        if(listener != null){
            if(isSuccess){
                listener.onSuccessed();
            } else {
                listener.onFailure();
            }
        }
    }

    public static CertificationCodeCreator newInstance(Context context){
        return new CertificationCodeCreator(context);
    }

    /**
     * Methods are called only after the billing helper has been released, so an implementation
     * cannot rely on it still being usable.
     */
    public interface Listener{
        void onSuccessed();
        void onFailure();
    }
}
