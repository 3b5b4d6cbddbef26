/*
 * Opens ProfileActivity's image picker only while write-external-storage is granted.
 * doShowingImagePickerDialogWithCheck calls doShowingImagePickerDialog directly when the
 * permission is held, and otherwise requests it. ProfileActivity forwards its results to
 * onRequestPermissionsResult, which opens the picker once the reply for this request code grants
 * everything.
 */
package com.ixmero.android.application.mvc.controller.profile;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import permissions.dispatcher.PermissionUtils;

final class ProfileActivityPermissionsDispatcher {
  /**
   * This code ties the system's reply back to this request; onRequestPermissionsResult ignores
   * replies with any other code.
   */
  private static final int REQUEST_DOSHOWINGIMAGEPICKERDIALOG = 1;

  private static final String[] PERMISSION_DOSHOWINGIMAGEPICKERDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ProfileActivityPermissionsDispatcher() {
  }

  static void doShowingImagePickerDialogWithCheck(ProfileActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHOWINGIMAGEPICKERDIALOG)) {
      target.doShowingImagePickerDialog();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOSHOWINGIMAGEPICKERDIALOG, REQUEST_DOSHOWINGIMAGEPICKERDIALOG);
    }
  }

  static void onRequestPermissionsResult(ProfileActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOSHOWINGIMAGEPICKERDIALOG:
        // For a target below M the permission is checked again rather than trusting the grant
        // results; otherwise the picker opens only if every result is a grant.
        if (!(PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHOWINGIMAGEPICKERDIALOG)) && PermissionUtils.verifyPermissions(grantResults)) {
          target.doShowingImagePickerDialog();
        }
        break;
      default:
        break;
    }
  }
}
