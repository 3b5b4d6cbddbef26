package com.ixmero.android.application.mvc.helper.push;

import com.google.gson.annotations.SerializedName;

/**
 * Notification contents carried inside a IxmeroData push; any field may be null.
 */
public class NotificationData {

    @SerializedName("is_send")
    public Boolean isSend;

    public TitleData title;
    public ContentData content;
    public IconData icon;

}
