/*
 * Runs the app's main screen: a view pager opened on page 1, a start-up sequence that runs once
 * (after a data migration if one is needed), and the choice of which pop-ups to show on launch and
 * on each resume. Background work runs through Anko doAsync, usually on a Realm opened for that
 * call, and UI changes are posted back with uiThread. Daily limits work by storing an int date
 * from DateUtil.getIntTodayDate in GlobalPrefs and comparing it with today, while flags on
 * IxmeroApplication record what was already shown in this process. The isCheck* and isOpen* flags
 * survive activity recreation through onSaveInstanceState and onCreate, using the companion keys.
 * The activity registers on the Otto bus in onCreate and unregisters in onDestroy, so its
 * @Subscribe handlers only receive events in between.
 */
package com.ixmero.android.application.mvp.main.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_TEXT
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.draradex.proto.AnalyticsTrackers
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.squareup.otto.Subscribe
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.realm.model.DailyTotalResult
import com.ixmero.android.application.entity.realm.model.PremiumType
import com.ixmero.android.application.entity.realm.model.ProductType
import com.ixmero.android.application.entity.realm.model.StudymateApproval
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.event.GoGroupStateFragmentEvent
import com.ixmero.android.application.event.OnClickMyPageFragmentEvent
import com.ixmero.android.application.event.SuccessPaymentStudymateEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService_
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.global.migration.MigrationService
import com.ixmero.android.application.mvc.helper.global.migration.MigrationService_
import com.ixmero.android.application.mvp.group.info.GroupInfoActivity
import com.ixmero.android.application.mvp.group.list.GroupRecommandItem
import com.ixmero.android.application.mvp.group.recommandation.GroupRecommandationContext
import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService
import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService_
import com.ixmero.android.application.mvp.main.helper.MainActivityPermissionsDispatcher
import com.ixmero.android.application.mvp.purchase.AfterUpgradePremiumActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.server.json.purchase.PurchaseDialogDTO
import com.ixmero.android.application.util.BackPressedHandler
import com.ixmero.android.application.util.BackPressedHandler_
import com.ixmero.android.application.util.DateProvider
import com.ixmero.android.application.util.Facebook_
import com.ixmero.android.application.util.GA
import com.ixmero.android.application.util.RefreshHelper
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.mvc.controller.dialog.GooglePlayReviewDialogFragment
import com.ixmero.application.util.DateUtil
import com.ixmero.application.util.IxmeroPreference
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.io.File
import kotlinx.android.synthetic.main.activity_main2.*
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity() {
    /**
     * Created on first use through the generated getInstance_; onResume calls
     * requestUpdateStopwatchStop on it every time.
     */
    private val dailyStatusDataService: DailyStatusDataService_ by lazy { DailyStatusDataService_.getInstance_(this@MainActivity) }

    /**
     * Built against supportFragmentManager; its map is looked up by page position, and code here
     * expects page 1 to hold the MainFragment.
     */
    val adapter: MainViewPagerAdapter by lazy { MainViewPagerAdapter(supportFragmentManager) }
    val facebook: Facebook_ by lazy { Facebook_.getInstance_(this) }
    /**
     * Holds the day stamps that limit dialogs to once a day, the never-show switches and the
     * pending group join code.
     */
    internal val globalPrefs: GlobalPrefs_ by lazy { GlobalPrefs_(this) }
    internal val studyMateConfirmationService: StudyMateConfirmationService by lazy { StudyMateConfirmationService_.getInstance_(this) }
    /**
     * This flag and the ones below it, up to isCheckGroupRecommandationView, are written to the
     * bundle in onSaveInstanceState and read back in onCreate; isNativeInterstitialActivity and
     * isCheck are not saved and start as false after recreation.
     */
    private var isCheckGoal: Boolean = false
    var isCheckCreateTask: Boolean = false
    var isCheckWakeUp: Boolean = false
    var isCheckBrief: Boolean = false
    var isOnboarding: Boolean = false
    var isOpenWelcomePage: Boolean = false
    var isOpenPledgePage: Boolean = false
    var isOpenPlanningTrainingPage: Boolean = false
    /**
     * Set at the end of init; showDialogs returns at once while it is true, so a restored activity
     * does not replay the start-up dialogs.
     */
    private var isCheckOne: Boolean = false
    private var isCheckDeepLink: Boolean = false
    var isCheckPremiumView: Boolean = false
    var isAddPremiumFeatureDialog: Boolean = false
    private var isCheckGroupRecommandationView: Boolean = false
    var isNativeInterstitialActivity: Boolean = false

    /**
     * Cleared at the start of every onResume and set by each path here that shows or schedules a
     * pop-up, including some that set it from a background thread.
     */
    var isCheck = false // 팝업을 띄웠는지 표시

    /**
     * Null until the adapter has placed a MainFragment at position 1; showPremiumView treats null
     * the same as tab 0.
     */
    val mainFragment: MainFragment?
        get() = adapter.map[1] as? MainFragment

    private fun checkCompletableTask() {
        // The work runs off the UI thread; the lambda object gets this activity as its only
        // argument.
        doAsync(CheckCompletableTaskLambda(this))
    }

    /**
     * `action` runs on the UI thread at most once a day, once today's achievement rate reaches 1.
     */
    private fun checkShare(action: () -> Unit) {
        doAsync(CheckShareLambda(this, action))
    }

    private fun checkStopwatchState() {
        // Called from init, so a stopwatch that is still running reopens its screen on top
        // whenever the start-up sequence runs.
        if (StopwatchService2.isStopwatchRunning(this))
            StopwatchActivity2.startActivity(this)
    }

    /**
     * Marks each given task through AutoSchedulingService on a background thread, all sharing one
     * Realm; a refresh follows only if every id was found. For ids [3, 7] where 7 has no Task,
     * task 3 is updated, the lookup of 7 throws UnexpectedError, the catch prints it, and
     * RefreshHelper.refresh is skipped. Realm is closed on both paths, and the loading dialog
     * shown first is dismissed in finally.
     */
    internal fun completeTaskAll(taskIds: List<Long>) {
        loadingDialog.show()
        doAsync {
            val realm = IxmeroRealm.get().ixmero()
            try {
                for (taskId in taskIds) {
                    val task = realm.where(Task::class.java).equalTo("id", taskId).findFirst() ?: throw UnexpectedError()
                    // A new AutoSchedulingService is built for each task, and each one works on
                    // the Realm opened for this call.
                    AutoSchedulingService(this@MainActivity).update(true, task, realm)
                }
                RefreshHelper.refresh(this)
                realm.close()
            } catch (e: Exception) {
                e.printStackTrace()
                realm.close()
            } finally {
                loadingDialog.dismiss()
            }
        }
    }

    private fun init() {
        // Keeps up to three pages on each side alive, so fragments stay in adapter.map; page 1 is
        // the home page that onBackPressed returns to.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = adapter
        viewPager.currentItem = 1

        // isCheckOne must still be false here so that showDialogs passes its guard; it is set only
        // after these three calls.
        showDialogs()
        updateUserData()
        checkStopwatchState()

        isCheckOne = true
    }

    internal fun postMedia(fileType: String, file: File, text: String) {
        val postIntent = Intent(ACTION_SEND)
        postIntent.type = fileType
        // The authority must match a FileProvider declared for this app, or getUriForFile throws
        // IllegalArgumentException.
        postIntent.putExtra(EXTRA_STREAM, FileProvider.getUriForFile(this@MainActivity, "com.draradex.proto.provider", file))
        postIntent.putExtra(EXTRA_TEXT, text)
        startActivity(Intent.createChooser(postIntent, getString(R.string.label_share)))
    }

    @SuppressLint("CheckResult")
    private fun requestGetGroupApi() {
        // Asks the v2 API which groups to recommend at app launch, filters and maps the result
        // with the shared MainActivity objects, and delivers it on the main thread. On success it
        // marks a pop-up as shown, sets the process flag and stores today's date, which
        // showGroupRecommandationView later compares against; errors go to
        // MainActivityRequestGetGroupErrorHandler.
        APIManager.getV2Client().getShouldAppearGroupList(GroupRecommandationContext.GROUP_RECOMMANDATION_APP_DID_LAUNCH)
                .filter(MainActivityRequestGetGroupFilter)
                .flatMap(MainActivityRequestGetGroupMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    isCheck = true

                    // From now on in this process, showGroupRecommandationView requests again only
                    // on a day that differs from the stored one.
                    IxmeroApplication.get().isShowAfterGroupRecommandationActivityInProcess = true
                    globalPrefs.lastDayShowGroupRecommandationViewToAppDidLaunch().put(DateUtil.getIntTodayDate())

                    val list = response.groups.map { GroupRecommandItem(it) }.toMutableList()
                }, MainActivityRequestGetGroupErrorHandler)
    }

    @SuppressLint("CheckResult")
    private fun requestPurchaseDialogApi() {
        Log.d("###", "requestPurchaseDialogApi")
        // The map step opens Realm with use, so it is closed once the signed user's position has
        // been read, and pairs that position with the DTO. The subscriber ignores the DTO and
        // passes only the position, which may be null, to PurchaseDialogActivity; errors are
        // printed.
        APIManager.getV2Client().getPurchaseDialog(context = PurchaseDialogContext.APP_DID_LAUNCH)
                .map { purchaseDialogDTO ->
                    IxmeroRealm.get().ixmero().use { realm ->
                        val signedUser = AccountHelper.from(this@MainActivity).getSignedUser(realm)
                        Pair<PurchaseDialogDTO, UserPosition?>(purchaseDialogDTO, signedUser.position)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (_, second) ->
                    IxmeroApplication.get().isShowPurchaseDialogInProcess = true
                    // showPremiumView compares this stamp with today once
                    // isShowPurchaseDialogInProcess is true.
                    globalPrefs.lastDayShowPurchaseDialogToAppDidLaunch().put(DateUtil.getIntTodayDate())
                    PurchaseDialogActivity.showPurchaseDialog(this, second, PurchaseDialogContext.APP_DID_LAUNCH)

                    isCheck = true
                    isCheckPremiumView = true
                }, { it.printStackTrace() })
    }

    private fun setStatusBarColor() {
        // Window.statusBarColor exists only from API 21, and it takes effect only when the
        // translucent-status flag is cleared and the draws-system-bar-backgrounds flag is set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor("#4b000000")
        }
    }

    /**
     * Called from a background task with the caller's Realm and async context; it ends at once if
     * the user turned the upgrade dialog off for good. The dialog is shown only when isKorean()
     * holds and the signed user is a StudyMate with premiumType normal. It is posted to the UI
     * thread, while both flags are set right away on the calling thread.
     */
    internal fun showAddPremiumFeatureDialog(realm: Realm, asyncTask: AnkoAsyncContext<MainActivity>) {
        if (globalPrefs.isNeverShowPremiumUpgradeDialog().get())
            return

        val signedUser = AccountHelper.from(this).getSignedUser(realm)
        if (isKorean() && signedUser.position is UserPosition.StudyMate && (signedUser.position as UserPosition.StudyMate).premiumType == PremiumType.normal) {
            asyncTask.uiThread(MainActivityShowAddPremiumFeatureDialog(this))
            isCheck = true
            isAddPremiumFeatureDialog = true
        }
    }

    private fun showDialogs() {
        if (isCheckOne) return

        // Hands the share check a MainActivityShowDialogs callback; by the contract above, that
        // callback runs at most once a day.
        checkShare(MainActivityShowDialogs(this))

        // 리뷰팝업 : 실행 횟수가 4가 되면 띄우고 횟수를 다시 0으로 돌림
        val isReviewRunCountByFive: Boolean = IxmeroPreference.getInstance().isReviewRunCountByFive(this@MainActivity)
        val reviewRunCount: Int = IxmeroPreference.getInstance().getReviewRunCount(this@MainActivity)
        // Each launch that does not see 4 stores the count plus one, so starting from 0 the
        // launches see 0, 1, 2, 3, and the fifth sees 4, shows the dialog and stores 0. The two
        // branches that show it differ only in that the second also sets isReviewRunCountByFive to
        // true.
        if (isReviewRunCountByFive && reviewRunCount == 4) {
            GooglePlayReviewDialogFragment.showDialog(this@MainActivity, supportFragmentManager)
            IxmeroPreference.getInstance().setReviewRunCount(this@MainActivity, 0)
        } else if (reviewRunCount == 4) {
            GooglePlayReviewDialogFragment.showDialog(this@MainActivity, supportFragmentManager)
            IxmeroPreference.getInstance().setReviewRunCount(this@MainActivity, 0)
            IxmeroPreference.getInstance().setReviewRunCountByFive(this@MainActivity, true)
        } else {
            IxmeroPreference.getInstance().setReviewRunCount(this@MainActivity, reviewRunCount + 1)
        }

        // Runs last, after the review counter has been updated for this launch.
        checkCompletableTask()
    }

    internal fun showGroupJoinActivity(user: User, asyncTask: AnkoAsyncContext<MainActivity>) {
        // A blank or missing code means there is no pending invite, and nothing else happens.
        val joinCode = globalPrefs.joinCode().getOr("")
        if (!joinCode.isBlank()) {
            // A user who already has a group has the code cleared, and no screen opens.
            if (!user.groups.isNullOrEmpty()) {
                globalPrefs.joinCode().put("")
            } else {
                // With a paid StudymateApproval the code is cleared, and GroupInfoActivity opens
                // only for a premium product; for other products the invite is dropped without any
                // screen.
                val presentPaymentedStudymateApproval: StudymateApproval? = user.presentPaymentedStudymateApproval
                if (presentPaymentedStudymateApproval != null) {
                    globalPrefs.joinCode().put("")
                    if (presentPaymentedStudymateApproval.productEmunType == ProductType.premium) {
                        IxmeroApplication.get().isGetDeepLink = false
                        asyncTask.uiThread {
                            startActivity(Intent(this, GroupInfoActivity::class.java).putExtra("joinCode", joinCode))
                        }
                    }
                } else {
                    // Without an approval the screen opens, but the code stays stored, so the next
                    // call repeats this check.
                    asyncTask.uiThread {
                        startActivity(Intent(this, GroupInfoActivity::class.java).putExtra("joinCode", joinCode))
                    }
                }
            }
        }
    }

    private fun showGroupRecommandationView() {
        val currentItemPosition = mainFragment?.currentItemPosition
        // Runs only while the MainFragment is on tab 0 or not yet created. Before the first
        // recommendation in this process it always requests; after that, only when the stored day
        // is not today.
        if (currentItemPosition == null || currentItemPosition == 0) {
            if (IxmeroApplication.get().isShowAfterGroupRecommandationActivityInProcess) {
                if (globalPrefs.lastDayShowGroupRecommandationViewToAppDidLaunch().get() != DateUtil.getIntTodayDate()) {
                    requestGetGroupApi()
                }
            } else {
                requestGetGroupApi()
            }
        }
    }

    /**
     * Runs only on tab 0 or before MainFragment exists. Users who are neither pro nor normal and
     * are premium study mates get AfterUpgradePremiumActivity unless it was turned off for good,
     * limited to once a day after the first showing in this process. Pro or normal users get the
     * purchase dialog request, which is skipped on the day stored as never-show.
     */
    internal fun showPremiumView(user: User, asyncTask: AnkoAsyncContext<MainActivity>) {
        val currentItemPosition = mainFragment?.currentItemPosition
        if (currentItemPosition == null || currentItemPosition == 0) {
            val position = user.position
            if (!position.isPro && !position.isNormal) {
                if (user.isPremiumStudyMate) {
                    if (IxmeroApplication.get().isShowAfterUpgradePremiumActivityInProcess) {
                        if (globalPrefs.lastDayShowAfterUpgradePremiumActivity().get() != DateUtil.getIntTodayDate()
                                && !globalPrefs.isNeverShowAfterUpgradePremiumActivity().get()) {
                            // The day is stamped before starting the activity, so a second call on
                            // the same day falls through.
                            globalPrefs.lastDayShowAfterUpgradePremiumActivity().put(DateUtil.getIntTodayDate())
                            asyncTask.uiThread {
                                startActivity(Intent(this, AfterUpgradePremiumActivity::class.java))
                            }
                            isCheck = true
                            isCheckPremiumView = true
                        }
                    } else if (!globalPrefs.isNeverShowAfterUpgradePremiumActivity().get()) {
                        globalPrefs.lastDayShowAfterUpgradePremiumActivity().put(DateUtil.getIntTodayDate())
                        // The first showing in a process ignores the stored day and sets the
                        // process flag, so later calls use the once-a-day branch above.
                        IxmeroApplication.get().isShowAfterUpgradePremiumActivityInProcess = true
                        asyncTask.uiThread {
                            startActivity(Intent(this, AfterUpgradePremiumActivity::class.java))
                        }
                        isCheck = true
                        isCheckPremiumView = true
                    }
                }
            } else if (IxmeroApplication.get().isShowPurchaseDialogInProcess) {
                // Example: if the dialog already appeared today, the stored day equals today, and
                // no request is made.
                if (globalPrefs.lastDayShowPurchaseDialogToAppDidLaunch().get() != DateUtil.getIntTodayDate()) {
                    if (globalPrefs.purchaseDialogNeverShowDay().get() != DateUtil.getIntTodayDate()) {
                        requestPurchaseDialogApi()
                    }
                }
            } else {
                if (globalPrefs.purchaseDialogNeverShowDay().get() != DateUtil.getIntTodayDate()) {
                    requestPurchaseDialogApi()
                }
            }
        }
    }

    /**
     * On a background thread, looks up the signed user's DailyTotalResult for the day before
     * DateProvider's today (offset -1) and passes its achievement rate and done seconds to
     * eventTracker. Nothing is reported when there is no signed user or no result for that day;
     * the Realm is closed in both cases.
     */
    private fun updateUserData() {
        doAsync {
            val realm = IxmeroRealm.get().ixmero()
            val signedUser = AccountHelper.from(this@MainActivity).getSignedUser(realm)

            if (signedUser != null) {
                val dailyTotalResult = signedUser.dailyTotalResults.where()
                        .equalTo(DailyTotalResult._date, DateUtil.getIntDateFrom(DateProvider.getInstance().todayDate, -1))
                        .findFirst()

                if (dailyTotalResult != null)
                    eventTracker?.updateDailyTotalResult(dailyTotalResult.achievementRate, dailyTotalResult.doneSecond.toLong())
            }
            realm.close()
        }
    }

    override fun afterViews() {
        super.afterViews()
        // init runs after the migration whether it fails or succeeds, and the loading dialog
        // covers the wait; without a migration it runs at once.
        if (MigrationService.isNeedMigrate(this)) {
            loadingDialog.show()
            MigrationService_.getInstance_(this).migrate(object : MigrationService.Listener {
                override fun isFailed() {
                    init()
                    loadingDialog.dismiss()
                }

                override fun isSuccess() {
                    init()
                    loadingDialog.dismiss()
                }
            })
        } else {
            init()
        }
    }

    override fun onBackPressed() {
        // Any page other than 1 returns to page 1 first. On page 1, the MainFragment handles the
        // back press if it has a current child fragment; otherwise onFinish decides.
        if (viewPager.currentItem != 1) {
            setCurrentItem(1)
        } else {
            val fragment = adapter.map[1] as? MainFragment
            if (fragment?.currentFragment == null) {
                onFinish()
            } else {
                fragment.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers on the bus before super.onCreate, so events posted during creation already
        // reach this activity.
        OttoUtil.getInstance().register(this)
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        // A restored bundle brings back every saved flag; a fresh start resets them all to false,
        // because field initialisers run only once per instance.
        if (savedInstanceState != null) {
            isCheckGoal = savedInstanceState.getBoolean(IS_CHECK_GOAL)
            isCheckCreateTask = savedInstanceState.getBoolean(IS_CHECK_CREATE_TASK)
            isCheckWakeUp = savedInstanceState.getBoolean(IS_CHECK_WAKE_UP)
            isCheckBrief = savedInstanceState.getBoolean(IS_CHECK_BRIEF)
            isOnboarding = savedInstanceState.getBoolean(IS_ONBOARDING)
            isOpenWelcomePage = savedInstanceState.getBoolean(IS_OPEN_WELCOME_PAGE)
            isOpenPledgePage = savedInstanceState.getBoolean(IS_OPEN_PLEDGE_PAGE)
            isOpenPlanningTrainingPage = savedInstanceState.getBoolean(IS_OPEN_PLANNING_TRAINING_PAGE)
            isCheckOne = savedInstanceState.getBoolean(IS_CHECK_ONE)
            isCheckDeepLink = savedInstanceState.getBoolean(IS_CHECK_DEEP_LINK)
            isCheckPremiumView = savedInstanceState.getBoolean(IS_CHECK_PREMIUM_VIEW)
            isAddPremiumFeatureDialog = savedInstanceState.getBoolean(IS_CHECK_ADD_PREMIUM_FEATURE_DIALOG)
            isCheckGroupRecommandationView = savedInstanceState.getBoolean(IS_CHECK_GROUP_RECOMMANDATION_VIEW)

        } else {
            isCheckGoal = false
            isCheckCreateTask = false
            isCheckWakeUp = false
            isCheckBrief = false
            isOnboarding = false
            isOpenWelcomePage = false
            isOpenPledgePage = false
            isOpenPlanningTrainingPage = false
            isCheckOne = false
            isCheckDeepLink = false
            isCheckPremiumView = false
            isAddPremiumFeatureDialog = false
            isCheckGroupRecommandationView = false
        }
        // The layout is set after the flags are restored, so the views built from it see the
        // restored state.
        setContentView(R.layout.activity_main2)
        eventTracker?.screenEvent(R.string.screen_main, R.string.screen_firebase_main)
    }

    private val backPressedHandler: BackPressedHandler by lazy { BackPressedHandler_.getInstance_(this@MainActivity) }

    override fun onDestroy() {
        // Unregistering pairs with the register call in onCreate; process-wide isInApp is then
        // cleared.
        OttoUtil.getInstance().unregister(this)
        super.onDestroy()
        loadingDialog.dismiss()
        IxmeroApplication.get().isInApp = false
    }

    fun onFinish() {
        // Only a true result from the handler is recorded as a back-click analytics event.
        if (backPressedHandler.onBackPressed() == true) {
            GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("back").send()
        }
    }

    @Subscribe
    fun onGoGroupStateFragmentEvent(event: GoGroupStateFragmentEvent) {
        // Switches MainFragment to tab 3; nothing happens if the fragment does not exist yet.
        mainFragment?.onTabChange(3)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // setIntent makes later getIntent calls return this new intent rather than the one the
            // activity was started with.
            setIntent(intent)
            // The action string is compared with the enum constant's name, so a sender must put
            // that exact name in the intent.
            if (intent.action == MainActiviyAction.action_welcome_step.name) {
                doAsync(OnNewIntentLambda(this))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with activateApp in onResume.
        facebook.deactivateApp()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MainActivityPermissionsDispatcher().onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        facebook.activateApp(application)
        // isCheck starts each resume false; the checks below and OnResumeLambda set it when they
        // schedule a pop-up.
        isCheck = false
        dailyStatusDataService.requestUpdateStopwatchStop()
        doAsync {
            // Show Promotion When Dialog
            if (globalPrefs.shouldShowPromotionDialog().get() == true) {
                // Each preference flag is cleared before its dialog is posted, so each dialog
                // appears on one resume only.
                globalPrefs.shouldShowPromotionDialog().put(false)

                uiThread {
                    Promotionwhen2017New(this@MainActivity).show()
                }

                isCheck = true
            }

            if (globalPrefs.isShowonBoardingPostCommentInputDialog().get() == true) {
                globalPrefs.isShowonBoardingPostCommentInputDialog().put(false)
                uiThread {
                    CommentFirstWriteDialogFragment.get().show(supportFragmentManager)
                }
                isCheck = true
                // Returning here skips the upgrade-effect check and OnResumeLambda for this
                // resume; the flag still set is handled on a later resume.
                return@doAsync
            }

            // 프리미엄 회원 업그레이드 효과 탭 팝업
            if (globalPrefs.shouldOpendUpgradePopup().get() == true) {
                globalPrefs.shouldOpendUpgradePopup().put(false)

                Log.d("###", "게스트라면..., Upgrade effect dialog를 보여주어야 합니다.")

                uiThread {
                    PremiumUpgradeEffectDialog.showDialog(supportFragmentManager)
                }

                isCheck = true
            }
            // The lambda is built with the activity and called with the Anko async context, so it
            // still runs on the background thread.
            OnResumeLambda(this@MainActivity)(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each key here must match the one read in onCreate, or the flag comes back false after
        // recreation.
        outState.putBoolean(IS_CHECK_GOAL, isCheckGoal)
        outState.putBoolean(IS_CHECK_CREATE_TASK, isCheckCreateTask)
        outState.putBoolean(IS_CHECK_WAKE_UP, isCheckWakeUp)
        outState.putBoolean(IS_CHECK_BRIEF, isCheckBrief)
        outState.putBoolean(IS_ONBOARDING, isOnboarding)
        outState.putBoolean(IS_OPEN_WELCOME_PAGE, isOpenWelcomePage)
        outState.putBoolean(IS_OPEN_PLEDGE_PAGE, isOpenPledgePage)
        outState.putBoolean(IS_OPEN_PLANNING_TRAINING_PAGE, isOpenPlanningTrainingPage)
        outState.putBoolean(IS_CHECK_ONE, isCheckOne)
        outState.putBoolean(IS_CHECK_DEEP_LINK, isCheckDeepLink)
        outState.putBoolean(IS_CHECK_PREMIUM_VIEW, isCheckPremiumView)
        outState.putBoolean(IS_CHECK_ADD_PREMIUM_FEATURE_DIALOG, isAddPremiumFeatureDialog)
        outState.putBoolean(IS_CHECK_GROUP_RECOMMANDATION_VIEW, isCheckGroupRecommandationView)
    }

    @Subscribe
    fun onSuccessPaymentStudymateEvent(event: SuccessPaymentStudymateEvent) {
        // Stamping today stops showPremiumView from opening the same screen again today.
        globalPrefs.lastDayShowAfterUpgradePremiumActivity().put(DateUtil.getIntTodayDate())
        startActivity(Intent(this, AfterUpgradePremiumActivity::class.java))
        isCheckCreateTask = false
        isCheckWakeUp = false
        isCheckBrief = false

        // Returns to the home page and the MainFragment's first tab, which showPremiumView treats
        // as the place to show launch pop-ups.
        viewPager.currentItem = 1
        mainFragment?.onTabChange(0)
    }

    fun setCurrentItem(i: Int) {
        try {
            viewPager.currentItem = i
            // Moving to page 2 also posts OnClickMyPageFragmentEvent on the Otto bus; any
            // exception from either step is swallowed.
            if (i == 2)
                OttoUtil.getInstance().post(OnClickMyPageFragmentEvent())
        } catch (e: Throwable) {
        }
    }

    fun setLockableViewPager(locked: Boolean) {
        // setLocked comes from the pager in the activity_main2 layout.
        viewPager.setLocked(locked)
    }

    fun share() {
        // Goes through the generated permissions dispatcher rather than calling doShare directly;
        // onRequestPermissionsResult hands permission results to a new dispatcher instance.
        MainActivityPermissionsDispatcher().doShareWithCheck(this@MainActivity)
    }

    fun doShare() {
        loadingDialog?.let { it.show() }
        // The loading dialog is shown first, then DoShareLambda runs on a background thread with
        // this activity.
        doAsync(DoShareLambda(this))
    }

    companion object {
        /**
         * The constant's name says IS_CHECK, but its value matches the field
         * isAddPremiumFeatureDialog; changing any of these values makes bundles saved under the
         * old value restore as false.
         */
        const val IS_CHECK_ADD_PREMIUM_FEATURE_DIALOG = "isAddPremiumFeatureDialog"
        const val IS_CHECK_BRIEF = "isCheckBrief"
        const val IS_CHECK_CREATE_TASK = "isCheckCreateTask"
        const val IS_CHECK_DEEP_LINK = "isCheckDeepLink"
        const val IS_CHECK_GOAL = "isCheckGoal"
        const val IS_CHECK_GROUP_RECOMMANDATION_VIEW = "isCheckGroupRecommandationView"
        const val IS_CHECK_ONE = "isCheckOne"
        const val IS_CHECK_PREMIUM_VIEW = "isCheckPremiumView"
        const val IS_CHECK_WAKE_UP = "isCheckWakeUp"
        const val IS_ONBOARDING = "isOnboarding"
        const val IS_OPEN_PLANNING_TRAINING_PAGE = "isOpenPlanningTrainingPage"
        const val IS_OPEN_PLEDGE_PAGE = "isOpenPledgePage"
        const val IS_OPEN_WELCOME_PAGE = "isOpenWelcomePage"
    }
}
