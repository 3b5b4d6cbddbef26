/*
 * Builds a list of pictures for serialization, either one entry at a time from its three fields or
 * by appending ready-made Picture objects.
 */
package com.ixmero.android.application.server.json.ixmero.backup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PicturesJson {

    public List<Picture> pictures;

    public PicturesJson() {
        this.pictures = new ArrayList<>();
    }

    /**
     * The long id is autoboxed into the Long field; the list does no checks, so adding the same
     * picture twice keeps both entries.
     */
    public void add(String image, long imageableId, String imageableType) {
        Picture picture = new Picture();
        picture.image = image;
        picture.imageableId = imageableId;
        picture.imageableType = imageableType;
        this.pictures.add(picture);
    }

    public void addAll(List<Picture> pictures) {
        this.pictures.addAll(pictures);
    }


    public static class Picture {
        public String image;
        @SerializedName("imageable_id")
        public Long imageableId;
        @SerializedName("imageable_type")
        public String imageableType;
    }

}
