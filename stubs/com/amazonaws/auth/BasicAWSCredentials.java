// Stand-in for the AWS Android SDK's BasicAWSCredentials (cloud storage service: long-term keys;
// the stand-ins accept any).
package com.amazonaws.auth;

public class BasicAWSCredentials {

    private final String accessKey;
    private final String secretKey;

    public BasicAWSCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }
}
