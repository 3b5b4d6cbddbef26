// Stand-in for the AWS Android SDK's GeneratePresignedUrlRequest (cloud storage service: request
// for a time-limited link to an object).
package com.amazonaws.services.s3.model;

import com.amazonaws.HttpMethod;

import java.util.Date;

public class GeneratePresignedUrlRequest {

    private final String bucketName;
    private final String key;
    private HttpMethod method = HttpMethod.GET;
    private Date expiration;

    public GeneratePresignedUrlRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    /**
     * Stored but never read back; the SDK request has getExpiration.
     */
    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }
}
