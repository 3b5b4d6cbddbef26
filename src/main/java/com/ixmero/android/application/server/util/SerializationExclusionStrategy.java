package com.ixmero.android.application.server.util;

import com.google.a.ExclusionStrategy;
import com.google.a.FieldAttributes;

/**
 * Skips no fields and no classes, so the serializer behaves as if no exclusion strategy were set.
 */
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
