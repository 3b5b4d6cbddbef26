/*
 * Retrofit interface that posts a whole batch of operations in one request and gets back
 * per-operation results.
 */
package com.ixmero.android.application.server.api;

import com.ixmero.android.application.server.json.batch.BatchBodyJson;
import com.ixmero.android.application.server.json.batch.BatchResponseJson;

import retrofit.http.Body;
import retrofit.http.POST;

public interface BatchAPI {
    @POST("/ixmero_batchapi")
    BatchResponseJson batch(@Body BatchBodyJson bodyJson);
}
