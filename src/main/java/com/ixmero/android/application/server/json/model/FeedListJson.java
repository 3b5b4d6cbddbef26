/*
 * One page of feed results from Gson: the feeds list plus the next_with string, both read through
 * getters.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedListJson {
    @SerializedName("feeds")
    List<FeedJson> feedJsonList;
    @SerializedName("next_with")
    String nextWith;

    public List<FeedJson> getFeedJsonList() {
        return feedJsonList;
    }

    /**
     * Returned exactly as parsed, with null when next_with is absent.
     */
    public String getNextWith() {
        return nextWith;
    }
}
