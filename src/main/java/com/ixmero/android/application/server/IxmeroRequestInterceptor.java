package com.ixmero.android.application.server;

import retrofit.RequestInterceptor;

/**
 * Fixed v1 headers used by the deprecated IxmeroAPIBuilder.
 */
public class IxmeroRequestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/vnd.ixmero.v1+json");
        request.addHeader("Content-Type", "application/json");
    }
}
