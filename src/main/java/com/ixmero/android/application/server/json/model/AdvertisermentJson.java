/*
 * Gson fills the private fields by reflection and the getters only read them. title, body and
 * images use their field names as JSON keys, while link_url and file_name are mapped by
 * annotation. A key missing from the JSON leaves its field null, images included.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Advertisement shown as a feed item ("advertisement" key of FeedDatasJson).
 */
public class AdvertisermentJson {

    private String title;

    private String body;

    private List<ImageJson> images;

    @SerializedName("link_url")
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public List<ImageJson> getImages() {
        return images;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Static, so Gson can build each image without an AdvertisermentJson instance.
     */
    public static class ImageJson {

        @SerializedName("file_name")
        private String fileName;

        public String getFileName() {
            return fileName;
        }
    }
}
