/*
 * Retrofit interface for the pro_auths resource. A POST sends a JSON body, and two GET lookups
 * pass an order number or a code as a query parameter. The POST and the order-number lookup both
 * parse into ProAuthsResponseJson.
 */
package com.ixmero.android.application.server.api;

import com.ixmero.android.application.server.json.proauths.CheckProAuthsResponseJson;
import com.ixmero.android.application.server.json.proauths.ProAuthsBodyJson;
import com.ixmero.android.application.server.json.proauths.ProAuthsResponseJson;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ProAuthsAPI {
    @POST("/pro_auths")
    ProAuthsResponseJson proAuths(@Body ProAuthsBodyJson bodyJson);

    @GET("/pro_auths/get")
    ProAuthsResponseJson getProAuths(@Query("order_number") String orderNumber);

    @GET("/pro_auths/check")
    CheckProAuthsResponseJson checkProAuths(@Query("code") String code);
}
