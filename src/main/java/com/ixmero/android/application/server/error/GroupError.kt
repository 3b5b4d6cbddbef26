/*
 * Fixed set of group-operation failures, each a singleton object, so callers can match them
 * exhaustively with when. message is a mutable var on a shared object, so an assignment is seen by
 * every later throw of that same object.
 */
package com.ixmero.android.application.server.error

sealed class GroupError(override var message: String = ""): Throwable() {
    object AlreadyBelongToGroupError: GroupError()
    object CreateGroupFailError: GroupError()
    object NotFoundGroupError: GroupError()
    object UpdateOnlyMasterError: GroupError()
    object UpdateGroupFailErrror: GroupError()
    object NeedJoinCodeError: GroupError()
    object DeleteGroupOnlyMasterError: GroupError()
    object DeleteGroupOnlyMeError: GroupError()
    object DeleteGroupFailError: GroupError()
    object NotCompletedGroupInfoError: GroupError()
}
