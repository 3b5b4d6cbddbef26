/*
 * onMeasure takes the size from the width spec, whatever its mode, and hands FrameLayout that size
 * as an EXACTLY spec for both sides, so the height spec is ignored. A 360px width gives 360x360,
 * and the children are measured inside that square.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height follows its width (a square), for picture frames.
 */
public class AspectViewGroup extends FrameLayout {

    public AspectViewGroup(Context context) {
        super(context);
    }

    public AspectViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int exactly = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        super.onMeasure(exactly, exactly);
    }
}
