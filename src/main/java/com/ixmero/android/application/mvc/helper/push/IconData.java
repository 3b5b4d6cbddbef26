/*
 * Gson target naming an icon file by bucket, directory and "file_name".
 */
package com.ixmero.android.application.mvc.helper.push;

import com.google.gson.annotations.SerializedName;

public class IconData {

    public String bucket;
    public String directory;
    @SerializedName("file_name")
    public String filename;

}
