/*
 * A single message with a confirm button that has no handler, so tapping it only closes the
 * dialog. activity!! makes it throw if the dialog is built while the fragment has no activity.
 */
package com.ixmero.android.application.mvp.main.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseDialogFragment

/**
 * The onboarding hint MainActivity shows once, when globalPrefs.isShowonBoardingPostCommentInputDialog
 * is set: it asks the user to write a first comment on a post.
 */
class CommentFirstWriteDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(activity!!)
                    .setMessage(R.string.message_comment_first_write)
                    .setPositiveButton(R.string.label_confirm, null)
                    .create()

    companion object {
        // Returns a new fragment on every call.
        fun get() = CommentFirstWriteDialogFragment()
    }
}
