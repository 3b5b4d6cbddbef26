/*
 * Supplies Amazon S3 clients backed by temporary session credentials from the security token
 * service. getS3Client() reads the account's long-term keys through AccountHelper, getCredentials
 * exchanges them for session credentials and caches them until they expire, and the S3 client is
 * reused as long as the same credentials object comes back. The cached credentials, their
 * expiration and the client live in one shared instance, so every caller of getInstance sees the
 * same cache.
 */
package com.ixmero.android.application.aws;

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

@SuppressWarnings("unused")
public class Aws {
    /**
     * Created lazily by getInstance; the constructor is public, so separately constructed
     * instances keep their own caches.
     */
    private static Aws instance;

    /**
     * Used both for the online check and for looking up the account's keys.
     */
    private Context context;
    private BasicSessionCredentials basicSessionCredentials;
    /**
     * Expiration time reported by the token service; once the current time is no longer before it,
     * the next call fetches new credentials.
     */
    private Date sessionExpiration;

    private AmazonS3Client s3Client;
    /**
     * The credentials the current s3Client was built with, compared by reference to decide whether
     * to rebuild.
     */
    private BasicSessionCredentials s3ClientCredentials;

    public Aws(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static Aws getInstance(Context context) {
        if (instance == null) {
            instance = new Aws(context);
        }
        return instance;
    }

    /**
     * The result is cached until its 7200-second session expires, so until then later calls
     * ignore their key arguments.
     */
    public BasicSessionCredentials getCredentials(String accessKey, String secretKey) throws AmazonClientException {

        if (basicSessionCredentials == null || sessionExpiration == null || !new Date().before(sessionExpiration)) {
            // When offline, all-null session credentials are returned without being cached.
            if (NetworkUtil.isOnline(context)) {
                BasicAWSCredentials basicAWSCredentials = new BasicAWSCredentials(accessKey, secretKey);
                AWSSecurityTokenServiceClient awsSecurityTokenServiceClient = new AWSSecurityTokenServiceClient(basicAWSCredentials);
                GetSessionTokenRequest getSessionTokenRequest = new GetSessionTokenRequest();
                // 7200 seconds is two hours.
                getSessionTokenRequest.setDurationSeconds(7200);

                // Network call; an AmazonClientException thrown here leaves the previous cached
                // credentials and expiration unchanged.
                GetSessionTokenResult sessionTokenResult = awsSecurityTokenServiceClient.getSessionToken(getSessionTokenRequest);
                Credentials sessionCredentials = sessionTokenResult.getCredentials();

                basicSessionCredentials = new BasicSessionCredentials(
                        sessionCredentials.getAccessKeyId(),
                        sessionCredentials.getSecretAccessKey(),
                        sessionCredentials.getSessionToken()
                );
                // The expiry comes from the service rather than being computed locally as now plus
                // 7200 seconds.
                sessionExpiration = sessionCredentials.getExpiration();
            } else {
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
     * The client is rebuilt whenever the credentials change; every call resets the region to
     * AP_NORTHEAST_1.
     */
    public AmazonS3Client getS3Client(String accessKey, String secretKey) {
        try {
            BasicSessionCredentials credentials = getCredentials(accessKey, secretKey);
            // While the cache holds, the same object is returned, so the client is reused.
            // Offline, each call gets a new all-null object, so the client is rebuilt every time.
            if (s3Client == null || credentials != s3ClientCredentials) {
                s3Client = new AmazonS3Client(credentials);
                s3ClientCredentials = credentials;
            }
            s3Client.setRegion(Region.getRegion(Regions.AP_NORTHEAST_1));
        } catch (AmazonClientException e) {
            // Without session credentials there is no client to return; the caller gets the error.
            throw e;
        }
        return s3Client;
    }

}
