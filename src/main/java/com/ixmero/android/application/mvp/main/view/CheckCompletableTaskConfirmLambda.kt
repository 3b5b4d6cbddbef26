/*
 * Shows a confirmation dialog for converting the listed tasks to completed and, on the positive
 * button, passes all of their ids to the activity's completeTaskAll. CheckCompletableTaskLambda
 * builds it off the main thread and queues it onto the UI thread.
 */
package com.ixmero.android.application.mvp.main.view

import androidx.appcompat.app.AlertDialog
import com.draradex.proto.R

internal class CheckCompletableTaskConfirmLambda(
    val parent: CheckCompletableTaskLambda,
    val title: String,
    val ids: List<Long>) : (com.ixmero.android.application.mvp.main.view.MainActivity)->Unit {
    /**
     * The activity argument is not read; the dialog is built on the activity held by the parent.
     */
    override fun invoke(activity: MainActivity) {
        // No dialog is shown while the activity is finishing, so nothing is attached to a window
        // that is closing.
        if (!parent.activity.isFinishing) {
            AlertDialog.Builder(parent.activity)
                    .setTitle(R.string.label_task_detail_completeTransform)
                    .setMessage(title)
                    .setPositiveButton(R.string.label_convert, { dialog, which ->
                        parent.activity.completeTaskAll(ids)
                    })
                    .setNegativeButton(R.string.label_cancel, null)
                    .create()
                    .show()
        }
    }
}
