/*
 * Shows one image in a zoomable photo view and reports taps on it to the listener. After
 * inflation, setImage picks a display size from the screen width and the image's height-to-width
 * ratio. It builds a CDN image URL for that width from the path's file name and loads it with
 * Glide. setMode then chooses between pinch-zoom touch handling and a centre-cropped still view.
 */
package com.ixmero.application.mvc.view.image.viewer;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixmero.android.application.util.ImageDownloaderFromCdnKt;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerItemFragmentLayout extends FragmentLayout<BaseFragment, ImageViewerItemFragmentLayoutListener> implements View.OnClickListener {

    /**
     * Mode values accepted by setMode; any other value leaves the view unchanged.
     */
    public static final int TOUCH_MODE = 2;
    public static final int NO_TOCH_MODE = 3;

    private PhotoView photoView_imageItem;
    private PhotoViewAttacher photoViewAttacher;

    public ImageViewerItemFragmentLayout(BaseFragment fragment, ImageViewerItemFragmentLayoutListener imageViewerItemFragmentLayoutListener,
                                         LayoutInflater inflater, ViewGroup layoutContainer) {
        super(fragment, imageViewerItemFragmentLayoutListener, inflater, layoutContainer);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photoView_imageItem :
                getLayoutListener().onShowImageViewer();
                break;
        }
    }

    @Override
    protected void onLayoutInflated() {
        photoView_imageItem = (PhotoView) findViewById(R.id.photoView_imageItem);
        photoView_imageItem.setOnClickListener(this);
    }

    /**
     * ratio is height divided by width, and NaN means unknown, so it is read from the local file's
     * header. Example: on a 1080-pixel-wide screen with ratio 0.75, the image is requested 1080
     * wide and sized 1080 by 810.
     */
    public void setImage(String imageLocalPath,float ratio) {
        if (Float.isNaN(ratio)) {
            // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
            // allocating pixels; a 2000 by 1500 file gives ratio 0.75.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageLocalPath, options);
            ratio = (float) options.outHeight / options.outWidth;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int width = displayMetrics.widthPixels;
        final int height = (int) (width * ratio);
        // Keeps only the text after the last slash, so the URL is built from the file name alone;
        // a path with no slash is used whole.
        final String fileName = imageLocalPath.split("/")[imageLocalPath.split("/").length - 1];
        try {
            // A zero width, or a zero height (also what a NaN ratio casts to), skips the sized
            // load. The fallback posts to the view so the size is measured later, and loads
            // without an override.
            if (width > 0 && height > 0) {
                // thumbnail(0.1f) shows a tenth-size version of the same request first; override
                // fixes the decoded size to the computed width and height.
                Glide.with(getActivity())
                        .load(ImageDownloaderFromCdnKt.createImageUrl(width, fileName))
                        .thumbnail(0.1f)
                        .override(width, height)
                        .into(photoView_imageItem);
            } else if (getActivity() != null) {
                photoView_imageItem.post(new Runnable() {
                    @Override
                    public void run() {
                        int defaultSize = ImageDownloaderFromCdnKt.criterionSizeOf(photoView_imageItem);
                        Glide.with(getActivity())
                                .load(ImageDownloaderFromCdnKt.createImageUrl(defaultSize, fileName))
                                .thumbnail(0.1f)
                                .into(photoView_imageItem);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * TOUCH_MODE attaches a PhotoViewAttacher for pinch and pan zoom, and NO_TOCH_MODE
     * centre-crops the image. Call this after inflation, since both use the photo view.
     */
    public void setMode(int mode) {
        switch (mode) {
            case TOUCH_MODE:
                photoViewAttacher = new PhotoViewAttacher(photoView_imageItem);
            break;

            case NO_TOCH_MODE:
                photoView_imageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_image_view_item;
    }

}
