/*
 * Holds the country code parsed from a country lookup response.
 */
package com.ixmero.application.server.response.countrycode;

import com.ixnovik.framework.server.SuccessResponse;

/**
 * The IP lookup's answer; only the two-letter country code is read.
 */
public class CountryCodeSuccessResponse extends SuccessResponse {
    public String countryCode;
}
