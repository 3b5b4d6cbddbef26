/*
 * Runs a three-page onboarding pager. It first loads goal items and a default finish time through
 * the interactor, then sets up the view's pager and indicator, moves between pages on start, next
 * and previous clicks, and finally creates the user from the chosen goal and finish time. Progress
 * is kept in the view model (current position, finish time, goal ship data), while the page
 * fragments are read back through fragmentPagerAdapter. Every view call is a safe call, so it is
 * skipped when view is null. getViewPagerAdapter must run before the start or next handlers,
 * because they read the lateinit adapter.
 */
package com.ixmero.android.application.mvp.onboarding.impl

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.draradex.proto.R
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.mvp.onboarding.OnboardingPresenter
import com.ixmero.android.application.mvp.onboarding.goal.GoalItemData
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentPagerAdapter
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentPagerListener
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentType
import com.ixmero.android.application.mvp.onboarding.view.HourAndMinitePickerFragment
import com.ixmero.android.application.mvp.trial.apply.view.GoalDetailSelectFragment
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class OnboardingPresenterImpl(val onboardingView: OnboardingPresenter.View) :
        OnboardingPresenter {
    override val weakView: WeakReference<OnboardingPresenter.View>
    by lazy{ WeakReference<OnboardingPresenter.View>(onboardingView) }
    override val interactor: OnboardingPresenter.Interactor by lazy{
        // Built on first use with the view's context at that moment, so the context is null if the
        // view is already gone.
        OnboardingInteractorImpl(view?.contextInView)
    }
    override val viewModel: OnboardingPresenter.ViewModel by lazy{
        OnboardingPresenter.ViewModel(view?.contextInView)
    }
    lateinit var fragmentPagerAdapter: OnboardingFragmentPagerAdapter
    val eventTracker: EventTracker by lazy {EventTracker_.getInstance_(view?.contextInView)  }
    /**
     * 온보딩 사용자 정보와 기본 목표 생성
     */
    private fun createUserInfo(){

        view?.showLoadingDialog(true)
        // On success, a goal event is sent only when goal ship data was set, which only the Korean
        // page-1 branch does. The activity is then finished, and the welcome notification request
        // runs on the io scheduler with its result and errors ignored. On failure the user stays
        // on the page and sees a toast.
        interactor.createUserInfo(
                finishTime = viewModel.finishTime,
                data = viewModel.createGoalShipData,
                successCallback = {
                   view?.showLoadingDialog(false)
                   viewModel.createGoalShipData?.let {
                       view?.selectGoalEvent(
                               goalTitle = it.goalTitle,
                               goalDetailTitle = it.goalDetailTitle,
                               goalId = it.goalId)
                   }
                  view?.finishActivity()
                  // 환영 푸시 알림 Call
                  APIManager.getV2Client().getWelcomeNotification().subscribeOn(Schedulers.io()).subscribe({ }, { })
                },
                failCallback = { exception ->
                    view?.showToast(messageRes = R.string.message_unexpected_error_has_occurred)
                    view?.showLoadingDialog(false)
                })
    }
    /**
     * 온보딩에 필요한 데이터 로드 부터
     */
    private fun loadDatas(){
        view?.showLoadingDialog(true)
        // addAll appends rather than replaces, so a second successful load would duplicate the
        // goal items. The loaded finish time is the default until a picker value overwrites it.
        interactor.loadData(
                successCallback = {
                    goalItemDatas: List<GoalItemData>, finishTime: String ->
                    viewModel.goalItemDatas.addAll(goalItemDatas)
                    viewModel.finishTime = finishTime
                    refreshView()
                    view?.showLoadingDialog(false)
                },
                failCallback ={
                    exception ->
                    view?.showToast(messageRes = R.string.message_unexpected_error_has_occurred)
                    view?.showLoadingDialog(false)
                })
    }
    /**
     * The pager is locked, so pages change only through setCurrentItemViewPager, and
     * viewModel.currentPosition is the only record of the page. With three pages, an off-screen
     * limit of 2 keeps every page alive from any position. The buttons stay hidden until the start
     * button is clicked.
     */
    private fun refreshView(){
        val LIMIT_OFF_SCREEN_PAGER = 2
        val COUNT_CIRCLE_PAGER = 3

        val STATE_START_POSITION = 0
        view?.isLockedViewPager(true)
        view?.setViewPagerAdapter()
        view?.setViewPageroffscreenPageLimit(limitCount = LIMIT_OFF_SCREEN_PAGER)
        view?.setCirclePageIndicatorCount(countOfPage = COUNT_CIRCLE_PAGER)
        view?.setViewPagerInCirclePageIndicator()
        view?.showButtonLayout(false)
        viewModel.currentPosition = STATE_START_POSITION
        view?.initCircleIndicator(stateOfVisible = COUNT_CIRCLE_PAGER)
    }

    override fun getViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter{
        // A new adapter replaces the field on every call. It takes the listener that onCreate
        // stored in the view model, so onCreate has to run first.
        fragmentPagerAdapter = OnboardingFragmentPagerAdapter(view?.contextInView, viewModel.onboardingFragmentPagerListener, fragmentManager)
        fragmentPagerAdapter.notifyDataSetChanged()
        return fragmentPagerAdapter
    }

    override fun onAfterViews() {
        super.onAfterViews()
        loadDatas()

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClickNextButton() {
        // Position 0 has no branch, so next does nothing on the intro page. In the Korean flow the
        // order is goal detail on page 1, then time on page 2, then create. Otherwise page 1 is
        // already the time picker and create runs from it. If the fragment is null, nothing
        // happens.
        when{
           viewModel.currentPosition == 1 ->{
               // 한국이면 목표 상세 선택 후 다음 페이지로 이동
                if(isKorean()){
                   val fragment: GoalDetailSelectFragment? = fragmentPagerAdapter.goalDetailSelectFragment
                    fragment?.let {
                        viewModel.createGoalShipData = fragment.getCreateGoaShipData()
                        view?.setCurrentItemViewPager(position = 2)
                        viewModel.currentPosition = 2
                        eventTracker.event(R.string.event_onboarding_click_goal_select_next_button)
                    }
                }else{
                    val fragment: HourAndMinitePickerFragment? = fragmentPagerAdapter.hourAndMinitePickerFragment
                    fragment?.let {
                        viewModel.finishTime = it.hourAndMinuteValue
                        createUserInfo()
                        eventTracker.event(R.string.event_onboarding_click_finish_time_next_button)
                    }
                }
           }

            viewModel.currentPosition == 2 ->{
                val fragment: HourAndMinitePickerFragment? = fragmentPagerAdapter.hourAndMinitePickerFragment
                fragment?.let {
                    viewModel.finishTime = it.hourAndMinuteValue
                    createUserInfo()
                    eventTracker.event(R.string.event_onboarding_click_finish_time_next_button)
                }

            }
        }
    }

    override fun onClickPreviousButton() {
        // Position 0 closes the activity. Position 1 returns to the intro and hides the buttons
        // again. Position 2 steps back to 1 and keeps the buttons shown.
        when(viewModel.currentPosition){
             0 ->
                view?.finishActivity()

             1 -> {
                view?.setCurrentItemViewPager(position = 0)
                viewModel.currentPosition = 0
                view?.showButtonLayout(false)
            }

            2 -> {
                view?.setCurrentItemViewPager(position = 1)
                viewModel.currentPosition = 1
            }
        }
    }

    override fun onClickStartButton() {
        val STATE_BUTTON_VISIBLE = true
        val NEXT_VIEWPAGER_POSITION = 1

        view?.setCurrentItemViewPager(position = NEXT_VIEWPAGER_POSITION)
        viewModel.currentPosition = 1
        fragmentPagerAdapter.goalDetailSelectFragment?.startAnimation()
        val goalDetailId: Long? = fragmentPagerAdapter.goalDetailSelectFragment?.goalDetailId
        view?.showButtonLayout(STATE_BUTTON_VISIBLE)
        eventTracker.event(R.string.event_onboarding_click_intro_discription_bottom_button)
        // For example, a Korean user with goalDetailId null gets a disabled next button until
        // onclickGoalItem enables it. For a non-Korean user it is always enabled.
        view?.setClickableNextButton(!isKorean() || goalDetailId != null)
    }

    override fun onCreate() {
        super.onCreate()
    eventTracker.screenEvent(R.string.screen_onboarding, R.string.screen_onboarding)
        // The cast throws if view is null or doesn't implement OnboardingFragmentPagerListener.
        viewModel.onboardingFragmentPagerListener = view as OnboardingFragmentPagerListener
    }

    override fun onclickGoalItem(stateEnableNextButton: Boolean) {
        view?.setClickableNextButton(stateEnableNextButton)
    }

    /**
     * These three getters read through to the view model on every access.
     */
    override val goalSelectTypeData: OnboardingFragmentType.GoalSelect get() = viewModel.goalSelectTypeData

    override val hourAndMinuteData: OnboardingFragmentType.HourAndMinute get() = viewModel.hourAndMinuteData
    override val startTypeData: OnboardingFragmentType.Start get() = viewModel.startTypeData
}
