/*
 * Adapts the injected V1 API service into the Rx calls declared by APIv1ClientType. Each method
 * builds a request body from its arguments, adding device data read from the application context
 * (Android ID, OneSignal player id) where needed, calls the service, and maps the response wrapper
 * down to the payload the caller uses. On failure most methods log the throwable through fabric.
 * Several then check whether it is a RetrofitException whose error body parses into the endpoint's
 * error type, and swap it for a domain error the UI can match on; otherwise the original error
 * usually passes through.
 */
package com.ixmero.android.application.server

import android.content.Context
import android.text.TextUtils

import com.ixmero.android.application.mvc.helper.global.exception.EmailError
import com.ixmero.android.application.mvc.helper.global.exception.FriendInvitationCode
import com.ixmero.android.application.mvc.helper.global.exception.NameError
import com.ixmero.android.application.mvc.helper.global.exception.SignInError
import com.ixmero.android.application.mvc.helper.group.DeviceNotRegistedError
import com.ixmero.android.application.server.api.IxmeroApi
import com.ixmero.android.application.server.ctrls.v1.CommentsCtrl
import com.ixmero.android.application.server.ctrls.v1.DeviceCtrl
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl
import com.ixmero.android.application.server.ctrls.v1.InAppPurchaseCtrl
import com.ixmero.android.application.server.ctrls.v1.InvitationCodeCtrl
import com.ixmero.android.application.server.ctrls.v1.RegistrationsCtrl
import com.ixmero.android.application.server.ctrls.v1.SessionsCtrl
import com.ixmero.android.application.server.ctrls.v1.UsersCtrl
import com.ixmero.android.application.server.ctrls.v2.GoalshipsCtrl
import com.ixmero.android.application.server.error.GetFeedListError
import com.ixmero.android.application.server.error.InvalidDailyStatusError
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.server.json.goal.GoalDTO
import com.ixmero.android.application.server.json.group.DailyStatusDTO
import com.ixmero.android.application.server.json.model.product.CommentDTO
import com.ixmero.android.application.server.json.sync.PreferenceDTO
import com.ixmero.android.application.server.json.sync.UserDTO
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.android.application.util.OneSignalUtil
import com.ixmero.android.application.util.SettingsUtil
import com.ixmero.application.mvc.controller.IxmeroApplication

import io.reactivex.Completable
import io.reactivex.Single

class APIv1Client(private val apiService: IxmeroApi.V1) : APIv1ClientType {

    /**
     * Resolved once at construction from the application singleton, so IxmeroApplication must
     * already be set up when this client is created; every Android ID and OneSignal lookup below
     * reads from it.
     */
    val context: Context = IxmeroApplication.get().applicationContext
    /**
     * Exception logger used in the error paths; logging happens before any mapping, so the raw
     * throwable is recorded even when the subscriber receives a domain error.
     */
    val fabric: Fabric = Fabric_.getInstance_(context)

    override fun signIn(email: String, password: String): Single<SessionsCtrl.SignIn.Data> {
        // The Android ID and OneSignal player id go with the credentials, which ties the new
        // session to this device.
        val body = SessionsCtrl.SignIn.Body.build(email, password, SettingsUtil.getAndroidID(context),
                OneSignalUtil.getOnesignalPlayerId(context))

        return apiService.signIn(body).map { it.data }
                .onErrorResumeNext {
                    fabric.logException(it)
                    // A parsed SignIn.Error with a non-empty error field becomes a generic
                    // SignInError, dropping the server text. A missing body, a blank field or a
                    // throwable that is not a RetrofitException keeps the original throwable.
                    Single.error<SessionsCtrl.SignIn.Data>(
                            (it as? RetrofitException)?.getErrorBodyAs(SessionsCtrl.SignIn.Error::class.java)?.let {
                                if (!TextUtils.isEmpty(it.error)) SignInError() else null
                            } ?: it
                    )
                }
    }

    override fun register(email: String, password: String, name: String,
                          profileImagePath: String?, inviteCode: String,
                          preferenceDTO: PreferenceDTO): Single<UserDTO> {
        val body = RegistrationsCtrl.Register.Body()
        body.user.email = email
        body.user.name = name
        body.user.password = password
        // The password is also sent as its own confirmation, so the confirmation always matches.
        body.user.passwordConfirmation = password
        body.user.provider = "email"
        body.user.friendInvitationCode = inviteCode
        body.user.deviceUuid = SettingsUtil.getAndroidID(context)
        body.user.preferenceAttrs = preferenceDTO

        // The profile image is set only for a non-null, non-empty path; otherwise the body's
        // default value stays in place.
        if (!TextUtils.isEmpty(profileImagePath)) {
            body.user.profileImage = profileImagePath
        }

        body.user.oneSignalPlayerId = OneSignalUtil.getOnesignalPlayerId(context)

        return apiService.register(body).map { it.data.user }
                .onErrorResumeNext {
                    fabric.logException(it)

                    var e = it
                    val body = (it as? RetrofitException)?.getErrorBodyAs(RegistrationsCtrl.Register.Error::class.java)
                    // Matching compares the server's message text exactly. For example, "name
                    // can't be blank" becomes NameError.Empty. Any other text, or no parsable
                    // body, leaves e as the original throwable, so changed wording on the server
                    // falls back to the raw error.
                    body?.info?.getError()?.let {
                        e = when (it) {
                            "email has already been taken" -> EmailError.AlreadyExist()
                            "friend_invitation_code_exists friend_invitation_code is invalid" -> FriendInvitationCode.Invalid()
                            "name can't be blank" -> NameError.Empty()
                            else -> e
                        }
                    }

                    Single.error<UserDTO>(e)
                }
    }

    override fun signOutUuid(): Completable {
        // The device is identified only by its Android ID here; the result and any error pass
        // through without logging.
        val body = DeviceCtrl.SignOutUuid.Body.build(SettingsUtil.getAndroidID(context))
        return apiService.signOutUuid(body)
    }

    override fun syncDailyStatus(dailyStatusDTO: DailyStatusDTO, notificationSending: Boolean): Single<DailyStatusDTO> {
        val body = UsersCtrl.DailyStatus.Body()
        body.dailyStatus = dailyStatusDTO
        body.notificationSending = notificationSending

        // doOnError only logs; the subscriber still receives the original error.
        return apiService.syncDailyStatus(body).map { it.dailyStatus }
                .doOnError { fabric.logException(it) }
    }

    override fun getGoals(locale: String): Single<List<GoalDTO>> {
        // Errors here, in getUserGroupIds, getUser and validatePro reach the caller unlogged and
        // unchanged.
        return apiService.getGoals(locale).map { it.goals }
    }

    override fun getUserGroupIds(): Single<List<Long>> {
        return apiService.getUserGroupIds().map { it.groupIds }
    }

    override fun patchGoalship(body: GoalshipsCtrl.Patch.Body) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun postGoalship(body: GoalshipsCtrl.Post.Body) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun validateUser(email: String, password: String): Completable {
        val body = UsersCtrl.Validate.Body.build(email, password)
        return apiService.validate(body).onErrorResumeNext {
            fabric.logException(it)
            val cause = (it as? RetrofitException)?.getErrorBodyAs(UsersCtrl.Validate.Error::class.java)?.message
            // Only the exact text "email has already been taken" becomes EmailError.AlreadyExist;
            // any other text, including a null cause, keeps the original error.
            val e = when (cause?.getError()) {
                "email has already been taken" -> EmailError.AlreadyExist()
                else -> it
            }
            Completable.error(e)
        }
    }

    override fun getUser(): Single<UserDTO> {
        return apiService.getUser().map { it.user }
    }

    override fun updateUser(userDTO: UserDTO): Single<UserDTO> {
        val body = UsersCtrl.Patch.Body()
        body.user = userDTO
        return apiService.updateUser(body).map { it.user }
                .onErrorResumeNext {
                    fabric.logException(it)
                    // The error body is read as UsersCtrl.DailyStatus.Error, and any non-null
                    // message is wrapped in InvalidDailyStatusError, whatever its text.
                    val cause = (it as? RetrofitException)?.getErrorBodyAs(UsersCtrl.DailyStatus.Error::class.java)
                    val e = cause?.message?.let {
                        InvalidDailyStatusError(it)
                    } ?: it
                    Single.error<UserDTO>(e)
                }
    }

    override fun validateInvitation(invitationCode: String): Single<Boolean> {
        // Emits true only when the message is exactly "validation success"; a successful response
        // with any other message emits false.
        return apiService.validateInvitaion(invitationCode).map { "validation success" == it.message }
                .onErrorReturn {
                    fabric.logException(it)
                    val error = (it as? RetrofitException)?.getErrorBodyAs(InvitationCodeCtrl.Verify.Response::class.java)?.message
                    // A failure whose body message is "validation fail" becomes a false value, so
                    // a rejected code reaches the caller as a normal result. Any other error is
                    // thrown again, so the Single still fails.
                    val e = if ("validation fail" == error) {
                        false
                    } else {
                        throw it
                    }
                    e
                }
    }

    override fun validatePro(): Single<InAppPurchaseCtrl.Verify.Response> {
        return apiService.validatePro()
    }

    override fun registerDevice(): Completable {
        val body = DeviceCtrl.Register.Body.build()
        return apiService.registerDevice(body).onErrorResumeNext {
            fabric.logException(it)
            val retrofitException = it as? RetrofitException
            // A RetrofitException whose Register error body carries a message becomes
            // DeviceNotRegistedError(message); without a message the original is emitted again.
            if (retrofitException != null) {
                val body = retrofitException.getErrorBodyAs(DeviceCtrl.Register.Error::class.java)
                Completable.error(body.message?.let { message ->
                    DeviceNotRegistedError(message)
                } ?: it as Exception)
            } else {
                // Any throwable that is not a RetrofitException is replaced by UnexpectedError, so
                // the original cause survives only in the logged copy.
                Completable.error(UnexpectedError())
            }
        }
    }

    override fun getFeeds(next: String?, isExcludeComments: Boolean,
                          isExcludeLikes: Boolean): Single<FeedsCtrl.Get.Response> {
        return apiService.getFeeds(next, isExcludeComments, isExcludeLikes).onErrorResumeNext {
            fabric.logException(it)
            // Any parsable Get.Error body becomes GetFeedListError built from the body's error
            // field; only an unparsable body or a throwable that is not a RetrofitException keeps
            // the original.
            val error = (it as? RetrofitException)?.getErrorBodyAs(FeedsCtrl.Get.Error::class.java)
            return@onErrorResumeNext Single.error<FeedsCtrl.Get.Response>(error?.let { GetFeedListError(it.error) } ?: it)
        }
    }

    override fun getFeedByFeedId(feedId: String, isExcludeComments: Boolean, isExcludeLikes: Boolean): Single<FeedsCtrl.Feed.Get.Response> {
        // Only logs; the error reaches the subscriber unchanged.
        return apiService.getFeed(feedId, isExcludeComments, isExcludeLikes).doOnError { fabric.logException(it) }
    }

    override fun getFeedByFeedAbleId(feedAbleId: String, feedAbleType: String, isExcludeComments: Boolean):
            Single<FeedsCtrl.Feed.Get.Response> {
        // This service overload takes the type before the id, the reverse of this method's
        // parameter order, so the two strings must stay in this order. No likes flag is sent here.
        return apiService.getFeed(feedAbleType, feedAbleId, isExcludeComments).doOnError { fabric.logException(it) }
    }

    override fun getPrivateFeeds(targetId: Long?, targetType: String?, isExcludeComments: Boolean, isExcludeLikes: Boolean):
            Single<FeedsCtrl.Get.Response> {
        // A null targetId is sent as an empty string, while a null targetType is passed on as
        // null.
        return apiService.getPrivateFeeds(targetId?.toString() ?: "", targetType, isExcludeComments, isExcludeLikes)
                .onErrorResumeNext {
                    fabric.logException(it)
                    val error = (it as? RetrofitException)?.getErrorBodyAs(FeedsCtrl.Get.Error::class.java)
                    // Same mapping as getFeeds: a parsed error body becomes GetFeedListError,
                    // anything else keeps the original.
                    return@onErrorResumeNext Single.error<FeedsCtrl.Get.Response>(error?.let { GetFeedListError(it.error) } ?: it)
                }
    }

    override fun deleteLike(feedId: String): Completable {
        // Like and unlike calls log and pass errors on unchanged.
        return apiService.deleteLikes(feedId).doOnError { fabric.logException(it) }
    }

    override fun postLike(feedId: String): Completable {
        return apiService.postLikes(feedId).doOnError { fabric.logException(it) }
    }

    override fun postComment(feedId: String, commentId: String, body: String): Single<List<CommentDTO>> {
        val data = CommentDTO()
        data.body = body
        val json = CommentsCtrl.Post.Body.build(data, true)
        // Returns the whole comment list from the response, whereas patchComment returns only the
        // edited comment.
        return apiService.postComment(feedId, commentId, json).map { it.comments }
                .onErrorResumeNext {
                    fabric.logException(it)

                    val error = (it as? RetrofitException)?.getErrorBodyAs(CommentsCtrl.Error::class.java)
                    // 111: comment too long, 112: duplicate comment
                    var e = error?.error?.let { errorBody ->
                        when (errorBody.errorCode) {
                            111 -> CommentsCtrl.LengthLimitError(errorBody.message)
                            112 -> CommentsCtrl.DuplicateLimitError(errorBody.message)
                            else -> it
                        }
                    }

                    // e is null only when there is no parsable error body or its error field is
                    // null. A parsed body with a code other than 111 or 112 sets e to the original
                    // throwable, so both branches then emit the same error. For example, code 112
                    // yields DuplicateLimitError carrying the body's message.
                    return@onErrorResumeNext if (e == null) {
                        Single.error<List<CommentDTO>>(it)
                    } else {
                        Single.error<List<CommentDTO>>(e)
                    }
                }
    }

    override fun getComments(feedId: String, afterId: String) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun patchComment(feedId: String, commentId: String, body: String): Single<CommentDTO> {
        val data = CommentDTO()
        data.body = body
        val json = CommentsCtrl.Patch.Body.build(data, true)
        // Uses the same error codes as postComment, but the mapped exceptions take their text from
        // the throwable's message rather than the error body's.
        return apiService.patchComment(feedId, commentId, json).map { it.comment }
                .onErrorResumeNext {
                    fabric.logException(it)

                    val error = (it as? RetrofitException)?.getErrorBodyAs(CommentsCtrl.Error::class.java)
                    // 111: comment too long, 112: duplicate comment
                    var e = error?.error?.let { errorBody ->
                        when (errorBody.errorCode) {
                            111 -> CommentsCtrl.LengthLimitError(it.message)
                            112 -> CommentsCtrl.DuplicateLimitError(it.message)
                            else -> it
                        }
                    }

                    return@onErrorResumeNext if (e == null) {
                        Single.error<CommentDTO>(it)
                    } else {
                        Single.error<CommentDTO>(e)
                    }
                }
    }

    override fun deleteComment(feedId: String, commentId: String): Completable {
        // Deletion passes the service result straight through, without logging or error mapping.
        return apiService.deleteComment(feedId, commentId)
    }
}
