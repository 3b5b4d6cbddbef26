/*
 * Holds a single Retrofit client built on OkHttp, created on first use with 30-second connect and
 * read time-outs.
 */
package com.ixmero.application.server;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.client.OkClient;

/**
 * Connection settings shared by the older server clients.
 */
public class ServerInfo {

    private static OkClient okClient;

    /**
     * One client for every request, so they share the connection pool and time-outs.
     */
    public static synchronized OkClient getOkClient() {
        // The method is synchronized so two threads calling it at once can't build two clients.
        if (okClient == null) {
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
            okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
            okClient = new OkClient(okHttpClient);
        }
        return okClient;
    }
}
