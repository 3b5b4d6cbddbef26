/*
 * Keeps the upload queue's pending items in a JSON file named back-up-queue.json in the app's
 * private files directory. backUpQueue rewrites the whole file from the shared list on each call.
 * initQueue reads the file through getJsonString and parseJson and puts each returned item into
 * both the blocking queue and the list. The service calls initQueue once before its upload thread
 * starts, and the thread and service call backUpQueue while holding the list's lock.
 */
package com.ixmero.application.aws.s3;

import android.content.Context;

import com.ixmero.application.aws.s3.upload.S3ImageData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackUpQueueUtil {

    public static void backUpQueue(final Context context, final ArrayList<S3ImageData> tempArray) {
        // Each item becomes an object with imageNames, tableName (from getModelName) and serverId
        // keys; an empty list writes "[]".
        JSONArray jsonArray = new JSONArray();
        try {
            for (S3ImageData data : tempArray) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("imageNames", data.getImageNames());
                jsonObject.put("tableName", data.getModelName());
                jsonObject.put("serverId", data.getServerId());
                jsonArray.put(jsonObject);
            }
            String jsonString = jsonArray.toString();
            File saveFile = new File(context.getFilesDir().getPath() + "/back-up-queue.json");
            // Opening the stream truncates the old file, so after a full write it holds only the
            // list as of this call. A JSON error is swallowed before the file is opened, which
            // leaves the previous contents in place.
            FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
            fileOutputStream.write(jsonString.getBytes());
            fileOutputStream.close();
        } catch (JSONException | IOException e) {
        }
    }

    public static void initQueue(final Context context, final BlockingQueue<S3ImageData> blockingQueue, final ArrayList<S3ImageData> tempArray) {
        String readJson = getJsonString(context);
        List<S3ImageData> s3ImageDataList = parseJson(context, readJson);
        try {
            for (S3ImageData data : s3ImageDataList) {
                // put waits if the queue is bounded and full; on interruption the items already
                // added stay and the rest are skipped.
                blockingQueue.put(data);
                tempArray.add(data);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static String getJsonString(Context context) {
        String readJson = "";
        try {
            File file = new File(context.getFilesDir().getPath() + "/back-up-queue.json");
            // With no file, or on an I/O error, an empty string is returned.
            if (file.exists()) {
                InputStream stream = new FileInputStream(file);
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                stream.close();
                readJson = new String(buffer, "UTF-8");
            } else {
                // no back-up file yet.
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readJson;
    }

    private static List<S3ImageData> parseJson(Context context, String jsonString) {
        List<S3ImageData> s3ImageDataList = new ArrayList<>();
        try {
            // An empty string from getJsonString makes this constructor throw; the exception is
            // caught and the returned list stays empty.
            JSONArray jsonArray = new JSONArray(jsonString);
            int LENGTH = jsonArray.length();
            for (int index = 0; index < LENGTH; ++index) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                if (jsonObject.has("imageNames")) {
                    final String imageNames = jsonObject.getString("imageNames");
                }
                if (jsonObject.has("tableName")) {
                    final String tableName = jsonObject.getString("tableName");
                }
                if (jsonObject.has("serverId")) {
                    final long serverId = jsonObject.getInt("serverId");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s3ImageDataList;
    }
}
