// Stand-in for the AWS Android SDK's AmazonS3Client (cloud storage service): a working
// replacement that keeps each object as a file <root>/<bucket>/<key>, where root is a folder made
// for this process under java.io.tmpdir. Any credentials and region are accepted; a presigned URL
// is the file: URL of the stored object.
package com.amazonaws.services.s3;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AmazonS3Client {

    private static File root;

    public AmazonS3Client() {
    }

    /**
     * Unlike here, the SDK client signs every request with these credentials.
     */
    public AmazonS3Client(BasicSessionCredentials credentials) {
    }

    /**
     * Empty body; the SDK points the client at this region's endpoint.
     */
    public void setRegion(Region region) {
    }

    public PutObjectResult putObject(String bucketName, String key, File file) {
        if (file == null || !file.isFile()) throw new AmazonClientException("no file to upload: " + file);
        File stored = storedFile(bucketName, key);
        try {
            Files.createDirectories(stored.getParentFile().toPath());
            Files.copy(file.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new AmazonClientException("upload failed: " + bucketName + "/" + key, e);
        }
        return new PutObjectResult();
    }

    public S3Object getObject(GetObjectRequest request) {
        File stored = existingFile(request.getBucketName(), request.getKey());
        try {
            return new S3Object(new S3ObjectInputStream(new FileInputStream(stored)));
        } catch (IOException e) {
            throw new AmazonClientException("download failed: " + request.getBucketName() + "/" + request.getKey(), e);
        }
    }

    /**
     * Only checks the object exists; the SDK fills the metadata with length, type and other
     * headers.
     */
    public ObjectMetadata getObjectMetadata(String bucketName, String key) {
        existingFile(bucketName, key);
        return new ObjectMetadata();
    }

    /**
     * Method and expiration are not read; the SDK returns a signed HTTPS link that expires.
     */
    public URL generatePresignedUrl(GeneratePresignedUrlRequest request) {
        try {
            return storedFile(request.getBucketName(), request.getKey()).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new AmazonClientException("bad key: " + request.getKey(), e);
        }
    }

    private File existingFile(String bucketName, String key) {
        File stored = storedFile(bucketName, key);
        if (!stored.isFile()) throw new AmazonServiceException("NoSuchKey: " + bucketName + "/" + key + " (Status Code: 404)");
        return stored;
    }

    private static File storedFile(String bucketName, String key) {
        if (bucketName == null || bucketName.isEmpty() || bucketName.contains("/") || key == null || key.isEmpty()) {
            throw new AmazonClientException("bad bucket or key: " + bucketName + "/" + key);
        }
        File bucket = new File(root(), bucketName);
        File stored = new File(bucket, key);
        try {
            if (!stored.getCanonicalPath().startsWith(bucket.getCanonicalPath() + File.separator)) {
                throw new AmazonClientException("key leaves its bucket: " + key);
            }
        } catch (IOException e) {
            throw new AmazonClientException("bad key: " + key, e);
        }
        return stored;
    }

    private static synchronized File root() {
        if (root == null) {
            try {
                root = Files.createTempDirectory("s3-standin").toFile();
            } catch (IOException e) {
                throw new AmazonClientException("no storage folder", e);
            }
        }
        return root;
    }
}
