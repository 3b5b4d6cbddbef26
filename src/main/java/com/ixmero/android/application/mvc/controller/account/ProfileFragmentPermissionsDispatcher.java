/*
 * Lets ProfileFragment change its picture only when WRITE_EXTERNAL_STORAGE is held. When it is
 * missing, the permission is requested under request code 3 and the action finishes in the
 * permission result. doChangingProfileImageWithCheck starts the flow, and the fragment must
 * forward its result callback to onRequestPermissionsResult to complete it.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class ProfileFragmentPermissionsDispatcher {
    private ProfileFragmentPermissionsDispatcher() {
    }

    /**
     * Must match the case checked in onRequestPermissionsResult; results carrying any other code
     * fall to default and do nothing.
     */
    private static final int REQUEST_DOCHANGINGPROFILEIMAGE = 3;

    private static final String[] PERMISSION_DOCHANGINGPROFILEIMAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void doChangingProfileImageWithCheck(ProfileFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOCHANGINGPROFILEIMAGE)) {
            target.doChangingProfileImage();
        } else {
            target.requestPermissions(PERMISSION_DOCHANGINGPROFILEIMAGE, REQUEST_DOCHANGINGPROFILEIMAGE );
        }
    }

    static void onRequestPermissionsResult(ProfileFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOCHANGINGPROFILEIMAGE:
                // When the app targets an SDK below M, the action is dropped if the permission is
                // still not held, whatever grantResults says.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M &&
                        !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOCHANGINGPROFILEIMAGE)) {
                    return;
                }
                // Runs the action only when grantResults reports every permission as granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.doChangingProfileImage();
                }
                break;
            default:
                break;
        }
    }
}
