package com.ixnovik.framework.widget.adapterview;

public class ItemData {
    /**
     * Returns the ID of the item represented by this data object.
     * This can be overridden by extenders to provide a way to uniquely identify an item.
     *
     * @return The ID of this data object.
     */
    public long getItemId() {
        // Every item gets 0 unless a subclass overrides it, so IDs are not unique by default.
        return 0;
    }
}
