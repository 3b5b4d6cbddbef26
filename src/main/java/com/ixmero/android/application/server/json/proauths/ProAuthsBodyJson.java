/*
 * Request body whose nested ProAuth holds platform, order number, currency, price and signed data.
 * The constructor creates ProAuth up front so callers can assign its public fields directly.
 */
package com.ixmero.android.application.server.json.proauths;

import com.google.gson.annotations.SerializedName;

public class ProAuthsBodyJson {

    /**
     * Serialized under the key pro_auth.
     */
    @SerializedName(value = "pro_auth")
    public ProAuth proAuth;

    public static class ProAuth {

        public String platform;

        @SerializedName(value = "order_number")
        public String orderNumber;

        @SerializedName(value = "currency_code")
        public String currencyCode;

        public String price;

        public String data;

        public String signature;

        public String country;
    }

    public ProAuthsBodyJson() {
        proAuth = new ProAuth();
    }
}
