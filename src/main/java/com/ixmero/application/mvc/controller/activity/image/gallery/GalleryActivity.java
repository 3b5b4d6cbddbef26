/*
 * Lets the user pick up to a capped number of device images and returns their file paths to the
 * caller. onCreate reads the cap from the intent and loads every image path from the media store
 * into galleryItemDatas. onResume hands that list to the adapter that the layout obtains through
 * getGalleryAdapter. Each item view reports ticks back through onImageSelected and
 * onImageDeselected, which keep selectedGalleryItemDatas and the on-screen count in step and
 * refuse ticks past the cap. onCompleteImageSelection ends the activity with the paths under
 * KEY_SELECTED_IMAGES, or shows a toast when nothing is picked.
 */
package com.ixmero.application.mvc.controller.activity.image.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.application.mvc.controller.activity.TempBaseActivity;
import com.ixmero.application.mvc.view.image.gallery.GalleryActivityLayout;
import com.ixmero.application.mvc.view.image.gallery.GalleryActivityLayoutListener;
import com.ixmero.application.mvc.view.image.gallery.GalleryItemView;

import java.util.ArrayList;
import java.util.Collections;

public class GalleryActivity extends TempBaseActivity implements GalleryActivityLayoutListener, GalleryItemView.OnImageItemSelectedListener {
    public static final String KEY_MAX_IMAGE_COUNT = "GalleryActivity.KEY_MAX_IMAGE_COUNT";
    public static final String KEY_SELECTED_IMAGES = "GalleryActivity.KEY_SELECTED_IMAGES";

    private GalleryActivityLayout activityLayout;
    private GalleryRecyclerAdapter galleryRecyclerAdapter;
    /**
     * All images read from the media store, newest first; it is filled in onCreate and reused on
     * each resume.
     */
    private ArrayList<GalleryItemData> galleryItemDatas;
    private int maxImageCount;
    /**
     * Items ticked so far, in tick order; its size is what gets compared against maxImageCount.
     */
    private ArrayList<GalleryItemData> selectedGalleryItemDatas;

    /**
     * Walks the full loaded list rather than the argument and keeps the path of each item whose
     * isChecked is true, so the paths come back in gallery order, newest first.
     */
    private ArrayList<String> getSelectedImagePaths(ArrayList<GalleryItemData> selectedGalleryItemDatas) {
        ArrayList<String> selectedImages = new ArrayList<>();
        for (GalleryItemData galleryItemData: galleryItemDatas) {
            if (galleryItemData.isChecked()) {
                selectedImages.add(galleryItemData.getData());
            }
        }
        return selectedImages;
    }

    private void loadImages() {
        if (galleryItemDatas == null) {
            galleryItemDatas = new ArrayList<>();
        } else {
            galleryItemDatas.clear();
        }
        // Only the path column is read back; the ID column is requested for sorting.
        final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        // Sorting by ID ascending and then reversing at the end puts the most recently added
        // images first, e.g. IDs 5, 9, 12 are shown as 12, 9, 5.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    GalleryItemData galleryItemData = new GalleryItemData();
                    galleryItemData.setData(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    galleryItemDatas.add(galleryItemData);
                }
            }
            cursor.close();
        }
        // Reversing an empty list does nothing, so a null cursor just leaves an empty gallery.
        Collections.reverse(galleryItemDatas);
    }

    /**
     * onCreate has already loaded the list, so later resumes do not query again; this only pushes
     * the same list to the adapter, which must already exist through getGalleryAdapter.
     */
    private void refreshGalleryItemDatas() {
        if (galleryItemDatas == null) {
            loadImages();
        }
        galleryRecyclerAdapter.setItems(galleryItemDatas);
    }

    @Override
    public RecyclerView.Adapter getGalleryAdapter() {
        if (galleryRecyclerAdapter == null) {
            galleryRecyclerAdapter = new GalleryRecyclerAdapter(this);
        }
        // The listener is set on every call so that item views created afterwards report to this
        // activity.
        galleryRecyclerAdapter.setOnImageItemSelectedListener(this);
        return galleryRecyclerAdapter;
    }

    @Override
    public void onCompleteImageSelection() {
        if (1 > selectedGalleryItemDatas.size()) {
            activityLayout.showToast(R.string.fragment_gallery_toast_please_pick_image);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putStringArrayListExtra(KEY_SELECTED_IMAGES, getSelectedImagePaths(selectedGalleryItemDatas));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLayout = new GalleryActivityLayout(this, this);
        setContentView(activityLayout.getRootView());

        // Falls back to a cap of 10 when the caller passes no KEY_MAX_IMAGE_COUNT.
        maxImageCount = getIntent().getIntExtra(KEY_MAX_IMAGE_COUNT, 10);
        activityLayout.setImageCount(0, maxImageCount);
        selectedGalleryItemDatas = new ArrayList<>();
        loadImages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu item) {
        boolean result = false;
        if (activityLayout.onCreateOptionsMenu(item)) {
            result = true;
        } else {
            result = super.onCreateOptionsMenu(item);
        }
        return result;
    }

    @Override
    public void onHomeButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onImageDeselected(GalleryItemData galleryItemData) {
        // Removal matches by equals; deselecting an item that is not in the list changes nothing
        // but still refreshes the count.
        selectedGalleryItemDatas.remove(galleryItemData);
        activityLayout.setImageCount(selectedGalleryItemDatas.size(), maxImageCount);
    }

    @Override
    public boolean onImageSelected(GalleryItemData galleryItemData) {
        boolean result = false;
        // With a cap of 10 and 10 already ticked, the item is not added, a limit toast is shown,
        // and the false result tells the item view to refuse the tick.
        if (maxImageCount > selectedGalleryItemDatas.size()) {
            selectedGalleryItemDatas.add(galleryItemData);
            activityLayout.setImageCount(selectedGalleryItemDatas.size(), maxImageCount);
            result = true;
        } else {
            activityLayout.showToast(getString(R.string.fragment_gallery_toast_limit_pick_image_count, maxImageCount));
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (activityLayout.onOptionsItemSelected(item)) {
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshGalleryItemDatas();
    }
}
