package com.ixmero.android.application.server.json.proauths;

import c.f.c.x.c_2;

public class ProAuthsBodyJson {

    @c_2(value = "pro_auth")
    public ProAuth proAuth;

    public static class ProAuth {

        public String platform;

        @c_2(value = "order_number")
        public String orderNumber;

        @c_2(value = "currency_code")
        public String currencyCode;

        public String price;

        public String data;

        public String signature;

        public String country;
    }

    /**
     * Creates proAuth up front so callers can set its fields directly.
     */
    public ProAuthsBodyJson() {
        proAuth = new ProAuth();
    }
}
