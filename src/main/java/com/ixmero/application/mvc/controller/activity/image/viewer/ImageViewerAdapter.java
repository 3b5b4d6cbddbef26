package com.ixmero.application.mvc.controller.activity.image.viewer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryItemData;

import java.util.List;

/**
 * Pages through image files, one ImageViewerItemFragment per image, all in the given mode.
 */
public class ImageViewerAdapter extends FragmentStatePagerAdapter {

    private final List<GalleryItemData> galleryItemDatas;
    private final int mode;
    private final ImageViewerItemFragment.OnImageViewerListener onImageViewerListener;

    public ImageViewerAdapter(FragmentManager fragmentManager, List<GalleryItemData> galleryItemDatas, int mode,
                              ImageViewerItemFragment.OnImageViewerListener onImageViewerListener) {
        super(fragmentManager);
        this.galleryItemDatas = galleryItemDatas;
        this.mode = mode;
        this.onImageViewerListener = onImageViewerListener;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageViewerItemFragment.newInstance()
                .setImagePath(galleryItemDatas.get(position).getData())
                .setPosition(position)
                .setMode(mode)
                .setOnImageViewerListener(onImageViewerListener);
    }

    @Override
    public int getCount() {
        return galleryItemDatas == null ? 0 : galleryItemDatas.size();
    }
}
