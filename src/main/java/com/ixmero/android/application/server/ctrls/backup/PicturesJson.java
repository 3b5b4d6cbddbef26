/*
 * Collects Picture entries into one list, each with an image path plus the id and type of the
 * record it belongs to.
 */
package com.ixmero.android.application.server.ctrls.backup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PicturesJson {
    public static class Picture {
        public String image;

        @SerializedName("imageable_id")
        public Long imageableId;

        @SerializedName("imageable_type")
        public String imageableType;
    }

    /**
     * Starts as an empty list rather than null, so add and addAll can be used at once.
     */
    public List<Picture> pictures = new ArrayList<>();

    public void add(String localPath, long imageableId, String imageableType) {
        Picture target = new Picture();
        target.image = localPath;
        // The long parameter is boxed into the Long field, so entries built through add never have
        // a null id.
        target.imageableId = imageableId;
        target.imageableType = imageableType;

        pictures.add(target);
    }

    /**
     * Appends the given entries in order; no check is made for duplicates.
     */
    public void addAll(List<Picture> pictures) {
        this.pictures.addAll(pictures);
    }
}
