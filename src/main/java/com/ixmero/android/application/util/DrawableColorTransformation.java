/*
 * SRC_IN keeps each source pixel's alpha and replaces its color with the given one. Transparent
 * pixels stay transparent, and half-transparent ones get a half-transparent tint. The result is a
 * new bitmap of the source's size, and the source is recycled as Picasso expects.
 */
package com.ixmero.android.application.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that tints the image's opaque pixels with one color.
 */
public class DrawableColorTransformation implements Transformation {

    private final int color;

    public DrawableColorTransformation(int color) {
        this.color = color;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // The color is part of the key, so each tint is cached separately; 0xFFFF0000 gives
        // "DrawableColorTransformation(-65536)".
        return "DrawableColorTransformation(" + color + ")";
    }
}
