/*
 * Shows one image from a file path, sized to the screen width with a height that keeps the image's
 * proportions. The view is found during inflation, so setImage must come after that.
 */
package com.ixmero.application.mvc.view.image.editor;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;

/**
 * One page of the gallery editor: the image from a local file, as wide as the screen.
 */
public class GalleryEditItemFragmentLayout extends FragmentLayout<BaseFragment, GalleryEditItemFragmentLayoutListener> {

    private ImageView imageView;

    public GalleryEditItemFragmentLayout(BaseFragment fragment, GalleryEditItemFragmentLayoutListener listener,
                                         LayoutInflater inflater, ViewGroup container) {
        super(fragment, listener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gallery_edit_item;
    }

    @Override
    protected void onLayoutInflated() {
        imageView = (ImageView) findViewById(R.id.imageView_gallery_edit_item);
    }

    /**
     * heightRate is the image's height over its width; the view gets the screen width and that
     * share of it as height.
     */
    public void setImage(String imagePath, float heightRate) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The size changes only for a positive width and a positive finite rate; a zero, negative
        // or NaN rate keeps the layout's own height. For example a 1080-pixel-wide screen and a
        // rate of 0.75 give a height of 810.
        if (width > 0 && heightRate > 0 && !Float.isInfinite(heightRate)) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = (int) (width * heightRate);
            imageView.setLayoutParams(params);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes the bitmap at half its width and height, a quarter of the
        // pixels.
        options.inSampleSize = 2;
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, options));
    }
}
