/*
 * Describes each onboarding screen as one of three closed variants, each carrying what its screen
 * needs: the start listener, a goal adapter, or the picker's type.
 */
package com.ixmero.android.application.mvp.onboarding.helper

import com.ixmero.android.application.mvp.onboarding.goal.GoalSelectAdpater
import com.ixmero.android.application.mvp.onboarding.view.HourAndMinitePickerFragment

/**
 * @details 온보딩 서비스 각화면 Type
 */
sealed class OnboardingFragmentType {
    class Start(val listener: OnboardingFragmentPagerListener) : OnboardingFragmentType()
    class GoalSelect(val goalSelectAdpater: GoalSelectAdpater) : OnboardingFragmentType()
    class HourAndMinute(val pickerViewType: HourAndMinitePickerFragment.Type) : OnboardingFragmentType()
}
