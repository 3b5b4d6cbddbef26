/*
 * Base for ListView rows. The (Context, int) constructor inflates the layout into this FrameLayout
 * and then calls onInflated, where subclasses can find their child views before setData fills
 * them. The XML constructor does neither.
 */
package com.ixnovik.framework.widget.adapterview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list row view that shows one item, set through setData.
 */
public abstract class ItemView<D extends ItemData> extends FrameLayout {

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemView(Context context, int layoutResId) {
        super(context);
        inflate(context, layoutResId, this);
        onInflated();
    }

    protected void onInflated() {
    }

    public abstract void setData(D data);
}
