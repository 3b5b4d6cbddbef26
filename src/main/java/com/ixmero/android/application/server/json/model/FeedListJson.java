package com.ixmero.android.application.server.json.model;

import c.f.c.x.c_2;

import java.util.List;

/**
 * "next_with" comes in as a string; a null value means the key was absent.
 */
public class FeedListJson {
    @c_2("feeds")
    List<FeedJson> feedJsonList;
    @c_2("next_with")
    String nextWith;

    public List<FeedJson> getFeedJsonList() {
        return feedJsonList;
    }

    public String getNextWith() {
        return nextWith;
    }
}
