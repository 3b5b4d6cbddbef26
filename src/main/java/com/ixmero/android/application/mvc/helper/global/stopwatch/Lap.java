/*
 * Records one timed lap as a start and an end time in epoch-style milliseconds. An end time of
 * zero means the lap is still open. Laps are serialized with Gson, either one at a time or as a
 * JSON array, so lap lists can be stored as text and read back.
 */
package com.ixmero.android.application.mvc.helper.global.stopwatch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Lap {

    /**
     * The Gson type token for List<Lap>, needed by fromJsonArray because a generic list type
     * cannot be written as a class literal.
     */
    private static final Type LIST_TYPE = new TypeToken<List<Lap>>() {}.getType();

    private long startTimeInMillis;
    private long endTimeInMillis;

    public Lap(long startTimeInMillis) {
        this.startTimeInMillis = startTimeInMillis;
    }

    public static Lap fromJson(String json) {
        return new Gson().fromJson(json, Lap.class);
    }

    public static List<Lap> fromJsonArray(String json) {
        return new Gson().fromJson(json, LIST_TYPE);
    }

    public static String toJsonArray(List<Lap> laps) {
        return new Gson().toJson(laps);
    }

    /**
     * An open lap (end still 0) reports 0. For example, start 1000 and end 4500 gives 3500.
     */
    public long getElapsedTimeInMillis() {
        if (endTimeInMillis == 0) {
            return 0;
        } else {
            return endTimeInMillis - startTimeInMillis;
        }
    }

    /**
     * Measures an open lap against the given clock value without looking at the end time. For
     * example, start 1000 and now 2500 gives 1500.
     */
    public long getElapsedTimeInMillisUntil(long nowTimeInMillis) {
        return nowTimeInMillis - startTimeInMillis;
    }

    public long getEndTimeInMillis() {
        return endTimeInMillis;
    }

    public long getStartTimeInMillis() {
        return startTimeInMillis;
    }

    /**
     * End times not strictly after the start are ignored. For example, with start 5000, setting
     * 5000 leaves the lap open.
     */
    public void setEndTimeInMillis(long endTimeInMillis) {
        if (startTimeInMillis < endTimeInMillis) {
            this.endTimeInMillis = endTimeInMillis;
        }
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
