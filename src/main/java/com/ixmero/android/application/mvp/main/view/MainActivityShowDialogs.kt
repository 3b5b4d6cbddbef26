/*
 * Shows an alert asking whether to share, and calls activity.share() on the positive button. The
 * negative button has a null listener, so it only closes the dialog.
 */
package com.ixmero.android.application.mvp.main.view

import androidx.appcompat.app.AlertDialog
import com.draradex.proto.R

class MainActivityShowDialogs(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.message_want_to_share)
            .setPositiveButton(R.string.label_share) { dialog, which -> activity.share() }
            .setNegativeButton(R.string.label_cancel, null).create().show()
    }
}
