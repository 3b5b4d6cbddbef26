/*
 * Abstract FrameLayout that holds the ItemData it was built for; the item is fixed at construction
 * and read back through getItemData.
 */
package com.ixnovik.framework.widget.timetable;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A block of the timetable that shows one item, laid out by the timetable from the item's start
 * and end times.
 */
public abstract class ItemView extends FrameLayout {
    private final ItemData itemData;

    public ItemView(Context context, ItemData itemData) {
        super(context);
        this.itemData = itemData;
    }

    public ItemData getItemData() {
        return itemData;
    }
}
