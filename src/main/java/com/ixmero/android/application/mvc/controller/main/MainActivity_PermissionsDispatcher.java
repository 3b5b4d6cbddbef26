/*
 * Gates doShare on MainActivity_ behind the write-external-storage permission. doShareWithCheck
 * calls doShare directly when the permission is held, and otherwise requests it under code 2.
 * onRequestPermissionsResult must receive the activity's results, and it calls doShare only when
 * the answer to that code grants every permission.
 */
package com.ixmero.android.application.mvc.controller.main;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import permissions.dispatcher.PermissionUtils;

final class MainActivity_PermissionsDispatcher {
  private static final int REQUEST_DOSHARE = 2;

  private static final String[] PERMISSION_DOSHARE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivity_PermissionsDispatcher() {
  }

  static void doShareWithCheck(MainActivity_ target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHARE)) {
      target.doShare();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOSHARE, REQUEST_DOSHARE);
    }
  }

  static void onRequestPermissionsResult(MainActivity_ target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOSHARE:
        // For a target below M the grant results are not trusted by themselves, so holding the
        // permission is checked again; any other outcome skips doShare.
        if (!(PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSHARE)) && PermissionUtils.verifyPermissions(grantResults)) {
          target.doShare();
        }
        break;
      default:
        break;
    }
  }
}
