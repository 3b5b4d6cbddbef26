/*
 * Uploads local files to S3 through the shared Aws client. Each overload builds a bucket name and
 * object key, then hands them to upload(String, String, File, boolean). That method skips the
 * upload when the object already exists, unless replace is set. Errors are logged through fabric
 * and reported as a false result rather than thrown.
 */
package com.ixmero.android.application.aws.s3;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;
import com.ixnovik.framework.util.ImageFileUtil;
import com.ixmero.android.application.aws.Aws;
import com.ixmero.android.application.util.Fabric_;

import java.io.File;

public class S3 {

    private static S3 instance;
    private Context context;
    private Fabric_ fabric;

    private S3(Context context) {
        this.context = context;
        this.fabric = Fabric_.getInstance_(context);
    }

    /**
     * Any failure of the metadata lookup counts as "absent", including not-found and network
     * errors, so a transient error leads to an upload attempt.
     */
    private boolean exist(AmazonS3Client client, String bucketName, String key) {
        try {
            client.getObjectMetadata(bucketName, key);
        } catch (Throwable e) {
            fabric.logException(e);
            return false;
        }
        return true;
    }

    public static S3 getInstance(Context context) {
        if (instance == null) {
            instance = new S3(context);
        }
        return instance;
    }

    private boolean tryUpload(AmazonS3Client client, String bucketName, String key, File file) {
        try {
            client.putObject(bucketName, key, file);
        } catch (Throwable e) {
            fabric.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Resolves the image name to a local path through ImageFileUtil and stores it at
     * "production/<imageName>" in the image bucket without replacing an existing object.
     */
    public boolean upload(String imageName) {
        return upload(Bucket.IMAGE, Key.getDefaultKey(), new File(ImageFileUtil.from(context).getFilePath(imageName)), imageName, false);
    }

    @Deprecated
    public boolean upload(Bucket bucket, Key key, File file, String fileName, boolean replace) {
        return upload(bucket.getName(), key.makeKey(fileName), file, replace);
    }

    @Deprecated
    public boolean upload(Bucket bucket, Key key, File file, String fileName) {
        return upload(bucket.getName(), key.makeKey(fileName), file, false);
    }

    public boolean upload(Bucket bucket, String directory, String fileName, File file, boolean replace) {
        // For example, directory "users" and fileName "x.db" give the key "users/x.db".
        String key = String.format("%s/%s", directory, fileName);
        return upload(bucket.getName(), key, file, replace);
    }

    public boolean upload(Bucket bucket, String key, File file, boolean replace) {
        return upload(bucket.getName(), key, file, replace);
    }

    public boolean upload(String bucket, String key, File file, boolean replace) {
        try {
            AmazonS3Client amazonS3Client = Aws.getInstance(context).getS3Client();
            // An existing object is reported as success, so callers can't tell a skipped upload
            // from a fresh one.
            if (!replace && exist(amazonS3Client, bucket, key)) {
                return true;
            }
            return tryUpload(amazonS3Client, bucket, key, file);
        } catch (Throwable e) {
            fabric.logException(e);
            return false;
        }
    }
}
