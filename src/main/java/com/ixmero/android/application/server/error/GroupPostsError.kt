/*
 * Fixed set of group-post failures as singleton objects for exhaustive matching. Each object's
 * mutable message is shared across every throw of it.
 */
package com.ixmero.android.application.server.error

sealed class GroupPostsError(override var message: String = ""): Throwable() {

    object NeedImageOrBodyError: GroupPostsError()
    object NotBelongGroup: GroupPostsError()
    object FailPostToServer: GroupPostsError()
    object AlreadyDeleteGroupPost: GroupPostsError()
    object NotMyGroupPost: GroupPostsError()
    object FailDeleteToServer: GroupPostsError()
}
