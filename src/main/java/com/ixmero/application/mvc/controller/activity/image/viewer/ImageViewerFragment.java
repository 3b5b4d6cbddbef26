/*
 * Hosts the image pager and keeps the activity title in the form app name, tab, current
 * page/total. The activity supplies galleryItemDatas through setGalleryItemDatas before the view
 * is made. The layout asks for the pager adapter and the start page through getImageViewerAdapter
 * and getCurrentPostion, and it reports page changes through onPageSelected.
 */
package com.ixmero.application.mvc.controller.activity.image.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryItemData;
import com.ixmero.application.mvc.view.image.viewer.ImageViewerFragmentLayout;
import com.ixmero.application.mvc.view.image.viewer.ImageViewerFragmentLayoutListener;

import java.util.ArrayList;

public class ImageViewerFragment extends BaseFragment implements ImageViewerFragmentLayoutListener {

    private ImageViewerFragmentLayout fragmentLayout;
    private ImageViewerAdapter imageViewerAdapter;
    private ArrayList<GalleryItemData> galleryItemDatas;
    public static final String IMAGE_POSITION = "imagePosition";
    /**
     * Passed to each page; it has the same value as ImageViewerItemFragment.TOUCH_MODE.
     */
    private static final int TOUCH_MODE = 2;

    @Override
    public int getCurrentPostion() {
        // Reads the start page from the hosting activity's intent extras under IMAGE_POSITION.
        return getActivity().getIntent().getExtras().getInt(IMAGE_POSITION);
    }

    @Override
    public PagerAdapter getImageViewerAdapter() {
        if (imageViewerAdapter == null) {
            // Built once, with the child fragment manager so that page fragments belong to this
            // fragment; no click listener is given.
            imageViewerAdapter = new ImageViewerAdapter(getChildFragmentManager(), galleryItemDatas, TOUCH_MODE, null);
        }
        return imageViewerAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentLayout = new ImageViewerFragmentLayout(this, this, inflater, container);
        // The title starts at the page matching the start position in the intent.
        getActivity().setTitle(getString(R.string.label_app_name) + " \t" + (getActivity().getIntent().getIntExtra(IMAGE_POSITION, 0) + 1) + "/" + galleryItemDatas.size());
        return fragmentLayout.getRootView();
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so page index 2 of 10 images shows 3/10.
        getActivity().setTitle(getString(R.string.label_app_name) + " \t" + (position + 1) + "/" + galleryItemDatas.size());
    }

    public void setGalleryItemDatas(ArrayList<GalleryItemData> galleryItemDatas) {
        this.galleryItemDatas = galleryItemDatas;
    }
}
