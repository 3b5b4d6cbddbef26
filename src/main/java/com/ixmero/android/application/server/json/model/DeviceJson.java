/*
 * Gson-mapped record of a registered device; the snake_case keys are mapped through
 * @SerializedName, and every field is a String that stays null when its key is missing.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;

public class DeviceJson {
    public String id;
    public String platform;
    /**
     * Filled from the one_signal_player_id key; without the annotation Gson would look for
     * oneSignalPlayerId and find nothing.
     */
    @SerializedName("one_signal_player_id")
    public String oneSignalPlayerId;
    public String uuid;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
}
