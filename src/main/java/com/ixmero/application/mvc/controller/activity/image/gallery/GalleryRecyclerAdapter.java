/*
 * Grid adapter for gallery items, built on the shared recycler adapter with GalleryItemView as the
 * holder class and view_gallery_item as its layout; it also hands the selection listener to every
 * holder it creates.
 */
package com.ixmero.application.mvc.controller.activity.image.gallery;

import android.content.Context;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixmero.application.mvc.view.image.gallery.GalleryItemView;

public class GalleryRecyclerAdapter extends ManjongRecyclerAdapter<GalleryItemData, GalleryItemView> {
    private GalleryItemView.OnImageItemSelectedListener onImageItemSelectedListener;

    public GalleryRecyclerAdapter(Context context) {
        super(context, GalleryItemView.class, R.layout.view_gallery_item);
    }

    public void setOnImageItemSelectedListener(GalleryItemView.OnImageItemSelectedListener onImageItemSelectedListener) {
        this.onImageItemSelectedListener = onImageItemSelectedListener;
    }

    @Override
    public GalleryItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder takes the listener that is current when it is created, so
        // setOnImageItemSelectedListener must run before the grid first lays out; holders made
        // earlier keep the old listener.
        GalleryItemView galleryImageItemView = super.onCreateViewHolder(parent, viewType);;
        galleryImageItemView.setOnImageItemSelectedListener(onImageItemSelectedListener);
        return galleryImageItemView;
    }
}
