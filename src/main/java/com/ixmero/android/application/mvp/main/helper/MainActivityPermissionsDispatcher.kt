/*
 * A two-step permission flow. doShareWithCheck shares at once when storage write is already held,
 * and otherwise requests it. MainActivity must pass its permission result to
 * onRequestPermissionsResult, which shares only for this request code.
 */
package com.ixmero.android.application.mvp.main.helper

import android.os.Build
import androidx.core.app.ActivityCompat
import com.ixmero.android.application.mvp.main.view.MainActivity
import permissions.dispatcher.PermissionUtils

/**
 * Asks for storage write before MainActivity shares its capture, and runs doShare once it is
 * granted.
 */
class MainActivityPermissionsDispatcher {

    fun doShareWithCheck(target: MainActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_DOSHARE)) {
            target.doShare()
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOSHARE, REQUEST_DOSHARE)
        }
    }

    fun onRequestPermissionsResult(target: MainActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_DOSHARE) {
            // Shares when every grant result is granted, except when the target SDK is below M and
            // the permission is still missing.
            if (!(PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, *PERMISSION_DOSHARE)) && PermissionUtils.verifyPermissions(*grantResults)) {
                target.doShare()
            }
        }
    }

    companion object {
        private const val REQUEST_DOSHARE = 0
        private val PERMISSION_DOSHARE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
    }
}
