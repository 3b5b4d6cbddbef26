/*
 * Gson-mapped record of a version entry, with snake_case JSON keys mapped to camelCase fields
 * through @SerializedName; every value, the version number included, is kept as a raw String.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;

public class CurrentVersionJson {
    public String id;
    public String platform;
    /**
     * Without these annotations Gson would look for camelCase keys and leave the fields null.
     */
    @SerializedName("build_type")
    public String buildType;
    @SerializedName("version_number")
    public String versionNumber;
    @SerializedName("created_at")
    public String createAt;
    @SerializedName("updated_at")
    public String updateAt;
}
