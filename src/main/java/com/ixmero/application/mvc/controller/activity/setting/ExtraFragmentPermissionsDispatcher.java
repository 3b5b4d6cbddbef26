/*
 * Gates two ExtraFragment actions behind the external-storage write permission. Each WithCheck
 * method runs its action at once when the permission is already held. Otherwise it asks the
 * fragment to request the permission under that action's own request code.
 * onRequestPermissionsResult maps the code back to the action and runs it only when the grant
 * results pass. The fragment's permission-result callback has to forward its results here, or a
 * granted request never runs its action.
 */
package com.ixmero.application.mvc.controller.activity.setting;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class ExtraFragmentPermissionsDispatcher {
  /**
   * Request codes are passed to requestPermissions and matched in onRequestPermissionsResult. The
   * two values differ so each result routes back to its own action.
   */
  private static final int REQUEST_ONSETTINGMAINIMAGE = 3;

  private static final int REQUEST_ONSETTINGSTOPWATCHBACKGROUND = 4;

  private static final String[] PERMISSION_ONSETTINGMAINIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_ONSETTINGSTOPWATCHBACKGROUND = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ExtraFragmentPermissionsDispatcher() {
  }

  static void onSettingMainImageWithCheck(ExtraFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONSETTINGMAINIMAGE)) {
      target.onSettingMainImage();
    } else {
      target.requestPermissions(PERMISSION_ONSETTINGMAINIMAGE, REQUEST_ONSETTINGMAINIMAGE);
    }
  }

  static void onSettingStopwatchBackgroundWithCheck(ExtraFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONSETTINGSTOPWATCHBACKGROUND)) {
      target.onSettingStopwatchBackground();
    } else {
      target.requestPermissions(PERMISSION_ONSETTINGSTOPWATCHBACKGROUND, REQUEST_ONSETTINGSTOPWATCHBACKGROUND);
    }
  }

  static void onRequestPermissionsResult(ExtraFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONSETTINGMAINIMAGE:
        // The action runs only if the grant results verify. It is also blocked when the app
        // targets an SDK below M and the permission is still not held. Even grant results that
        // look successful cannot override that pre-M check.
        if (!((PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M) && (!PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONSETTINGMAINIMAGE))) && PermissionUtils.verifyPermissions(grantResults)) {
          target.onSettingMainImage();
        }
        break;
      case REQUEST_ONSETTINGSTOPWATCHBACKGROUND:
        if (!((PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M) && (!PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONSETTINGSTOPWATCHBACKGROUND))) && PermissionUtils.verifyPermissions(grantResults)) {
          target.onSettingStopwatchBackground();
        }
        break;
      // Codes this class never issued are ignored.
      default:
        break;
    }
  }
}
