/*
 * Builds the Retrofit proxy for CountryCode$API against the IP_API endpoint, with GpleErrorHandler
 * handling errors.
 */
package com.ixmero.application.server.api;

import com.ixnovik.framework.server.GpleErrorHandler;

import com.ixmero.android.application.server.util.EndPoint;

import retrofit.RestAdapter;

public class CountryCode {

    /**
     * Each call builds a new RestAdapter and sets no client, so Retrofit's default HTTP client is
     * used.
     */
    public static CountryCode$API getAPI() {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint( EndPoint.IP_API.getUrl() );
        builder.setErrorHandler( new GpleErrorHandler() );
        return builder.build().create( CountryCode$API.class );
    }
}
