/*
 * Draws one anti-aliased circle, centred in the view and as wide as its shorter side, in the
 * colour set by setDotColor.
 */
package com.ixnovik.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle of one colour, as big as the view.
 */
public class DotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 0, which is a fully transparent colour, so nothing shows until setDotColor is
     * called.
     */
    private int dotColor;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDotColor() {
        return dotColor;
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(dotColor);
        // Uses half the shorter side, so a 40 by 30 view gets a radius of 15 and the circle fits
        // inside it.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
