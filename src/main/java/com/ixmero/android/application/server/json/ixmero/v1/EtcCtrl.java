/*
 * Reads a list of image file name strings from the "in_app_panel_image_filenames" key.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EtcCtrl {
    public static class GetInAppPannelImages {

        public static class Response {
            @SerializedName("in_app_panel_image_filenames")
            public List<String> images;
        }
    }
}
