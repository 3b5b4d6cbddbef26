/*
 * getUrl looks up "endpoint.url.<name>" first, then "endpoint.url", then the 8080 default; for
 * IP_API the first key is "endpoint.url.ip_api". A value not ending in "/" gets one appended, so
 * every returned URL ends in "/".
 */
package com.ixmero.android.application.server.util;

/**
 * The hosts the API clients are built against. Every URL comes from the "endpoint.url" system
 * property (one host may be set apart with "endpoint.url.<name in lower case>"), so a run points
 * the app at a server on this machine; without the property the URL is this machine's port 8080.
 */
public enum EndPoint {

    IXMERO, IXMERO_API, IP_API;

    public static final String PROPERTY = "endpoint.url";

    public static EndPoint getDefault() {
        return IXMERO;
    }

    /**
     * Read on every call, so clients built after the property is set use the new URL.
     */
    public String getUrl() {
        String url = System.getProperty(PROPERTY + "." + name().toLowerCase(),
                System.getProperty(PROPERTY, "http://127.0.0.1:8080/"));
        return url.endsWith("/") ? url : url + "/";
    }
}
