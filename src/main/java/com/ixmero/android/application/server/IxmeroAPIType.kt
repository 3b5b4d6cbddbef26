package com.ixmero.android.application.server

import com.ixmero.android.application.server.json.S3AccessKeyJson

import io.reactivex.Single

/**
 * Lets callers depend on this interface instead of the concrete IxmeroAPI class.
 */
interface IxmeroAPIType{

    /**
     * [Single], [S3AccessKeyJson]
     * @param key prefix of s3 key
     */
    fun getS3AccessKeys(key: String): Single<S3AccessKeyJson>

}
