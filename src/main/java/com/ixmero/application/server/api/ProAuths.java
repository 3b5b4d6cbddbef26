/*
 * Builds the Retrofit proxy for ProAuths$API against the IXMERO endpoint, with GpleErrorHandler
 * for errors and the HTTP client taken from ServerInfo.
 */
package com.ixmero.application.server.api;

import com.ixnovik.framework.server.GpleErrorHandler;
import com.ixmero.application.server.ServerInfo;

import com.ixmero.android.application.server.util.EndPoint;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ProAuths {

    public static ProAuths$API getAPI() {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint( EndPoint.IXMERO.getUrl() );
        builder.setErrorHandler( new GpleErrorHandler() );

        // The OkClient from ServerInfo replaces Retrofit's default client, so any HTTP settings it
        // carries apply to every pro_auths call.
        OkClient okClient = ServerInfo.getOkClient();

        builder.setClient( okClient );
        return builder.build().create( ProAuths$API.class );
    }
}
