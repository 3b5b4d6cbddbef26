/*
 * Holds the server's list of demo intro image file names, which stays an empty list when the
 * response lacks that key.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

class TrialIntroCtrl {
    class GetTrialPicture {
        class Response {
            @SerializedName("in_app_demo_intro_image_filenames")
            var trialIntroDemoPictures: List<String> = emptyList()
        }
    }
}
