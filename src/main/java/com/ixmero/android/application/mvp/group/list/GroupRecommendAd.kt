/*
 * Wraps a CampaignDTO as an ad row and exposes each display value as a computed property that the
 * ad view holder reads when it binds. Colours arrive as hex strings without a "#". They are
 * prefixed and parsed with Color.parseColor, and fixed hex defaults stand in when a value is
 * missing. Text values are passed through as nullable strings.
 */
package com.ixmero.android.application.mvp.group.list

import android.graphics.Color

import com.ixmero.android.application.server.json.advertisement.CampaignDTO

data class GroupRecommendAd(
        val campaign: CampaignDTO
) : IGroupRecommendItem {

    override val itemType: Int
        get() = GroupRecommandListAdapter.TYPE_AD

    /**
     * A missing background yields 0, which is transparent. The text colours below use visible
     * defaults instead.
     */
    val backgroundColor: Int
        get() = campaign.background?.color?.let { Color.parseColor("#" + it) } ?: 0

    val advertiserIconUrl: String?
        get() = campaign.advertiserIcon?.iconUrl

    val adTitleText: String?
        get() = campaign.adTitle?.text

    /**
     * The getter is evaluated on each read, so a malformed hex string makes parseColor throw
     * IllegalArgumentException at bind time.
     */
    val adTitleTextColor: Int
        get() = Color.parseColor("#${campaign.adTitle?.textColor ?: "4A4A4A"}")

    val adBodyText: String?
        get() = campaign.adBody?.text

    val adBodyTextColor: Int
        get() = Color.parseColor("#${campaign.adBody?.textColor ?: "848484"}")

    val actionButtonText: String?
        get() = campaign.actionButton?.text

    val actionButtonTextColor: Int
        get() = Color.parseColor("#${campaign.actionButton?.textColor ?: "848484"}")

    val actionButtonBackgroundColor: Int
        get() = Color.parseColor("#${campaign.actionButton?.backgroundColor ?: "00000000"}")

    val actionButtonBorderColor: Int
        get() = Color.parseColor("#${campaign.actionButton?.borderColor ?: "848484"}")
}
