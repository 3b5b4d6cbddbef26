/*
 * Fixed set of group-notice failures as singleton objects for exhaustive when matching. Each
 * object's mutable message is shared by all throws of that object.
 */
package com.ixmero.android.application.server.error

sealed class GroupNoticeError(override var message: String = ""): Throwable() {
    object NotFoundUserInGroup: GroupNoticeError()
    object NotFoundNoticeById: GroupNoticeError()
    object NotFoundGroupError: GroupNoticeError()
    object NotGroupMasterError: GroupNoticeError()
    object FailServerSaveError: GroupNoticeError()
    object NotPinNoticeError: GroupNoticeError()
}
