/*
 * getJSONFromUrl builds a new JSONObject on the spot whose one key, "longUrl", holds the argument;
 * no other key is ever set.
 */
package com.ixmero.android.application.viper.pro.view;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the link shortener service for a short form of a link. No shortener service is reachable
 * from here, so the answer holds only the long link and no short one ("id"); callers then keep the
 * long link.
 */
public class URLShortener {

    public JSONObject getJSONFromUrl(String longUrl) {
        JSONObject json = new JSONObject();
        try {
            json.put("longUrl", longUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
