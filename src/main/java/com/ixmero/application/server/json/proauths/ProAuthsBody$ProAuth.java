package com.ixmero.application.server.json.proauths;

import com.google.gson.annotations.SerializedName;

/**
 * Fields without an annotation are serialized under their own Java names.
 */
public class ProAuthsBody$ProAuth {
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
