/*
 * A Picasso Transformation that blurs each loaded bitmap by passing it to BlurBuilder with the
 * configured scale and radius, then recycles the source.
 */
package com.ixnovik.framework.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {

	private float bitmapScale = 0.4f;
	private float blurRadius = 7.5f;
	private Context context;

	public BlurTransformation(Context context, float bitmapScale, float blurRadius) {
		super();
		this.context = context;
		this.bitmapScale = bitmapScale;
		this.blurRadius = blurRadius;
	}


	@Override
	public String key() {
		// Picasso uses this key to identify the transformation; only blurRadius is part of it.
		return "BlurTransformation(radius=" + blurRadius + ")";
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap blurred = BlurBuilder.blur(context, source, bitmapScale, blurRadius);
		// Picasso expects the input to be recycled when a different bitmap is returned.
		source.recycle();
		return blurred;
	}

}
