/*
 * Glide transformation that resizes each loaded bitmap to a width fixed at construction, ignoring
 * the requested outWidth and outHeight.
 */
package com.ixmero.android.application.mvp.post.imagelistedit

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Scales an image to the list's width, keeping its aspect ratio.
 */
class ImageListItemTransformation(context: Context, private val width: Int) : BitmapTransformation(context) {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (width <= 0 || toTransform.width <= 0) return toTransform
        // An 800x600 bitmap at width 400 gets 600 * 400 / 800 = 300; Long math keeps the product
        // from overflowing Int, and the height is kept at least 1.
        val height = (toTransform.height.toLong() * width / toTransform.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun getId(): String = "ImageListItemTransformation$width"
}
