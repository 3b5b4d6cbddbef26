/*
 * Hands every entry of a SparseArray to a callback as a key and value pair, from index 0 up to
 * size() - 1; an empty array makes no calls.
 */
package com.ixnovik.framework.util;

import android.util.SparseArray;

/**
 * Walks the entries of a SparseArray in key order.
 */
public class CollectionIterator {
    public interface HashIterator<T> {
        void dataOf(int key, T data);
    }

    public static <T> void iterate(SparseArray<T> hash, HashIterator<T> iterator) {
        for (int i = 0; i < hash.size(); i++) {
            iterator.dataOf(hash.keyAt(i), hash.valueAt(i));
        }
    }
}
