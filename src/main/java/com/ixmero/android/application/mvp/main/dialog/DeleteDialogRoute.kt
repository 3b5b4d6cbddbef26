/*
 * Saved by name in DeleteItemDialog's state and restored with valueOf, so renaming a constant
 * breaks restoring an open dialog.
 */
package com.ixmero.android.application.mvp.main.dialog

/**
 * What DeleteItemDialog is asked to delete: a task (its name is put into the task message) or a
 * group notice (the message is shown as given).
 */
enum class DeleteDialogRoute {
    TASK_DELTE,
    NOTICE_DELETE
}
