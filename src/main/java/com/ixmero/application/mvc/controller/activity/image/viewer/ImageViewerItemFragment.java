/*
 * One page of the image viewer, showing a single image file at a height-to-width ratio read from
 * the file. A creator chains setImagePath, setPosition, setMode and setOnImageViewerListener on a
 * newInstance result. The path, position and mode are saved in onSaveInstanceState and read back
 * in onCreateView, so a recreated page shows the same image. When the layout reports a tap through
 * onShowImageViewer, the page forwards its position to the listener only in NO_TOCH_MODE.
 */
package com.ixmero.application.mvc.controller.activity.image.viewer;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovik.framework.app.BaseFragment;
import com.ixmero.application.mvc.view.image.viewer.ImageViewerItemFragmentLayout;
import com.ixmero.application.mvc.view.image.viewer.ImageViewerItemFragmentLayoutListener;

public class ImageViewerItemFragment extends BaseFragment implements ImageViewerItemFragmentLayoutListener {


    /**
     * Receives the pager position of a tapped page.
     */
    public interface OnImageViewerListener {
        void onClickImage(int position);
    }

    public static final int TOUCH_MODE = 2;
    public static final int NO_TOCH_MODE = 3;

    private ImageViewerItemFragmentLayout fragmentLayout;

    private static String KEY_IMAGE_PATH = "ImageViewerItemFragment.KEY_IMAGE_PATH";
    private static String KEY_POSITION = "ImageViewerItemFragment.KEY_POSITION";
    private static String KEY_MODE = "ImageViewerItemFragment.KEY_MODE";

    private String imagePath;
    private int position;
    private int mode;

    private OnImageViewerListener onImageViewerListener;

    public static ImageViewerItemFragment newInstance() {
        return new ImageViewerItemFragment();
    }

    /**
     * inJustDecodeBounds makes decodeFile fill only outHeight and outWidth without allocating
     * pixels; for a file 1200 high and 800 wide, the ratio passed on is 1.5.
     */
    private void setImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float imageHeight = options.outHeight;
        float imageWidth = options.outWidth;

        float imageRatio = imageHeight / imageWidth;

        fragmentLayout.setImage(path, imageRatio);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a recreated fragment has saved state; a fresh one relies on the values set through
        // the chained setters.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(KEY_IMAGE_PATH);
            position = savedInstanceState.getInt(KEY_POSITION);
            mode = savedInstanceState.getInt(KEY_MODE);
        }
        fragmentLayout = new ImageViewerItemFragmentLayout(this, this, inflater, container);
        // The mode is applied to the layout before the image is set.
        fragmentLayout.setMode(mode);
        setImage(imagePath);
        return fragmentLayout.getRootView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IMAGE_PATH, imagePath);
        outState.putInt(KEY_POSITION, position);
        outState.putInt(KEY_MODE, mode);
    }

    @Override
    public void onShowImageViewer() {
        // The listener is held only in memory and is not among the values written in
        // onSaveInstanceState.
        if (mode == NO_TOCH_MODE) {
            onImageViewerListener.onClickImage(position);
        }
    }

    public ImageViewerItemFragment setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public ImageViewerItemFragment setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ImageViewerItemFragment setOnImageViewerListener(ImageViewerItemFragment.OnImageViewerListener onImageViewerListener) {
        this.onImageViewerListener = onImageViewerListener;
        return this;
    }

    public ImageViewerItemFragment setPosition(int position) {
        this.position = position;
        return this;
    }
}
