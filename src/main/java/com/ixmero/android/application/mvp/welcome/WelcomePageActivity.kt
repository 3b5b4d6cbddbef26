/*
 * Runs an onboarding flow in one of two modes, chosen by a string extra on the launching Intent: a
 * seven-page locked ViewPager, or a single wake-up-call time screen with no pager. The public
 * lambda fields are hooks that the activity calls at set points, such as a next-button press or a
 * page being selected, and other code can replace them. The public methods run server or Realm
 * work, and most of them move the pager forward by one page when the work succeeds. Each call that
 * shows the loading dialog dismisses it on both success and failure. A page-change listener sets
 * the button labels, button visibility, background and progress value for each page.
 */
package com.ixmero.android.application.mvp.welcome

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.WakeUpCall
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.counseling.widget.ProgressBarView
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData
import com.ixmero.android.application.mvp.trial.apply.view.GoalDetailEntryPoint
import com.ixmero.android.application.mvp.trial.apply.view.GoalDetailSelectFragment
import com.ixmero.android.application.mvp.trial.apply.view.PhoneNumberAuthFragment
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.PostAuthCodeError
import com.ixmero.android.application.util.RegularExpression

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_welcome_page.*

import org.jetbrains.anko.enabled
import org.jetbrains.anko.onClick

class WelcomePageActivity : BaseActivity() {


    companion object {
        const val EXTRA_WELCOME_PAGE_TYPE = "extra_welcome_page_type"
    }

    /**
     * Every hook starts as a no-op, so until one is replaced, pressing next on a page that relies
     * on it does nothing.
     */
    var onClickNextInGoalDetailSelectFragment = {}
    var onClickNextInWelcomePageDDaySelectFragment = {}
    var onClickNextInWelcomePageStudyTimeSelectFragment = {}
    var onClickNextInWakeUpCallTimeSelectFragment = {}
    var onStartPhoneNumberAuthFragment = {}

    var onSuccessPhoneNumberAuth = {}
    /**
     * Failure hooks receive the text to display, either a server message or a fallback string
     * resource.
     */
    var onFailPhoneNumberAuth = { message: String -> }
    var onFailInputAuthCode = { message: String -> }
    var onSuccessInputAuthCode = {}

    /**
     * Lazy, so the adapter is built against supportFragmentManager only on the first
     * initPageAdapter call.
     */
    private val pagerAdapter by lazy { WelcomePagerAdapter(this, supportFragmentManager) }

    /**
     * Enum valueOf throws if the extra is missing or names no constant, so every launch must
     * supply a valid WelcomePageType name.
     */
    private val entryPoint by lazy {
        WelcomePageType.valueOf(intent.getStringExtra(EXTRA_WELCOME_PAGE_TYPE))
    }

    private val globalPrefs by lazy { GlobalPrefs_(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before any init method runs, because those methods reach
        // views through the synthetic layout accessors.
        setContentView(R.layout.activity_welcome_page)
        setTransParentStatusbar()

        when (entryPoint) {
            WelcomePageType.welcome_page -> initWelcomePage()
            WelcomePageType.wake_up_call_time_select -> initWakeUpCallTimeSelectFragment()
            WelcomePageType.enter_to_group -> initWelcomePageIntoGroup()
        }
    }

    /**
     * Welcome and group entry share the pager listeners, while the standalone wake-up mode only
     * rewires the next button.
     */
    override fun setListener() {
        super.setListener()
        when (entryPoint) {
            WelcomePageType.welcome_page,
            WelcomePageType.enter_to_group -> setListenerOfWelcomePage()

            WelcomePageType.wake_up_call_time_select -> setListenerOfWakeUpCallTimeSelectFragment()
        }
    }

    override fun onBackPressed() {

        // Group entry opens on page 1 with the intro skipped, so going back from page 1 closes the
        // activity instead of showing page 0.
        if (WelcomePageType.enter_to_group == entryPoint && viewPager.currentItem == 1) {
            finish()
            return
        }

        if (viewPager.currentItem == 0) {
            finish()
        } else {
            // button_prev also routes here, so both back paths step one page at a time; going from
            // 6 back to 5 re-runs the phone-auth start hook.
            viewPager.currentItem -= 1
            if (viewPager.currentItem == 5) {
                onStartPhoneNumberAuthFragment()
            }
        }
    }

    private fun initWelcomePage() {
        viewPager.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        button_prev.visibility = View.GONE
        button_next.text = getString(R.string.message_set_my_goal)
        initPageAdapter()
        // A max of 6 matches the last page index (seven pages, 0 to 6), so the progress value can
        // be set straight from the page position.
        progressBar.maxValue = 6
    }

    private fun initWelcomePageIntoGroup() {
        viewPager.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        button_prev.visibility = View.VISIBLE
        initPageAdapter()
        progressBar.maxValue = 6
        // The increment happens after the adapter is attached, so the group flow opens on page 1
        // (goal selection).
        viewPager.currentItem += 1
    }


    /**
     * In standalone mode the pager stays hidden, and the wake-up fragment is added directly into
     * its own container with next enabled from the start.
     */
    private fun initWakeUpCallTimeSelectFragment() {
        rootView.setBackgroundResource(com.ixnovik.framework.R.color.white)
        button_next.text = getString(R.string.label_do_store)
        button_next.enabled = true

        linearLayout_bottomView.visibility = View.VISIBLE
        frameLayout_wakeUpTimeFragmentContainer.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
                .add(R.id.frameLayout_wakeUpTimeFragmentContainer, WakeUpCallTimeSelectFragment())
                .commit()
    }

    private fun initPageAdapter() {

        viewPager.isLocked = true
        // A limit of 6 keeps all seven pages attached at once, so a page's fragment is not torn
        // down as the user moves through the flow.
        viewPager.offscreenPageLimit = 6
        viewPager.adapter = pagerAdapter
        // Because getItemPosition returns POSITION_NONE, this forces existing page items to be
        // rebuilt instead of reused.
        pagerAdapter.notifyDataSetChanged()
    }

    private fun setListenerOfWelcomePage() {

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The page index is used directly as the progress value; for example, page 3 of
                // the 0 to 6 range shows 3.
                progressBar.currentValue = position

                when (position) {
                    0 -> {
                        button_next.text = getString(R.string.message_set_my_goal)
                        rootView.setBackgroundResource(R.drawable.hellomate_bg)
                        button_prev.visibility = View.GONE
                    }
                    1 -> {
                        progressBar.visibility = View.VISIBLE
                        button_prev.visibility = View.VISIBLE
                        button_next.text = getString(R.string.label_next_time)
                        button_next.enabled = true
                        rootView.setBackgroundResource(com.ixnovik.framework.R.color.white)
                    }

                    2 -> {
                        button_prev.visibility = View.VISIBLE

                        // This hook fires when page 2 is selected, not on a button press; pressing
                        // next on page 2 simply advances.
                        onClickNextInWelcomePageDDaySelectFragment()
                        button_next.text = getString(R.string.label_next_time)

                    }

                    3 -> {
                        button_next.text = getString(R.string.label_next_time)
                    }

                    4 -> {
                        button_next.text = getString(R.string.label_next_time)
                        button_next.enabled = true

                        softKeyController.hideSoftKeyboard()
                    }

                    5 -> {
                        button_prev.visibility = View.VISIBLE
                        button_next.text = getString(R.string.label_next_time)
                        progressBar.visibility = View.VISIBLE
                    }

                    else -> {
                        progressBar.visibility = View.GONE
                        softKeyController.hideSoftKeyboard()
                        button_prev.visibility = View.GONE
                        button_next.text = getString(R.string.label_close_dialog)
                    }
                }
            }
        })

        button_prev.onClick { onBackPressed() }
        button_next.onClick {
            // Pages 0 and 2 advance at once, while pages 1, 3 and 4 only call their hooks, so
            // moving forward from them depends on what those hooks do. Page 5 posts the finish
            // request, and page 6 closes the activity.
            when (viewPager.currentItem) {
                0 -> {
                    viewPager.currentItem += 1
                    eventTracker?.let { it.event(R.string.event_welcome_intro_finish) }
                }

                1 -> {
                    onClickNextInGoalDetailSelectFragment()
                }
                2 -> {
                    viewPager.currentItem += 1
                    eventTracker?.let { it.event(R.string.event_welcome_d_day_select_finish) }
                }

                3 -> {
                    onClickNextInWelcomePageStudyTimeSelectFragment()
                }

                4 -> {
                    onClickNextInWakeUpCallTimeSelectFragment()
                }

                5 -> finishWelcome()

                6 -> {
                    finish()
                    eventTracker?.let { it.event(R.string.event_welcome_finish_complete) }
                }
            }
        }

    }

    private fun setListenerOfWakeUpCallTimeSelectFragment() {
        // In standalone mode next only forwards to the wake-up hook; the wake-up screen decides
        // what happens next.
        button_next.onClick {
            onClickNextInWakeUpCallTimeSelectFragment()
        }
    }

    fun setProgressBarPaddingTop(paddingTop: Int) {
        val progressBar = findViewById<ProgressBarView>(R.id.progressBar)
        var params: ViewGroup.LayoutParams = progressBar.layoutParams
        (params as? RelativeLayout.LayoutParams)?.let {
            it.setMargins(0, paddingTop, 0, 0)
            params = it
        }
        progressBar.layoutParams = params
    }

    fun setViewPagerCurrentItem(index: Int) {
        viewPager.currentItem = index
    }

    fun clickableButtonNext(enable: Boolean) {
        button_next.isEnabled = enable
    }

    /**
     * On success the result depends on the mode. In pager mode the flow moves from page 4 to page
     * 5 and the phone-auth start hook is called, while in standalone mode the activity closes. On
     * failure the page stays where it is and a toast explains the error.
     */
    private fun sync() = APIManager.v2Client.sync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (entryPoint) {
                    WelcomePageType.welcome_page, WelcomePageType.enter_to_group -> {
                        loadingDialog.dismiss()
                        viewPager.currentItem += 1
                        eventTracker?.let { it.event(R.string.event_welcome_wake_up_call_tile_select_finish) }
                        onStartPhoneNumberAuthFragment()
                    }

                    WelcomePageType.wake_up_call_time_select -> {
                        loadingDialog.dismiss()
                        finish()
                    }
                }
            }, { error ->
                error.printStackTrace()
                fabric?.let { it.logException(error) }
                toaster.show(showErrorMessage(error))

                loadingDialog.dismiss()
            })

    private fun showErrorMessage(error: Throwable): Int {
        // Network failures show a connectivity message, and every other error type falls back to
        // the generic message.
        return if (error is RetrofitException.NetworkException) R.string.message_connect_network
        else R.string.message_unexpected_error_has_occurred
    }

    /**
     * The loading dialog shown here is dismissed either in the transaction error callback or later
     * by sync(), on either of its outcomes.
     */
    fun createWakeUpCall(wakeUpCall: WakeUpCall) {

        loadingDialog.show()
        val realm = IxmeroRealm.get().ixmero()
        // The async transaction runs against its own background Realm, and `it` inside it refers
        // to that instance, so the user is looked up there rather than through the outer instance.
        realm.use {
            realm.executeTransactionAsync({
                val user = AccountHelper.from(this).getSignedUser(it)
                // On first use the passed object is added and linked both ways to the user.
                // Otherwise all fourteen schedule fields (time and on-flag for each weekday) are
                // copied onto the existing record, and the passed object is not stored.
                if (user.wakeUpCall == null) {
                    val newWakeUpCall = wakeUpCall.add(it)
                    newWakeUpCall.user = user
                    user.wakeUpCall = newWakeUpCall
                } else {
                    user.wakeUpCall?.let {
                        it.monTime = wakeUpCall.monTime
                        it.tueTime = wakeUpCall.tueTime
                        it.wedTime = wakeUpCall.wedTime
                        it.thuTime = wakeUpCall.thuTime
                        it.friTime = wakeUpCall.friTime
                        it.satTime = wakeUpCall.satTime
                        it.sunTime = wakeUpCall.sunTime

                        it.isMonOn = wakeUpCall.isMonOn
                        it.isTueOn = wakeUpCall.isTueOn
                        it.isWedOn = wakeUpCall.isWedOn
                        it.isThuOn = wakeUpCall.isThuOn
                        it.isFriOn = wakeUpCall.isFriOn
                        it.isSatOn = wakeUpCall.isSatOn
                        it.isSunOn = wakeUpCall.isSunOn
                    }
                }
                // Both branches end with the user's wake-up call marked dirty, whether it was
                // newly created or updated.
                user.wakeUpCall?.let { it.dirty = true }
            }, { sync() }, { error ->
                loadingDialog.dismiss()
                error.printStackTrace()
                fabric?.let { it.logException(error) }
                toaster.show(R.string.message_unexpected_error_has_occurred)
            })
        }
    }

    /**
     * Triggered by next on page 5. On success it sets the completed-but-not-synced preference flag
     * and moves to the final page.
     */
    private fun finishWelcome() {
        loadingDialog.show()

        APIManager.v2Client.postFinishWelcome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingDialog.dismiss()
                    globalPrefs.isWelcomeCompletedButNotSync().put(true)
                    viewPager.currentItem += 1
                    eventTracker?.let { it.event(R.string.event_welcome_phone_number_auth_finish) }
                }, { error ->
                    error.printStackTrace()
                    fabric?.let { it.logException(error) }
                    toaster.show(showErrorMessage(error))
                    loadingDialog.dismiss()
                })
    }

    /**
     * Both arguments default to null and are passed through as they are. On success the pager
     * moves one page forward and logs the study-time event.
     */
    fun postUserStatus(status: Int? = null, goalPurpose: Boolean? = null) {

        loadingDialog.show()
        APIManager.v2Client.postUserStatus(status, goalPurpose)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingDialog?.dismiss()
                    viewPager.currentItem += 1
                    eventTracker?.let { it.event(R.string.event_welcome_study_time_select_finish) }
                }, { error ->
                    error.printStackTrace()

                    fabric?.let { it.logException(error) }
                    toaster.show(showErrorMessage(error))

                    loadingDialog?.dismiss()
                })
    }

    /**
     * Unlike the other server calls, this one shows no loading dialog. On success it moves forward
     * from the goal page and logs the goal-select event.
     */
    fun createUserGoalShip(createGoalShipData: CreateGoalShipData) {

        CreateGoalShipData.createUserGoalShip(this, createGoalShipData, false, {
            viewPager.currentItem += 1
            eventTracker?.let { it.event(R.string.event_welcome_goal_select_finish) }
        }, { error ->
            error.printStackTrace()
            fabric?.let { it.logException(error) }
            toaster.show(R.string.message_unexpected_error_has_occurred)
        })

    }

    fun enableNextButtonInPhoneAuthFragment(enable: Boolean) {
        // Calls made while another page is showing are ignored, so the phone-auth page cannot
        // change the next button's state on other pages.
        if (viewPager.currentItem == 5) {
            button_next.run { enabled = enable }
        }
    }

    /*
     * 다음 버튼을 클릭하면 입력한 전화번호로 인증번호를 요청함.
     * 다음으로 넘어가지는 않음.
     * */
    fun onClickPhoneNumberAuth(phoneNumber: String) {

        // Numbers that fail the pattern never reach the server and go straight to the failure
        // hook.
        if (isValidPhoneNumber(phoneNumber)) {

            loadingDialog.show()
            APIManager.v2Client.getAuthCode(phoneNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loadingDialog.dismiss()

                        onSuccessPhoneNumberAuth()
                    }, { error ->
                        loadingDialog.dismiss()
                        error.printStackTrace()
                        fabric.logException(error)

                        // The server's message is preferred, and the wrong-number text is used
                        // only when the error carries no message.
                        onFailPhoneNumberAuth(error.message ?: getString(R.string.message_wrong_phone_number))
                    })
        } else {
            onFailPhoneNumberAuth(getString(R.string.message_wrong_phone_number))
        }
    }

    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        return RegularExpression.PHONE_NUMBER.expression.matches(phoneNumber)
    }

    /**
     * The keyboard is hidden only on success, so after a failure the user can correct the code
     * without reopening it.
     */
    fun onClickInputAuthCode(phoneNumber: String, authCode: String) {

        loadingDialog.show()
        APIManager.v2Client.postAuthCode(phoneNumber, authCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingDialog.dismiss()
                    softKeyController.hideSoftKeyboard()
                    onSuccessInputAuthCode()
                }, { error ->
                    loadingDialog.dismiss()
                    error.printStackTrace()
                    fabric.logException(error)

                    // Only PostAuthCodeError messages go to the failure hook for inline display;
                    // any other error shows a toast instead.
                    when (error) {
                        is PostAuthCodeError ->
                            onFailInputAuthCode(error.message ?: getString(R.string.message_unexpected_error_has_occurred))

                        else -> toaster.show(showErrorMessage(error))
                    }
                })
    }

    /**
     * Supplies the fixed seven-page welcome sequence. FragmentPagerAdapter calls getItem only when
     * no fragment already exists for a position.
     */
    class WelcomePagerAdapter(val context: Context,
                              var fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE marks every page as changed, which is what makes
            // notifyDataSetChanged in initPageAdapter rebuild them.
            return POSITION_NONE
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // Pages 0 and 6 use the same intro fragment class, and only the entry-point
                // argument tells the first page apart from the last.
                0 -> WelcomePageIntroFragment().let {
                    it.arguments = Bundle().apply {
                        putString("extraWelcomePageIntroEntryPoint",
                                WelcomePageIntroFragmentEntryPoint.welcome_first.name)
                    }
                    it
                }

                1 -> GoalDetailSelectFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", this@WelcomePagerAdapter.context.getString(R.string.message_welcome_page_goal_select_title))
                        putString("subTitle", this@WelcomePagerAdapter.context.getString(R.string.message_welcome_page_goal_select_sub_title))
                        // The entry-point name is passed as the enum's name string, so the
                        // receiving fragment must parse it back by name.
                        putString("entryPoint", GoalDetailEntryPoint.WELCOME_PAGE.name)
                    }
                }

                2 -> WelcomePageDDaySelectFragment()

                3 -> WelcomePageStudyTimeSelectFragment()

                4 -> WakeUpCallTimeSelectFragment()

                5 -> PhoneNumberAuthFragment()


                else -> {
                    WelcomePageIntroFragment().let {
                        it.arguments = Bundle().apply {
                            putString("extraWelcomePageIntroEntryPoint",
                                    WelcomePageIntroFragmentEntryPoint.welcome_last.name)
                        }
                        it
                    }
                }
            }
        }

        override fun getCount(): Int {
            // Must stay in step with offscreenPageLimit, progressBar.maxValue and the page indices
            // used in the click and selection handlers.
            return 7
        }
    }
}
