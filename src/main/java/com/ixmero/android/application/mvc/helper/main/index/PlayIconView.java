/*
 * Draws a filled, stroked triangle that points right and is centred in the view, in a color read
 * from the PlayIconView styleable or set later. onSizeChanged computes the three vertices and the
 * stroke width from the padded content box, and onDraw only traces them. For use outside a normal
 * layout pass, such as an app widget, layoutForAppWidget must run before drawForAppWidget, or the
 * triangle is drawn at the origin with zero size.
 */
package com.ixmero.android.application.mvc.helper.main.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.proto.R;

public class PlayIconView extends View {

    private Paint paint;

    private float pointX1;
    private float pointX2;
    private float pointX3;

    private float pointY1;
    private float pointY2;
    private float pointY3;

    private Path path = new Path();

    private int color = 0xFF000000;

    public PlayIconView(Context context) {
        this(context, null);
    }

    public PlayIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PlayIconView);
        // Index 0 of the PlayIconView styleable gives the fill color, and opaque black is the
        // default when the attribute is absent.
        color = ta.getInt(0, 0xFF000000);
        ta.recycle();

        paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The paint ends up with the attribute color; the round join with FILL_AND_STROKE rounds
        // the triangle's corners by half the stroke width.
        paint.setColor(color);
    }

    @SuppressLint("WrongCall")
    public void drawForAppWidget(Canvas canvas) {
        onDraw(canvas);
    }

    public int getColor() {
        return color;
    }

    /**
     * Feeds the same size as old and new, because onSizeChanged ignores the old values and only
     * needs w and h to place the vertices.
     */
    public void layoutForAppWidget(int w, int h) {
        onSizeChanged(w, h, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.moveTo(pointX1, pointY1);
        path.lineTo(pointX2, pointY2);
        path.lineTo(pointX3, pointY3);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float pCenterX = w / 2f;
        float pCenterY = h / 2f;
        int contentWidth= w-(getPaddingLeft() + getPaddingRight());
        int contentHeight= h-(getPaddingTop() + getPaddingBottom());
        int width = Math.min(contentWidth, contentHeight);
        float minWidth = width / 2f;
        float minMinWidth = minWidth / 2f;

        pointX1 = pointX2 = pCenterX - minMinWidth;
        pointX3 = pCenterX + minWidth;

        //표준 삼각형 구하기 ... a^2 + b^2 = c^2
        float pHeight = (float)Math.sqrt(Math.abs((minWidth * minWidth) - (minMinWidth * minMinWidth)));

        pointY1 = pCenterY - pHeight;
        pointY2 = pCenterY + pHeight;
        pointY3 = pCenterY;

        // The stroke scales with the icon (about 16.7 in the 100x100 example), so the rounded
        // outline grows with the view.
        paint.setStrokeWidth(minWidth / 3f);
    }


    /**
     * Updates both the stored color returned by getColor and the paint, then invalidates so the
     * next draw uses it.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }
}
