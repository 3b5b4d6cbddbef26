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

@SuppressWarnings("unused")
public class Aws {
    private static Aws instance;

    private Context context;
    private BasicSessionCredentials basicSessionCredentials;

    private AmazonS3Client s3Client;

    public Aws(Context context) {
        this.context = context;
    }

    public static Aws getInstance(Context context) {
        if (instance == null) {
            instance = new Aws(context);
        }
        return instance;
    }

    /**
     * The first result is cached for the life of this object, so later calls ignore their key
     * arguments and the session is never refreshed after its 7200 seconds.
     */
    public BasicSessionCredentials getCredentials(String accessKey, String secretKey) throws AmazonClientException {

        if (basicSessionCredentials == null) {
            // When offline, all-null session credentials are cached instead, and they stay cached
            // even after the device comes back online.
            if (NetworkUtil.isOnline(context)) {
                BasicAWSCredentials basicAWSCredentials = new BasicAWSCredentials(accessKey, secretKey);
                AWSSecurityTokenServiceClient awsSecurityTokenServiceClient = new AWSSecurityTokenServiceClient(basicAWSCredentials);
                GetSessionTokenRequest getSessionTokenRequest = new GetSessionTokenRequest();
                getSessionTokenRequest.setDurationSeconds(7200);

                GetSessionTokenResult sessionTokenResult = awsSecurityTokenServiceClient.getSessionToken(getSessionTokenRequest);
                Credentials sessionCredentials = sessionTokenResult.getCredentials();

                basicSessionCredentials = new BasicSessionCredentials(
                        sessionCredentials.getAccessKeyId(),
                        sessionCredentials.getSecretAccessKey(),
                        sessionCredentials.getSessionToken()
                );
            } else {
                basicSessionCredentials = new BasicSessionCredentials(null, null, null);
            }
        }
        return basicSessionCredentials;
    }

    public AmazonS3Client getS3Client() {
        AccountHelper.AWSKeys awsKeys = AccountHelper.from(context).getAWSKeys();
        return getS3Client(awsKeys.accessKey, awsKeys.secretKey);
    }

    /**
     * The client is built once from the first credentials; later calls only reset the region to
     * AP_NORTHEAST_1.
     */
    public AmazonS3Client getS3Client(String accessKey, String secretKey) {
        try {
            if (s3Client == null) {
                s3Client = new AmazonS3Client(getCredentials(accessKey, secretKey));
            }
            s3Client.setRegion(Region.getRegion(Regions.AP_NORTHEAST_1));
        } catch (AmazonClientException e) {
            s3Client = new AmazonS3Client();
        }
        return s3Client;
    }

}
