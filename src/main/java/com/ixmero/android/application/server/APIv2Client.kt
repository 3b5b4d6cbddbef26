/*
 * Wraps the IxmeroApi.V2 service so that it fulfils APIv2ClientType, one method per server call,
 * each returning an RxJava Single or Completable. Most methods do two things to the returned
 * stream. They pull one field out of the response envelope with map, either with a lambda or with
 * a mapper object. They also handle failures in one of two ways: they log through fabric with
 * doOnError and let the error pass unchanged, or they catch it in onErrorResumeNext, log it, and
 * re-emit a domain error built from the server's error body when the failure is a
 * RetrofitException. A few calls are forwarded with no logging at all, and
 * patchTrackedImpPurchasesIds blocks with execute(). sync is the only method that goes to the
 * lazily built SyncDataService instead of apiService. The operators added here only act once the
 * returned stream is subscribed.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.mvc.helper.global.billing.Purchase
import com.ixmero.android.application.mvp.group.recommandation.GroupRecommandationContext
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.api.IxmeroApi
import com.ixmero.android.application.server.ctrls.v1.CommentsCtrl
import com.ixmero.android.application.server.ctrls.v1.ReportCtrl
import com.ixmero.android.application.server.ctrls.v1.UsersCtrl
import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl
import com.ixmero.android.application.server.ctrls.v2.GoalshipsCtrl
import com.ixmero.android.application.server.ctrls.v2.GroupPostsCtrl
import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.ctrls.v2.ImpPurchasesCtrl
import com.ixmero.android.application.server.ctrls.v2.MembershipsCtrl
import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.ctrls.v2.PhoneAuthCodesCtrl
import com.ixmero.android.application.server.ctrls.v2.PremiunMigrationCtrl
import com.ixmero.android.application.server.ctrls.v2.RepliesCtrl
import com.ixmero.android.application.server.ctrls.v2.StudyLevelsCtrl
import com.ixmero.android.application.server.ctrls.v2.StudymateDemoApprovalsCtrl
import com.ixmero.android.application.server.ctrls.v2.UserStatusCtrl
import com.ixmero.android.application.server.ctrls.v2.VisitEventCtrl
import com.ixmero.android.application.server.error.DataResetError
import com.ixmero.android.application.server.error.GetAuthCodeError
import com.ixmero.android.application.server.error.PostApplyStudyMateError
import com.ixmero.android.application.server.error.PostAuthCodeError
import com.ixmero.android.application.server.error.ResponseIsNull
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.server.json.event.VisitEventDTO
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.server.json.model.product.CommentDTO
import com.ixmero.android.application.server.json.notice.NoticeDTO
import com.ixmero.android.application.server.json.post.GroupPostJson
import com.ixmero.android.application.server.json.purchase.PurchaseDialogDTO
import com.ixmero.android.application.server.json.report.DailyReportDetailJson
import com.ixmero.android.application.server.json.report.ManagerJson
import com.ixmero.android.application.server.json.sync.PreferenceDTO
import com.ixmero.android.application.server.json.sync.UserDTO
import com.ixmero.android.application.server.json.welcome.UserStatusJson
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.PatchSyncBody
import com.ixmero.android.application.server.sync.PostSyncBody
import com.ixmero.android.application.server.sync.SyncDataService
import com.ixmero.android.application.util.Fabric
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException

/**
 * IxmeroApi.V2 composition wrapper
 */
class APIv2Client(private val apiService: IxmeroApi.V2): APIv2ClientType {
    /**
     * Created on first use and shared by every fabric.logException call in this class. It is
     * public, so other code holding this client can log through the same instance.
     */
    val fabric: Fabric by lazy { Fabric() }
    /**
     * Built the first time sync is called, which is the only place it is read. Apart from that
     * call, no method here depends on it.
     */
    private val syncDataService : SyncDataService by lazy { SyncDataService() }

    /**
     * Sends token and provider and turns the response into a Boolean through the
     * CanTrySocialRegister mapper. On failure the throwable is logged first and then replaced. A
     * RetrofitException whose body parses as UsersCtrl.SocialLogin.Error, with a non-null nested
     * error, becomes a typed error chosen by its errorCode. If the body or its nested error is
     * null, the same RetrofitException is re-emitted. Any other throwable passes through
     * unchanged.
     */
    override fun canTrySocialRegister(provider: String, token: String): Single<Boolean> {
        return apiService.isTrySocialRegister(UsersCtrl.SocialLogin.Body.build(token, provider))
                .map(CanTrySocialRegister)
                .onErrorResumeNext {
                    fabric.logException(it)
                    // Inside the let, it is the nested error object. The trailing ?: it sits
                    // outside the let, so there it refers back to the RetrofitException matched by
                    // the when.
                    Single.error(
                            when (it) {
                                is RetrofitException ->
                                    it.getErrorBodyAs(UsersCtrl.SocialLogin.Error::class.java)
                                            ?.error
                                            ?.let {
                                                // The errorCode checks run in order and the first
                                                // match wins. AlreadyRegisterError keeps the
                                                // provider reported by the server, and
                                                // NeedToLoginError keeps its message.
                                                if (UsersCtrl.SocialLogin.Error.AlreadyRegisterError.`is`(it.errorCode)) {
                                                    UsersCtrl.SocialLogin.Error.AlreadyRegisterError(it.provider)
                                                } else if (UsersCtrl.SocialLogin.Error.NeedToLoginError.`is`(it.errorCode)) {
                                                    UsersCtrl.SocialLogin.Error.NeedToLoginError(it.message)
                                                }else {
                                                    // Any errorCode that matches neither check,
                                                    // including codes the client does not know, surfaces
                                                    // as UnexpectedError and drops the server message.
                                                    UnexpectedError()
                                                }
                                            } ?: it
                                else -> it
                            }
                    )
                }
    }

    /**
     * Forwarded as returned by apiService, with no mapping or logging. A failure reaches the
     * subscriber without being recorded through fabric. exposeCampaign behaves the same way.
     */
    override fun clickCampaign(id: Long)
            = apiService.clickCampaign(id)


    /**
     * The nullable groupId is forwarded as is. doOnError only observes, so the error the
     * subscriber sees is the original one, now also logged.
     */
    override fun deleteCounseling(groupId: Long?)
            = apiService.deleteCounseling(groupId)
        .doOnError { fabric.logException(it) }

    /**
     * Same pattern as deleteCounseling: the raw error is logged and passed on, and the response is
     * not mapped.
     */
    override fun deleteCounselingComment(commentId: Long)
            = apiService.deleteCounselingComment(commentId)
        .doOnError { fabric.logException(it) }

    /**
     * The !! in map throws NullPointerException when the response has no group. Because
     * onErrorResumeNext sits after map, that exception is also caught, logged and wrapped. Since
     * it is not a RetrofitException, the wrapper gets a null error body and the
     * NullPointerException as its cause.
     */
    override fun deleteGroup(groupId: Long): Single<GroupDTO>
        = apiService.deleteGroup(groupId)
            .map { it.group!! }
            .onErrorResumeNext {
                // Logging happens before wrapping, so fabric records the raw throwable and not the
                // DeleteGroupErrorCallable.
                fabric.logException(it)
                // The first argument is the body parsed as GroupsCtrl.Delete.Error, or null for
                // any failure that is not a RetrofitException. The original throwable is always
                // passed as the second argument, so callers can still reach it.
                Single.error(
                    DeleteGroupErrorCallable(
                            (it as? RetrofitException)?.getErrorBodyAs(GroupsCtrl.Delete.Error::class.java),
                            it
                    )
                )
            }

    /**
     * 그룹 특정 공지 삭제
     */
    override fun deleteGroupNotice(id: Long): Single<NoticeDTO>
        = apiService.deleteGroupNotice(id)
            .map { it.notice!! }
            .onErrorResumeNext {
                // A null notice in the response fails in map and ends up here too. The server
                // error body is decoded with the shape of NoticeCtrl.Patch.Error before being
                // wrapped in DeleteGroupNoticeErrorCallable.
                fabric.logException(it)
                Single.error(
                        DeleteGroupNoticeErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(NoticeCtrl.Patch.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 특정 그룹 글 삭제
     *
     * @param id 그룹 글 ID
     */
    override fun deleteGroupPosts(id: Long): Single<GroupPostJson>
        = apiService.deleteGroupPosts(id)
            .map(DeleteGroupPostsMapper)
            .onErrorResumeNext {
                // Exceptions thrown by DeleteGroupPostsMapper are caught here along with network
                // errors. Only a RetrofitException gets its body decoded as
                // GroupPostsCtrl.Post.Error; every other failure is wrapped with a null body.
                fabric.logException(it)
                Single.error(
                        DeleteGroupPostsErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(GroupPostsCtrl.Post.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 특정 소식에 달린 특정 댓글 삭제
     */
    override fun deleteNoticeComment(noticeId: String, commentId: String): Completable
        = apiService.deleteNoticeComment(noticeId, commentId)
            .doOnError { fabric.logException(it) }

    /**
     * 특정 소식에 달린 내가 눌렀던 좋아요 삭제
     */
    override fun deleteNoticeLike(noticeId: String): Completable
        = apiService.deleteNoticeLikes(noticeId)
            .doOnError { fabric.logException(it) }

    /**
     * groupMemberId is sent inside MembershipsCtrl.ExpelFromGroup.Body rather than in the path.
     * The stream is a Completable, so there is nothing to map; only its error is replaced by
     * ExpelFromGroupErrorCallable.
     */
    override fun expelFromGroup(groupMemberId: Long): Completable
            = apiService.expelFromGroup(MembershipsCtrl.ExpelFromGroup.Body(groupMemberId))
            .onErrorResumeNext {
                fabric.logException(it)
                Completable.error(
                        ExpelFromGroupErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(MembershipsCtrl.ExpelFromGroup.Error::class.java),
                                it
                        )
                )
            }

    /**
     * Forwarded unchanged, without logging, just like clickCampaign.
     */
    override fun exposeCampaign(id: Long)
            = apiService.exposeCampaign(id)

    /**
     * 요청한 공지 아이디를 기반으로 공지 정보를 가져옴.
     *
     * @param id: 공지 아이디
     *
     * @return 요청한 공지 정보, 에러는 [GeeNoticeDetailFailure] 로 감싸서 전달
     */
    override fun geeNoticeDetail(option: Boolean, id: Long)
        = apiService.getNoticeDetail(id, option)
            .onErrorResumeNext {
                // The method takes option before id, but it passes them to getNoticeDetail as id,
                // then option, so callers must keep the order the signature declares. There is no
                // map step, so the response object is emitted whole. Only the error is replaced,
                // with the body decoded as NoticeCtrl.Post.Error.
                fabric.logException(it)
                Single.error(
                        GeeNoticeDetailErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(NoticeCtrl.Post.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 안 읽은 알람 카운트 조회
     */
    override fun getAlarmUnReadCount()
            = apiService.getAlarmUnreadCount()
            .map(AlarmUnreadCountMapper)
            .doOnError {
                // doOnError comes after map, so a failure inside AlarmUnreadCountMapper is logged
                // as well as a network failure.
                fabric.logException(it)
            }

    /**
     * count, since and until are forwarded as given, and null since or until is passed straight to
     * apiService. If the response has a null alarms list, the !! throws NullPointerException,
     * which the following doOnError logs before it reaches the subscriber.
     */
    override fun getAlarms(count: Int, since: Long?, until: Long?)
            = apiService.getAlarms(count, since, until)
            .map { it.alarms!! }
            .doOnError {
                fabric.logException(it)
            }

    /**
     * Returns a Completable. On failure, a RetrofitException whose body parses as
     * PhoneAuthCodesCtrl.GetAuthCode.Error, with a non-null nested error, becomes
     * GetAuthCodeError.
     */
    override fun getAuthCode(phoneNumber: String)
            = apiService.getAuthCode(phoneNumber)
                .onErrorResumeNext {
                    // The raw throwable is logged here, so fabric sees the RetrofitException and
                    // not the GetAuthCodeError emitted after it.
                    fabric.logException(it)
                    Completable.error(
                            when (it) {
                                is RetrofitException ->
                                    it.getErrorBodyAs(PhoneAuthCodesCtrl.GetAuthCode.Error::class.java)
                                            ?.let { it.error
                                                    ?.let {
                                                        // Both the message and the code from the nested
                                                        // error are carried over. If either the parsed body
                                                        // or its nested error is null, the ?: it re-emits
                                                        // the original RetrofitException instead.
                                                        GetAuthCodeError(it.message, it.code)
                                                    }
                                            } ?: it
                                else -> it
                            }
                    )
                }

    /**
     * 광고 캠페인 요청
     */
    override fun getCampaigns(adUuid: String)
            = apiService.getCampaigns(adUuid)

    /**
     * 고민 상담 상세 조회
     */
    override fun getCounselingDetail(id: Long, option: Boolean)
            = apiService.getCounselingDetail(id, option)
            .map { it.counseling!! }
            .doOnError { fabric.logException(it) }

    /**
     * 태그 이름으로 고민 상담 홀더 조회
     */
    override fun getCounselingHolder(tagName: String)
            = apiService.getCounslingPackageHolder(tagName = tagName)
                .doOnError { fabric.logException(it) }
            .map(CounselingHolderMapper)

    /**
     * Errors here are only printed to the standard error stream with printStackTrace and are not
     * sent to fabric. Since this comes after map, failures from CounselingListItemMapper are
     * printed as well.
     */
    override fun getCounselingListItem(path: String)
            = apiService.getCounselingListItem(path)
                .map(CounselingListItemMapper)
                .doOnError { it.printStackTrace() }

    /**
     * 고민 상담 목록 조회
     */
    override fun getCounselings(count: Int, since: Long?, tagName: String)
            = apiService.getCounselings(count, since, tagName)
            .map { it.counselings }
            .doOnError { fabric.logException(it) }

    /**
     * 일일 보고 받기
     */
    override fun getDailyReport(date: String)
            = apiService.getDailyReport(date)
            .map(DailyReportMapper)
            .onErrorResumeNext {
                // DailyReportMapper runs before onErrorResumeNext, so a mapper exception is
                // wrapped in DailyReportErrorCallable with a null body. A RetrofitException
                // instead has its body read as ReportCtrl.DailyReport.Error.
                fabric.logException(it)
                Single.error(
                        DailyReportErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(ReportCtrl.DailyReport.Error::class.java),
                                it
                        )
                )
            }

    /**
     * doOnError sits before map here, so only failures coming from apiService are logged, and an
     * exception thrown inside the map lambda reaches the subscriber unlogged. getCounselingHolder,
     * getManagerProfile, getStudySteps, getStudymatePausings, patchCounseling, postCounseling and
     * postUserStatus use the same ordering.
     */
    override fun getFaqs()
            = apiService.getFaqs()
            .doOnError { fabric.logException(it) }
            .map { it.faqs }

    /*
    * 무료 멤버십 가입 정보 리턴
    *
    * */
    override fun getFreeJoinPolicy()= apiService.getFreeJoinPolicy()

    override fun getGoalships(): Single<GoalshipsCtrl.Get.Response> {
        TODO("not implemented")
    }

    /**
     * 그룹 스터디 초대 코드를 통하여 그룹 정보 요청한다.
     */
    override fun getGroupByJoinCode(joinCode: String): Single<GroupDTO?>
        = apiService.getGroupByJoinCode(joinCode)
            .map { it.group }
            .onErrorResumeNext {
                // The join code is the only input. On failure, the body of a RetrofitException is
                // decoded as GroupsCtrl.GetByJoinCode.Error and wrapped together with the raw
                // throwable in GroupByJoinCodeErrorCallable.
                fabric.logException(it)
                Single.error(
                        GroupByJoinCodeErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(GroupsCtrl.GetByJoinCode.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 그룹 정보 가져오기
     *
     * @param groupId 그룹 ID
     * @param date 날짜 String
     *
     * @return [GroupDTO]
     */
    override fun getGroupInfo(groupId: String, date: String): Single<GroupDTO>
        = apiService.getGroupInfo(groupId, date)
            .map { it.group }
            .onErrorResumeNext {
                // groupId is a String here, unlike the Long ids used elsewhere, and is forwarded
                // with date unchanged. Errors are decoded with GroupsCtrl.Post.Error.
                fabric.logException(it)
                Single.error(
                    GroupInfoErrorCallable(
                            (it as? RetrofitException)?.getErrorBodyAs(GroupsCtrl.Post.Error::class.java),
                            it
                    )
                )
            }

    /**
     * 특정 그룹 글 가져오기
     */
    override fun getGroupPosts(id: Long): Single<GroupPostJson>
            = apiService.getGroupPosts(id)
            .map(GroupPostsMapper)
            .onErrorResumeNext {
                // GroupPostsMapper failures and network failures both end up in
                // GroupPostsErrorCallable. The error body is taken only from a RetrofitException.
                fabric.logException(it)
                Single.error(
                    GroupPostsErrorCallable(
                            (it as? RetrofitException)?.getErrorBodyAs(GroupPostsCtrl.Post.Error::class.java),
                            it
                    )
                )
            }

    /**
     * This getGroups and the Long overload below both return apiService's stream untouched, with
     * no logging and no error mapping.
     */
    override fun getGroups(query: String?, count: Int)
            = apiService.getGroups(query,count)

    override fun getGroups(id: Long)
            = apiService.getGroups(id)

    /**
     * 프리미엄 안내 인앱 영역 이미지
     */
    override fun getInAppPannelImages()
            = apiService.getInAppPannelImages()
            .map { it.images }
            .doOnError {
                fabric.logException(it)
            }

    /**
     * 매니저 프로필 받기
     */
    override fun getManagerProfile(id: Long): Single<ManagerJson>
            = apiService
            .getManagerProfile(id)
            .doOnError { fabric.logException(it) }
            .map(ManagerProfileMapper)


    /**
     * 특정 그룹의 소식피드 리스트 받기.
     * 422 응답은 [ResponseIsNull]로 전달
     *
     * @param count 응답으로 받을 글 개수
     */
    override fun getNotices(query: String?, count: Int): Single<NoticeCtrl.Get.Response>
            = apiService.getNotices(query, count)
            .onErrorResumeNext({
                // This checks for retrofit2.HttpException rather than RetrofitException. Only
                // status 422 becomes ResponseIsNull; for example, a 404, a 500 or a non-HTTP
                // failure is re-emitted unchanged.
                fabric.logException(it)
                Single.error(
                        if (it is HttpException && it.code() == 422) ResponseIsNull()
                        else it
                )
            })

    /**
     * 그룹에 고정된 공지 가져오기
     */
    override fun getPinnedNotice(): Single<NoticeDTO?>
            = apiService.getPinnedNotice()
            .map { it.notice }
            .onErrorResumeNext {
                // The notice is taken from the response without !!. Errors are decoded as
                // NoticeCtrl.Pin.Error, the same type used by pinNotice and unpinNotice.
                fabric.logException(it)
                Single.error(
                        PinnedNoticeErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(NoticeCtrl.Pin.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 프리미엄 배너 리스트
     */
    override fun getPremiumBanners(type: Int)
            = apiService.getPremiumBanners(type)
            .map(PremiumBannersMapper)
            .doOnError { fabric.logException(it) }

    /**
     * 이전 전화 인증 코드 요청
     */
    override fun getPreviousAuthCode()
            = apiService.getPreviousAuthCode()
            .doOnError { fabric.logException(it) }

    /**
     * 결제관련 구매 정보 가져오기.
     */
    override fun getPurchaseDialog(purchaseType: Int, platform: String, timeZone: String, utcOffset: String, locale: String, context: PurchaseDialogContext): Single<PurchaseDialogDTO?>
            = apiService.getPurchaseDialog(
                purchaseType,
                platform,
                timeZone,
                utcOffset,
                locale,
                context.serverString
        )
            .map(PurchaseDialogMapper)

    /**
     * 사용자가 쓴 리포트 리스트 받아오기
     */
    override fun getReports(query: String?, count: Int)
            = apiService.getReportList(query, count)
            .doOnError { fabric.logException(it) }

    /**
     * 그룹 리스트를 보여줄지에 대한 여부
     */
    override fun getShouldAppearGroupList(context: GroupRecommandationContext)
            = apiService.getShouldAppearGroupList(context.serverString)
            .map(ShouldAppearGroupListMapper)
            .doOnError { fabric.logException(it) }

    /**
     * 공부 단계 목록 받아오기
     */
    override fun getStudySteps()
            = apiService.getStudySteps()
            .doOnError { fabric.logException(it) }
            .map { it.studySteps }

    /**
     * studymate의 pausing 정보 요청
     */
    override fun getStudymatePausings()
            = apiService.getStudymatePausings()
            .doOnError { fabric.logException(it) }
            .map(StudymatePausingsMapper)

    /**
     * The map uses a method reference to StudyLevelsCtrl.Get.Response::studyLevels. It comes
     * before doOnError, so failures in the map step are logged too.
     */
    override fun getSudyLevelItems()
            =  apiService.getStudyLevelItems()
            .map (StudyLevelsCtrl.Get.Response::studyLevels)
            .doOnError { fabric.logException(it) }

    /**
     * 동기화된 데이터 받기 (GET)
     */
    override fun getSync(syncAt: Double) = apiService.getSync(syncAt)
            .onErrorResumeNext {
                // Here the body of a RetrofitException is parsed directly as DataResetError, which
                // is itself emitted as the error. If parsing yields null, the RetrofitException
                // passes through. patchSync and postSync use the same mapping.
                fabric.logException(it)
                Single.error(
                        when (it) {
                            is RetrofitException ->
                                it.getErrorBodyAs(DataResetError::class.java) ?: it
                            else -> it
                        }
                )
            }

    /**
     * Only ixmeroPolicy from the response is returned. Errors are logged and propagate unchanged.
     */
    override fun getIxmeroPolicy()
            = apiService.getIxmeroPolicy()
            .map { it.ixmeroPolicy }
            .doOnError { fabric.logException(it) }

    /**
     * There is no doOnError or onErrorResumeNext, so neither network failures nor the
     * ResponseIsNull raised below are logged.
     */
    override fun getTrialDemoPictures()
            = apiService.getTrialDemoPictures()
            .map {
                // A response whose trialIntroDemoPictures is null fails the Single with
                // ResponseIsNull instead of emitting null.
                it.trialIntroDemoPictures ?: throw ResponseIsNull()
            }

    /**
     * Forwarded unchanged, without logging.
     */
    override fun getWelcomeNotification()
            = apiService.getWelcomeNotification()

    /**
     * 그룹 참여하기
     *
     * 응답 본문이 없으므로 [Completable]
     */
    override fun joinGroup(groupId: Long)
            = apiService.joinGroup(groupId)
            .onErrorResumeNext {
                // The error body is decoded as MembershipsCtrl.JoinGroup.Error. Anything that is
                // not a RetrofitException is wrapped in JoinGroupErrorCallable with a null body.
                fabric.logException(it)
                Completable.error(
                        JoinGroupErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(MembershipsCtrl.JoinGroup.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 그룹에서 탈퇴하기
     *
     * 응답 본문이 없으므로 [Completable]
     */
    override fun leaveFromGroup() = apiService.leaveFromGroup()
            .onErrorResumeNext {
                // Takes no group id, so which group is left is decided entirely by apiService's
                // call. Errors are decoded as MembershipsCtrl.LeaveFromGroup.Error.
                fabric.logException(it)
                Completable.error(
                        LeaveFromGroupErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(MembershipsCtrl.LeaveFromGroup.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 모든 알림 읽음 처리
     */
    override fun patchAllAlarmRead()
            = apiService.patchAllAlarmRead()
            .doOnError {
                fabric.logException(it)
            }

    /**
     * 내가 만든 고민 상담글 수정
     */
    override fun patchCounseling(id: Long, counsling: CounselingCtrl.Counseling.Post.Body )
            = apiService.patchCounseling(id, counsling)
            .doOnError { fabric.logException(it) }
            .map { it.counseling }

    /**
     * A fresh CommentDTO is built with only its body set and is sent with true as the second
     * constructor argument of RepliesCtrl.Patch.Body. The response is not mapped.
     */
    override fun patchCounselingComment(id: Long, body: String)
            = apiService.patchCounselingComment(id, RepliesCtrl.Patch.Body(CommentDTO().apply { this.body = body }, true))
            .doOnError { fabric.logException(it) }

    /**
     * The GroupDTO is sent inside GroupsCtrl.Patch.Body. A failure in the map step or the request
     * is logged and wrapped in PatchGroupErrorCallable, with the body decoded as
     * GroupsCtrl.Patch.Error.
     */
    override fun patchGroup(id: Long, body: GroupDTO)
            = apiService.patchGroup(id, GroupsCtrl.Patch.Body(body))
            .map { it.group }
            .onErrorResumeNext ({
                fabric.logException(it)
                Single.error(
                        PatchGroupErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(GroupsCtrl.Patch.Error::class.java),
                                it
                        )
                )
            })

    /**
     * 그룹 공지 수정.
     */
    override fun patchGroupNotice(id: Long, body: String, images: String)
        = apiService.patchGroupNotice(id, NoticeCtrl.Post.Body(body, images))
            .map { it.notice!! }
            .onErrorResumeNext {
                // body and images are both passed as plain Strings to NoticeCtrl.Post.Body, so any
                // joining of several image URLs has to happen before this call. A null notice
                // fails the !! and is wrapped here.
                fabric.logException(it)
                Single.error(
                        PatchGroupNoticeErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(NoticeCtrl.Patch.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 그룹 글 수정
     *
     * @param id 그룹 글 ID
     * @param body 메시지
     * @param images 이미지 URL s
     */
    override fun patchGroupPosts(id: Long, body: String, images: String)
            = apiService.patchGroupPosts(id, GroupPostsCtrl.Patch.Body(images, body))
            .map(PatchGroupPostsMapper)
            .onErrorResumeNext {
                // The caller passes body, then images, but GroupPostsCtrl.Patch.Body receives them
                // as images, then body. The same order is used in postGroupPosts.
                fabric.logException(it)
                Single.error(
                        PatchGroupPostsErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(GroupPostsCtrl.Post.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 알림 읽음 처리
     */
    override fun patchIsReadOfAlarm(id: Long)
            = apiService.patchAlarmIsRead(id)
            .doOnError {
                fabric.logException(it)
            }

    /**
     * The comment is built like in patchCounselingComment, but through
     * CommentsCtrl.Patch.Body.build. Only the comment field of the response is emitted.
     */
    override fun patchNoticeComment(noticeId: String, commentId: String, body: String)
            = apiService.patchNoticeComment(
                    noticeId, commentId,
                    CommentsCtrl.Patch.Body.build(CommentDTO().apply { this.body = body }, true)
            )
            .map { it.comment }
            .doOnError { fabric.logException(it) }

    /**
     * Same error mapping as getSync: a RetrofitException whose body parses as DataResetError is
     * replaced by that DataResetError.
     */
    override fun patchSync(body: PatchSyncBody)
            = apiService.patchSync(body)
            .onErrorResumeNext {
                fabric.logException(it)
                Single.error(
                        when (it) {
                            is RetrofitException ->
                                it.getErrorBodyAs(DataResetError::class.java) ?: it
                            else -> it
                        }
                )
            }

    /**
       * 구글 인앱결제 Track 여부 수신 요청 처리
    */
    override fun patchTrackedImpPurchasesIds(body: ImpPurchasesCtrl.Patch.Body) : ImpPurchasesCtrl.Patch.Response {
        // execute() performs the request on the calling thread and returns only when it finishes.
        // Android rejects network access on the main thread, so callers need a background thread.
        // Retrofit's body() returns null for unsuccessful responses, in which case the !! throws
        // NullPointerException. Neither that nor an IOException from execute() is logged here.
        return apiService.patchTrackedImpPurchasesIds(body).execute().body()!!
    }


    /**
     * 특정 그룹 공지 pin
     *
     * @param id 그룹 공지 ID
     */
    override fun pinNotice(id: Long)
            = apiService.pinNotice(id)
            .map { it.notice!! }
            .onErrorResumeNext {
                // Returns the pinned notice from the response. A null notice fails the !! and is
                // wrapped, like request errors, in PinNoticeErrorCallable.
                fabric.logException(it)
                Single.error(
                        PinNoticeErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(NoticeCtrl.Pin.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 전화 인증 요청
     * 인증 코드 검증
     */
    override fun postAuthCode(phoneNumber: String, authCode: String)
            = apiService.postAuthCode(PhoneAuthCodesCtrl.PostAuthCode.Body().apply {
                // The request body is built empty and then filled through apply, so both fields
                // are set before it is sent.
                this.authCode = authCode
                this.phoneNumber = phoneNumber
            })
            .onErrorResumeNext {
                // Only the nested error's message is kept in PostAuthCodeError. If the body does
                // not parse or has no nested error, the RetrofitException is re-emitted.
                fabric.logException(it)
                Completable.error(
                        when (it) {
                            is RetrofitException ->
                                it.getErrorBodyAs(PhoneAuthCodesCtrl.PostAuthCode.Error::class.java)
                                        ?.let { it.error?.let { PostAuthCodeError(it.message) } } ?: it
                            else -> it
                        }
                )
            }

    /**
     * 내 프로필 변경
     */
    override fun postChamgeMyProfile(name: String?, profileImage: String?)
            = apiService.postChangeMyProfile(UsersCtrl.ChangeMyProfile.Body.build(name, profileImage))
            .doOnError { fabric.logException(it) }

    /**
     * 고민 상담글 작성
     */
    override fun postCounseling(counsling : CounselingCtrl.Counseling.Post.Body)
            = apiService.postCounsling(counsling)
            .doOnError { fabric.logException(it) }
            .map { it.counseling }

    /**
     * Builds the comment the same way as patchCounselingComment, but with RepliesCtrl.Post.Body.
     * Since doOnError follows the mapper, PostCounselingCommentMapper failures are logged too.
     */
    override fun postCounselingComment(id: Long, body: String)
            = apiService.postCounselingComment(id, RepliesCtrl.Post.Body(CommentDTO().apply { this.body = body }, true))
            .map(PostCounselingCommentMapper)
            .doOnError { fabric.logException(it) }

    /**
     * 일일 보고 저장하기
     */
    override fun postDailyReport(date: String): Single<DailyReportDetailJson>
            = apiService.postDailyReport(ReportCtrl.Post.Body.build(date))
            .map(PostDailyReportMapper)
            .onErrorResumeNext {
                // The request body is built from the date string alone. Errors use the same
                // ReportCtrl.DailyReport.Error shape as getDailyReport.
                fabric.logException(it)
                Single.error(
                        PostDailyReportErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(ReportCtrl.DailyReport.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 계획 교육 끝냄 표시
     */
    override fun postFinishPlanningTraining()
            = apiService.postFinishPlanningTraining()
            .doOnError { fabric.logException(it) }

    /**
       * 서약 끝냄 표시
    **/
    override fun postFinishPledge() =
        apiService.postFinishPledge()
            .doOnError { fabric.logException(it) }

    /**
     * 웰컴 교육 끝냄 표시
     */
    override fun postFinishWelcome()
            = apiService.postFinishWelcome()
            .doOnError { fabric.logException(it) }

    /**
     * 그룹 생성
     */
    override fun postGroup(body: GroupDTO)
            = apiService.postGroup(GroupsCtrl.Post.Body(body))
            .map { it.group!! }
            .onErrorResumeNext({
                // A response without a group fails the !!, and that NullPointerException is
                // wrapped in PostGroupErrorCallable with a null body.
                fabric.logException(it)
                Single.error(
                        PostGroupErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(GroupsCtrl.Post.Error::class.java),
                                it
                        )
                )
            })

    /**
     * 특정 그룹 공지 등록하기
     */
    override fun postGroupNotice(body: String, images: String)
        = apiService.postGroupNotice(NoticeCtrl.Post.Body(body, images))
            .map { it.notice!! }
            .onErrorResumeNext {
                // Unlike patchGroupNotice there is no notice id, so the server decides the target
                // group. Errors are decoded as NoticeCtrl.Post.Error.
                fabric.logException(it)
                Single.error(
                        PostGroupNoticeErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(NoticeCtrl.Post.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 그룹 글 저장
     *
     * @param body 메시지
     * @param images 이미지 URL s
     */
    override fun postGroupPosts(body: String, images: String)
        = apiService.postGroupPosts(GroupPostsCtrl.Post.Body(images, body))
            .map(PostGroupPostsMapper)
            .onErrorResumeNext {
                // body and images are swapped into GroupPostsCtrl.Post.Body's images, body order.
                // Mapper and request failures both land in PostGroupPostsErrorCallable.
                fabric.logException(it)
                Single.error(
                        PostGroupPostsErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(GroupPostsCtrl.Post.Error::class.java),
                                it
                        )
                )
            }

    /**
     * 특정 소식에 댓글 작성
     */
    override fun postNoticeComment(noticeId: String, commentId: String, body: String)
            = apiService.postNoticeComment(
        noticeId, commentId,
        CommentsCtrl.Post.Body.build(CommentDTO().apply { this.body = body }, true)
        )
            .map { it.comments }
            .doOnError { fabric.logException(it) }

    /**
     * 특정 소식 좋아요 누름
     */
    override fun postNoticeLike(noticeId: String)
            = apiService.postNoticeLikes(noticeId)
            .doOnError { fabric.logException(it) }

    /**
     * 프리미엄 마이그레이션
     */
    override fun postPremiumMigration(platform: String, devicType: Int, devictTypeDetail: Int, deviceUUID: String)
        = apiService.postPremiumMigration(PremiunMigrationCtrl.Post.Body(platform, devicType, devictTypeDetail, deviceUUID))
            .doOnError { fabric.logException(it) }

    /**
     * 스터디메이트 체험 신청
     * */
    override fun postStudymateTrialApply(phoneNumber: String)
            = apiService.postStudymateTrialApply(phoneNumber)
            .onErrorResumeNext {
                // The body of a RetrofitException is decoded as
                // StudymateDemoApprovalsCtrl.Post.Error, and its nested message becomes
                // PostApplyStudyMateError. Every other case keeps the original throwable.
                fabric.logException(it)
                Completable.error(
                        when (it) {
                            is RetrofitException ->
                                it
                                        .getErrorBodyAs(StudymateDemoApprovalsCtrl.Post.Error::class.java)
                                        ?.let { it.error?.let { PostApplyStudyMateError(it.message) } } ?: it
                            else -> it
                        }
                )
            }

    /**
     * 동기화가 필요한 데이터 POST
     */
    override fun postSync(body: PostSyncBody) =
            apiService.postSync(body)
            .onErrorResumeNext {
                // Same DataResetError mapping as getSync and patchSync.
                fabric.logException(it)
                Single.error(
                        when (it) {
                            is RetrofitException ->
                                it.getErrorBodyAs(DataResetError::class.java) ?: it
                            else -> it
                        }
                )
            }

    /**
        * 유저 상태 전송
    **/
    override fun postUserStatus(userStatusCode: Int?, marked: Boolean?, willShow: Boolean): Single<UserStatusJson?> =
        apiService.postUserStatus(UserStatusCtrl.Post.Body(UserStatusJson(userStatusCode, marked)), willShow)
            .doOnError { fabric.logException(it) }
            .map { it.userStatus ?: throw NullPointerException() }

    /**
     * 회원가입
     */
    override fun registerBySocial(
            provider: String,
            token: String,
            email: String,
            name: String,
            nickname: String,
            profileImage: String?,
            preferenceDTO: PreferenceDTO
    ): Single<UserDTO?> {
        // The body is built with applicationContext, the user's fields and a null in the seventh
        // argument slot, and only the user field of the response is emitted. The error mapping
        // matches signInBySocial.
        return apiService.postSocialRegister(
                UsersCtrl.SocialLogin.Body.build(applicationContext, email,name,profileImage,token, provider,null,preferenceDTO)
        )
                .map { it.user }
                .onErrorResumeNext ({
                    // The raw throwable is logged before the typed error is chosen.
                    fabric.logException(it)
                    Single.error(
                            when (it) {
                                is RetrofitException ->
                                    it.getErrorBodyAs(UsersCtrl.SocialLogin.Error::class.java)
                                            ?.error
                                            ?.let {
                                                // The checks run in order, AlreadyRegisterError,
                                                // then AlreadyExsistEmail, then NeedToLoginError,
                                                // and the first match wins. canTrySocialRegister has
                                                // no AlreadyExsistEmail check, so the same errorCode
                                                // would come out as UnexpectedError there.
                                                if (UsersCtrl.SocialLogin.Error.AlreadyRegisterError.`is`(it.errorCode)) {
                                                    UsersCtrl.SocialLogin.Error.AlreadyRegisterError(it.provider)
                                                } else if (UsersCtrl.SocialLogin.Error.AlreadyExsistEmail.`is`(it.errorCode)) {
                                                    // Keeps the server's message, so the UI can show why
                                                    // the email was refused.
                                                    UsersCtrl.SocialLogin.Error.AlreadyExsistEmail(it.message)
                                                }else if (UsersCtrl.SocialLogin.Error.NeedToLoginError.`is`(it.errorCode)) {
                                                    UsersCtrl.SocialLogin.Error.NeedToLoginError(it.message)
                                                }else {
                                                    // An unrecognized errorCode loses the server message
                                                    // and becomes UnexpectedError. A missing body or
                                                    // nested error instead keeps the RetrofitException
                                                    // through the ?: it below.
                                                    UnexpectedError()
                                                }
                                            } ?: it
                                else -> it
                            }
                    )
                })
    }

    /**
     * 데이터 초기화
     */
    override fun resetData(): Completable
        = apiService.resetData()
            .onErrorResumeNext {
                // Uses as? rather than when, with the same effect: a parsable DataResetError body
                // replaces the error, and otherwise the original throwable is re-emitted.
                fabric.logException(it)
                Completable.error(
                        (it as? RetrofitException)?.getErrorBodyAs(DataResetError::class.java) ?: it
                )
            }

    /**
     * 로그인
     */
    override fun signInBySocial(provider: String, token: String): Single<UserDTO> {
        // Builds the login body from applicationContext, token and provider. Its error mapping is
        // the same as in registerBySocial, so both flows can handle the same three typed errors.
        return apiService.postSocialLogin(UsersCtrl.SocialLogin.Body.build(applicationContext,token, provider))
                .map { it.user }
                .onErrorResumeNext ({
                    // fabric receives the raw throwable, never the mapped one.
                    fabric.logException(it)
                    Single.error(
                            when (it) {
                                is RetrofitException ->
                                    it.getErrorBodyAs(UsersCtrl.SocialLogin.Error::class.java)
                                            ?.error
                                            ?.let {
                                                // Same ordered checks as in registerBySocial: the
                                                // first matching errorCode decides the error type.
                                                if (UsersCtrl.SocialLogin.Error.AlreadyRegisterError.`is`(it.errorCode)) {
                                                    UsersCtrl.SocialLogin.Error.AlreadyRegisterError(it.provider)
                                                } else if (UsersCtrl.SocialLogin.Error.AlreadyExsistEmail.`is`(it.errorCode)) {
                                                    UsersCtrl.SocialLogin.Error.AlreadyExsistEmail(it.message)
                                                }else if (UsersCtrl.SocialLogin.Error.NeedToLoginError.`is`(it.errorCode)) {
                                                    UsersCtrl.SocialLogin.Error.NeedToLoginError(it.message)
                                                }else {
                                                    // Any other errorCode becomes UnexpectedError.
                                                    UnexpectedError()
                                                }
                                            } ?: it
                                else -> it
                            }
                    )
                })
    }

    /**
     * No logging or error mapping is added here. Whatever SyncDataService.sync emits reaches the
     * caller unchanged.
     */
    override fun sync(conflictParam: ConflictParam): Completable =
        syncDataService.sync(conflictParam)

    /**
     * 특정 그룹 공지 unpin
     *
     * @param id 그룹 공지 ID
     */
    override fun unpinNotice(id: Long)
            = apiService.unpinNotice(id)
            .map { it.notice!! }
            .onErrorResumeNext {
                // Mirrors pinNotice, including the NoticeCtrl.Pin.Error decoding and the !! on
                // notice.
                fabric.logException(it)
                Single.error(
                        UnpinNoticeErrorCallable(
                                (it as? RetrofitException)?.getErrorBodyAs(NoticeCtrl.Pin.Error::class.java),
                                it
                        )
                )
            }

    /**
     * Always sends the literal platform string "android" with the purchase DTO. The result is
     * forwarded without logging.
     */
    override fun verifyReceipt(body: Purchase.Dto)
        = apiService.verifyReceipt("android", body)

    /**
     * The list is wrapped in VisitEventCtrl.Post.Body as given, so an empty list is still sent as
     * a request. The result is forwarded without logging.
     */
    override fun postVisitEvent(visitEvents: List<VisitEventDTO>)
        = apiService.postVisitEvent(VisitEventCtrl.Post.Body(visitEvents))
}
