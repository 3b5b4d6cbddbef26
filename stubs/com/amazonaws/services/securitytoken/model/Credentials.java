// Stand-in for the AWS Android SDK's Credentials (session-token service: temporary keys).
package com.amazonaws.services.securitytoken.model;

import java.util.Date;

/**
 * This stub has only this constructor; the SDK's class also has setters.
 */
public class Credentials {

    private final String accessKeyId;
    private final String secretAccessKey;
    private final String sessionToken;
    private final Date expiration;

    public Credentials(String accessKeyId, String secretAccessKey, String sessionToken, Date expiration) {
        this.accessKeyId = accessKeyId;
        this.secretAccessKey = secretAccessKey;
        this.sessionToken = sessionToken;
        this.expiration = expiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public Date getExpiration() {
        return expiration;
    }
}
