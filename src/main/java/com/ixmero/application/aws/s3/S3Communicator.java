/*
 * Downloads and uploads S3 objects through the shared client from AWSCredentialUtil. A download
 * fetches the object with getS3ObjectOf and streams its content into a local file with
 * tryDownload, turning client and I/O failures into DownloadFailException. An upload either puts
 * the file unconditionally (overwrite) or first checks for the key with a metadata request and
 * skips the put when the key is found, reporting success in both cases. Each operation asks
 * AWSCredentialUtil for its client, so an expired session is renewed on demand.
 */
package com.ixmero.application.aws.s3;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.ixmero.application.aws.AWSCredentialUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Deprecated
public class S3Communicator {
    /**
     * Process-wide instance; only the Context from the first getInstance call is kept.
     */
    private static S3Communicator instance;
    private Context context;

    private S3Communicator(Context context) {
        this.context = context;
    }

    public static final String IMAGE_BUCKET_NAME = "ixmero-images";
    public static final String DB_BUCKET_NAME = "ixmero-android-local-dbs";

    @Deprecated
    public File download(String bucket, String key, File file) throws DownloadFailException {
        try {
            return tryDownload(getS3ObjectOf(bucket, key), file);
        } catch (IOException e) {
            throw new DownloadFailException();
        }
    }

    /**
     * Any service error, not only a missing key, reads as absent; other AmazonClientException
     * types are not caught here and reach the caller.
     */
    private boolean exist(AmazonS3Client s3Client, String bucketName, String key) {
        try {
            s3Client.getObjectMetadata(bucketName, key);
            return true;
        } catch (AmazonServiceException e) {
            return false;
        }
    }

    @Deprecated
    public static String getImageKeyWith(String imageName) {
        String bucketKey = "production/";
        return bucketKey + imageName;
    }

    @Deprecated
    public static S3Communicator getInstance(Context context) {
        if (instance == null) {
            instance = new S3Communicator(context);
        }
        return instance;
    }

    @Deprecated
    public S3Object getS3ObjectOf(String bucket, String key) throws DownloadFailException {
        AWSCredentialUtil awsCredentialUtil = AWSCredentialUtil.getInstance(context);
        AmazonS3Client s3Client = awsCredentialUtil.getS3Client();

        GetObjectRequest getObjectRequest = new GetObjectRequest(bucket, key);
        S3Object s3Object = null;
        try {
            s3Object = s3Client.getObject(getObjectRequest);
        } catch (AmazonClientException e) {
            throw new DownloadFailException();
        }
        return s3Object;
    }

    @Deprecated
    public File tryDownload(S3Object s3Object, File file) throws IOException {
        S3ObjectInputStream objectContent = s3Object.getObjectContent();
        FileOutputStream fileOutputStream = null;

        try {
            // The result of createNewFile is ignored; opening the FileOutputStream would also
            // create the file.
            if (!file.exists()) {
                file.createNewFile();
            }

            fileOutputStream = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int len = 0;
            while (-1 != (len = objectContent.read(buffer))) {
                fileOutputStream.write(buffer, 0, len);
            }

            fileOutputStream.flush();
        } finally {
            objectContent.close();

            if (fileOutputStream != null) {
                fileOutputStream.close();
            }

            s3Object.close();
        }

        return file;
    }

    /**
     * Only service errors turn into false; other client exceptions propagate to the caller, and
     * both upload methods catch them.
     */
    private boolean tryUpload(AmazonS3Client s3Client, File toBeUploaded, String bucketName, String key) {
        try {
            s3Client.putObject(bucketName, key, toBeUploaded);
        } catch (AmazonServiceException e) {
            return false;
        }
        return true;
    }

    @Deprecated
    public boolean upload(File toBeUpload, String bucketName, String key, boolean overwrite) {
        boolean success = false;
        AmazonS3Client s3Client = AWSCredentialUtil.getInstance(context).getS3Client();
        if (overwrite) {
            try {
                success = tryUpload(s3Client, toBeUpload, bucketName, key);
            } catch (AmazonClientException e) {
                success = false;
            }
        } else {
            success = upload(toBeUpload, bucketName, key);
        }

        return success;
    }

    @Deprecated
    public boolean upload(File toBeUpload, String bucketName, String key) {
        boolean success = false;

        AWSCredentialUtil awsCredentialUtil = AWSCredentialUtil.getInstance(context);
        AmazonS3Client s3Client = awsCredentialUtil.getS3Client();
        try {

            // When the key already exists this returns true without uploading, so true means the
            // object is present, not that this file was written.
            if (!exist(s3Client, bucketName, key)) {
                success = tryUpload(s3Client, toBeUpload, bucketName, key);
            } else {
                success = true;
            }
        } catch (AmazonClientException e) {
            success = false;
        }

        return success;
    }


    @Deprecated
    public static class DownloadFailException extends Exception {
    }
}
