package com.ixmero.application.server.api;

import com.ixnovik.framework.server.GpleErrorHandler;

import retrofit.RestAdapter$Builder;

/**
 * Builds a client for the public ip-api.com lookup service, which resolves the caller's country
 * from its IP.
 */
public class CountryCode {

    public static CountryCode$API getAPI() {
        // A new adapter is built on every call and no custom HTTP client is set, unlike the
        // pro-auth client.
        RestAdapter$Builder builder = new RestAdapter$Builder();
        builder.setEndpoint( "http://ip-api.com/" );
        builder.setErrorHandler( new GpleErrorHandler() );
        return builder.build().create( CountryCode$API.class );
    }
}
