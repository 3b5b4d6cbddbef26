/*
 * Turns an image path into an address for an object in a fixed S3 bucket. getController, getUri
 * and getUrl each build a GET presigned URL for the key default-key-name + "/" + path, valid until
 * one hour after the call. getController and getUri then use the plain path instead when Fresco's
 * bitmap memory cache already holds it, and getController wraps the chosen URI in a Drawee
 * controller. The hash helpers compute SHA-256 hex digests and chained HMAC-SHA256 values from the
 * credential secret. No state is kept between calls.
 */
package com.ixmero.android.application.util;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.amazonaws.HttpMethod;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixmero.android.application.aws.s3.Key;
import com.ixmero.application.aws.AWSCredentialUtil;

import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FrescoUtil {

    public static DraweeController getController(Context _context, String url) {


        AmazonS3Client s3Client = AWSCredentialUtil.getInstance(_context).getS3Client();


        Date date = new Date();
        long msec = date.getTime();
        // 1000 * 60 * 60 = 3,600,000 ms; the int product fits easily before it is added to the
        // long time.
        msec += 1000 * 60 * 60; // 1 hour.
        date.setTime(msec);

        // Despite its name, dueDate is the object key: a default key name of "k" and url "a/b.jpg"
        // give "k/a/b.jpg".
        String dueDate = Key.getDefaultKey().getName() + "/" + url;

        GeneratePresignedUrlRequest generatePresignedUrlRequest =
                new GeneratePresignedUrlRequest("ixmero-images" , dueDate);



        generatePresignedUrlRequest.setMethod(HttpMethod.GET);



        generatePresignedUrlRequest.setExpiration(date);
        // The SDK signs the URL locally from the client's credentials; it is built even when the
        // cached branch below wins.
        URL s3url =  s3Client.generatePresignedUrl(generatePresignedUrlRequest);


        Uri imageUri = null;
        // The probe uses the plain path as the cache key, so a bitmap cached under it skips the
        // signed URL.
        if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(url))) {
            imageUri = Uri.parse(url);
        } else {
            imageUri = Uri.parse(s3url.toString());
        }

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(imageUri)
                .setProgressiveRenderingEnabled(true)
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setRetainImageOnFailure(true)
                .build();


        Log.e("fresco",imageUri.toString());


        return controller;
    }




    /**
     * Makes the same URI choice as getController, but returns the URI bare, without an
     * ImageRequest or controller.
     */
    public static Uri getUri(Context _context, String url) {

        AmazonS3Client s3Client = AWSCredentialUtil.getInstance(_context).getS3Client();

        Date date = new Date();
        long msec = date.getTime();
        msec += 1000 * 60 * 60; // 1 hour.
        date.setTime(msec);

        String dueDate = Key.getDefaultKey().getName() + "/" + url;

        GeneratePresignedUrlRequest generatePresignedUrlRequest =
                new GeneratePresignedUrlRequest("ixmero-images" , dueDate);



        generatePresignedUrlRequest.setMethod(HttpMethod.GET);



        generatePresignedUrlRequest.setExpiration(date);
        URL s3url =  s3Client.generatePresignedUrl(generatePresignedUrlRequest);


        Uri imageUri = null;
        if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(url))) {
            imageUri = Uri.parse(url);
        } else {
            imageUri = Uri.parse(s3url.toString());
        }

        Log.e("fresco",imageUri.toString());

        return imageUri;
    }


    /**
     * Computes the HMAC-SHA256 of the text keyed by the secret key's bytes, Base64-encoded; any
     * exception is printed and null is returned.
     */
    private static String encryptHmac(Context _context, String CanonicalRequest) {

        String encryptedString = null;
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");

            AWSCredentialUtil.getInstance(_context);
            byte[] byteKey = AWSCredentialUtil.getSecretKey().getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(byteKey, "HmacSHA256");
            sha256_HMAC.init(keySpec);
            byte[] rawHmac = sha256_HMAC.doFinal(CanonicalRequest.getBytes());

            // Flag 8 is Base64.URL_SAFE, so '-' and '_' stand in for '+' and '/'.
            encryptedString = Base64.encodeToString(rawHmac,8);
        } catch (Exception e) {
            e.printStackTrace();
        }



        return encryptedString;
    }

    /**
     * Returns the lowercase hex SHA-256 of the text's default-charset bytes, 64 characters long;
     * returns null if the algorithm is unavailable.
     */
    private static String sha256Hash(String CanonicalRequest) {
        String encodeString = null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
            md.update(CanonicalRequest.getBytes());

            byte byteData[] = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i=0; i<byteData.length; i++) {
                // Adding 0x100 forces three hex digits, so substring(1) keeps a leading zero: byte
                // 0x0a gives 10 + 256 = 266 = "10a", then "0a".
                sb.append(Integer.toString((byteData[i]&0xff) + 0x100, 16).substring(1));
            }
            encodeString = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        return encodeString;
    }

    /**
     * Chains five HMAC-SHA256 steps: "AWS4" + secret keys the date text, then each Base64-encoded
     * result becomes the key for the next input in turn, which are the region "ap-northeast-1",
     * "s3", "aws4_request" and finally the canonical request. The last value is returned
     * Base64-encoded, or null if any step throws.
     */
    public static String getSignature(Context _context, String yyMMddString, String CanonicalRequest) {

        String encryptedString = null;
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");

            AWSCredentialUtil.getInstance(_context);
            byte[] byteKey = ("AWS4"+AWSCredentialUtil.getSecretKey()).getBytes();
            SecretKeySpec DateKey = new SecretKeySpec(byteKey, "HmacSHA256");
            sha256_HMAC.init(DateKey);
            byte[] rawHmac = sha256_HMAC.doFinal(yyMMddString.getBytes());

            String yymmddHash = Base64.encodeToString(rawHmac,8);

            // The key for each step is the bytes of the previous Base64 string, not the raw HMAC
            // bytes.
            byteKey = yymmddHash.getBytes();
            SecretKeySpec DateRegionKey = new SecretKeySpec(byteKey, "HmacSHA256");
            sha256_HMAC.init(DateRegionKey);
            rawHmac = sha256_HMAC.doFinal("ap-northeast-1".getBytes());

            String yymmddRegionHash = Base64.encodeToString(rawHmac,8);

            byteKey = yymmddRegionHash.getBytes();
            SecretKeySpec DateRegionServiceKey = new SecretKeySpec(byteKey, "HmacSHA256");
            sha256_HMAC.init(DateRegionServiceKey);
            rawHmac = sha256_HMAC.doFinal("s3".getBytes());

            String yymmddRegionServiceHash = Base64.encodeToString(rawHmac,8);

            byteKey = yymmddRegionServiceHash.getBytes();
            SecretKeySpec SigningKey = new SecretKeySpec(byteKey, "HmacSHA256");
            sha256_HMAC.init(SigningKey);
            rawHmac = sha256_HMAC.doFinal("aws4_request".getBytes());

            String signingKeyHash = Base64.encodeToString(rawHmac,8);

            byteKey = signingKeyHash.getBytes();
            SecretKeySpec SignatureKey = new SecretKeySpec(byteKey, "HmacSHA256");
            sha256_HMAC.init(SignatureKey);
            rawHmac = sha256_HMAC.doFinal(CanonicalRequest.getBytes());

            encryptedString = Base64.encodeToString(rawHmac,8);

        } catch (Exception e) {
            e.printStackTrace();
        }



        return encryptedString;
    }

    /**
     * Always returns the signed URL as text, with no cache check.
     */
    public static String getUrl(Context _context, String url) {
        AmazonS3Client s3Client = AWSCredentialUtil.getInstance(_context).getS3Client();


        Date date = new Date();
        long msec = date.getTime();
        msec += 1000 * 60 * 60; // 1 hour.
        date.setTime(msec);

        String dueDate = Key.getDefaultKey().getName() + "/" + url;

        GeneratePresignedUrlRequest generatePresignedUrlRequest =
                new GeneratePresignedUrlRequest("ixmero-images" , dueDate);



        generatePresignedUrlRequest.setMethod(HttpMethod.GET);

        generatePresignedUrlRequest.setExpiration(date);
        URL s3url =  s3Client.generatePresignedUrl(generatePresignedUrlRequest);


        Log.e("imageUrl", s3url.toString());


        return s3url.toString();
    }
}
