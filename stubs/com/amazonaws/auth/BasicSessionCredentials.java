// Stand-in for the AWS Android SDK's BasicSessionCredentials (cloud storage service: session
// keys; the stand-ins accept any).
package com.amazonaws.auth;

public class BasicSessionCredentials {

    private final String accessKey;
    private final String secretKey;
    private final String sessionToken;

    public BasicSessionCredentials(String accessKey, String secretKey, String sessionToken) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
    }
}
