/*
 * Retrofit calls intercept for each request it builds, so a header put in later applies only to
 * requests made after that. The LinkedHashMap adds headers in the order they were first put;
 * putting a name again replaces its value but keeps its place.
 */
package com.ixmero.android.application.server.util;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.RequestInterceptor;

/**
 * Adds the headers put into it to every request.
 */
public class CustomRequestInterceptor implements RequestInterceptor {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void putHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public void intercept(RequestFacade request) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
    }
}
