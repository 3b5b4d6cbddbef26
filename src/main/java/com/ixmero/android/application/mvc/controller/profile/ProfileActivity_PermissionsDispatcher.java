/*
 * Opens the image picker on ProfileActivity_ only when write-external-storage is granted.
 * doShowingImagePickerDialogWithCheck either calls doShowingImagePickerDialog at once or requests
 * the permission. The activity's permission results must reach onRequestPermissionsResult, which
 * opens the picker after a reply to this request that grants everything.
 */
package com.ixmero.android.application.mvc.controller.profile;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import permissions.dispatcher.PermissionUtils;

final class ProfileActivity_PermissionsDispatcher {
  /**
   * The request code links the system's reply to this request, and a reply under any other code
   * falls to the default case and does nothing.
   */
  private static final int REQUEST_DOSHOWINGIMAGEPICKERDIALOG = 1;

  private static final String[] PERMISSION_DOSHOWINGIMAGEPICKERDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ProfileActivity_PermissionsDispatcher() {
  }

  static void doShowingImagePickerDialogWithCheck(ProfileActivity_ target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHOWINGIMAGEPICKERDIALOG)) {
      target.doShowingImagePickerDialog();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOSHOWINGIMAGEPICKERDIALOG, REQUEST_DOSHOWINGIMAGEPICKERDIALOG);
    }
  }

  static void onRequestPermissionsResult(ProfileActivity_ target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOSHOWINGIMAGEPICKERDIALOG:
        // Below target M the grant results are not relied on alone, so the permission is checked
        // again; the picker opens only when both tests pass.
        if (!(PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHOWINGIMAGEPICKERDIALOG)) && PermissionUtils.verifyPermissions(grantResults)) {
          target.doShowingImagePickerDialog();
        }
        break;
      default:
        break;
    }
  }
}
