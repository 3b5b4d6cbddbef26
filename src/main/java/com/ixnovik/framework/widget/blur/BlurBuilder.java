/*
 * Returns a new mutable ARGB_8888 bitmap, scaled by bitmapScale and blurred with two
 * one-dimensional box passes over its pixel array. The horizontal pass averages along each row,
 * and the vertical pass averages the result down each column.
 */
package com.ixnovik.framework.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: scales it down by bitmapScale, then averages each pixel with its neighbours
 * within blurRadius, across and then down.
 */
public class BlurBuilder {

    public static Bitmap blur(Context context, Bitmap image, float bitmapScale, float blurRadius) {
        // Sizes never go below 1 pixel; a 400 by 300 image at scale 0.25 becomes 100 by 75.
        int width = Math.max(1, Math.round(image.getWidth() * bitmapScale));
        int height = Math.max(1, Math.round(image.getHeight() * bitmapScale));
        // The copy is mutable, which setPixels needs.
        Bitmap output = Bitmap.createScaledBitmap(image, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        // The radius is rounded to whole pixels, with a minimum of 1, so 2.5 becomes 3 and a
        // window of up to 7 pixels.
        int radius = Math.max(1, Math.round(blurRadius));
        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = boxBlur(pixels, width, height, radius, true);
        pixels = boxBlur(pixels, width, height, radius, false);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    private static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is cut at the edges, so count is smaller there: at i = 0 with radius
                // 3, it covers 4 pixels.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[horizontal ? line * width + k : k * width + line];
                    // Alpha uses the unsigned shift so that the top byte does not sign-extend.
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
        return out;
    }
}
