/*
 * Keeps a product's SKU with its price and currency as strings, unparsed.
 */
package com.ixmero.android.application.mvc.helper.global.billing;

/**
 * A product's listing: its id, price in micro-units and price currency.
 */
public class SkuDetails {
    String mSku;
    String mPriceMicro;
    String mPriceCurrency;

    public SkuDetails(String sku, String priceMicro, String priceCurrency) {
        mSku = sku;
        mPriceMicro = priceMicro;
        mPriceCurrency = priceCurrency;
    }

    public String getSku() { return mSku; }
    /**
     * The getter names keep the "m" prefix of their fields.
     */
    public String getmPriceMicro() { return mPriceMicro; }
    public String getmPriceCurrency() { return mPriceCurrency; }
}
