package com.ixmero.application.mvc.controller.activity.image.gallery;

import android.graphics.Bitmap;

import com.ixnovik.framework.widget.adapterview.ItemData;

/**
 * One image in the gallery and editor lists: its file path and whether the user checked it.
 */
public class GalleryItemData extends ItemData {

    private String data;
    private boolean checked;
    private Bitmap imageBitmap;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The edited image, kept with its item after the editor saves it. */
    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }
}
