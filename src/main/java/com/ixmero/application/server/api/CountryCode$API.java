/*
 * Retrofit interface with one blocking GET of the /json path, whose body is converted into a
 * CountryCodeSuccessResponse.
 */
package com.ixmero.application.server.api;

import com.ixmero.application.server.response.countrycode.CountryCodeSuccessResponse;

import retrofit.http.GET;

public interface CountryCode$API {

    @GET("/json")
    CountryCodeSuccessResponse getCountryCodeSuccessResponse();
}
