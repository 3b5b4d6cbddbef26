// Stand-in for the AWS Android SDK's AWSSecurityTokenServiceClient (session-token service): accepts
// any keys and issues fresh local session keys that expire after the requested duration.
package com.amazonaws.services.securitytoken;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.amazonaws.services.securitytoken.model.GetSessionTokenRequest;
import com.amazonaws.services.securitytoken.model.GetSessionTokenResult;

import java.util.Date;
import java.util.UUID;

public class AWSSecurityTokenServiceClient {

    public AWSSecurityTokenServiceClient(BasicAWSCredentials credentials) {
    }

    public GetSessionTokenResult getSessionToken(GetSessionTokenRequest request) {
        String id = UUID.randomUUID().toString().replace("-", "");
        return new GetSessionTokenResult(new Credentials(
                "ASIALOCAL" + id.substring(0, 11).toUpperCase(),
                "local-secret-" + id,
                "local-session-" + UUID.randomUUID(),
                new Date(System.currentTimeMillis() + request.getDurationSeconds() * 1000L)));
    }
}
