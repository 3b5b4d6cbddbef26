// Stand-in for the AWS Android SDK's GetSessionTokenResult (session-token service answer).
package com.amazonaws.services.securitytoken.model;

public class GetSessionTokenResult {

    private final Credentials credentials;

    public GetSessionTokenResult(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials getCredentials() {
        return credentials;
    }
}
