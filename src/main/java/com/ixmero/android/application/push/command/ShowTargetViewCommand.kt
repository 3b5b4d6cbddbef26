/*
 * Turns a push that names a target screen into a notification whose tap opens that screen, for
 * signed-in users only. execute stores the context and builds the notification from
 * NotificationData. It asks getPendingIntentAccordingTo for the tap action, and that method gets
 * the destination Intent from getIntentAccordingTo, sometimes putting parent screens in front of
 * it to form a back stack. Both helpers read the context field, so they work only after execute
 * has set it. An absent or unrecognized targetView falls through to the main list screen.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.draradex.proto.R
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.group.notice.detail.NoticeDetailActivity
import com.ixmero.android.application.mvp.group.notice.list.NoticeListActivity
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.mvp.report.list.DailyReportListActivity_
import com.ixmero.android.application.mvp.setting.view.NewSettingActivity_
import com.ixmero.android.application.push.pushdata.ShowTargetViewPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.mvc.controller.activity.category.TaskCategoryActivity

/**
 * ShowTargetViewCommand.
 * targetView 값(TargetViewPoint)에 따라 해당 화면으로 이동하는 알림을 띄운다.
 */
class ShowTargetViewCommand(private val data : ShowTargetViewPushData, private val notificationData: NotificationData) : Command() {

    /**
     * Maps the string to a TargetViewPoint by exact, case-sensitive name match. No match gives
     * null, which the when sends to the else branch. For example "calendar" opens MainActivity
     * with action_set_calendar, while "Calendar" or "" opens the main list.
     */
    private fun getIntentAccordingTo(targetView: String): Intent {
        val targetViewPoint = TargetViewPoint.values().firstOrNull { it.name.equals(targetView)}
        return when (targetViewPoint) {

            // 일일 결과 목록
            TargetViewPoint.report_list -> {
                DailyReportListActivity_.intent(context).get()
            }

            // 채팅 목록(채팅 탭으로 이동)
            TargetViewPoint.chat_list -> {
                Intent(context, MainActivity::class.java)
                        .setAction(MainActiviyAction.action_chat_list.name)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }

            // 공지사항 목록
            TargetViewPoint.group_notice_list,
            TargetViewPoint.notice_list -> {
                Intent(context, NoticeListActivity::class.java)
            }

            // 최근 공지사항
            TargetViewPoint.recent_group_notice,
            TargetViewPoint.recent_notice -> {
                Intent(context, NoticeDetailActivity::class.java)
                        .putExtra("noticeId", -2L)
            }

            // D-DAY 화면
            TargetViewPoint.dday -> {
                // dday and setting open the same settings activity, and only the builder flag
                // differs, choosing which fragment it shows.
                NewSettingActivity_.intent(context).isShowDDaySettingFragment(true).get()
            }

            // 캘린더 화면
            TargetViewPoint.calendar -> {
                Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setAction(MainActiviyAction.action_set_calendar.name)
            }

            // 통계 화면
            TargetViewPoint.statistics -> {
                Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setAction(MainActiviyAction.action_set_statistics.name)
            }

            // 카테고리 화면
            TargetViewPoint.category -> {
                Intent(context, TaskCategoryActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }

            // 설정 화면
            TargetViewPoint.setting -> {
                NewSettingActivity_.intent(context).isShowSettingSettingFragment(true).get()
            }

            // 그룹 화면
            TargetViewPoint.group_main -> {
                Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setAction(MainActiviyAction.action_set_group.name)
            }

            // 피드 화면
            TargetViewPoint.group_feed -> {
                Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setAction(MainActiviyAction.action_set_feed.name)

            }

            // 그룹 생성 화면
            TargetViewPoint.new_group -> {
                Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setAction(MainActiviyAction.action_new_group.name)
            }

            TargetViewPoint.group_list -> {
                Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setAction(MainActiviyAction.action_group_list.name)
            }

            // 그 외(main_list 포함)는 메인 목록 화면
            else -> {
                Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setAction(MainActiviyAction.action_set_main.name)
            }
        }
    }

    private fun getPendingIntentAccordingTo(targetView: String) : PendingIntent {
        // getActivities treats the array as a back stack, with the last Intent shown and the
        // earlier ones beneath it, which is why parent screens are inserted at index 0.
        val intents = mutableListOf(getIntentAccordingTo(targetView))
        // 일일 결과 목록 아래에는 마이 페이지를 쌓는다
        if(targetView == TargetViewPoint.report_list.name) {
            intents.add(0, Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).setAction(MainActiviyAction.action_set_my_page.name))
        }

        // 앱이 실행 중이 아니면 Main 화면을 먼저 쌓는다(메인 목록, 채팅 목록 제외)
        if(!IxmeroApplication.get().isInApp && (targetView != TargetViewPoint.main_list.name && targetView != TargetViewPoint.chat_list.name))
            // This runs after the report_list insert, so the order matters. For report_list with
            // isInApp false the stack is plain MainActivity, then MainActivity with
            // action_set_my_page, then DailyReportListActivity_ on top. For an empty or unknown
            // target it puts a plain MainActivity below the main-list one.
            intents.add(0, Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))

        // The request code is the same one the other push commands pass. With FLAG_UPDATE_CURRENT,
        // a matching existing PendingIntent is kept and has its extras replaced.
        return PendingIntent.getActivities(context, 100728832, intents.toTypedArray(), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Assigned only by execute and read by both intent builders, so it is null until execute runs.
     */
    var context: Context? = null
    companion object {
        const val COMMAND = "SHOW.TARGET_VIEW"
    }

    override fun execute(context: Context?) {
        this.context = context
        val accountHelper = AccountHelper.from(context)
        if (accountHelper.isSignedIn) {
            // A missing title or content drops the push silently, and the check also backs the !!
            // on the next lines.
            if (notificationData.title == null || notificationData.content == null) {
                return
            }
            val notification: IxmeroNotification
            notification = IxmeroNotification()
            notification.title = notificationData.title!!.title
            notification.content = notificationData.content!!.content
            notification.flag = 65540
            // A null targetView becomes an empty string, which matches no enum name and so leads
            // to the main list screen.
            notification.pendingIntent = getPendingIntentAccordingTo(data.targetView ?: "")
            notification.picture = ImageFetcher.getInstance(context).fetchImageSync(notificationData.icon.directory, notificationData.icon.filename)
            notification.pictureResId = R.drawable.ic_default_profile
            val helper = IxmeroNotificationHelper.getInstance(context)
            // The push's own notificationId is used when present. Otherwise it uses the fixed id
            // that ShowPurchaseDialogCommand and WelcomeProgressCommand also pass.
            helper.notify(data.notificationId ?: 303174995, notification, IxmeroNotificationChannelType.SHOW_TARGET)
        }
    }
}
