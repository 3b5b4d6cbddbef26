package com.ixmero.application.server.json.proauths;

import com.google.a.a.c_2;

/**
 * Fields without an annotation are serialized under their own Java names.
 */
public class ProAuthsBody$ProAuth {
    @c_2("order_number")
    public String orderNumber;
    @c_2("currency_code")
    public String currencyCode;
    public String price;
    public String platform;
    public String data;
    public String country;
    public String signature;
}
