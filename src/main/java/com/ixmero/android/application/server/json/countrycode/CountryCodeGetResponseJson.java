/*
 * Plain holder for a country-code lookup response, with public String fields filled by field name;
 * any key that is absent leaves its field null.
 */
package com.ixmero.android.application.server.json.countrycode;

public class CountryCodeGetResponseJson {
    public String status;
    public String country;
    public String countryCode;
    public String region;
    public String regionName;
    public String city;
}
