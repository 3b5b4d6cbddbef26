/*
 * Shows a pager of stored images whose file names arrive through the IMAGE_NAME_ARRAY extra.
 * onCreate joins each name onto the app's private image folder and wraps each full path as a
 * GalleryItemData. It hands that list to one ImageViewerFragment before placing the fragment in
 * the layout's container. Menu items are routed through the layout, and the home action goes back.
 */
package com.ixmero.application.mvc.controller.activity.image.viewer;

import android.os.Bundle;
import android.view.MenuItem;

import com.ixmero.application.mvc.controller.activity.TempBaseActivity;
import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryItemData;
import com.ixmero.application.mvc.view.image.viewer.ImageViewerActivityLayout;
import com.ixmero.application.mvc.view.image.viewer.ImageViewerActivityLayoutListener;

import java.util.ArrayList;

public class ImageViewerActivity extends TempBaseActivity implements ImageViewerActivityLayoutListener {

    private ImageViewerActivityLayout activityLayout;
    /**
     * Static, so it is shared by all instances; each onCreate rebuilds it before use.
     */
    private static String filePath;
    private ArrayList<String> imageArray;
    private ArrayList<GalleryItemData> galleryItemDatas;
    private ImageViewerFragment imageViewerFragment;
    public static final  String IMAGE_NAME_ARRAY = "imageNameArray";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLayout = new ImageViewerActivityLayout(this, this);
        setContentView(activityLayout.getRootView());

        // A name such as a.jpg becomes the files directory followed by /image/a.jpg.
        filePath = getFilesDir() + "/" + "image/";

        if (imageViewerFragment == null) {
            imageViewerFragment = new ImageViewerFragment();
        }

        imageArray = getIntent().getStringArrayListExtra(IMAGE_NAME_ARRAY);
        galleryItemDatas = new ArrayList<>();
        for (int i = 0; i < imageArray.size(); i++) {
            GalleryItemData galleryItemData = new GalleryItemData();
            galleryItemData.setData(filePath + imageArray.get(i));
            galleryItemDatas.add(galleryItemData);
        }

        // The list must be set before the fragment builds its view, since onCreateView reads its
        // size for the title.
        imageViewerFragment.setGalleryItemDatas(galleryItemDatas);

        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the cost of the change being dropped if the activity is restored from that saved
        // state.
        getSupportFragmentManager().beginTransaction().replace(activityLayout.getFragmentContainerID(), imageViewerFragment).commitAllowingStateLoss();
    }

    @Override
    public void onHomeMenuItemSelected() {
        onBackPressed();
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
}
