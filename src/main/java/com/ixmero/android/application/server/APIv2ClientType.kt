package com.ixmero.android.application.server

import com.ixmero.android.application.mvc.helper.global.billing.Purchase
import com.ixmero.android.application.mvp.group.recommandation.GroupRecommandationContext
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.ctrls.v1.ReportCtrl
import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl
import com.ixmero.android.application.server.ctrls.v2.GoalshipsCtrl
import com.ixmero.android.application.server.ctrls.v2.GroupsCtrl
import com.ixmero.android.application.server.ctrls.v2.ImpPurchasesCtrl
import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl
import com.ixmero.android.application.server.ctrls.v2.PhoneAuthCodesCtrl
import com.ixmero.android.application.server.ctrls.v2.RepliesCtrl
import com.ixmero.android.application.server.ctrls.v2.VerifyReceiptCtrl
import com.ixmero.android.application.server.json.FreeJoinPolicyJson
import com.ixmero.android.application.server.json.advertisement.AdDTO
import com.ixmero.android.application.server.json.alarm.AlarmJson
import com.ixmero.android.application.server.json.consulting.CounselingHolderJson
import com.ixmero.android.application.server.json.consulting.CounselingJson
import com.ixmero.android.application.server.json.consulting.FaqJson
import com.ixmero.android.application.server.json.consulting.Item
import com.ixmero.android.application.server.json.event.VisitEventDTO
import com.ixmero.android.application.server.json.extra.InAppPanelImage
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.server.json.model.product.CommentDTO
import com.ixmero.android.application.server.json.notice.NoticeDTO
import com.ixmero.android.application.server.json.post.GroupPostJson
import com.ixmero.android.application.server.json.premium.PremiumBannerJson
import com.ixmero.android.application.server.json.purchase.PurchaseDialogDTO
import com.ixmero.android.application.server.json.report.DailyReportDetailJson
import com.ixmero.android.application.server.json.report.ManagerJson
import com.ixmero.android.application.server.json.studylevel.StudyLevelDTO
import com.ixmero.android.application.server.json.studymatepausings.StudymatePausingsTableJson
import com.ixmero.android.application.server.json.studystep.StudyStepDTO
import com.ixmero.android.application.server.json.sync.PreferenceDTO
import com.ixmero.android.application.server.json.sync.UserDTO
import com.ixmero.android.application.server.json.todaitpolicy.IxmeroPolicyJson
import com.ixmero.android.application.server.json.welcome.UserStatusJson
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.GetSyncResponse
import com.ixmero.android.application.server.sync.PatchSyncBody
import com.ixmero.android.application.server.sync.PatchSyncResponse
import com.ixmero.android.application.server.sync.PostSyncBody
import com.ixmero.android.application.server.sync.PostSyncResponse
import com.ixmero.android.application.util.SettingsUtil

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException

interface APIv2ClientType {

    /**
     * [Single], [Boolean]
     * @param provider `facebook` or `kakao`
     * @param socialId social id
     */
    fun canTrySocialRegister(provider: String, socialId: String): Single<Boolean>

    /**
     * [Single], [GroupDTO]
     * @param groupId groupId
     */
    fun deleteGroup(groupId: Long): Single<GroupDTO>


    /**
     * @param counselingId counselingId
     * @return [Completable]
     */
    fun deleteCounseling(counselingId: Long?): Completable

    /**
     * @param [commentId] commentId
     * @return [Completable]
     */
    fun deleteCounselingComment(commentId: Long): Completable


    /**
     * [Single], [PremiumBannerJson]
     */
    fun getPremiumBanners(type: Int = 1): Single<PremiumBannerJson?>

    /**
     * 전화번호 인증번호 전송
     * [Completable]
     * @param phone 전화번호
     */
    fun getAuthCode(phone: String): Completable

    /**
     * 전화번호 이전 인증번호 가져오기
     * [Single], [PhoneAuthCodesCtrl.GetAuthCode.Response]
     */
    fun getPreviousAuthCode(): Single<PhoneAuthCodesCtrl.GetAuthCode.Response?>



    /**
     * 그룹 정보 조회
     * [Single], [GroupDTO]
     * @param groupId 그룹 아이디
     * @param code 조인 코드
     */
    fun getGroupInfo(groupId: String, code: String): Single<GroupDTO>


    /**
     * 회원이 속한 스터디 그룹 가져오기
     * [Single], [GroupsCtrl.Get.Response]
     * @param userId 회원 아이디
     */
    fun getGroups(userId: Long): Single<GroupsCtrl.Get.Response>


    /**
     * 스터디 그룹 생성
     * [Single], [GroupDTO]
     * @param group 생성될 스터디 그룹
     */
    fun postGroup(group: GroupDTO): Single<GroupDTO>

    /**
     * 스터디 그룹 탈퇴
     * [Completable]
     */
    fun leaveFromGroup(): Completable
    /**
     * 스터디 그룹 조인 코드로 가져오기
     * [Single], [GroupDTO]
     * @param joinCode 조인 코드
     */
    fun getGroupByJoinCode(joinCode: String): Single<GroupDTO?>

    /**
     * 스터디 그룹의 멤버 내보내기
     * [Completable]
     * @param userId 멤버의 유저 아이디
     */
    fun expelFromGroup(userId: Long): Completable

    /**
     * 그룹 정보 수정하기
     * [Single], [GroupDTO]
     * @param groupId 그룹 아이디
     * @param groupDTO 수정할 그룹
     */
    fun patchGroup(groupId: Long, groupDTO: GroupDTO): Single<GroupDTO?>

    /**
     * 그룹 가입하기
     * [Completable]
     * @param groupId 그룹 아이디
     */
    fun joinGroup(groupId: Long): Completable

    /**
     * 그룹 실시간 게시물 조회
     * [Single], [GroupPostJson]
     * @param groupId 그룹 아이디
     */
    fun getGroupPosts(groupId: Long): Single<GroupPostJson>


    /**
     * 그룹에 실시간 게시글 작성
     * [Single], [GroupPostJson]
     * @param content 실시간 게시글 내용
     * @param pictures 게시글 이미지
     */
    fun postGroupPosts(content: String, pictures: String = "[]"): Single<GroupPostJson?>

    /**
     * 그룹 실시간 게시글 수정
     * [Single], [GroupPostJson]
     * @param postId 게시글 아이디
     * @param content 게시글 내용
     * @param pictures 게시글 이미지들
     */
    fun patchGroupPosts(postId: Long, content: String, pictures: String = "[]"): Single<GroupPostJson>

    /**
     * 그룹 실시간 게시글 삭제
     * [Single], [GroupPostJson]
     * @param postId 게시글 아이디
     */
    fun deleteGroupPosts(postId: Long): Single<GroupPostJson>

    /**
     * 그룹 피드 정보 가져오기
     * [Single], [GroupsCtrl.Index.Response]
     * @param query 검색어
     * @param limit 제한 숫자
     */
    fun getGroups(nextToken: String? = null, limit: Int = 15): Single<GroupsCtrl.Index.Response>

    /**
     * 조인 자격 가져오기
     * [Single], [FreeJoinPolicyJson]
     */
    fun getFreeJoinPolicy(): Single<FreeJoinPolicyJson>

    /**
     * 목표 정보 가져오기
     * [Single], [GoalshipsCtrl.Get.Response]
     */
    fun getGoalships(): Single<GoalshipsCtrl.Get.Response>


    /**
     * 그룹 공지사항 가져오기
     * [Single], [NoticeCtrl.Get.Response]
     * @param query 쿼리
     * @param limit 제한 숫자
     */
    fun getNotices(query: String?, limit: Int): Single<NoticeCtrl.Get.Response>


    /**
     * 상단 고정 공지사항 가져오기
     * [Single], [NoticeDTO]
     */
    fun getPinnedNotice(): Single<NoticeDTO?>


    /**
     * 상세 공지사항 가져오기
     * [Single], [NoticeCtrl.GetDetailNotice.Response]
     * @param isCache 캐시 여부
     * @param noticeId 공지사항 아이디
     */
    fun geeNoticeDetail(isCache: Boolean = true, noticeId: Long): Single<NoticeCtrl.GetDetailNotice.Response>

    /**
     * 그룹 공지사항 삭제
     * [Single], [NoticeDTO]
     * @param noticeId 공지사항 아이디
     */
    fun deleteGroupNotice(noticeId: Long): Single<NoticeDTO>

    /**
     * 공지사항 고정
     * [Single], [NoticeDTO]
     * @param noticeId 공지사항 아이디
     */
    fun pinNotice(noticeId: Long): Single<NoticeDTO>

    /**
     * 공지사항 고정 해제
     * [Single], [NoticeDTO]
     * @param noticeId 공지사항 아이디
     */
    fun unpinNotice(noticeId: Long): Single<NoticeDTO>

    /**
     * 공지사항 작성
     * [Single], [NoticeDTO]
     * @param content 공지사항 내용
     * @param pictures 공지사항 그림
     */
    fun postGroupNotice(content: String, pictures: String = "[]"): Single<NoticeDTO>

    /**
     * 공지사항 수정
     * [Single], [NoticeDTO]
     * @param noticeId 공지사항 아이디
     * @param content 공지사항 내용
     * @param pictures 공지사항 그림
     */
    fun patchGroupNotice(noticeId: Long, content: String, pictures: String = "[]"): Single<NoticeDTO>

    /**
     * 공지사항 답글 수정
     * [Single], [CommentDTO]
     * @param noticeId 공지사항 아이디
     * @param commentId 코멘트 아이디
     * @param content 폼 컨텐츠
     */
    fun patchNoticeComment(noticeId: String, commentId: String, content: String): Single<CommentDTO>

    /**
     * 공지사항 댓글 작성
     * [Single], [CommentDTO]
     * @param noticeId 공지사항 아이디
     * @param parentId 부모 댓글 아이디
     * @param content 답글 내용
     */
    fun postNoticeComment(noticeId: String, parentId: String, content: String): Single<List<CommentDTO>?>

    /**
     * 공지사항 답글 삭제
     * [Completable]
     * @param noticeId 공지사항 아이디
     * @param commentId 코멘트 아이디
     */
    fun deleteNoticeComment(noticeId: String, commentId: String): Completable

    /**
     * 공지사항 좋아요 추가
     * [Completable]
     * @param noticeId 공지사항 아이디
     */
    fun postNoticeLike(noticeId: String): Completable


    /**
     * 공지사항 좋아요 삭제
     * [Completable]
     * @param noticeId 공지사항 아이디
     */
    fun deleteNoticeLike(noticeId: String): Completable

    /**
     * Fetches the campaign for the given type and may yield no AdDTO. The returned campaign id is
     * what clickCampaign and exposeCampaign expect.
     */
    fun getCampaigns(type: String): Single<AdDTO>

    /**
     * 요약 리포트 가져오기
     * [Single], [ReportCtrl.Get.Response]
     * @param date 날짜
     * @param limit 리포트 한도
     */
    fun getReports(date: String?, limit: Int): Single<ReportCtrl.Get.Response>

    /**
     * 일일 리포트 가져오기
     * [Single], [DailyReportDetailJson]
     * @param date 리포트 날짜
     */
    fun getDailyReport(date: String): Single<DailyReportDetailJson>

    /**
     * 일일 리포트 만들기
     * [Single], [DailyReportDetailJson]
     * @param date 리포트 날짜
     */
    fun postDailyReport(date: String): Single<DailyReportDetailJson>

    /**
     * Sends local changes as a patch. The response type is separate from postSync's, so the two
     * cannot be swapped without changing callers.
     */
    fun patchSync(body: PatchSyncBody): Single<PatchSyncResponse>

    /**
     * 매니저 정보 가져오기
     * [Single], [ManagerJson]
     * @param managerId 매니저 아이디
     */
    fun getManagerProfile(managerId: Long): Single<ManagerJson>


    /**
     * Creates records on the server from the body. The response is typed nullable, but a null
     * cannot be emitted as a success.
     */
    fun postSync(body: PostSyncBody): Single<PostSyncResponse?>

    /**
     * Fetches server changes relative to the given timestamp. It is passed as a Double, so
     * fractional values are kept rather than truncated.
     */
    fun getSync(timestamp: Double): Single<GetSyncResponse>

    /**
     * 충돌 처리 방식에 맞춰 동기화
     * [Completable]
     * @param conflictParam 충돌 처리 방식
     */
    fun sync(conflictParam: ConflictParam = ConflictParam.None): Completable

    /**
     * [GroupRecommandationContext] 에 맞춰, 그룹 추천 목록을 불러와야할지 결정한다.
     * [Single], [Boolean]
     */
    fun getShouldAppearGroupList(context: GroupRecommandationContext): Single<Boolean>

    /**
     * 사용자 상태 전송
     * [Single], [UserStatusJson]
     * @param statusCode
     * @param flag
     * @param isActive
     */
    fun postUserStatus(statusCode: Int? = null, flag: Boolean? = null, isActive: Boolean = true): Single<UserStatusJson?>

    /**
     * Loads the service policy. The result is typed nullable, so callers should handle an empty or
     * failed response.
     */
    fun getIxmeroPolicy(): Single<IxmeroPolicyJson?>

    /**
     * 스터디 단계 가져오기
     * [Single], [List<StudyStepDTO>]
     */
    fun getStudySteps(): Single<List<StudyStepDTO>?>

    /**
     * 스터디메이트 체험 신청
     * [Completable]
     * @param studymateId 스터디메이트 아이디
     */
    fun postStudymateTrialApply(studymateId: String): Completable

    /**
     * 회원가입
     * [Single], [UserDTO]
     * @param provider `facebook` or `kakao`
     * @param socialId social id
     * @param email email
     * @param name name
     * @param nickname nickname
     * @param profileImage profile image
     * @param preference preference
     */
    fun registerBySocial(provider: String, socialId: String, email: String, name: String, nickname: String, profileImage: String? = null, preference: PreferenceDTO): Single<UserDTO?>

    /**
     * 로그인
     * [Single], [UserDTO]
     * @param provider `facebook` or `kakao`
     * @param socialId social id
     */
    fun signInBySocial(provider: String, socialId: String): Single<UserDTO>

    /**
     * 스터디 레벨 아이템 조회
     * [Single], [List<StudyLevelDTO>]
     */
    fun getSudyLevelItems(): Single<List<StudyLevelDTO>?>


    /**
     * Emits a plain list of strings with no wrapper type. Callers receive the entries exactly as
     * the implementation delivers them.
     */
    fun getTrialDemoPictures(): Single<List<String>>


    /**
     * Uses an Array rather than a List. Arrays compare by reference, so equals between two fetched
     * results is false even when their contents match.
     */
    fun getFaqs(): Single<Array<FaqJson>>

    /**
     * * 인앱 패널 이미지 가져오기
     * [Single], [InAppPanelImage]
     */
    fun getInAppPannelImages(): Single<List<InAppPanelImage>?>

    /**
     * * study mate up down time 조회하기
     * [Single], [StudymatePausingsTableJson]
     */
    fun getStudymatePausings(): Single<StudymatePausingsTableJson?>

    /**
     * * study mate 가입시 등급 선택 다이얼로그
     * [Single], [PurchaseDialogDTO]
     */
    fun getPurchaseDialog(type: Int = 3, platform: String = "android", timeZone: String = SettingsUtil.getTimeZone(), utcOffset: String = SettingsUtil.getUtcOffset(), locale: String = SettingsUtil.getLocale(), context: PurchaseDialogContext = PurchaseDialogContext.APP_DID_LAUNCH): Single<PurchaseDialogDTO?>

    /**
     * data를 초기화
     * [Completable]
     */
    fun resetData(): Completable

    /**
     * Uses the same Body type as patchCounseling. A field added to Body therefore affects both
     * creating and editing.
     */
    fun postCounseling(body: CounselingCtrl.Counseling.Post.Body): Single<CounselingJson>

    /**
     * 고객 상담 내용 수정하기
     * [Single]
     * @param id 상담 아이디
     * @param body 바디
     */
    fun patchCounseling(id: Long, body: CounselingCtrl.Counseling.Post.Body): Single<CounselingJson>

    /**
     * Completes with no value. Only completion or an error tells the caller the outcome.
     */
    fun postFinishWelcome(): Completable

    /**
     * 고객 상담 목록 가져오기
     * [Single], [CounselingJson]
     * @param limit list 최대 수
     * @param maxId 무한 스크롤을 위한 첫 아이템의 아이디 지정
     * @param category 카테고리
     */
    fun getCounselings(limit: Int = 10, beforeId: Long? = null, type: String): Single<List<CounselingJson>>

    /**
     * 상담 목록 아이템 가져오기
     * [Single], [Item]
     */
    fun getCounselingListItem(key: String): Single<List<Item>?>
    /**
     * 캠페인 클릭 전송
     * [Completable]
     * @param campaignId 캠페인 아이디
     */
    fun clickCampaign(campaignId: Long): Completable

    /**
     * 캠페인 노출 전송
     * [Completable]
     * @param campaignId 캠페인 아이디
     */
    fun exposeCampaign(campaignId: Long): Completable

    /**
     * 고객 상담 코드 조회
     * [Single], [CounselingHolderJson]
     */
    fun getCounselingHolder(key: String): Single<CounselingHolderJson>
    /**
     * 고객 상담 상세 내용 가져오기
     * [Single], [CounselingJson]
     * @param counselingId 상담 아이디
     * @param withComments 답글 포함 여부
     */
    fun getCounselingDetail(counselingId: Long, withComments: Boolean = true): Single<CounselingJson>

    /**
     * 고객 상담 답글 보내기
     * [Single], [CommentDTO]
     * @param counselingId 고객 상담 아이디
     * @param comment 코멘트
     */
    fun postCounselingComment(counselingId: Long, comment: String): Single<List<CommentDTO>>


    /**
     * 고객 상담 답글 수정
     * [Single], [RepliesCtrl.Patch.Response]
     * @param counselingId 고객 상담 아이디
     * @param comment 코멘트
     */
    fun patchCounselingComment(counselingId: Long, comment: String): Single<RepliesCtrl.Patch.Response>

    /**
     * 결제 전송
     * [Single], [VerifyReceiptCtrl.Response]
     * @param dto 결제 정보
     */
    fun verifyReceipt(dto: Purchase.Dto): Single<VerifyReceiptCtrl.Response>

    /**
     * 추적된 결제 아이디 수정 (동기 호출)
     * @param body 바디
     */
    @Throws(IOException::class)
    fun patchTrackedImpPurchasesIds(body: ImpPurchasesCtrl.Patch.Body): ImpPurchasesCtrl.Patch.Response

    /**
     * 다짐 완료 처리
     * [Completable]
     */
    fun postFinishPledge(): Completable


    /**
     * 알람 가져오기
     * [Single], [AlarmJson]
     * @param limit query limit
     * @param maxId end id
     * @param sinceId start id
     */
    fun getAlarms(limit: Int = 20, beforeId: Long? = null, sinceId: Long? = null): Single<List<AlarmJson>>

    /**
     * 읽지 않은 알람 개수 가져오기
     * [Single], [Int]
     */
    fun getAlarmUnReadCount(): Single<Int>

    /**
     * 모든 알람 읽음 처리
     * [Completable]
     */
    fun patchAllAlarmRead(): Completable


    /**
     * 알람 읽음 처리
     * [Completable]
     * @param alarmId alarm id
     */
    fun patchIsReadOfAlarm(alarmId: Long): Completable


    /**
     * 전화번호 & 인증번호 전송
     * [Completable]
     * @param phone   전화번호
     * @param authNum 인증번호
     */
    fun postAuthCode(phone: String, authNum: String): Completable


    /**
     * * 플래닝 트레이닝 완료 전송
     */
    fun postFinishPlanningTraining(): Completable

    /**
     * 내 정보 수정 요청 api call
     * [Completable]
     * @param content
     * @param imageFileName
     */
    fun postChamgeMyProfile(content: String?, imageFileName: String?): Completable


    /**
     * * 웰컴 알림 요청
     * [Completable]
     */
    fun getWelcomeNotification(): Completable

    /**
     * * 프리미엄 마이그레이션 요청
     * [Completable]
     */
    fun postPremiumMigration(platform: String = "android", from: Int, to: Int, transaction_id: String): Completable

    fun postVisitEvent(visitEvents: List<VisitEventDTO>): Completable
}
