/*
 * A Gson exclusion strategy that excludes nothing: both checks return false, so every field and
 * class is kept.
 */
package com.ixmero.android.application.server.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SerializationExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
