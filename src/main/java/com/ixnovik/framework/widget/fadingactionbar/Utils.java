/*
 * Copies a collection of Integers into an int array in iteration order; a null element fails on
 * unboxing.
 */
package com.ixnovik.framework.widget.fadingactionbar;

import java.util.Collection;

/**
 * Small conversions used with the views.
 */
public class Utils {
    public static int[] toInts(Collection<Integer> values) {
        int[] ints = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            ints[i++] = value;
        }
        return ints;
    }
}
