/*
 * Runs DiaryFragment's image-setting action only once both the external storage read and write
 * permissions are held. doOnClickToSettingImageWithCheck either calls the action directly or asks
 * the system for both permissions under request code 2. The fragment must forward the result to
 * onRequestPermissionsResult, which runs the action only when every entry in grantResults is
 * granted.
 */
package com.ixmero.application.mvc.controller.activity.diary;

import permissions.dispatcher.PermissionUtils;

final class DiaryFragmentPermissionsDispatcher {
  private static final int REQUEST_DOONCLICKTOSETTINGIMAGE = 2;

  private static final String[] PERMISSION_DOONCLICKTOSETTINGIMAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private DiaryFragmentPermissionsDispatcher() {
  }

  static void doOnClickToSettingImageWithCheck(DiaryFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOONCLICKTOSETTINGIMAGE)) {
      target.doOnClickToSettingImage();
    } else {
      target.requestPermissions(PERMISSION_DOONCLICKTOSETTINGIMAGE, REQUEST_DOONCLICKTOSETTINGIMAGE);
    }
  }

  static void onRequestPermissionsResult(DiaryFragment target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOONCLICKTOSETTINGIMAGE:
        // For apps targeting below API 23, the current permission state is checked instead, and
        // nothing runs if a permission is still missing.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOONCLICKTOSETTINGIMAGE)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doOnClickToSettingImage();
        }
        break;
      default:
        break;
    }
  }
}
