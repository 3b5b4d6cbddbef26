/*
 * Feeds a pager with one `AlarmAdItemFragment` per campaign, giving each fragment its campaign and
 * the shared click callback.
 */
package com.ixmero.android.application.mvp.alarm

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ixmero.android.application.server.json.advertisement.CampaignDTO

class AlarmAdItemFragmentPagerAdapter(fragmentManager: FragmentManager?) : FragmentPagerAdapter(fragmentManager!!) {

    var onClick: ((CampaignDTO) -> Unit)? = null
    /**
     * Replacing the list calls `notifyDataSetChanged` so that the pager updates its page count.
     */
    var campaigns: List<CampaignDTO> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return campaigns.size
    }

    /**
     * The fields are set before the fragment makes its view, so `initializeViews` sees them.
     */
    override fun getItem(position: Int): AlarmAdItemFragment {
        return AlarmAdItemFragment.instance.also {
            it.onClick = onClick
            it.campaign = campaigns[position]
        }
    }
}
