/*
 * Runs the splash activity's profile dialog only once write access to external storage is held. If
 * the permission is already held, the dialog opens at once. Otherwise a pending request is stored
 * in a static field and the system is asked for the permission. The activity must pass its
 * permission result to onRequestPermissionsResult, which grants the pending request if every
 * result was granted.
 */
package com.draradex.proto;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;
import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWFICKPROFILEDIALOGWITHCHECK = 3;

  private static final String[] PERMISSION_SHOWFICKPROFILEDIALOGWITHCHECK = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds at most one request, so a second call made before the result arrives replaces the first.
   */
  private static GrantableRequest PENDING_SHOWFICKPROFILEDIALOGWITHCHECK;

  private SplashActivityPermissionsDispatcher() {
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWFICKPROFILEDIALOGWITHCHECK:
      // On apps targeting below API 23, a permission still missing ends handling here, and the
      // pending request is not cleared.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWFICKPROFILEDIALOGWITHCHECK))  {
          return;
        }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SHOWFICKPROFILEDIALOGWITHCHECK != null) {
          PENDING_SHOWFICKPROFILEDIALOGWITHCHECK.grant();
        }
      }
      // Cleared after a grant or a denial, so a later result cannot replay an old request.
      PENDING_SHOWFICKPROFILEDIALOGWITHCHECK = null;
        break;
      default:
        break;
    }
  }

  static void showFickProfileDialogWithCheckWithCheck(SplashActivity target, String userID)  {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWFICKPROFILEDIALOGWITHCHECK))  {
      target.showFickProfileDialogWithCheck(userID);
    } else {
      PENDING_SHOWFICKPROFILEDIALOGWITHCHECK = new ShowFickProfileDialogWithCheckPermissionRequest(target, userID);
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWFICKPROFILEDIALOGWITHCHECK, REQUEST_SHOWFICKPROFILEDIALOGWITHCHECK);
    }
  }

  private static final class ShowFickProfileDialogWithCheckPermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps the static pending field from holding a destroyed activity alive; a
     * grant that comes after the activity is gone then does nothing.
     */
    private final WeakReference<SplashActivity> weakTarget;

    private final String profileImageName;

    private ShowFickProfileDialogWithCheckPermissionRequest(SplashActivity target, String userID) {
      this.weakTarget = new WeakReference<SplashActivity>(target);
      this.profileImageName = userID;
    }

    /**
     * Asks again with the same request code, so the answer comes back through
     * onRequestPermissionsResult.
     */
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWFICKPROFILEDIALOGWITHCHECK, REQUEST_SHOWFICKPROFILEDIALOGWITHCHECK);
    }

    @Override
    public void grant() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      target.showFickProfileDialogWithCheck(profileImageName);
    }

    public void cancel() {
    }
  }
}
