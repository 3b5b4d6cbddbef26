/*
 * A permission check stands in front of showPhotoPicker: with both storage permissions held it
 * calls straight through, otherwise it parks the image list in a static field and asks the system.
 * The activity must forward its onRequestPermissionsResult here, which replays the parked list
 * once every permission is granted and then clears it.
 */
package com.ixmero.android.application.mvp.post.write;

import androidx.core.app.ActivityCompat;

import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * Asks for storage read and write before PostWriteActivity opens the photo picker, and opens it
 * once both are granted (the class the permissions processor makes for @RuntimePermissions).
 */
final class PostWriteActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWPHOTOPICKER = 0;

  private static final String[] PERMISSION_SHOWPHOTOPICKER = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Only one request can be pending; a second call before the result arrives replaces the parked
   * list.
   */
  private static List<String> pendingImageArray;

  private PostWriteActivityPermissionsDispatcher() {
  }

  static void showPhotoPickerWithCheck(PostWriteActivity target, List<String> imageArray) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPHOTOPICKER)) {
      target.showPhotoPicker(imageArray);
    } else {
      pendingImageArray = imageArray;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPHOTOPICKER, REQUEST_SHOWPHOTOPICKER);
    }
  }

  static void onRequestPermissionsResult(PostWriteActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPHOTOPICKER:
      // Below target SDK 23 the grant array is not relied on; if permissions are still missing it
      // returns early and leaves the parked list in place.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPHOTOPICKER)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults) && pendingImageArray != null) {
        target.showPhotoPicker(pendingImageArray);
      }
      pendingImageArray = null;
      break;
      default:
      break;
    }
  }
}
