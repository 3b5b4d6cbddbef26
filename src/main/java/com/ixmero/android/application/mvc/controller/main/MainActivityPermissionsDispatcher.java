/*
 * Gates MainActivity's doShare behind the write-external-storage permission. doShareWithCheck
 * calls doShare at once when the permission is already held, and otherwise asks the system for it.
 * The activity must forward its permission results to onRequestPermissionsResult, which calls
 * doShare once the answer to this request grants everything.
 */
package com.ixmero.android.application.mvc.controller.main;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_DOSHARE = 0;

  private static final String[] PERMISSION_DOSHARE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void doShareWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHARE)) {
      target.doShare();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOSHARE, REQUEST_DOSHARE);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOSHARE:
        // When the app targets a version below M, the grant results are not relied on alone, so
        // the permission is checked again before doShare runs; otherwise doShare is not called.
        if (!(PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHARE)) && PermissionUtils.verifyPermissions(grantResults)) {
          target.doShare();
        }
        break;
      default:
        break;
    }
  }
}
