/*
 * Extends SuccessResponse with a message and a ProAuth record read from "pro_auth"; SerializedName
 * maps its snake_case keys to Java field names.
 */
package com.ixmero.android.application.server.json.proauths;

import com.google.gson.annotations.SerializedName;
import com.ixnovik.framework.server.SuccessResponse;

public class ProAuthsResponseJson extends SuccessResponse {
    @SerializedName("pro_auth")
    public ProAuth proAuth;
    public String message;

    /**
     * An inner class, so creating one with new needs an enclosing ProAuthsResponseJson instance.
     */
    public class ProAuth {
        public String code;
        public String country;
        @SerializedName("currency_code")
        public String currencyCode;
        public String data;
        public long id;
        @SerializedName("order_number")
        public String orderNumber;
        public String platform;
        public String price;
        public String signature;
        /**
         * Primitive longs like this read as 0 when their key is absent.
         */
        public long status;
        @SerializedName("user_id")
        public long userId;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
    }
}
