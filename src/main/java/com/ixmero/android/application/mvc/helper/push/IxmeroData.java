package com.ixmero.android.application.mvc.helper.push;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a Ixmero push: a command plus optional database and notification data.
 */
public class IxmeroData {

    @SerializedName("database_data")
    public String databaseData;

    @SerializedName("notification_data")
    public NotificationData notificationData;

    public String command;
}
