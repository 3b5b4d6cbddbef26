/*
 * Creates the OkClient on the first request, and the getter is synchronized so that two first
 * calls at once cannot create two clients.
 */
package com.ixmero.android.application.server;

import retrofit.client.OkClient;

/**
 * Holds the one OkHttp client that the Retrofit 1 APIs built by APIBuilder share.
 */
public class ClientManager {
    private static OkClient okClient;

    public static synchronized OkClient getOkClient() {
        if (okClient == null) {
            okClient = new OkClient();
        }
        return okClient;
    }
}
