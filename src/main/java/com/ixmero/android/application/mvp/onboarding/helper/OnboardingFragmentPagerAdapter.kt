/*
 * Supplies the onboarding pager's pages: three when isKorean() is true (start, goal detail
 * selection, hour/minute picker) and two otherwise (start, picker). instantiateItem records each
 * attached fragment in map by position and destroyItem drops it, so the typed getters below return
 * null for a page that is not currently attached. getItemPosition reports every page as changed,
 * so notifyDataSetChanged makes the pager re-instantiate them.
 */
package com.ixmero.android.application.mvp.onboarding.helper

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.draradex.proto.R
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.mvp.onboarding.view.HourAndMinitePickerFragment
import com.ixmero.android.application.mvp.onboarding.view.OnboardingStartFragment
import com.ixmero.android.application.mvp.trial.apply.view.GoalDetailEntryPoint
import com.ixmero.android.application.mvp.trial.apply.view.GoalDetailSelectFragment
import java.util.HashMap

/**
 * 설명 : 온보딩 뷰페이저 어댑터
 */
class OnboardingFragmentPagerAdapter(val context: Context?, val listener: OnboardingFragmentPagerListener, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    var fragmentManager: FragmentManager = fragmentManager
    /**
     * Keyed by pager position and filled only by instantiateItem, so it holds just the fragments
     * the pager currently has attached.
     */
    val map: HashMap<Int, Fragment> = HashMap()

    override fun getCount(): Int {
        return if (isKorean()) 3 else 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> OnboardingStartFragment()
            // On the Korean flow position 1 is goal detail selection, with title, subtitle and the
            // ONBOARDING entry point in its arguments; otherwise position 1 is already the last
            // page, the picker.
            1 -> if(isKorean())GoalDetailSelectFragment().apply {
                arguments = Bundle().apply {
                    putString("title", this@OnboardingFragmentPagerAdapter.context?.getString(R.string.message_onboarding_main_title3))
                    putString("subTitle", this@OnboardingFragmentPagerAdapter.context?.getString(R.string.message_onboarding_sub_title3))
                    putString("entryPoint", GoalDetailEntryPoint.ONBOARDING.name)
                }
            } else HourAndMinitePickerFragment()
            2 -> HourAndMinitePickerFragment()
            else -> HourAndMinitePickerFragment()
        }
    }

    val onboardingStartFragment get() = map[0] as? OnboardingStartFragment
    val goalDetailSelectFragment get() = map[1] as? GoalDetailSelectFragment
    /**
     * The picker's index follows getCount: 2 when the Korean goal page exists, 1 otherwise.
     */
    val hourAndMinitePickerFragment get() = map[if (isKorean()) 2 else 1] as? HourAndMinitePickerFragment

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged treat every page as changed instead of keeping
        // it.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        (fragment as? Fragment)?.let {
            map.put(position, it)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        // The guard makes destroying a position that was never recorded a no-op.
        if(map.containsKey(position)) {
            map.remove(position)
        }
    }
}
