/*
 * Declares the operations returned by APIManager.getV1Client and v1Client. These are Rx Single or
 * Completable calls covering the user, session, invitation, purchase, comment, like, goal, feed,
 * goalship and daily-status endpoints.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl
import com.ixmero.android.application.server.ctrls.v1.InAppPurchaseCtrl
import com.ixmero.android.application.server.ctrls.v1.SessionsCtrl
import com.ixmero.android.application.server.ctrls.v2.GoalshipsCtrl
import com.ixmero.android.application.server.json.goal.GoalDTO
import com.ixmero.android.application.server.json.group.DailyStatusDTO
import com.ixmero.android.application.server.json.model.product.CommentDTO
import com.ixmero.android.application.server.json.sync.PreferenceDTO
import com.ixmero.android.application.server.json.sync.UserDTO
import io.reactivex.Completable
import io.reactivex.Single

interface APIv1ClientType {
    fun registerDevice(): Completable
    fun updateUser(user: UserDTO): Single<UserDTO>
    fun getUser(): Single<UserDTO>
    fun validateInvitation(invitationCode: String): Single<Boolean>
    fun validatePro(): Single<InAppPurchaseCtrl.Verify.Response>
    /**
     * Declares no return type, so callers get Unit rather than a Single they can subscribe to.
     */
    fun getComments(feedAbleId: String, feedAbleType: String)
    fun postComment(feedAbleId: String, feedAbleType: String, content: String): Single<List<CommentDTO>>
    fun patchComment(feedAbleId: String, commentId: String, content: String): Single<CommentDTO>
    fun deleteComment(feedAbleId: String, commentId: String): Completable
    fun postLike(feedAbleId: String): Completable
    fun deleteLike(feedAbleId: String): Completable
    /**
     * Default arguments on an interface apply to every implementation, because overriding
     * functions may not redeclare them. Omitting locale always sends "ko-kr".
     */
    fun getGoals(locale: String = "ko-kr"): Single<List<GoalDTO>>
    fun syncDailyStatus(dailyStatus: DailyStatusDTO, isForced: Boolean): Single<DailyStatusDTO>
    /**
     * Completes on success and signals an error otherwise, with no value returned.
     */
    fun validateUser(email: String, password: String): Completable
    /**
     * withComments and isPublic both default to true.
     */
    fun getFeeds(nextWith: String?, withComments: Boolean = true, isPublic: Boolean = true): Single<FeedsCtrl.Get.Response>
    /**
     * userId defaults to null and comes before the required nextWith, so callers that skip it must
     * pass nextWith by name.
     */
    fun getPrivateFeeds(userId: Long? = null, nextWith: String?, withComments: Boolean = true, isPublic: Boolean = true): Single<FeedsCtrl.Get.Response>
    fun getFeedByFeedAbleId(feedAbleId: String, feedAbleType: String, isPublic: Boolean = true): Single<FeedsCtrl.Feed.Get.Response>
    /**
     * isPublic has no default here, unlike the other feed lookups, so every caller must pass it.
     */
    fun getFeedByFeedId(feedId: String, isPublic: Boolean, withDetail: Boolean = true): Single<FeedsCtrl.Feed.Get.Response>
    /**
     * Like patchGoalship, it returns Unit, so no response reaches the caller through this
     * signature.
     */
    fun postGoalship(body: GoalshipsCtrl.Post.Body)
    fun patchGoalship(body: GoalshipsCtrl.Patch.Body)
    fun signIn(email: String, password: String): Single<SessionsCtrl.SignIn.Data>
    /**
     * profileImagePath is the only nullable argument; every other field must be supplied.
     */
    fun register(email: String, password: String, name: String, profileImagePath: String?, inviteCode: String, preference: PreferenceDTO): Single<UserDTO>
    fun getUserGroupIds(): Single<List<Long>>
    fun signOutUuid(): Completable
}
