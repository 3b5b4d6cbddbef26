/*
 * Shows the checked gallery images in a pager for editing and keeps the activity title in the form
 * "n/total". setListOfCheckedItem must be called before the view and menu are built, because
 * getGalleryEditAdapter hands that list to a GalleryEditAdapter and the title reads its size. Page
 * changes from the layout update position and the title. refreshGalleryItemDatas swaps an item's
 * bitmap and name and makes the adapter rebuild its pages.
 */
package com.ixmero.application.mvc.controller.activity.image.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryItemData;
import com.ixmero.application.mvc.view.image.editor.GalleryEditFragmentLayout;
import com.ixmero.application.mvc.view.image.editor.GalleryEditFragmentLayoutListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class GalleryEditFragment extends BaseFragment implements GalleryEditFragmentLayoutListener {

    private ArrayList<GalleryItemData> listOfCheckedItem;
    private GalleryItemData checkedGalleryItemData;
    private GalleryEditFragmentLayout fragmentLayout;
    private int position;
    private String imagePath;
    private ArrayList<String> imagesArray = new ArrayList<>();
    private Bitmap imageBitmap;
    private GalleryEditAdapter galleryEditAdapter;
    public final static String GALLERY_MODE = "galleryMode";
    public final static String SAVED_IMAGE_NAMES = "savedImageNames";

    public GalleryEditFragment() {
        /*
           Required empty public constructor
        */
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentLayout = new GalleryEditFragmentLayout(this, this, inflater, container);
        setHasOptionsMenu(true);
        return fragmentLayout.getRootView();
    }

    /**
     * Creates the directory when missing with mkdir, so its parent must already exist. It then
     * writes the bitmap as JPEG at quality 100 and recycles it, so the bitmap can no longer be
     * drawn. Exceptions are only printed, and the File is returned in both cases.
     */
    private File storeEditedImage(Bitmap bitmap, String filePath, String fileName) {

        File directory = new File(filePath);
        if (!directory.exists()) {
            directory.mkdir();
        }
        File file = new File(directory, fileName);
        try {
            file.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bitmap.recycle();
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        fragmentLayout.setMenuOption(menu);
        // position is zero-based, so position 0 of 3 items reads "1/3".
        getActivity().setTitle(position + 1 + "/" + listOfCheckedItem.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (fragmentLayout.onOptionsItemSelected(item)) return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEditImage() {

        fragmentLayout.showToast(getContext().getString(R.string.message_preparing));
    }

    @Override
    public void onCropImage() {
        //ToDo : 크롭 선택시 기능 구현

    }

    @Override
    public void onRotateImage() {
        //ToDo : 회전 선택시 기능 구현
    }

    @Override
    public void onSaveEditedImage() {
    }

    @Override
    public void onPageSelected(int position) {

        this.position = position;
        getActivity().setTitle(position + 1 + "/" + String.valueOf(listOfCheckedItem.size()));
    }

    /**
     * galleryEditAdapter is created in getGalleryEditAdapter, so that method must have run first;
     * notifyDataSetChanged then rebuilds the pages so the new name is loaded.
     */
    public void refreshGalleryItemDatas(String imageName, int position, Bitmap imageBitmap) {

        listOfCheckedItem.get(position).setImageBitmap(imageBitmap);
        listOfCheckedItem.get(position).setData(imageName);
        galleryEditAdapter.refreshData(imageName, position);
        galleryEditAdapter.notifyDataSetChanged();
    }

    /**
     * Copies only each item's data string into new GalleryItemData objects, so later changes here
     * leave the caller's items untouched and no other field is carried over.
     */
    public void setListOfCheckedItem(ArrayList<GalleryItemData> listOfCheckedItem) {
        this.listOfCheckedItem = new ArrayList<>();
        this.listOfCheckedItem.clear();
        for (int i = 0; i < listOfCheckedItem.size(); i++) {
            checkedGalleryItemData = new GalleryItemData();
            checkedGalleryItemData.setData(listOfCheckedItem.get(i).getData());
            this.listOfCheckedItem.add(checkedGalleryItemData);
        }
    }

    @Override
    public GalleryEditAdapter getGalleryEditAdapter() {
        // Created once and reused, so the pager keeps one adapter bound to the list copied by
        // setListOfCheckedItem.
        if (galleryEditAdapter == null) {
            galleryEditAdapter = new GalleryEditAdapter(getChildFragmentManager(), listOfCheckedItem);
        }
        return galleryEditAdapter;
    }
}
