/*
 * Declares the app's HTTP calls to its backend as Retrofit service interfaces grouped in one
 * object, with no request logic of its own. Each method maps a Kotlin call to an HTTP verb and
 * path, plus query, path and header values and a JSON body or result type. The ApiVersion, Host
 * and ErrorHandler annotations on each interface are read by builder code elsewhere. V1 and V2
 * each mix Retrofit 2 methods, which return RxJava types or a Call and send nothing until
 * subscribed or executed, with Retrofit 1 methods that block and pass the user email and token as
 * headers.
 */
package com.ixmero.android.application.server.api

import com.ixmero.android.application.mvc.helper.global.billing.Purchase
import com.ixmero.android.application.server.annotation.ApiVersion
import com.ixmero.android.application.server.annotation.Host
import com.ixmero.android.application.server.ctrls.v1.CommentsCtrl
import com.ixmero.android.application.server.ctrls.v1.DeviceCtrl
import com.ixmero.android.application.server.ctrls.v1.EtcCtrl
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl
import com.ixmero.android.application.server.ctrls.v1.GoalsCtrl
import com.ixmero.android.application.server.ctrls.v1.GroupInfoCtrl
import com.ixmero.android.application.server.ctrls.v1.InAppPurchaseCtrl
import com.ixmero.android.application.server.ctrls.v1.InvitationCodeCtrl
import com.ixmero.android.application.server.ctrls.v1.RegistrationsCtrl
import com.ixmero.android.application.server.ctrls.v1.ReportCtrl
import com.ixmero.android.application.server.ctrls.v1.SessionsCtrl
import com.ixmero.android.application.server.ctrls.v1.UsersCtrl
import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl
import com.ixmero.android.application.server.ctrls.v2.FaqsCtrl
import com.ixmero.android.application.server.ctrls.v2.GoalshipsCtrl
import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.ctrls.v2.ImpPurchasesCtrl
import com.ixmero.android.application.server.ctrls.v2.ManagersCtrl
import com.ixmero.android.application.server.ctrls.v2.MembershipsCtrl
import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.ctrls.v2.NotificationWindowsCtrl
import com.ixmero.android.application.server.ctrls.v2.PhoneAuthCodesCtrl
import com.ixmero.android.application.server.ctrls.v2.PremiumBannersCtrl
import com.ixmero.android.application.server.ctrls.v2.PremiunMigrationCtrl
import com.ixmero.android.application.server.ctrls.v2.PurchaseDialogCtrl
import com.ixmero.android.application.server.ctrls.v2.RepliesCtrl
import com.ixmero.android.application.server.ctrls.v2.ShouldAppearCtrl
import com.ixmero.android.application.server.ctrls.v2.StudyLevelsCtrl
import com.ixmero.android.application.server.ctrls.v2.StudyStepCtrl
import com.ixmero.android.application.server.ctrls.v2.StudymatePausingsCtrl
import com.ixmero.android.application.server.ctrls.v2.IxmeroPolicyCtrl
import com.ixmero.android.application.server.ctrls.v2.TrialIntroCtrl
import com.ixmero.android.application.server.ctrls.v2.UserStatusCtrl
import com.ixmero.android.application.server.ctrls.v2.VerifyReceiptCtrl
import com.ixmero.android.application.server.ctrls.v2.VisitEventCtrl
import com.ixmero.android.application.server.json.FreeJoinPolicyJson
import com.ixmero.android.application.server.json.S3AccessKeyJson
import com.ixmero.android.application.server.json.advertisement.AdDTO
import com.ixmero.android.application.server.sync.GetSyncResponse
import com.ixmero.android.application.server.sync.PatchSyncBody
import com.ixmero.android.application.server.sync.PatchSyncResponse
import com.ixmero.android.application.server.sync.PostSyncBody
import com.ixmero.android.application.server.sync.PostSyncResponse
import com.ixmero.android.application.server.error.IxmeroErrorHandler
import com.ixmero.android.application.server.json.batch.BatchBodyJson
import com.ixmero.android.application.server.json.ixmero.Batch
import com.ixmero.android.application.server.json.ixmero.v1.CurrentVersionsCtrl
import com.ixmero.android.application.server.json.ixmero.v1.GoalshipCtrl
import com.ixmero.android.application.server.json.ixmero.v1.GoogleTransactionCtrl
import com.ixmero.android.application.server.json.ixmero.v1.InAppProductsCtrl
import com.ixmero.android.application.server.json.ixmero.v1.MembershipCtrl
import com.ixmero.android.application.server.json.ixmero.v1.ProCouponsCtrl
import com.ixmero.android.application.server.json.ixmero.v1.DeviceCtrl as OldDeviceCtrl
import com.ixmero.android.application.server.json.ixmero.v1.EtcCtrl as OldEtcCtrl
import com.ixmero.android.application.server.json.ixmero.v1.GoalsCtrl as OldGoalsCtrl
import com.ixmero.android.application.server.json.ixmero.v1.GroupInfoCtrl as OldGroupInfoCtrl
import com.ixmero.android.application.server.json.ixmero.v1.UsersCtrl as OldUsersCtrl
import com.ixmero.android.application.server.json.ixmero.v1.CommentsCtrl as OldCommentsCtrl
import com.ixmero.android.application.server.json.ixmero.v1.ReportCtrl as OldReportCtrl
import com.ixmero.android.application.server.json.ixmero.v2.NoticeCtrl as OldNoticeCtrl
import com.ixmero.android.application.server.json.batch.BatchResponseJson
import com.ixmero.android.application.server.json.ixmero.backup.BackupPictureResponseJson
import com.ixmero.android.application.server.json.ixmero.backup.PicturesJson
import com.ixmero.android.application.server.util.Api
import com.ixmero.android.application.server.util.EndPoint

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Holds only nested interfaces and has no members of its own, so every request goes through an
 * implementation that Retrofit generates for one of these interfaces.
 */
object IxmeroApi {
    /**
     * Version 1 routes on the IXMERO host. Methods above the Retrofit 1 banner return Single,
     * Completable or Observable and run on subscribe. Those below it return parsed bodies
     * directly, block the calling thread and report failures by throwing.
     */
    @ApiVersion(Api.V1)
    @Host(EndPoint.IXMERO)
    @com.ixmero.android.application.server.annotation.ErrorHandler(IxmeroErrorHandler::class)
    interface V1 {
        /** /sessions */
        @JvmSuppressWildcards
        @POST("/sessions")
        fun signIn(@Body body: SessionsCtrl.SignIn.Body): Single<SessionsCtrl.SignIn.Response>

        /** /register_device */
        @JvmSuppressWildcards
        @POST("/register_device")
        fun registerDevice(@Body body: DeviceCtrl.Register.Body): Completable

        /** /signed_in_to_false */
        @JvmSuppressWildcards
        @POST("/signed_in_to_false")
        fun signOutUuid(@Body body: DeviceCtrl.SignOutUuid.Body): Completable

        /** /registrations */
        @JvmSuppressWildcards
        @POST("/registrations")
        fun register(@Body body: RegistrationsCtrl.Register.Body): Single<RegistrationsCtrl.Register.Response>

        /** /validations */
        @JvmSuppressWildcards
        @POST("/validations")
        fun validate(@Body body: UsersCtrl.Validate.Body): Completable

        /** /update_user */
        @PATCH("/update_user")
        fun updateUser(@Body body: UsersCtrl.Patch.Body): Single<UsersCtrl.Patch.Response>

        /** /get_user */
        @GET("/get_user")
        fun getUser(): Single<UsersCtrl.GetUser.Response>

        /** /goals */
        @GET("/goals")
        fun getGoals(@Query("locale") locale: String): Single<GoalsCtrl.Get.Response>

        /* ==================================================================
         * FEEDS API
         * ================================================================== */

        /** /feeds */
        @GET("/feeds")
        fun getFeeds(@Query("next_with") next_with: String?, @Query ("is_mention_visible") is_mention_visible: Boolean?, @Query ("body_include_things") body_include_things: Boolean?): Single<FeedsCtrl.Get.Response>

        /** /feeds/{feed_id} */
        @GET("/feeds/{feedId}")
        fun getFeed(@Path("feedId") feedId: String, @Query ("is_mention_visible") is_mention_visible: Boolean?, @Query ("body_include_things") body_include_things: Boolean?): Single<FeedsCtrl.Feed.Get.Response>

        /** /feeds/find */
        @GET("/feeds/find")
        fun getFeed(@Query("feedable_type") feedable_type: String,
                    @Query("feedable_id") feedable_id: String,
                    @Query ("body_include_things") body_include_things: Boolean?
        ): Single<FeedsCtrl.Feed.Get.Response>

        /* ==================================================================
         * LIKE API
         * ================================================================== */

        /** /feeds/{feed_id}/votes */
        @POST("/feeds/{feedId}/votes")
        fun postLikes(@Path("feedId") feedId: String): Completable

        /** /feeds/{feed_id}/votes */
        @DELETE("/feeds/{feedId}/votes")
        fun deleteLikes(@Path("feedId") feedId: String): Completable

        /* ==================================================================
         * COMMENTS API
         * ================================================================== */

        /** /feeds/{feed_id}/comments */
        @POST("/feeds/{feedId}/comments")
        fun postComment(@Path("feedId") feedId: String, @Query("last_id") lastId: String, @Body body: CommentsCtrl.Post.Body): Single<CommentsCtrl.Post.Response>

        /** /feeds/{feed_id}/comments */
        @GET("/feeds/{feedId}/comments")
        fun getComments(@Path("feedId") feedId: String, @Query("after_id") afterId: String): Observable<CommentsCtrl.Get.Response>

        /** /feeds/{feed_id}/comments/{id} */
        @PATCH("/feeds/{feedId}/comments/{commentId}")
        fun patchComment(@Path("feedId") feedId: String, @Path("commentId") commentId: String, @Body body: CommentsCtrl.Patch.Body): Single<CommentsCtrl.Patch.Response>

        /** /feeds/{feed_id}/comments/{id} */
        @DELETE("/feeds/{feedId}/comments/{commentId}")
        fun deleteComment(@Path("feedId") feedId: String, @Path("commentId") commentId: String): Completable

        /* ==================================================================
         * Invitation API
         * ================================================================== */

        /** /invitation_code_check */
        @GET("/invitation_code_check")
        fun validateInvitaion(@Query("invitation_code") invitationCode: String): Single<InvitationCodeCtrl.Verify.Response>

        /* ==================================================================
         * goals API
         * ================================================================== */

        /** /goalships */
        @POST("/goalships")
        fun createGoalship(@Body body: GoalshipsCtrl.Post.Body): Observable<GoalshipsCtrl.Post.Response>

        /** /goalships/update_user_goalship */
        @PATCH("/goalships/update_user_goalship")
        fun updateGoalship(@Body body: GoalshipsCtrl.Patch.Body): Observable<GoalshipsCtrl.Patch.Response>

        /* ==================================================================
         * InappPurchases API
         * ================================================================== */
        @GET("/in_app_purchases/validate_pro")
        fun validatePro(): Single<InAppPurchaseCtrl.Verify.Response>

        /** /user_feeds */
        @GET("/user_feeds")
        fun getPrivateFeeds(@Query("user_id") user_id: String, @Query("next_with") next_with: String?, @Query ("is_mention_visible") is_mention_visible: Boolean?, @Query ("body_include_things") body_include_things: Boolean?): Single<FeedsCtrl.Get.Response>

        /**
         * Posts the daily status and gets the reply parsed as the same Body type that was sent.
         * JvmSuppressWildcards stops Kotlin from adding wildcard types to the Java signature that
         * Retrofit reflects on, which only matters where a generic type appears.
         */
        @JvmSuppressWildcards
        @POST("/daily_statuses")
        fun syncDailyStatus(@Body dailyStatusSyncBodyJson: UsersCtrl.DailyStatus.Body): Single<UsersCtrl.DailyStatus.Body>

        /**
         * Takes no user argument. Any caller identity for this request therefore has to come from
         * outside this method's signature.
         */
        @GET("/user_group_ids")
        fun getUserGroupIds(): Single<UsersCtrl.GroupIds.Response>

        /* ==================================================================
         * Retrofit 1 calls of the older data services, built by APIBuilder.with
         * ================================================================== */

        @retrofit.http.POST("/ixmero_batchapi")
        fun batch(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                  @retrofit.http.Body body: Batch.Body): Batch.Response

        /**
         * Blocking overload of the reactive getUser on the same path. Kotlin tells the two apart
         * by argument count, and this one sends the email and token headers itself.
         */
        @retrofit.http.GET("/get_user")
        fun getUser(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?): OldUsersCtrl.GetUser.Response

        /**
         * Same /goals route as the reactive getGoals. Here the locale is nullable and auth travels
         * in headers, while the reactive overload requires a non-null String.
         */
        @retrofit.http.GET("/goals")
        fun getGoals(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                     @retrofit.http.Query("locale") locale: String?): OldGoalsCtrl.Index.Response

        /**
         * Creates a goalship with the GoalshipCtrl types rather than the GoalshipsCtrl types that
         * the reactive createGoalship uses. Each path therefore keeps its own JSON model, and the
         * two are not interchangeable.
         */
        @retrofit.http.POST("/goalships")
        fun createGoalship(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                           @retrofit.http.Body body: GoalshipCtrl.Create.Body): GoalshipCtrl.Create.Response

        /**
         * Blocking PATCH counterpart of the reactive updateGoalship. Android forbids network work
         * on the main thread, so this call has to run on a background thread, and its exceptions
         * must be caught there.
         */
        @retrofit.http.PATCH("/goalships/update_user_goalship")
        fun updateGoalship(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                           @retrofit.http.Body body: GoalshipCtrl.Patch.Body): GoalshipCtrl.Patch.Response

        /**
         * Goal detail for the user named by the headers. In this file, /goal_detail is only
         * reachable through this Retrofit 1 method.
         */
        @retrofit.http.GET("/goal_detail")
        fun getGoalDetail(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?): GoalshipCtrl.GoalDetail.Response

        /**
         * Blocking twin of the parameterless getUserGroupIds above. It returns the older
         * OldUsersCtrl.GroupIds type instead of the UsersCtrl one.
         */
        @retrofit.http.GET("/user_group_ids")
        fun getUserGroupIds(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?): OldUsersCtrl.GroupIds.Response

        /**
         * Creates a membership from the body and returns the server's Create.Response
         * synchronously.
         */
        @retrofit.http.POST("/memberships")
        fun createMembership(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                             @retrofit.http.Body body: MembershipCtrl.Create.Body): MembershipCtrl.Create.Response

        /**
         * The membership id is a non-null String that fills the {id} segment. The Patch.Body
         * carries the fields to change.
         */
        @retrofit.http.PATCH("/memberships/{id}")
        fun updateMembership(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                             @retrofit.http.Path("id") id: String, @retrofit.http.Body body: MembershipCtrl.Patch.Body): MembershipCtrl.Patch.Response

        /**
         * Deletes membership {id}. It shares MembershipCtrl.Delete.Response with
         * deleteMembershipByExper, so both removal routes yield the same result type.
         */
        @retrofit.http.DELETE("/memberships/{id}")
        fun deleteMembership(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                             @retrofit.http.Path("id") id: String): MembershipCtrl.Delete.Response

        /**
         * The query values are all Strings, so numbers are converted by the caller; for example, a
         * count of 20 is passed as "20". emailToSearch is the address being looked up and is
         * separate from the email header that identifies the caller.
         */
        @retrofit.http.GET("/memberships/search_by_email")
        fun searchMembershipByEmail(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                                    @retrofit.http.Query("email") emailToSearch: String?, @retrofit.http.Query("before_id") beforeId: String,
                                    @retrofit.http.Query("count") count: String): MembershipCtrl.SearchByEmail.Response

        /**
         * Invites a member using the data in the InviteMember body and returns the server's parsed
         * reply.
         */
        @retrofit.http.POST("/memberships/invite")
        fun inviteMember(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                         @retrofit.http.Body body: MembershipCtrl.InviteMember.Body): MembershipCtrl.InviteMember.Response

        /**
         * Uses the /expel sub-path with a group_id query instead of the plain DELETE
         * /memberships/{id}. The group the member is removed from is therefore named explicitly.
         */
        @retrofit.http.DELETE("/memberships/{id}/expel")
        fun deleteMembershipByExper(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                                    @retrofit.http.Path("id") id: String, @retrofit.http.Query("group_id") groupId: String): MembershipCtrl.Delete.Response

        /**
         * Blocking form of signOutUuid. Unlike the Completable overload, it returns a parsed
         * response body.
         */
        @retrofit.http.POST("/signed_in_to_false")
        fun signOutUuid(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                        @retrofit.http.Body body: OldDeviceCtrl.SignOutUuid.Body): OldDeviceCtrl.SignOutUuid.Response

        /**
         * Blocking form of registerDevice. It returns OldDeviceCtrl.Register.Response, whereas the
         * reactive overload only signals completion.
         */
        @retrofit.http.POST("/register_device")
        fun registerDevice(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                           @retrofit.http.Body body: OldDeviceCtrl.Register.Body): OldDeviceCtrl.Register.Response

        /**
         * Reads the group auto-matching setting. The PATCH below writes to the same path.
         */
        @retrofit.http.GET("/auto_matching_status")
        fun getAutoMatchingStatus(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?): OldUsersCtrl.GroupAutoMatching.Index.Response

        /**
         * Writes the auto-matching setting from the Update body. The GET above reads it back from
         * the same path.
         */
        @retrofit.http.PATCH("/auto_matching_status")
        fun updateAutoMatchingStatus(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                                     @retrofit.http.Body body: OldUsersCtrl.GroupAutoMatching.Update.Body): OldUsersCtrl.GroupAutoMatching.Update.Response

        /**
         * One of only two Retrofit 1 methods in V1 without email and token headers, the other
         * being registerByFacebook. Platform and env are both required query values.
         */
        @retrofit.http.GET("/current_versions")
        fun getCurrentVersion(@retrofit.http.Query("platform") platform: String, @retrofit.http.Query("env") env: String): CurrentVersionsCtrl.Get.Response

        /**
         * Group info for {group_id} on a date passed as a String query. V2 has a reactive
         * getGroupInfo on the same path with nullable arguments.
         */
        @retrofit.http.GET("/groups/{group_id}")
        fun getGroupInfo(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                         @retrofit.http.Path("group_id") groupId: String, @retrofit.http.Query("date") date: String): OldGroupInfoCtrl.Info.Response

        /**
         * Lists in-app products for the user named in the headers, returning
         * InAppProductsCtrl.Index.Response.
         */
        @retrofit.http.GET("/in_app_products")
        fun getProducts(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?): InAppProductsCtrl.Index.Response

        /**
         * Records an in-app purchase on the server. Being a blocking Retrofit 1 call, it throws on
         * network or HTTP failure instead of returning an error value.
         */
        @retrofit.http.POST("/in_app_purchases")
        fun createInAppPurchase(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                                @retrofit.http.Body body: InAppPurchaseCtrl.Create.Body): InAppPurchaseCtrl.Create.Response

        /**
         * Checks a coupon number sent as the coupon_number query and returns
         * ProCouponsCtrl.Verify.Response.
         */
        @retrofit.http.GET("/pro_coupons/verify")
        fun validateProCoupon(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                              @retrofit.http.Query("coupon_number") couponNumber: String?): ProCouponsCtrl.Verify.Response

        /**
         * orderIds travels as one query string. Any set of order ids has to be encoded into that
         * single value before the call.
         */
        @retrofit.http.GET("/google_transactions/verify")
        fun checkTransactionPresence(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                                     @retrofit.http.Query("order_ids") orderIds: String?): GoogleTransactionCtrl.Verify.Response

        /**
         * Sends no email or token headers. The FacebookLogin body alone carries the data for this
         * request.
         */
        @retrofit.http.POST("/facebook_registrations")
        fun registerByFacebook(@retrofit.http.Body body: OldUsersCtrl.FacebookLogin.Body): OldUsersCtrl.FacebookLogin.Response

        /**
         * Retrofit 1 form of the panel image call. V2 offers the same path reactively without
         * header parameters.
         */
        @retrofit.http.GET("/in_app_panel_images")
        fun getInAppPannelImages(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?): OldEtcCtrl.GetInAppPannelImages.Response
    }

    /**
     * V2 shares the IXMERO host with V1 and differs only by its ApiVersion annotation, so a
     * route's version comes from which interface it is declared in.
     */
    @ApiVersion(Api.V2)
    @Host(EndPoint.IXMERO)
    @com.ixmero.android.application.server.annotation.ErrorHandler(IxmeroErrorHandler::class)
    interface V2 {
        /**
         * Daily report for one date. A null date is left out of the URL, because Retrofit 2 drops
         * query parameters whose value is null.
         */
        @GET("/daily_reports")
        fun getDailyReport(
                @Query("date") date: String?
        ): Single<ReportCtrl.DailyReport.Response>

        /**
         * One page of the report list. A null next_with is omitted from the URL, while count is
         * always sent because it is a non-null Int.
         */
        @GET("/report_list")
        fun getReportList(
                @Query("next_with") next_with: String?,
                @Query("count") count: Int
        ): Single<ReportCtrl.Get.Response>

        /** /ad_campaigns/{campaign_id}/click */
        @POST("/ad_campaigns/{id}/click")
        fun clickCampaign(@Path("id") id: Long): Completable

        /** /ad_campaigns/{campaign_id}/expose */
        @POST("/ad_campaigns/{id}/expose")
        fun exposeCampaign(@Path("id") id: Long): Completable

        /** /counselings */
        @GET("/counselings")
        fun getCounselings(
                @Query("count") count: Int,
                @Query("before_id") before_id: Long?,
                @Query("counseling_branch_tag_name") branch_tag_name: String?
        ): Single<CounselingCtrl.Counseling.GET.Response>

        /** /advertisements/{uuid} */
        @GET("/advertisements/{uuid}")
        fun getCampaigns(@Path("uuid") uuid: String): Single<AdDTO>

        /**
         * Reads the free join policy as a single FreeJoinPolicyJson value.
         */
        @GET("/free_join_policy")
        fun getFreeJoinPolicy(): Single<FreeJoinPolicyJson>

        /**
         * Returns the FAQ data as one FaqsCtrl.Get value rather than a nested Response type.
         */
        @GET("/faqs")
        fun getFaqs(): Single<FaqsCtrl.Get>

        /**
         * Notification windows, paged by id. before_id and after_id are each dropped when null, so
         * passing neither sends only count, for example /notification_windows?count=20.
         */
        @GET("/notification_windows")
        fun getAlarms(
                @Query("count") count: Int,
                @Query("before_id") before_id: Long?,
                @Query("after_id") after_id: Long?
        ): Single<NotificationWindowsCtrl.Get.Response>

        /**
         * Fetches only the unread count, separately from the list, so a badge can update without
         * loading windows.
         */
        @GET("/notification_windows/unchecked_count")
        fun getAlarmUnreadCount(): Single<NotificationWindowsCtrl.GetUnreadCount.Response>

        /** /notification_windows/{id}/read */
        @PATCH("/notification_windows/{id}/read")
        fun patchAlarmIsRead(@Path("id") id: Long?): Completable

        /** /notification_windows/read_all */
        @PATCH("/notification_windows/read_all")
        fun patchAllAlarmRead(): Completable

        /** /user_status */
        @POST("/user_status")
        fun postUserStatus(@Body body: UserStatusCtrl.Post.Body, @Query("is_not_last_process") isNotLastProcess: Boolean): Single<UserStatusCtrl.Post.Response>


        /** /goalships */
        @GET("/goalships")
        fun getGoalships(): Observable<GoalshipsCtrl.Get.Response>

        /**
         * POST with no body and no parameters. The Completable reports only whether the request
         * succeeded.
         */
        @POST("/data_reset")
        fun resetData(): Completable


        /**
         * Reads the free_join policy as IxmeroPolicyCtrl.Get.Response.
         */
        @GET("/ixmero_policies/free_join")
        fun getIxmeroPolicy(): Single<IxmeroPolicyCtrl.Get.Response>



        /**
         * Reactive form of the panel images call. It returns EtcCtrl types instead of the
         * OldEtcCtrl ones used in V1.
         */
        @GET("/in_app_panel_images")
        fun getInAppPannelImages(): Single<EtcCtrl.GetInAppPannelImages.Response>

        /**
         * One Body type serves login, register and the can-try check below. Each uses its own
         * path, and all three parse SocialLogin.Response.
         */
        @JvmSuppressWildcards
        @POST("/social_login")
        fun postSocialLogin(@Body bodyJson: UsersCtrl.SocialLogin.Body): Single<UsersCtrl.SocialLogin.Response>

        /**
         * Registration route that shares the login body and response types, so the same object can
         * be sent to either path.
         */
        @JvmSuppressWildcards
        @POST("/social_register")
        fun postSocialRegister(@Body bodyJson: UsersCtrl.SocialLogin.Body): Single<UsersCtrl.SocialLogin.Response>

        /**
         * Posts the same body as login and register to ask the server about social registration,
         * and reads the answer as SocialLogin.Response.
         */
        @JvmSuppressWildcards
        @POST("/can_try_social_register")
        fun isTrySocialRegister(@Body bodyJson: UsersCtrl.SocialLogin.Body): Single<UsersCtrl.SocialLogin.Response>

        /**
         * Completes without a body, so this call does not echo the changed profile fields back to
         * the caller.
         */
        @JvmSuppressWildcards
        @POST("/users/change_my_profile")
        fun postChangeMyProfile(@Body bodyJson: UsersCtrl.ChangeMyProfile.Body): Completable

        /**
         * Sends an auth code for checking. A non-2xx reply reaches subscribers as an HttpException
         * through onError, and success carries no data.
         */
        @JvmSuppressWildcards
        @POST("/check_auth_code")
        fun postAuthCode(@Body bodyJson: PhoneAuthCodesCtrl.PostAuthCode.Body): Completable

        /**
         * Reads the previous auth code record as PhoneAuthCodesCtrl.GetAuthCode.Response.
         */
        @GET("/get_previous_auth_code")
        fun getPreviousAuthCode(): Single<PhoneAuthCodesCtrl.GetAuthCode.Response>

        /**
         * Requests a code for phone_num with a GET that puts the number in the URL query. Only
         * completion or failure comes back.
         */
        @GET("/get_auth_code")
        fun getAuthCode(
                @Query("phone_num") phoneNumber: String
        ): Completable


        /**
         * Callers must pass a non-null group_id: it fills a path segment, and Retrofit 2 rejects a
         * null path value when building the request. A null date is simply omitted.
         */
        @GET("/groups/{group_id}")
        fun getGroupInfo(
                @Path("group_id") group_id: String?,
                @Query("date") date: String?
        ): Single<GroupInfoCtrl.Info.Response>

        /**
         * The Long id is written into the path as its decimal text; for example, 42 yields
         * /group_posts/42.
         */
        @GET("/group_posts/{id}")
        fun getGroupPosts(
                @Path("id") id: Long
        ): Single<GroupPostsCtrl.Get.Response>

        /**
         * Creates a group post from the Post body and returns the server's Post.Response.
         */
        @JvmSuppressWildcards
        @POST("/group_posts")
        fun postGroupPosts(
                @Body body: GroupPostsCtrl.Post.Body
        ): Single<GroupPostsCtrl.Post.Response>

        /**
         * Edits post {id} with the Patch body and returns Patch.Response.
         */
        @JvmSuppressWildcards
        @PATCH("/group_posts/{id}")
        fun patchGroupPosts(
                @Path("id") id: Long,
                @Body body: GroupPostsCtrl.Patch.Body
        ): Single<GroupPostsCtrl.Patch.Response>

        /**
         * Unlike most deletes in this interface, which return Completable, this one parses a
         * Delete.Response body.
         */
        @DELETE("/group_posts/{id}")
        fun deleteGroupPosts(
                @Path("id") id: Long
        ): Single<GroupPostsCtrl.Delete.Response>

        /**
         * Takes no arguments and returns the pinned notice response.
         */
        @GET("/group_notices/pinned")
        fun getPinnedNotice(
        ): Single<NoticeCtrl.GetPinnedNotice.Response>

        /**
         * Page of group notices. next_with is dropped when null, and count is always sent.
         */
        @GET("/group_notices")
        fun getNotices(
                @Query("next_with") next_with: String?,
                @Query("count") count: Int
        ): Single<NoticeCtrl.Get.Response>

        /**
         * Notice detail by numeric id. The use_html flag is omitted from the query when null.
         */
        @GET("/group_notices/{id}")
        fun getNoticeDetail(
                @Path("id") id: Long,
                @Query("use_html") useHtml: Boolean?
        ): Single<NoticeCtrl.GetDetailNotice.Response>

        /**
         * Creates a group notice from NoticeCtrl.Post.Body.
         */
        @JvmSuppressWildcards
        @POST("/group_notices")
        fun postGroupNotice(
                @Body body: NoticeCtrl.Post.Body
        ): Single<NoticeCtrl.Post.Response>

        /**
         * Reuses Post.Body while parsing Patch.Response, so creating and editing a notice send the
         * same set of fields.
         */
        @JvmSuppressWildcards
        @PATCH("/group_notices/{id}")
        fun patchGroupNotice(
                @Path("id") id: Long,
                @Body body: NoticeCtrl.Post.Body
        ): Single<NoticeCtrl.Patch.Response>

        /**
         * Deletes notice {id} and parses Delete.Response.
         */
        @DELETE("/group_notices/{id}")
        fun deleteGroupNotice(
                @Path("id") id: Long
        ): Single<NoticeCtrl.Delete.Response>

        /**
         * Pins notice {id} with a POST. unpinNotice below reverses it on a sibling path.
         */
        @POST("/group_notices/{id}/pin")
        fun pinNotice(
                @Path("id") id: Long
        ): Single<NoticeCtrl.Pin.Response>

        /**
         * Unpin counterpart of pinNotice, also a bodiless POST.
         */
        @POST("/group_notices/{id}/unpin")
        fun unpinNotice(
                @Path("id") id: Long
        ): Single<NoticeCtrl.UnPin.Response>

        /**
         * The parameter named feedId fills the {group_notice_id} segment. The value passed is
         * therefore used as a notice id.
         */
        @POST("/group_notices/{group_notice_id}/votes")
        fun postNoticeLikes(
                @Path("group_notice_id") feedId: String
        ): Completable

        /**
         * DELETE on the votes path removes what postNoticeLikes adds.
         */
        @DELETE("/group_notices/{group_notice_id}/votes")
        fun deleteNoticeLikes(
                @Path("group_notice_id") feedId: String
        ): Completable

        /**
         * Notice comments reuse the feed CommentsCtrl body and response types. As with V1
         * postComment, last_id is a required query on every new comment.
         */
        @JvmSuppressWildcards
        @POST("/group_notices/{group_notice_id}/comments")
        fun postNoticeComment(
                @Path("group_notice_id") groupNoticeId: String,
                @Query("last_id") lastId: String,
                @Body body: CommentsCtrl.Post.Body
        ): Single<CommentsCtrl.Post.Response>

        /**
         * Two path segments identify the target: the notice first, then the comment id.
         */
        @JvmSuppressWildcards
        @PATCH("/group_notices/{group_notice_id}/comments/{id}")
        fun patchNoticeComment(
                @Path("group_notice_id") groupNoticeId: String,
                @Path("id") id: String,
                @Body body: CommentsCtrl.Patch.Body
        ): Single<CommentsCtrl.Patch.Response>

        /**
         * Removes comment {id} from notice {group_notice_id} and returns only completion.
         */
        @DELETE("/group_notices/{group_notice_id}/comments/{id}")
        fun deleteNoticeComment(
                @Path("group_notice_id") groupNoticeId: String,
                @Path("id") id: String
        ): Completable

        /**
         * Banners for a given version number, sent as an Int query.
         */
        @GET("/premium_banners")
        fun getPremiumBanners(
            @Query("version") version: Int
        ): Single<PremiumBannersCtrl.Get.Response>

        /**
         * POST with no body; the phone number rides in the query string.
         */
        @POST("/apply_studymate_demo")
        fun postStudymateTrialApply(@Query("phone_num") phoneNumber: String): Completable

        /**
         * Bodiless POST on the studymate_approvals path. postFinishPlanningTraining and
         * postFinishWelcome below post to sibling paths the same way.
         */
        @POST("/studymate_approvals/finish_welcome_step2")
        fun postFinishPledge(): Completable

        /**
         * Overloaded with the getGroups below. Kotlin chooses this one for a single Long, which
         * reads one group by path id.
         */
        @GET("/groups/{id}")
        fun getGroups(@Path("id") id: Long): Single<GroupsCtrl.Get.Response>

        /**
         * Lists groups. A null next_token is omitted, and count is always sent.
         */
        @GET("/groups")
        fun getGroups(@Query("next_token") next_token: String?, @Query("count") count: Int): Single<GroupsCtrl.Index.Response>

        /**
         * Posts a visit event body and returns only completion.
         */
        @POST("/users/visit_event")
        fun postVisitEvent(@Body body: VisitEventCtrl.Post.Body): Completable

        /**
         * Looks a group up by the join_code query instead of by id.
         */
        @GET("/groups/by")
        fun getGroupByJoinCode(@Query("join_code") joinCode: String): Single<GroupsCtrl.GetByJoinCode.Response>

        /**
         * Returns image file names in TrialIntroCtrl.GetTrialPicture.Response, not image data.
         */
        @GET("/trial_intro_image_filenames")
        fun getTrialDemoPictures(): Single<TrialIntroCtrl.GetTrialPicture.Response>

        /**
         * Reads the study level items as StudyLevelsCtrl.Get.Response.
         */
        @GET("/study_levels")
        fun getStudyLevelItems(): Single<StudyLevelsCtrl.Get.Response>

        /**
         * Creates a group. patchGroup and deleteGroup below act on the same resource by id.
         */
        @POST("/groups")
        fun postGroup(@Body body: GroupsCtrl.Post.Body): Single<GroupsCtrl.Post.Response>

        /**
         * Edits group {id} with the Patch body.
         */
        @PATCH("/groups/{id}")
        fun patchGroup(@Path("id")id: Long, @Body body: GroupsCtrl.Patch.Body): Single<GroupsCtrl.Patch.Response>

        /**
         * Deletes group {id} and parses a Delete.Response body.
         */
        @DELETE("/groups/{id}")
        fun deleteGroup(@Path("id") id: Long): Single<GroupsCtrl.Delete.Response>

        /**
         * A null userId leaves user_id out of the query.
         */
        @GET("/manager_profile")
        fun getManagerProfile(@Query("user_id") userId: Long?): Single<ManagersCtrl.Get.Response>

        /**
         * Reads the study steps as StudyStepCtrl.Get.Response.
         */
        @GET("/study_steps")
        fun getStudySteps(): Single<StudyStepCtrl.Get.Response>

        /**
         * No body and no parameters, so nothing in the request names a group.
         */
        @POST("/leave_from_group")
        fun leaveFromGroup(): Completable

        /**
         * Expels with a POST body, whereas V1 removes a member with DELETE
         * /memberships/{id}/expel.
         */
        @JvmSuppressWildcards
        @POST("/expel_from_group")
        fun expelFromGroup(@Body body: MembershipsCtrl.ExpelFromGroup.Body): Completable

        /**
         * A GET mapped to Completable, so any response body is discarded and only success or
         * failure reaches the caller.
         */
        @GET("/welcome_notification_push")
        fun getWelcomeNotification(): Completable

        /**
         * Reads the current studymate pausings.
         */
        @GET("/now_studymate_pausings")
        fun getStudymatePausings(): Single<StudymatePausingsCtrl.Get.Response>

        /**
         * The context string is a required query, and the reply parses into the Resopnse type as
         * named.
         */
        @GET("/should_appear/group_list")
        fun getShouldAppearGroupList(@Query("context") context: String): Single<ShouldAppearCtrl.GroupList.Get.Resopnse>

        /**
         * Bodiless POST to the welcome step3 path, a sibling of postFinishPledge.
         */
        @POST("/studymate_approvals/finish_welcome_step3")
        fun postFinishPlanningTraining(): Completable

        /**
         * All six query values are non-null, so each one is always present in the URL. tz and
         * utc_offset are sent as separate strings.
         */
        @GET("/purchase_dialog")
        fun getPurchaseDialog(@Query("version") version: Int,
                              @Query("platform") platform: String,
                              @Query("tz") tz: String,
                              @Query("utc_offset") utc_offset: String,
                              @Query("locale") locale: String,
                              @Query("context") context: String): Single<PurchaseDialogCtrl.Get.Response>

        /**
         * Bodiless POST to the final welcome path on studymate_approvals.
         */
        @POST("/studymate_approvals/finish_welcome")
        fun postFinishWelcome(): Completable

        /**
         * The path has no leading slash, so Retrofit 2 resolves it against the base URL's path,
         * while the leading-slash paths resolve from the host root. The two forms coincide only
         * when the base URL has no path.
         */
        @GET("counselings/{id}")
        fun getCounselingDetail(@Path("id") id: Long?,
                                @Query("is_selected_only") isSelectedOnly: Boolean?): Single<CounselingCtrl.Counseling.GetDetail.Response>

        /**
         * Deletes counseling {id}. A non-null id is needed for Retrofit to build the path.
         */
        @DELETE("/counselings/{id}")
        fun deleteCounseling(@Path("id") id: Long?): Completable

        /**
         * The edit reuses the counseling Post body and Post response types instead of separate
         * Patch types.
         */
        @PATCH("/counselings/{id}")
        fun patchCounseling(
                @Path("id") id: Long?,
                @Body body: CounselingCtrl.Counseling.Post.Body
        ): Single<CounselingCtrl.Counseling.Post.Response>

        /**
         * Sends the migration body and returns only completion.
         */
        @POST("/premium_migration")
        fun postPremiumMigration(
                @Body body: PremiunMigrationCtrl.Post.Body
        ): Completable

        /**
         * version defaults to 1 for Kotlin callers. The default is a Kotlin feature, so Java
         * callers must pass a value themselves.
         */
        @GET("/counseling_package_holder")
        fun getCounslingPackageHolder(@Query("version") version: Int = 1, @Query("counseling_branch_tag_name")tagName: String): Single<CounselingCtrl.CounselingHolder.GET.Response>

        /**
         * Posts a reply under counseling {id} and parses RepliesCtrl.Post.Response.
         */
        @POST("/counselings/{id}/replies")
        fun postCounselingComment(
                @Path("id") id: Long?,
                @Body body: RepliesCtrl.Post.Body
        ): Single<RepliesCtrl.Post.Response>

        /**
         * Creates a counseling with the same body type that patchCounseling sends.
         */
        @POST("/counselings")
        fun postCounsling(
                @Body body: CounselingCtrl.Counseling.Post.Body
        ): Single<CounselingCtrl.Counseling.Post.Response>

        /**
         * Replies are edited by their own id at /replies, not nested under the counseling path
         * used to create them.
         */
        @PATCH("/replies/{reply_id}")
        fun patchCounselingComment(
                @Path("reply_id") replyId: Long?,
                @Body body: RepliesCtrl.Patch.Body
        ): Single<RepliesCtrl.Patch.Response>

        /**
         * Deletes reply {reply_id} at the top-level /replies path.
         */
        @DELETE("/replies/{reply_id}")
        fun deleteCounselingComment(
                @Path("reply_id") replyId: Long?
        ): Completable

        /**
         * Posts a daily report body to publish_by and parses ReportCtrl.Post.Response.
         */
        @POST("/daily_reports/publish_by")
        fun postDailyReport(
                @Body body: ReportCtrl.Post.Body
        ): Single<ReportCtrl.Post.Response>

        /**
         * The platform is a query value, while the purchase DTO goes as the JSON body.
         */
        @POST("/verify_receipt")
        fun verifyReceipt(
                @Query("platform") platform : String,
                @Body receipt: Purchase.Dto
        ): Single<VerifyReceiptCtrl.Response>

        /**
         * Returns a plain Retrofit Call rather than an Rx type, so nothing is sent until execute
         * or enqueue. A Call runs only once, and a retry needs clone().
         */
        @PATCH("/imp_purchases/tracked")
        fun patchTrackedImpPurchasesIds(
                @Body body : ImpPurchasesCtrl.Patch.Body
        ): Call<ImpPurchasesCtrl.Patch.Response>

        /**
         * Joins group {id} with a bodiless POST.
         */
        @POST("/groups/{id}/join")
        fun joinGroup(@Path("id") id: Long): Completable

        @GET
        fun getCounselingListItem(@Url url: String): Single<CounselingCtrl.ListItem.Get.Response>

        /**
         * sync_at is a Double. When null, it is dropped from the query.
         */
        @GET("/sync")
        fun getSync(@Query("sync_at") syncAt: Double?): Single<GetSyncResponse>

        /**
         * PATCH and POST on /sync each use their own body and response types.
         */
        @PATCH("/sync")
        fun patchSync(@Body body: PatchSyncBody): Single<PatchSyncResponse>

        /**
         * Creates sync data from PostSyncBody and parses PostSyncResponse.
         */
        @POST("/sync")
        fun postSync(@Body body: PostSyncBody): Single<PostSyncResponse>

        /**
         * Observable of Any, so no fixed model is applied to the reply. sleep_sec is a required
         * Int query.
         */
        @GET("/lazy")
        fun lazy(@Query("sleep_sec") sleep_sec: Int): Observable<Any>

        /* ==================================================================
         * Retrofit 1 calls of the older data services, built by APIBuilder.with
         * ================================================================== */
        @retrofit.http.GET("/daily_reports")
        fun getDailyReport(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                           @retrofit.http.Query("date") date: String?): OldReportCtrl.DailyReport.Response

        /**
         * Blocking twin of the reactive getReportList. It sends the same next_with and count with
         * auth headers.
         */
        @retrofit.http.GET("/report_list")
        fun getReportList(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                          @retrofit.http.Query("next_with") nextWith: String?, @retrofit.http.Query("count") count: Int): OldReportCtrl.Get.Response

        /**
         * Blocking notice list with the same paging queries as the reactive getNotices.
         */
        @retrofit.http.GET("/group_notices")
        fun getNotices(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                       @retrofit.http.Query("next_with") nextWith: String?, @retrofit.http.Query("count") count: Int): OldNoticeCtrl.Get.Response

        /**
         * Takes the id as a String, where the reactive getNoticeDetail takes a Long, and sends no
         * use_html query.
         */
        @retrofit.http.GET("/group_notices/{id}")
        fun getDetailNotice(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                            @retrofit.http.Path("id") id: String): OldNoticeCtrl.GetDetailNotice.Response

        /**
         * Returns a Votes.Post body, where the reactive postNoticeLikes only completes.
         */
        @retrofit.http.POST("/group_notices/{group_notice_id}/votes")
        fun postNoticeLikes(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                            @retrofit.http.Path("group_notice_id") noticeId: String): OldNoticeCtrl.Votes.Post.Response

        /**
         * Blocking unlike that parses a Votes.Delete body.
         */
        @retrofit.http.DELETE("/group_notices/{group_notice_id}/votes")
        fun deleteNoticeLikes(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                              @retrofit.http.Path("group_notice_id") noticeId: String): OldNoticeCtrl.Votes.Delete.Response

        /**
         * Uses the older OldCommentsCtrl types, unlike the reactive overload, which uses the V1
         * CommentsCtrl types.
         */
        @retrofit.http.POST("/group_notices/{group_notice_id}/comments")
        fun postNoticeComment(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                              @retrofit.http.Path("group_notice_id") noticeId: String, @retrofit.http.Query("last_id") lastId: String,
                              @retrofit.http.Body body: OldCommentsCtrl.Post.Body): OldCommentsCtrl.Post.Response

        /**
         * Blocking comment edit, addressed by notice id and then comment id.
         */
        @retrofit.http.PATCH("/group_notices/{group_notice_id}/comments/{id}")
        fun patchNoticeComment(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                               @retrofit.http.Path("group_notice_id") noticeId: String, @retrofit.http.Path("id") id: String,
                               @retrofit.http.Body body: OldCommentsCtrl.Patch.Body): OldCommentsCtrl.Patch.Response

        /**
         * Blocking delete that returns an OldCommentsCtrl.Delete body instead of plain completion.
         */
        @retrofit.http.DELETE("/group_notices/{group_notice_id}/comments/{id}")
        fun deleteNoticeComment(@retrofit.http.Header("X-User-Email") email: String?, @retrofit.http.Header("X-User-Token") authToken: String?,
                                @retrofit.http.Path("group_notice_id") noticeId: String, @retrofit.http.Path("id") id: String): OldCommentsCtrl.Delete.Response
    }

    /**
     * Retrofit 1 interface of the old backup: built by APIBuilder.with, which reads these annotations.
     */
    @ApiVersion(Api.V1)
    @Host(EndPoint.IXMERO)
    @com.ixmero.android.application.server.annotation.ErrorHandler(IxmeroErrorHandler::class)
    interface Backup {
        /**
         * Same /ixmero_batchapi path as the batch call in V1, but it sends BatchBodyJson and
         * parses BatchResponseJson instead of the Batch types.
         */
        @retrofit.http.POST("/ixmero_batchapi")
        fun batch(@retrofit.http.Header("X-User-Email") email: String?,
                  @retrofit.http.Header("X-User-Token") authToken: String?,
                  @retrofit.http.Body bodyJson: BatchBodyJson): BatchResponseJson

        /**
         * Uploads the pictures payload and blocks until BackupPictureResponseJson is parsed.
         */
        @retrofit.http.POST("/backup_pictures")
        fun backupPictures(@retrofit.http.Header("X-User-Email") email: String?,
                           @retrofit.http.Header("X-User-Token") authToken: String?,
                           @retrofit.http.Body pictures: PicturesJson): BackupPictureResponseJson
    }

    /**
     * The only interface on the IXMERO_API host. It carries neither ApiVersion nor ErrorHandler
     * annotations.
     */
    @Host(EndPoint.IXMERO_API)
    interface API {
        /**
         * The key is sent as the key query parameter, so it appears in the request URL.
         */
        @GET("/s3_access_keys")
        fun getS3AccessKeys(@Query("key") apiKey: String): Single<S3AccessKeyJson>
    }
}
