/*
 * Holds the date sent in a daily report push payload, mapped by Gson.
 */
package com.ixmero.android.application.push.pushdata;

import com.google.gson.annotations.SerializedName;

public class DailyReportPushData {
    @SerializedName("date")
    public String date;
}
