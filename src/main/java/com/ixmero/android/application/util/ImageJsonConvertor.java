/*
 * Stores one image string as a single-element JSON array and reads back its first element.
 */
package com.ixmero.android.application.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageJsonConvertor {
    /**
     * Empty input, text that is not a JSON array, or an empty array gives null; only element 0 is
     * read.
     */
    public static String jsonToString(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        } else {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                return jsonArray.getString(0);
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /**
     * Null or empty text gives "[]", which jsonToString turns back into null.
     */
    public static String stringToJson(String string) {
        JSONArray jsonArray = new JSONArray();

        if (!TextUtils.isEmpty(string)) {
            jsonArray.put(string);
        }

        return jsonArray.toString();
    }
}
