/*
 * Declares the three pro_auths server calls. One POSTs a ProAuthsBody serialized as JSON, and two
 * GETs look up a record by a code or by an order number. Every call sends the same versioned
 * Accept header and a JSON Content-Type. Each call blocks and returns the converted response body.
 */
package com.ixmero.application.server.api;

import com.ixmero.application.server.json.proauths.ProAuthsBody;
import com.ixmero.application.server.response.proauths.ProAuthsCheckSuccessResponse;
import com.ixmero.application.server.response.proauths.ProAuthsGetSuccessResponse;
import com.ixmero.application.server.response.proauths.ProAuthsSuccessResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ProAuths$API {

    @Headers ( {
            "Accept: application/vnd.ixmero.v1+json",
            "Content-Type: application/json"
    } )
    @POST("/pro_auths")
    ProAuthsSuccessResponse proAuths(@Body ProAuthsBody proAuthsBody );

    @Headers ( {
            "Accept: application/vnd.ixmero.v1+json",
            "Content-Type: application/json"
    } )
    @GET("/pro_auths/check")
    ProAuthsCheckSuccessResponse proAuthsCheck(@Query("code") String code );

    @Headers ( {
            "Accept: application/vnd.ixmero.v1+json",
            "Content-Type: application/json"
    } )
    @GET("/pro_auths/get")
    ProAuthsGetSuccessResponse proAuthsGet(@Query("order_number") String orderNumber );
}
