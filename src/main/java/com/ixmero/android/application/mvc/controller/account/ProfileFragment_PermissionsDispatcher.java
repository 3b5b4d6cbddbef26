/*
 * Lets ProfileFragment_ change its picture only when WRITE_EXTERNAL_STORAGE is held, using the
 * same logic as ProfileFragmentPermissionsDispatcher but request code 0. The check method runs the
 * action or requests the permission, and the result method completes it when it is passed that
 * code.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class ProfileFragment_PermissionsDispatcher {
    private ProfileFragment_PermissionsDispatcher() {
    }

    /**
     * Only results carrying code 0 are acted on; any other code falls to default.
     */
    private static final int REQUEST_DOCHANGINGPROFILEIMAGE = 0;

    private static final String[] PERMISSION_DOCHANGINGPROFILEIMAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void doChangingProfileImageWithCheck(ProfileFragment_ target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOCHANGINGPROFILEIMAGE)) {
            target.doChangingProfileImage();
        } else {
            target.requestPermissions(PERMISSION_DOCHANGINGPROFILEIMAGE, REQUEST_DOCHANGINGPROFILEIMAGE   );
        }
    }

    static void onRequestPermissionsResult(ProfileFragment_ target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOCHANGINGPROFILEIMAGE:
                // When the app targets an SDK below M, the action is dropped if the permission is
                // still not held.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOCHANGINGPROFILEIMAGE)) {
                    return;
                }
                // Requires every grant result to be granted; ProfileFragment_'s override then
                // posts the picker to the UI thread.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doChangingProfileImage();
                }
                break;
            default:
                break;
        }
    }
}
