/*
 * Supplies temporary AWS session credentials and an S3 client built on them, caching both across
 * calls. getCredentials exchanges long-lived keys for an STS session token when nothing is cached
 * or the cached session has expired, and keeps the result until its expiration time. getS3Client
 * reuses one client for as long as getCredentials keeps returning the same credentials object.
 * clearCredentials drops the cached credentials and client so that the next call fetches a new
 * session, and the no-argument getS3Client reads the keys from AccountHelper.
 */
package com.ixmero.application.aws;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.amazonaws.services.securitytoken.model.GetSessionTokenRequest;
import com.amazonaws.services.securitytoken.model.GetSessionTokenResult;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.application.util.NetworkUtil;

import java.util.Date;

public class AWSCredentialUtil {
    /**
     * Process-wide instance; the Context from the first getInstance call is kept, and later
     * contexts are ignored.
     */
    private static AWSCredentialUtil instance;
    private Context context;
    private BasicSessionCredentials basicSessionCredentials;
    private Date sessionExpiration;
    private AmazonS3Client s3Client;
    /**
     * Records which credentials object built s3Client; getS3Client compares against it by
     * identity, not by value.
     */
    private BasicSessionCredentials s3ClientCredentials;

    public AWSCredentialUtil(Context context) {
        this.context = context;
    }

    public static AWSCredentialUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AWSCredentialUtil(context);
        }
        return instance;
    }

    /**
     * sessionExpiration and s3ClientCredentials keep their values, but a null
     * basicSessionCredentials alone forces a new session on the next getCredentials.
     */
    public void clearCredentials() {
        basicSessionCredentials = null;
        s3Client = null;
    }

    public BasicSessionCredentials getCredentials(String accessKey, String secretKey) throws AmazonClientException {
        // Until the session expires, later calls return the same credentials and ignore the keys
        // passed in.
        if (basicSessionCredentials == null || sessionExpiration == null || !new Date().before(sessionExpiration)) {
            if (NetworkUtil.isOnline(context)) {
                BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey, secretKey);


                AWSSecurityTokenServiceClient sts = new AWSSecurityTokenServiceClient(credentials);
                GetSessionTokenRequest getSessionTokenRequest = new GetSessionTokenRequest();
                // two hours
                getSessionTokenRequest.setDurationSeconds(1 * 60 * 60 * 2);
                // Network call: on failure the AmazonClientException propagates and the cached
                // fields keep their old values. The duration set above works out to 7200 seconds.
                GetSessionTokenResult sessionTokenResult = sts.getSessionToken(getSessionTokenRequest);
                Credentials creds = sessionTokenResult.getCredentials();

                basicSessionCredentials = new BasicSessionCredentials(
                        creds.getAccessKeyId(),
                        creds.getSecretAccessKey(),
                        creds.getSessionToken()
                );
                sessionExpiration = creds.getExpiration();
            } else {
                // When offline, all-null session credentials are returned without being cached.
                return new BasicSessionCredentials(null, null, null);
            }
        }
        return basicSessionCredentials;
    }

    public AmazonS3Client getS3Client() {
        AccountHelper.AWSKeys awsKeys = AccountHelper.from(context).getAWSKeys();
        return getS3Client(awsKeys.accessKey, awsKeys.secretKey);
    }

    /**
     * Primes the credential cache; failures are only printed, so callers cannot tell whether a
     * session was obtained.
     */
    public void tryCredentials(String accessKey, String secretKey) {
        try {
            getCredentials(accessKey, secretKey);
        } catch (AmazonClientException e) {
            e.printStackTrace();
        }

    }
    public AmazonS3Client getS3Client(String accessKey, String secretKey) {

        AmazonS3Client client;
        try {
            BasicSessionCredentials credentials = getCredentials(accessKey, secretKey);
            // getCredentials returns the same cached object until expiry, so the client is rebuilt
            // only after a refresh. Offline calls return a new all-null object each time, so every
            // offline call builds a new client.
            if (s3Client == null || credentials != s3ClientCredentials) {
                s3Client = new AmazonS3Client(credentials);
                s3ClientCredentials = credentials;

            }
            // The region is applied on every call, including when the existing client is reused.
            s3Client.setRegion(Region.getRegion(Regions.AP_NORTHEAST_1));
            client = s3Client;
        } catch (AmazonClientException e) {
            // getCredentials only throws while refreshing, so the next successful call yields a
            // new credentials object that differs from s3ClientCredentials, and this fallback
            // client is replaced then.
            s3Client = new AmazonS3Client();
            client = s3Client;
        }


        return client;
    }
}
