/*
 * Supplies the eight pages of the trial-application ViewPager and records which fragment instance
 * currently sits at each position. Pages are created in getItem, but the instance recorded in map
 * comes from instantiateItem, which can return a fragment the FragmentManager already holds
 * instead of a new one. The typed getters read from map, so they return null for any page not yet
 * instantiated or already destroyed.
 */
package com.ixmero.android.application.mvp.trial.apply.helper

import android.view.ViewGroup

import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.onboarding.view.HourAndMinitePickerFragment
import com.ixmero.android.application.mvp.trial.apply.view.ExamDDaySelectFragment
import com.ixmero.android.application.mvp.trial.apply.view.GoalDetailSelectFragment
import com.ixmero.android.application.mvp.trial.apply.view.PhoneNumberAuthFragment
import com.ixmero.android.application.mvp.trial.apply.view.StudyTimeOfDayFragment
import com.ixmero.android.application.mvp.trial.apply.view.TrialApplyCompleteFragment
import com.ixmero.android.application.mvp.trial.apply.view.WorkingInfoFragment
import com.ixmero.android.application.mvp.trial.apply.view.studylevel.StudyLevelPickerFragment

import java.util.HashMap

class TrialApplyFragmentPagerAdapter(fragmentManager: androidx.fragment.app.FragmentManager) :
        androidx.fragment.app.FragmentPagerAdapter(fragmentManager) {

    var fragmentManager = fragmentManager
    /**
     * Maps each position to its live fragment. Entries are added in instantiateItem and removed in
     * destroyItem.
     */
    val map = HashMap<Int, androidx.fragment.app.Fragment>()

    /**
     * Position 7, and any position outside 0 to 6, yields the completion page.
     */
    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        val fragment: BaseFragment
        when(position) {
            0 -> fragment = PhoneNumberAuthFragment()
            1 -> fragment = GoalDetailSelectFragment()
            2 -> fragment = ExamDDaySelectFragment()
            3 -> fragment = HourAndMinitePickerFragment()
            4 -> fragment = StudyTimeOfDayFragment()
            5 -> fragment = StudyLevelPickerFragment()
            6 -> fragment = WorkingInfoFragment()
            else -> fragment = TrialApplyCompleteFragment()
        }
        return fragment
    }

    /**
     * Each getter uses a safe cast, so a missing entry or a fragment of another type gives null
     * rather than an exception.
     */
    val phoneNumberAuthFragment: PhoneNumberAuthFragment?
        get() = map[0] as? PhoneNumberAuthFragment
    val goalDetailSelectFragment: GoalDetailSelectFragment?
        get() = map[1] as? GoalDetailSelectFragment
    val examDDaySelectFragment: ExamDDaySelectFragment?
        get() = map[2] as? ExamDDaySelectFragment
    val hourAndMinitePickerFragment: HourAndMinitePickerFragment?
        get() = map[3] as? HourAndMinitePickerFragment
    val studyTimeOfDayFragment: StudyTimeOfDayFragment?
        get() = map[4] as? StudyTimeOfDayFragment
    val studyLevelPickerFragment: StudyLevelPickerFragment?
        get() = map[5] as? StudyLevelPickerFragment
    val workingInfoFragment: WorkingInfoFragment?
        get() = map[6] as? WorkingInfoFragment
    val trialApplyCompleteFragment: TrialApplyCompleteFragment?
        get() = map[7] as? TrialApplyCompleteFragment

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position).also {
            // Skips recording when the base class returns something that is not a Fragment.
            val fragment = it as? androidx.fragment.app.Fragment ?: return@also
            map[position] = fragment
        }
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as removed whenever
     * notifyDataSetChanged is called, so all pages are torn down and built again.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int {
        // Equals the ViewModel's pageCount of 8 and covers positions 0 to 7 in getItem.
        return 8
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // Drops the entry so the getters stop returning a fragment whose page has been torn down.
        if (map.containsKey(position)) {
            map.remove(position)
        }
    }
}
