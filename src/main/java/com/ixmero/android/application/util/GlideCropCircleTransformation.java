/*
 * Glide's BitmapTransformation calls transform with the decoded bitmap. It crops the largest
 * centered square and draws it as a circle into an ARGB_8888 bitmap of that square's size,
 * ignoring outWidth and outHeight. For a 300x500 image, size is 300, x is 0 and y is 100.
 */
package com.ixmero.android.application.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that crops the image to a centered circle.
 */
public class GlideCropCircleTransformation extends BitmapTransformation {

    public GlideCropCircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        // Reuses a pooled bitmap of exactly that size when Glide has one, and falls back to a new
        // bitmap when the pool returns null.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The square is cut from toTransform first, so the shader's (0, 0) lines up with the
        // top-left of the circle's bounds.
        BitmapShader shader = new BitmapShader(Bitmap.createBitmap(toTransform, x, y, size, size),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide puts this id into its cache key; it is fixed because the crop has no parameters.
        return "GlideCropCircleTransformation";
    }
}
