/*
 * A queued upload request holding a JSON array of image names, a model name and a server id. The
 * upload thread hands it to an executor, which calls run. If the upload throws
 * AmazonClientException, run sends the same three values to S3UploaderService.enqueue as a new
 * service start.
 */
package com.ixmero.application.aws.s3.upload;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.AmazonClientException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class S3ImageData implements Runnable {

    private Context context;

    private String imageNames;
    private String modelName;
    private long serverId;

    @Override
    public void run() {
        try {
            uploadImage();
        } catch (AmazonClientException e) {
            S3UploaderService.enqueue(context, imageNames, modelName, serverId);
        }
    }

    private void uploadImage() {
        List<String> imageArray = jsonStringToList(imageNames);

    }

    public List<String> jsonStringToList(String imagesJsonString) {
        List<String> imageNameArray = new ArrayList<>();
        // Null or empty input, or text that is not a JSON array, gives an empty list, and an array
        // that fails partway keeps the names read before the failure; '["a.jpg","b.jpg"]' gives
        // two entries.
        if (!TextUtils.isEmpty(imagesJsonString)) {
            try {
                JSONArray jsonArray = new JSONArray(imagesJsonString);
                int LENGTH = jsonArray.length();
                for (int i = 0; i < LENGTH; ++i) {
                    imageNameArray.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
            }
        }
        return imageNameArray;
    }

    public String getImageNames() {
        return imageNames;
    }

    public String getModelName() {
        return modelName;
    }

    public long getServerId() {
        return serverId;
    }
}
