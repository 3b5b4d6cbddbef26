/*
 * Sealed set of singleton Throwable cases for group membership outcomes, so a when over
 * MembershipError can be exhaustive without an else branch. Each case is an object whose message
 * starts empty and is a var, so a message assigned to one case is seen by every later throw of
 * that same case.
 */
package com.ixmero.android.application.server.error

sealed class MembershipError(override var message: String = "") : Throwable() {
    object NotFoundGroupError: MembershipError()
    object AlreadyJoinAnotherGroupError : MembershipError()
    object ExceedMaxGroupMemberError : MembershipError()

    object JoinGroupFailError : MembershipError()

    object NotGroupJoinedError : MembershipError()
    object MasterIsNotLeaveError : MembershipError()
    object LeaveInGroupFailError : MembershipError()

    object NeedUserIdError : MembershipError()
    object NotExistGroupError : MembershipError()
    object OnlyMasterExpelError : MembershipError()
    object NotExistExpelUserError : MembershipError()
    object ExpelGroupFailError : MembershipError()

    object NoReEntryExpeledGroup : MembershipError()
    object NoReEntryLeavedGroup : MembershipError()

    object AlreadyFreeTrialedUser : MembershipError()
    object OnlySubscribePremiumUserToJoinNormalGroup : MembershipError()

    object NotJoinPremiumGroup : MembershipError()
}
