/*
 * Retrofit interface whose single GET of "/json" resolves against the endpoint its builder sets.
 */
package com.ixmero.android.application.server.api;

import com.ixmero.android.application.server.json.countrycode.CountryCodeGetResponseJson;

import retrofit.http.GET;

public interface CountryCodeAPI {
    @GET("/json")
    CountryCodeGetResponseJson get();
}
