/*
 * Reply for fetching in-app panel images; the in_app_panel_images array maps onto a list of
 * InAppPanelImage.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.extra.InAppPanelImage;

import java.util.List;

public class EtcCtrl {

    public static class GetInAppPannelImages {

        public static class Response {
            @SerializedName("in_app_panel_images")
            public List<InAppPanelImage> images;
        }

    }
}
