package com.ixmero.application.mvc.controller.activity.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ImageFileUtil;
import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryActivity;

import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lets the user pick images from the app's gallery or take one with the camera (and, when an image
 * exists, delete it). Picked images are copied into the app's image folder and their new names
 * handed to the listener.
 */
public class ImagePickerDialogFragment extends DialogFragment {

    public interface OnImagePickedListener {
        void onImagePicked(ArrayList<String> imageNames);

        void onDeleteImage();
    }

    private static final int REQUEST_ALBUM = 100;
    private static final int REQUEST_CAMERA = 101;

    private OnImagePickedListener onImagePickedListener;
    private boolean existImage;
    private int maxImageCount = 1;
    private boolean cropEnable;
    private float aspectX;
    private float aspectY;
    private boolean cropTwoWay;
    /** True while the album or the camera is open: the picker stays to receive their answer. */
    private boolean waitingForResult;

    public static ImagePickerDialogFragment newInstance() {
        return new ImagePickerDialogFragment();
    }

    public ImagePickerDialogFragment setExistImage(boolean existImage) {
        this.existImage = existImage;
        return this;
    }

    public ImagePickerDialogFragment setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
        return this;
    }

    public ImagePickerDialogFragment setCropEnable(boolean cropEnable) {
        this.cropEnable = cropEnable;
        return this;
    }

    public ImagePickerDialogFragment setAspect(float aspectX, float aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    public ImagePickerDialogFragment setCropTwoWay(boolean cropTwoWay) {
        this.cropTwoWay = cropTwoWay;
        return this;
    }

    public void showDialog(FragmentManager fragmentManager, OnImagePickedListener onImagePickedListener) {
        this.onImagePickedListener = onImagePickedListener;
        show(fragmentManager, "ImagePickerDialogFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.label_image_picker_album));
        items.add(getString(R.string.label_image_picker_camera));
        if (existImage) {
            items.add(getString(R.string.label_delete));
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        waitingForResult = which < 2;
                        if (which == 0) {
                            ImagePickerDialogFragmentPermissionsDispatcher.pickImageFromAlbumWithCheck(ImagePickerDialogFragment.this);
                        } else if (which == 1) {
                            ImagePickerDialogFragmentPermissionsDispatcher.pickImageFromCameraWithCheck(ImagePickerDialogFragment.this);
                        } else {
                            if (onImagePickedListener != null) {
                                onImagePickedListener.onDeleteImage();
                            }
                            dismissAllowingStateLoss();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The list closes its dialog on a choice; the picker itself goes only once nothing is awaited.
        if (!waitingForResult) super.onDismiss(dialog);
    }

    void pickImageFromAlbum() {
        Intent intent = new Intent(getActivity(), GalleryActivity.class);
        intent.putExtra(GalleryActivity.KEY_MAX_IMAGE_COUNT, maxImageCount);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    void pickImageFromCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImagePickerDialogFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // Refused: neither the album nor the camera opens, so the picker goes.
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        waitingForResult = false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            ArrayList<String> paths = data.getStringArrayListExtra(GalleryActivity.KEY_SELECTED_IMAGES);
            if (paths == null) return;
            SaveImageUtil.from(paths, getActivity()).start(new SaveImageUtil.OnSaveImageListener() {
                @Override
                public void onSaveImage(ArrayList<String> imageNames) {
                    deliver(imageNames);
                }
            }, false);
        } else if (requestCode == REQUEST_CAMERA) {
            // The camera hands back its picture as a bitmap in the "data" extra.
            Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
            if (bitmap == null) return;
            ImageFileUtil imageFileUtil = ImageFileUtil.from(getActivity());
            File file = SaveImageUtil.storeEditedImage(bitmap, imageFileUtil.getFilePath(""), imageFileUtil.generateFileName());
            ArrayList<String> imageNames = new ArrayList<>();
            imageNames.add(file.getName());
            deliver(imageNames);
        }
    }

    private void deliver(ArrayList<String> imageNames) {
        if (onImagePickedListener != null) {
            onImagePickedListener.onImagePicked(imageNames);
        }
        dismissAllowingStateLoss();
    }
}
