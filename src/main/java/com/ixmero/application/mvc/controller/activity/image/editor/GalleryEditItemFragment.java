/*
 * Displays one image in the editing pager. newInstance stores the image path in the arguments
 * Bundle under IMAGE_NAME so it survives fragment recreation. onCreate reads it back, and
 * onCreateView passes it to setImage once the layout exists.
 */
package com.ixmero.application.mvc.controller.activity.image.editor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovik.framework.app.BaseFragment;
import com.ixmero.application.mvc.view.image.editor.GalleryEditItemFragmentLayout;
import com.ixmero.application.mvc.view.image.editor.GalleryEditItemFragmentLayoutListener;

public class GalleryEditItemFragment extends BaseFragment implements GalleryEditItemFragmentLayoutListener {

    public static final String IMAGE_NAME = "imageName";
    private String imagePath;
    private GalleryEditItemFragmentLayout fragmentLayout;

    public static GalleryEditItemFragment newInstance(String imageName) {
        GalleryEditItemFragment galleryEditItemFragment = new GalleryEditItemFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_NAME, imageName);
        galleryEditItemFragment.setArguments(args);
        return galleryEditItemFragment;
    }

    public GalleryEditItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        imagePath = getArguments().getString(IMAGE_NAME);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentLayout = new GalleryEditItemFragmentLayout(this, this, inflater, container);
        // Must run after fragmentLayout is built, since setImage calls into it.
        setImage(imagePath);
        return fragmentLayout.getRootView();
    }

    public void setImage(String photo) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        // Only the bounds are decoded, so no bitmap is kept, the return of decodeFile is ignored
        // and the sizes arrive in options.outHeight and outWidth.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo, options);
        float[] imageSize = new float[]{options.outHeight, options.outWidth};
        // Height over width, e.g. a photo 4000 wide and 3000 high gives 3000 / 4000 = 0.75; it is
        // passed to the layout with the path.
        float heightRate = imageSize[0] / imageSize[1];
        fragmentLayout.setImage(photo, heightRate);
    }
}
