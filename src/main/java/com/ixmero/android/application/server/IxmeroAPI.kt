/*
 * Implements IxmeroAPIType by passing the S3 key prefix straight to the injected IxmeroApi.API
 * service and returning its Single unchanged.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.api.IxmeroApi
import com.ixmero.android.application.server.json.S3AccessKeyJson

import io.reactivex.Single

class IxmeroAPI(private val apiService: IxmeroApi.API) : IxmeroAPIType {
    /**
     * [Single], [S3AccessKeyJson]
     * @param key prefix of s3 key
     */
    override fun getS3AccessKeys(key: String): Single<S3AccessKeyJson> = apiService.getS3AccessKeys(key)

}
