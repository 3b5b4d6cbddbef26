/*
 * Gates ImagePickerDialogFragment's album and camera actions behind runtime permissions. If all
 * the needed permissions are held, each ...WithCheck method runs its action at once. If not, it
 * requests them under its own code, 0 for the album and 1 for the camera. The fragment forwards
 * the system result to onRequestPermissionsResult, which uses that code to choose the action. The
 * action runs only when every entry in grantResults is granted, and unknown codes are ignored.
 */
package com.ixmero.application.mvc.controller.activity.image;

import permissions.dispatcher.PermissionUtils;

final class ImagePickerDialogFragmentPermissionsDispatcher {
  private static final int REQUEST_PICKIMAGEFROMALBUM = 0;

  private static final int REQUEST_PICKIMAGEFROMCAMERA = 1;

  private static final String[] PERMISSION_PICKIMAGEFROMALBUM = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * The camera set is the album set plus CAMERA, so a granted camera request also holds every
   * album permission.
   */
  private static final String[] PERMISSION_PICKIMAGEFROMCAMERA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private ImagePickerDialogFragmentPermissionsDispatcher() {
  }

  static void onRequestPermissionsResult(ImagePickerDialogFragment target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKIMAGEFROMALBUM:
        // Both branches follow the same rule for targets below API 23: the held permissions are
        // checked again, and the result is dropped when any is missing.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKIMAGEFROMALBUM)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickImageFromAlbum();
        }
        break;
      case REQUEST_PICKIMAGEFROMCAMERA:
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKIMAGEFROMCAMERA)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickImageFromCamera();
        }
        break;
      default:
        break;
    }
  }

  static void pickImageFromAlbumWithCheck(ImagePickerDialogFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKIMAGEFROMALBUM)) {
      target.pickImageFromAlbum();
    } else {
      target.requestPermissions(PERMISSION_PICKIMAGEFROMALBUM, REQUEST_PICKIMAGEFROMALBUM);
    }
  }

  static void pickImageFromCameraWithCheck(ImagePickerDialogFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKIMAGEFROMCAMERA)) {
      target.pickImageFromCamera();
    } else {
      target.requestPermissions(PERMISSION_PICKIMAGEFROMCAMERA, REQUEST_PICKIMAGEFROMCAMERA);
    }
  }
}
