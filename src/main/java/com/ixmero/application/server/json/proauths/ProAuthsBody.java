/*
 * Gson request body for the pro_auths POST, with all the fields nested under a pro_auth object.
 */
package com.ixmero.application.server.json.proauths;

import com.google.gson.annotations.SerializedName;

public class ProAuthsBody {

    @SerializedName("pro_auth")
    public ProAuth proAuth;

    public static class ProAuth {
        /**
         * Only orderNumber and currencyCode are renamed to snake_case; the remaining fields are
         * serialized under their Java names.
         */
        @SerializedName("order_number")
        public String orderNumber;
        @SerializedName("currency_code")
        public String currencyCode;
        public String price;
        public String platform;
        public String data;
        public String country;
        public String signature;
    }
}
