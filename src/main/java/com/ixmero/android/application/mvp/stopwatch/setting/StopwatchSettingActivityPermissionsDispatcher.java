/*
 * Handles the camera permission for StopwatchSettingActivity. checkCameraPermissionWithCheck calls
 * checkCameraPermission right away if the permission is held; otherwise it asks the system. The
 * activity must pass its permission result to onRequestPermissionsResult, which then calls
 * checkCameraPermission or deniedCameraPermission.
 */
package com.ixmero.android.application.mvp.stopwatch.setting;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StopwatchSettingActivityPermissionsDispatcher {
  /**
   * Lets onRequestPermissionsResult recognise results from its own request.
   */
  private static final int REQUEST_CHECKCAMERAPERMISSION = 6;

  private static final String[] PERMISSION_CHECKCAMERAPERMISSION = new String[] {"android.permission.CAMERA"};

  private StopwatchSettingActivityPermissionsDispatcher() {
  }

  static void checkCameraPermissionWithCheck(StopwatchSettingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKCAMERAPERMISSION)) {
      target.checkCameraPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKCAMERAPERMISSION, REQUEST_CHECKCAMERAPERMISSION);
    }
  }

  static void onRequestPermissionsResult(StopwatchSettingActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKCAMERAPERMISSION:
      // For a target SDK below 23, the decision rests on the current permission check, not on
      // grantResults.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKCAMERAPERMISSION)) {
        target.deniedCameraPermission();
        return;
      }
      // Grants only when the results report the permission as granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.checkCameraPermission();
      } else {
        target.deniedCameraPermission();
      }
      break;
      // Results for other request codes are ignored.
      default:
      break;
    }
  }
}
